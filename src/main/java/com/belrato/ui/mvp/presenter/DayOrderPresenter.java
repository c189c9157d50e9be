/*
 * Presenter for the day order screen that loads a page of orders and the order counts through
 * DayOrderModule and passes the results to the view. getDayNetOrder forwards list data, errors and
 * loading-dialog state, along with the isRefresh flag the module passes back. getCountData has a
 * single success callback, so it reports no failure to the view. Both methods do nothing if no
 * view is attached when they are called, and every callback checks the view again before using it.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.PageListBean;
import com.belrato.ui.activity.home_pay.mine_order.DayOrderActivity;
import com.belrato.ui.mvp.impl.DayOrderImpl;
import com.belrato.ui.mvp.module.DayOrderModule;

import java.util.List;

public class DayOrderPresenter<T extends DayOrderImpl.DayOrderView> extends BasePresenter<T> {

    private DayOrderModule orderModule;

    public DayOrderPresenter(DayOrderActivity mvpActivity) {
        orderModule = new DayOrderModule(mvpActivity);
    }

    /**
     * All arguments go to the module unchanged; the view receives typeTime from the module along
     * with the page and the isRefresh flag as the module reports them.
     */
    public void getDayNetOrder(Context context, String typeData, String siteId, int yearNum, int pageIndex, boolean isRefresh) {
        if (getView() != null) {
            if (orderModule != null) {
                orderModule.getDayNetOrder(context, typeData, siteId, yearNum, pageIndex, isRefresh, new DayOrderImpl.DayOrderModule.DayNetOrderListener() {
                    @Override
                    public void pNetDataSuccess(List<PageListBean> pageListBeans, String typeTime, boolean isRefresh) {
                        if (getView() != null) {
                            getView().pNetDataSuccess(pageListBeans, typeTime, isRefresh);
                        }
                    }

                    @Override
                    public void pNetDataDefeated(String msg, int errCode, boolean isRefresh) {
                        if (getView() != null) {
                            getView().pNetDataDefeated(msg, errCode, isRefresh);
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
    }

    /**
     * The listener is a lambda, so the module's count listener has exactly one abstract method,
     * the success path.
     */
    public void getCountData(Context context, String strStoreId, String typeData, int typeView) {
        if (getView() != null) {
            if (orderModule != null) {
                orderModule.getCountData(context, strStoreId, typeData, typeView, orderCountBean -> {
                    // Checked again because the count arrives asynchronously, after the view may
                    // be gone.
                    if (getView() != null) {
                        getView().pNetCountSuccess(orderCountBean);
                    }
                });
            }
        }
    }
}
