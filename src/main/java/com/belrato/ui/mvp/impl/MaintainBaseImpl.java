/*
 * Contract for one member maintenance request: getSaleCardList takes a tenant, a type string and a
 * page number and answers through SaleCardListListener with a MemberMaintainBean.DataBean or an
 * error and code, and its two methods match those of MaintainBaseView.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.MemberMaintainBean;

public interface MaintainBaseImpl {

    interface  MaintainBaseView extends BaseViewImpl {

        void pGetMaintainSuccess(MemberMaintainBean.DataBean dataBean);

        void pGetMaintainDefeated(String error, int code);

    }

    interface MaintainBaseModule {

        interface  SaleCardListListener extends BaseViewImpl{

            void pGetMaintainSuccess(MemberMaintainBean.DataBean dataBean);

            void pGetMaintainDefeated(String error, int code);

        }


        void getSaleCardList(Context mContext, String tenantId, String type, int page, SaleCardListListener listener);

    }

}
