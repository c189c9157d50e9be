/*
 * Holds the stored path of an uploaded image, which Gson reads from the answer's filepath key.
 */
package com.belrato.bean.activity;

/**
 * 上传图片 result (data of Api.uploadImage / uploadCardImg).
 */
public class UpdateImageBean {
    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
