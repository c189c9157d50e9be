/*
 * Holds one int flag, isUsing, which reads 0 until setIsUsing stores another value.
 */
package com.alrevel.service.bean.activity;

/**
 * @name 微信客服服务状态类
 * 0 关闭 1 打开
 */

public class ServiceStateBean {
    private int isUsing;
    public int getIsUsing() {
        return isUsing;
    }
    public void setIsUsing(int isUsing) {
        this.isUsing = isUsing;
    }

}
