/*
 * Response model wrapping a single UserInfoBean in retUserInfo. The scanned member is read through
 * the data object's getter, which returns null when no member was sent.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import com.cybevo.common.bean.activity.UserInfoBean;

/**
 * 扫码得到的会员 (Api/AppApi/Scan2UserInfo).
 */
public class ScanSelectMemberBean extends BaseResponse<ScanSelectMemberBean.DataBean> {

    public static class DataBean {
        private UserInfoBean retUserInfo;

        public UserInfoBean getRetUserInfo() {
            return retUserInfo;
        }

        public void setRetUserInfo(UserInfoBean retUserInfo) {
            this.retUserInfo = retUserInfo;
        }
    }
}
