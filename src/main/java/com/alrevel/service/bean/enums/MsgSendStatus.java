/*
 * Names the four states a message send can be in: DEFAULT, SENDING, FAILED and SEND, declared in
 * that order.
 */
package com.alrevel.service.bean.enums;

public enum MsgSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SEND
}
