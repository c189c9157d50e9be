/*
 * Requests a list of coupons and cards through SelectTicketModule and forwards the outcome to the
 * attached SelectTicketView. getVouchersList hands the parameter map and isLoadMore to the module
 * with a listener whose callbacks relay loading-dialog, success and failure events, each only
 * while getView() is non-null.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.CouponListBean;
import com.belrato.ui.activity.ticket.SelectTicketActivity;
import com.belrato.ui.mvp.impl.SelectTicketImpl;
import com.belrato.ui.mvp.module.SelectTicketModule;

import java.util.List;
import java.util.Map;

public class SelectTicketPresenter<T extends SelectTicketImpl.SelectTicketView> extends BasePresenter<T> {


    private SelectTicketModule selectTicketModule;

    public SelectTicketPresenter(SelectTicketActivity activity){
        selectTicketModule=new SelectTicketModule(activity);
    }

    /**
     *  获取券和卡
     * @param parame 参数
     * @param isLoadMore 加载更多
     */
    public void getVouchersList(Map<String,Object> parame, final boolean isLoadMore ){
        // No request is made when no view is attached.
        if(getView()==null) return;
        if(selectTicketModule!=null){
            selectTicketModule.getVouchersList(parame, isLoadMore, new SelectTicketImpl.SelectTicketModule.VouchersListListener() {
                @Override
                public void showLoadingDialog() {
                    if(getView()!=null)
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if(getView()!=null)
                    getView().hintLoadingDialog();
                }

                // The callback's own isLoadMore shadows the final parameter of getVouchersList, so
                // the view gets the flag the module sends back with the CouponListBean list.
                @Override
                public void pGetTickeSuccess(List<CouponListBean> couponListBeans,boolean isLoadMore) {
                    if (getView()!=null)
                    getView().pGetTickeSuccess(couponListBeans,isLoadMore);
                }

                @Override
                public void pGetTicketDefeated(String message, int code, boolean isLoadMore) {
                    if(getView()!=null)
                    getView().pGetTicketDefeated(message,code,isLoadMore);
                }
            });
        }
    }

}
