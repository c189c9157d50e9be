/*
 * Models a response envelope: an int errcode, errmsg and showmessage strings, and a data object
 * whose temp_list holds template entries. Each TempListBean keeps a template's id, title, content,
 * example, raw MsgJson and link fields as plain strings plus one int. To read an entry, call
 * getData, then getTemp_list, then take each element. Any of these is null until set.
 */
package com.alrevel.service.bean.activity;

import java.util.List;

public class SuperPushNetBean {

    /**
     * errcode : 200
     * errmsg : Success
     * showmessage :
     * data : {"temp_list":[...]}
     */

    private int errcode;
    private String errmsg;
    private String showmessage;
    private DataBean data;

    /**
     * errcode reads 0 when never set. The sample pairs 200 with errmsg Success, and nothing here
     * checks the code.
     */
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

    public String getShowmessage() {
        return showmessage;
    }

    public void setShowmessage(String showmessage) {
        this.showmessage = showmessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, as is TempListBean, so both can be created without outer instances.
     */
    public static class DataBean {

        /**
         * The snake_case name gives the accessors getTemp_list and setTemp_list, and the list is
         * returned by reference.
         */
        private List<TempListBean> temp_list;

        public List<TempListBean> getTemp_list() {
            return temp_list;
        }

        public void setTemp_list(List<TempListBean> temp_list) {
            this.temp_list = temp_list;
        }

        public static class TempListBean {
            /**
             * Id : 1
             * TemplateId
             * Title : 优惠券发放（会员卡）
             * MsgContent : 您已领取优惠券，订单退款后余额会实时返回到余额管理中
             * MsgExample : 恭喜您已获得代金券，<a href=''>点击查看&gt;&gt;</a>
             * MsgJson : {"Title":"优惠券","Remark":"您已领取优惠券，订单退款后余额会实时返回到余额管理中 "}
             * Remark :
             * WebUrl :
             * UrlType :
             * DataContent :
             */

            private int Id;
            private String TemplateId;
            private String Title;
            private String MsgContent;
            /**
             * MsgExample may contain HTML markup, as the sample does, and is stored without
             * escaping.
             */
            private String MsgExample;
            /**
             * MsgJson holds JSON as a string and is not parsed here. SuperPushBean has a MsgJson
             * field of the same type.
             */
            private String MsgJson;
            private String Remark;
            /**
             * WebUrl, UrlType and Title share names and types with SuperPushBean fields, and Id is
             * an int in both.
             */
            private String WebUrl;
            private String UrlType;
            /**
             * DataContent is a single string, unlike SuperPushBean's list of
             * SuperPushDataContentBean, so any structure inside it is not modeled here.
             */
            private String DataContent;

            public String getUrlType() {
                return UrlType;
            }

            public void setUrlType(String urlType) {
                UrlType = urlType;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTemplateId() {
                return TemplateId;
            }

            public void setTemplateId(String TemplateId) {
                this.TemplateId = TemplateId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getMsgContent() {
                return MsgContent;
            }

            public void setMsgContent(String MsgContent) {
                this.MsgContent = MsgContent;
            }

            public String getMsgExample() {
                return MsgExample;
            }

            public void setMsgExample(String MsgExample) {
                this.MsgExample = MsgExample;
            }

            public String getMsgJson() {
                return MsgJson;
            }

            public void setMsgJson(String MsgJson) {
                this.MsgJson = MsgJson;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getWebUrl() {
                return WebUrl;
            }

            public void setWebUrl(String WebUrl) {
                this.WebUrl = WebUrl;
            }

            public String getDataContent() {
                return DataContent;
            }

            public void setDataContent(String DataContent) {
                this.DataContent = DataContent;
            }
        }
    }
}
