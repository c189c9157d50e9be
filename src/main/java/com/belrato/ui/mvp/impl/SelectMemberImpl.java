/*
 * Declares the contracts for searching members: getNetMember sends the caller's params with a
 * refresh flag and reports through NetMemberListener. The listener's four callbacks mirror the
 * four SelectMemberView methods, so a presenter can forward each result. Every callback carries
 * isRefresh, the flag passed in as isRefrsh, so the receiver knows which kind of load produced it.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;
import java.util.Map;

public interface SelectMemberImpl {
    interface SelectMemberView extends BaseViewImpl {
        void getMemberNum(int num, boolean isRefresh);

        void showSearchUser(List<UserInfoBean> searchMembers, boolean isRefresh);

        void showSearchUserError(String msg, int code, boolean isRefresh);

        void showNoMoreData(boolean isRefresh);
    }

    interface SelectMemberModule {
        void getNetMember(Map<String, Object> params, boolean isRefrsh, NetMemberListener memberListener);

        interface NetMemberListener extends BaseViewImpl {
            void getNetMemberSuccess(List<UserInfoBean> searchMembers, boolean isRefresh);

            void getNetMemberError(String msg, int code, boolean isRefresh);

            void getMemberNum(int num, boolean isRefresh);

            void getNetMemberNoMoreData(boolean isRefresh);
        }
    }
}
