/*
 * Plain holder of two strings, title and tag, with no checks; both stay null until set.
 */
package com.belrato.bean.activity;

/**
 * A filter chip of the coupon recipient filters: its title and its tag value.
 */
public class SelectMemberTicketBean {
    private String title;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
