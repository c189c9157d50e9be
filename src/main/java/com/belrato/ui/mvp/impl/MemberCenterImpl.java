/*
 * Contract for a member card screen with two lookups. getCardInfo, which also takes a jdsCardNo,
 * answers through CardInfoListener with a MemberUserInfoBean or an error and an int code.
 * getErpCardInfo answers through ErpCardListener with a MemberDetailErpBean.DataBean or a message
 * and a NetStateEnum. MemberCenterView declares all four callbacks with matching signatures, so
 * the results of either listener can be forwarded to the same view.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.activity.MemberDetailErpBean;

public interface MemberCenterImpl {

    interface  MemberCenterView extends BaseViewImpl{

        void showCardInfoSuccess(MemberUserInfoBean memberUserInfoBean);

        void showCardInfoError(String msg, int code);


        // 检查会员是否存在
        void erpCardInfoSuccess(MemberDetailErpBean.DataBean data);

        void erpCardInfoFailed(String msg, NetStateEnum state);

    }


    interface interfaceModule{

        interface  CardInfoListener extends BaseViewImpl{

            void showCardInfoSuccess(MemberUserInfoBean memberUserInfoBean);


            void showCardInfoError(String error, int code);

        }

        void getCardInfo(String tenantId, String token, String storeId, String type, String cardNo, String jdsCardNo, CardInfoListener listener);


        //检查会员是否存在
        interface ErpCardListener extends BaseViewImpl{

            void erpCardInfoSuccess(MemberDetailErpBean.DataBean data);

            void erpCardInfoFailed(String msg, NetStateEnum state);

        }

        void getErpCardInfo(String tenantId, String token, String storeId, String type, String cardNo, ErpCardListener listener);

    }
}
