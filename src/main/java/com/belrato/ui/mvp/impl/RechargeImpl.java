/*
 * Contract for a recharge screen with two requests: getJdsRechargeTemplate loads recharge
 * templates through JdsRechargeTemplateListener, and getScanMemberSelect looks up a member by
 * filterKey through ScanMemberSelect. RechargeView declares the four listener methods with
 * matching signatures.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.RechargeTemplateBean;
import com.cybevo.common.bean.activity.UserInfoBean;

public interface RechargeImpl {

    interface  RechargeView extends BaseViewImpl{

        void JdsRechargeTemplateSuccess(RechargeTemplateBean.DataBean dataBean);

        void JdsRechargeTemplateFailed();

        void pScanMemberSelectSuccess(UserInfoBean userInfo);

        void pScanMemberSelectFailed(String errorMessage, int code);

    }


    interface RechargeModule{

        interface JdsRechargeTemplateListener extends BaseViewImpl{

            void JdsRechargeTemplateSuccess(RechargeTemplateBean.DataBean dataBean);

            /**
             * Failure is reported with no arguments, so no message or code reaches the view for
             * this request.
             */
            void JdsRechargeTemplateFailed();

        }


        void getJdsRechargeTemplate(String fromType, String jds_shop_id, JdsRechargeTemplateListener listener);




        interface  ScanMemberSelect extends BaseViewImpl{

            void pScanMemberSelectSuccess(UserInfoBean userInfo);

            void pScanMemberSelectFailed(String errorMessage, int code);

        }


        void getScanMemberSelect(String fromType,String filterKey, ScanMemberSelect select);



    }
}
