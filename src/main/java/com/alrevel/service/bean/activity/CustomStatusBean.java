/*
 * Holds a status reply as plain data: an int id, an IsService value and a message. IsService is a
 * String, not a boolean, so callers compare its text; nothing here interprets it.
 */
package com.alrevel.service.bean.activity;

/**
 * 获取客服状态--当前是否接单
 */
public class CustomStatusBean {
    private int CustomId;
    private String IsService;
    private String Msg;

    public int getCustomId() {
        return CustomId;
    }

    public void setCustomId(int customId) {
        CustomId = customId;
    }

    public String getIsService() {
        return IsService;
    }

    public void setIsService(String isService) {
        IsService = isService;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
