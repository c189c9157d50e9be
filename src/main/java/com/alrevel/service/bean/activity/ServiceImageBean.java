/*
 * Pairs a media id with an ossPath string. Both are plain fields with no checks, so either may be
 * null until set.
 */
package com.alrevel.service.bean.activity;

public class ServiceImageBean {

    private String mediaId;
    private String ossPath;

    public String getOssPath() {
        return ossPath;
    }
    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
    public String getMediaId() {
        return mediaId;
    }
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

}
