/*
 * Response model whose data holds only the imgs list of strings, which stays null when absent.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import java.util.List;

/**
 * 推送设置教程图 (Api/AppCommon/GetGuideImg).
 */
public class APPRunSettingBean extends BaseResponse<APPRunSettingBean.DataBean> {

    public static class DataBean {
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
