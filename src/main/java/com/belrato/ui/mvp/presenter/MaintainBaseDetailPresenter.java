/*
 * Presenter for the customer list on the maintenance detail screen, built on a
 * MaintainBaseDetailModule. getSaleCardList loads one page of customers for a card type and list
 * type, and getSearchUser searches by a card value. Both relay their results, failures and loading
 * dialog events to the view. Failures from both requests end in the same pGetMaintainDefeated, so
 * the callback alone does not show which request failed. Requests are skipped when no view is
 * present, and each callback checks the view again.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.member.MaintainBaseDetailActivity;
import com.belrato.ui.mvp.impl.MaintainBaseDetailImpl;
import com.belrato.ui.mvp.module.MaintainBaseDetailModule;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.List;

public class MaintainBaseDetailPresenter<T extends MaintainBaseDetailImpl.MaintainBaseDetailView> extends BasePresenter<T> {

    /**
     * Built once from the activity and used by both requests.
     */
    private MaintainBaseDetailModule detailModule;

    public MaintainBaseDetailPresenter(MaintainBaseDetailActivity maintainBaseDetailActivity) {
        // 初始化module
        this.detailModule = new MaintainBaseDetailModule(maintainBaseDetailActivity);

    }
    /**
     * 客户列表
     */
    public void getSaleCardList(Context context, int pageIndex, int pageSize, int cardType, String storeId, String listType, boolean isRefresh) {
        // When this returns early, no dialog events fire either, so the view gets no sign that the
        // request was skipped.
        if (getView() == null || this.detailModule == null) {
            return;
        }

        // isRefresh is handed to the module and comes back with each result or failure. The view
        // therefore gets the flag that belongs to that reply, and the presenter does not have to
        // store it.
        this.detailModule.getSaleCardList(context, pageIndex, pageSize, cardType, storeId, listType, isRefresh, new MaintainBaseDetailImpl.MaintainBaseDetailModule.SaleCardListListener() {

            @Override
            public void pGetMaintainSuccess(List<UserInfoBean> list, boolean isRefresh) {
                if (getView() != null) {
                    getView().pGetMaintainSuccess(list,isRefresh);
                }
            }

            @Override
            public void pGetMaintainDefeated(String errorMsg, int retCode, boolean isRefresh) {
                if (getView() != null) {
                    getView().pGetMaintainDefeated(errorMsg,retCode,isRefresh);
                }
            }

            @Override
            public void showLoadingDialog() {
                if (getView() != null) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void hintLoadingDialog() {
                if (getView() != null) {
                    getView().hintLoadingDialog();
                }
            }
        });
    }
    /**
     * 搜索客户列表
     */
    public void getSearchUser(Context context, String storeId, String cardVal, String listType) {
        if (getView() == null || this.detailModule == null) {
            return;
        }

        // The search takes no isRefresh argument, yet its callbacks carry one; the module sets its
        // value.
        this.detailModule.getSearchUser(context, storeId, cardVal, listType, new MaintainBaseDetailImpl.MaintainBaseDetailModule.SearchUserListener() {

            // Search hits go to pSearchUserSuccess, separate from pGetMaintainSuccess used by the
            // paged list.
            @Override
            public void pSearchUserSuccess(List<UserInfoBean> list, boolean isRefresh) {
                if (getView() != null) {
                    getView().pSearchUserSuccess(list,isRefresh);
                }
            }

            @Override
            public void pGetMaintainDefeated(String errorMsg, int retCode, boolean isRefresh) {
                if (getView() != null) {
                    getView().pGetMaintainDefeated(errorMsg,retCode,isRefresh);
                }
            }

            @Override
            public void showLoadingDialog() {
                if (getView() != null) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void hintLoadingDialog() {
                if (getView() != null) {
                    getView().hintLoadingDialog();
                }
            }
        });
    }
}
