/*
 * Wraps a list of link cards, each a MsgHtmlsBean with text, image and link URLs plus a selection
 * flag. The list is stored and returned as the same reference with no copy, so callers share it,
 * and it is null until set.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

public class SessionH5Bean  {

    private List<MsgHtmlsBean> MsgHtmls;

    public List<MsgHtmlsBean> getMsgHtmls() {
        return MsgHtmls;
    }

    public void setMsgHtmls(List<MsgHtmlsBean> MsgHtmls) {
        this.MsgHtmls = MsgHtmls;
    }

    /**
     * Static nested, so instances are built without an outer SessionH5Bean.
     */
    public static class MsgHtmlsBean {
        /**
         * Content : 点一下就可以领取一笔年终奖金哦~
         * PicUrl
         * ReturnUrl
         * ThumbUrl
         * Title : 着陆页
         * isSelect
         */
        private boolean isSelect;
        private String Content;
        private String PicUrl;
        private String ReturnUrl;
        private String Title;
        private String ThumbUrl;

        public String getThumbUrl() {
            return ThumbUrl;
        }

        /**
         * The parameter name differs from the field only in case, so the assignment needs no this.
         */
        public void setThumbUrl(String thumbUrl) {
            ThumbUrl = thumbUrl;
        }

        /**
         * isSelect starts false, and because the getter is named isSelect, the JavaBeans property
         * is select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getReturnUrl() {
            return ReturnUrl;
        }

        public void setReturnUrl(String ReturnUrl) {
            this.ReturnUrl = ReturnUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
