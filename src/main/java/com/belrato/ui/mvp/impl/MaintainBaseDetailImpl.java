/*
 * Contract for a paged member list that can also be searched: getSaleCardList and getSearchUser
 * each report through their own listener, and MaintainBaseDetailView declares each success method
 * plus the shared pGetMaintainDefeated, so failures from either request land in one view method.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

public interface MaintainBaseDetailImpl {

    interface  MaintainBaseDetailView extends BaseViewImpl {

        void pGetMaintainSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

        void pSearchUserSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

        void pGetMaintainDefeated(String error, int code, boolean isRefresh);

    }

    interface MaintainBaseDetailModule {

        interface SearchUserListener extends BaseViewImpl {

            void pSearchUserSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

            void pGetMaintainDefeated(String error, int code, boolean isRefresh);

        }

        /**
         * Unlike getSaleCardList, this request takes no isRefresh and passes pageSize as a String,
         * yet both of its callbacks carry isRefresh, so the implementation decides what value they
         * report.
         */
        void getSearchUser(Context mContext, String tenantId, String keyword, String pageSize, SearchUserListener listener);



        interface  SaleCardListListener extends BaseViewImpl{

            void pGetMaintainSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

            void pGetMaintainDefeated(String error, int code, boolean isRefresh);

        }


        void getSaleCardList(Context mContext, int type, int page, int size, String storeId, String phone, boolean isRefresh, SaleCardListListener listener);

    }

}
