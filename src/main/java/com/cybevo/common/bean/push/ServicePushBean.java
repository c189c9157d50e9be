/*
 * Holds a serializable push payload: an int code plus one nested DataBean. Plain getters and
 * setters store and return fields with no checks, so a field that was never set reads as null for
 * strings and 0 for ints.
 */
package com.cybevo.common.bean.push;

import java.io.Serializable;

/**
 * @ProjectName: ServicePushBean
 * @Description: 客服消息推送
 */
public class ServicePushBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must itself implement Serializable, because a ServicePushBean with a non-null data field
     * would otherwise fail with NotSerializableException under Java serialization. Being static,
     * it needs no outer instance.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private int cId;
        private String mContent;
        private int mType;
        private String nName;
        private int sId;
        private int mId;
        private String picUrl;

        /**
         * The mId accessors begin with a lowercase m (getmId), while mType and mContent use
         * getMType and getMContent. Anything that derives property names from getter names
         * therefore sees two spellings.
         */
        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public String getMContent() {
            return mContent;
        }

        public void setMContent(String mContent) {
            this.mContent = mContent;
        }

        public int getMType() {
            return mType;
        }

        public void setMType(int mType) {
            this.mType = mType;
        }

        public String getNName() {
            return nName;
        }

        public void setNName(String nName) {
            this.nName = nName;
        }

        public int getSId() {
            return sId;
        }

        public void setSId(int sId) {
            this.sId = sId;
        }
    }
}
