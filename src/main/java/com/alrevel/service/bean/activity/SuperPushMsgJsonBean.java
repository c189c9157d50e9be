/*
 * Mirrors the template message JSON with one field per top-level key. Nested parts stay as maps,
 * so any number of keyword fields fits without new classes.
 */
package com.alrevel.service.bean.activity;

import java.util.Map;

/**
 * The template message JSON (MsgJson) of a push template, as a WeChat template message: the
 * recipient (touser), the template, the link opened from it and the field values in data
 * ({"first": {"value": .., "color": ..}, "keyword1": {..}, .., "remark": {..}}).
 */
public class SuperPushMsgJsonBean {

    private String touser;
    /**
     * The underscore name equals the JSON key. If this class is mapped by field name, as Gson does
     * by default, renaming the field changes the key.
     */
    private String template_id;
    private String url;
    private String topcolor;
    /**
     * Kept as a string map, so whatever keys the mini program entry carries pass through without a
     * fixed schema.
     */
    private Map<String, String> miniprogram;
    private Map<String, Map<String, String>> data;

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTopcolor() {
        return topcolor;
    }

    public void setTopcolor(String topcolor) {
        this.topcolor = topcolor;
    }

    public Map<String, String> getMiniprogram() {
        return miniprogram;
    }

    public void setMiniprogram(Map<String, String> miniprogram) {
        this.miniprogram = miniprogram;
    }

    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }
}
