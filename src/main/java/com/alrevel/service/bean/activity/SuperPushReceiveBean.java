/*
 * ServiceSessionAdapter.bindTemplate parses this from a history message's content with Gson. Only
 * data and url are bound, so Gson skips any other JSON keys.
 */
package com.alrevel.service.bean.activity;

import java.util.Map;

/**
 * A template message as a chat row shows it: "first", "remark" and each field (by its title)
 * with its "color" and "value", and the link of the message.
 */
public class SuperPushReceiveBean {

    private Map<String, Map<String, String>> data;
    private String url;

    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
