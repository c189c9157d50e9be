/*
 * Holds a notice answer with its own envelope of errcode, errmsg and data, where data lists the
 * messages. Every nested class is Serializable as well, because Java serialization of the outer
 * object needs every type it reaches to be Serializable.
 */
package com.belrato.bean.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * 公告 (Api/AppOrder/GetAppMsg); cached whole under SP "marqueeBean".
 */
public class MarqueeBean implements Serializable {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * If this class were not Serializable, writing a MarqueeBean with non-null data would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private List<MsgListBean> msgList;

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        /**
         * Each entry is one notice with its title and body text, and it is Serializable for the
         * same reason as its parent.
         */
        public static class MsgListBean implements Serializable {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
