/*
 * Holds one push item: a title, a web URL with its URL type, an int id, a raw MsgJson string, a
 * list of SuperPushDataContentBean entries and a selection flag. The class is Serializable, and so
 * are the list's elements, but the list can be serialized only if the List implementation stored
 * in it is serializable.
 */
package com.alrevel.service.bean.activity;

import java.io.Serializable;
import java.util.List;

/**
 * @name 优惠推送类型
 */

public class SuperPushBean implements Serializable {

    /**
     * Title : 给他一个背景图！~
     * WebUrl
     * Id
     *  List<SuperPushDataContentBean> pushDataContentBean
     */
    private String MsgJson;
    private String Title;
    private String WebUrl;
    private String UrlType;
    private int Id;
    private List<SuperPushDataContentBean> pushDataContentBean;
    private boolean isSelect;

    /**
     * UrlType is a String kept as given, with no check on its value.
     */
    public String getUrlType() {
        return UrlType;
    }

    public void setUrlType(String urlType) {
        UrlType = urlType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMsgJson() {
        return MsgJson;
    }

    public void setMsgJson(String msgJson) {
        MsgJson = msgJson;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public List<SuperPushDataContentBean> getPushDataContentBean() {
        return pushDataContentBean;
    }

    public void setPushDataContentBean(List<SuperPushDataContentBean> pushDataContentBean) {
        this.pushDataContentBean = pushDataContentBean;
    }

    /**
     * Leaves out UrlType and isSelect. The list prints through List.toString, which calls each
     * SuperPushDataContentBean's toString, or prints null if the list is unset.
     */
    @Override
    public String toString() {
        return "SuperPushBean{" +
                "MsgJson='" + MsgJson + '\'' +
                ", Title='" + Title + '\'' +
                ", WebUrl='" + WebUrl + '\'' +
                ", Id=" + Id +
                ", pushDataContentBean=" + pushDataContentBean +
                '}';
    }
}
