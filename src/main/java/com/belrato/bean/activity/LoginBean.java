/*
 * Pairs a DBUserInfo with a token string; as it is Serializable, Java serialization succeeds only
 * if the DBUserInfo it holds is serializable too.
 */
package com.belrato.bean.activity;

import com.cybevo.common.bean.db.DBUserInfo;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private DBUserInfo Info;
    private String Token;

    public DBUserInfo getInfo() {
        return Info;
    }

    public void setInfo(DBUserInfo info) {
        Info = info;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
