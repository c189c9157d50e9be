/*
 * Holds the newest-version reply that decides whether to offer or force an update and where to
 * download the APK from.
 */
package com.cybevo.common.bean.db;

/**
 * Newest app version: flag 0 is a forced update, 1 an optional one; url is the APK address,
 * description the HTML release notes.
 */
public class GetApkVersionBean {
    /**
     * Defaults to 0 when unset, which reads as a forced update.
     */
    private int flag;
    private String url;
    private String description;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
