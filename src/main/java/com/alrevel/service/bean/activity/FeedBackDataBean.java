/*
 * Wraps the feedback list in one container field; the getter returns the stored list itself, which
 * is null until set.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

/**
 * 反馈bean
 */
public class FeedBackDataBean {
    private List<FeedBackListBean> FeedBackList;

    public List<FeedBackListBean> getFeedBackList() {
        return FeedBackList;
    }

    public void setFeedBackList(List<FeedBackListBean> FeedBackList) {
        this.FeedBackList = FeedBackList;
    }
}
