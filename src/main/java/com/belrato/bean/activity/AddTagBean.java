/*
 * Carries one string Id through a plain getter and setter.
 */
package com.belrato.bean.activity;

public class AddTagBean {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
