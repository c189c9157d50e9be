/*
 * Wraps the parsed DataContent as a map from field title to that field's attributes. Values are
 * untyped Objects, so callers must cast them.
 */
package com.alrevel.service.bean.activity;

import java.util.Map;

/**
 * The DataContent JSON of a push template: each field's title maps to its "color", "index",
 * "value" and "key" entries.
 */
public class SuperPushBaseJson {

    private Map<String, Map<String, Object>> data;

    public Map<String, Map<String, Object>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, Object>> data) {
        this.data = data;
    }
}
