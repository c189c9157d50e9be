/*
 * Contract for a member list with paging and keyword search, both filtered by a tag. topUpUserList
 * and getSearchUser report through separate listeners whose methods MemberListView repeats, and
 * list failures (pGetListDefeated) are kept apart from search failures (pMemberDefeated).
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

public interface MemberListImpl {

    interface  MemberListView extends BaseViewImpl{

        void pGetListSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

        void pSearchUserSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

        void pGetListDefeated(String error, int code, boolean isRefresh);

        void pMemberDefeated(String error, int code, boolean isRefresh);

    }

    interface  MemberListModule{

        interface TopUpUserListener extends BaseViewImpl{
            void pGetListSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

            void pGetListDefeated(String error, int code, boolean isRefresh);
        }


        void  topUpUserList(Context mContext, String tenantId, String tag, int page, boolean isRefresh, TopUpUserListener listener);




        interface  SearchUserListener extends BaseViewImpl{

            void pSearchUserSuccess(List<UserInfoBean> userInfoBeans, boolean isRefresh);

            void pMemberDefeated(String error, int code, boolean isRefresh);

        }

        /**
         * This request takes no page and no isRefresh, although both of its callbacks carry an
         * isRefresh flag whose value the implementation supplies.
         */
        void  getSearchUser(Context mContext, String tenantId, String keyword, String tag, SearchUserListener listener);

    }


}
