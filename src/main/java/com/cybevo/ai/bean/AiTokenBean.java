/*
 * Has no setter: Gson sets token directly, and it stays null when the answer lacks it.
 */
package com.cybevo.ai.bean;

/**
 * Answer of the AI server's token call: the new token sent in the header "token".
 */
public class AiTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
