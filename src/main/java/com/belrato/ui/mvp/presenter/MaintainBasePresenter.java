/*
 * Presenter for the maintenance base screen. It sends one request for the categorised card list
 * through a MaintainBaseModule and relays the result, the failure and the loading dialog events to
 * the view. The request is skipped when no view is present, and each callback checks the view
 * again before using it.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.MemberMaintainBean;
import com.belrato.ui.activity.member.MaintainBaseActivity;
import com.belrato.ui.mvp.impl.MaintainBaseImpl;
import com.belrato.ui.mvp.module.MaintainBaseModule;

public class MaintainBasePresenter<T extends MaintainBaseImpl.MaintainBaseView> extends BasePresenter<T> {

    /**
     * Built once from the activity; it is the only state this presenter holds.
     */
    private MaintainBaseModule baseModule;

    public MaintainBasePresenter(MaintainBaseActivity maintainBaseActivity) {
        // 初始化module
        this.baseModule = new MaintainBaseModule(maintainBaseActivity);

    }
    /**
     * 分类卡列表
     */
    public void getSaleCardList(Context context, String storeId, String name, int pageSize) {
        if (getView() == null || this.baseModule == null) {
            return;
        }

        // Success delivers a single DataBean rather than a list. Failure carries a message and a
        // code but no refresh flag, so pageSize is the only paging input here.
        this.baseModule.getSaleCardList(context, storeId, name, pageSize, new MaintainBaseImpl.MaintainBaseModule.SaleCardListListener() {
            @Override
            public void pGetMaintainSuccess(MemberMaintainBean.DataBean dataBean) {
                if (getView() != null) {
                    getView().pGetMaintainSuccess(dataBean);
                }
            }

            @Override
            public void pGetMaintainDefeated(String errorMsg, int retCode) {
                if (getView() != null) {
                    getView().pGetMaintainDefeated(errorMsg,retCode);
                }
            }


            // If the view is gone when hintLoadingDialog arrives, nothing here hides the dialog.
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
