/*
 * Gson fills both fields from the answer; absent keys leave them null.
 */
package com.cybevo.ai.bean

/**
 * Answer of the AI server that carries only a code ("0000" = done) and a message.
 */
class AICodeMsgBean {
    var code: String? = null
    var msg: String? = null
}
