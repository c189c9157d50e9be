/*
 * Fixed set of state constants; the enum attaches no fields or behavior to them.
 */
package com.cybevo.common.base.mvp.base;

public enum  NetStateEnum {
    SUCCESS,FAILED,EMPTY,MAN_MADE,REFRESH_FAILED,MORE_FAILED,MORE_EMPTY,zero,one,two,three,four,five,sis,TOKEN_FAILED
}
