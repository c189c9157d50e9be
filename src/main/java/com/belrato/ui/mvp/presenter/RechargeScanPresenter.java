/*
 * Creates a QR-code payment through a RechargeScanModule and reports success or error to the
 * attached view, checking the view before each forward.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.pay.PayJointBean;
import com.belrato.ui.activity.home_pay.RechargeScanActivity;
import com.belrato.ui.mvp.impl.RechargeScanImpl;
import com.belrato.ui.mvp.module.RechargeScanModule;

//充值 -- 轮询等待页面支付 - 相关方法
public class RechargeScanPresenter<T extends RechargeScanImpl.RechargeScanView> extends BasePresenter<T> {

    /**
     * Built in the constructor from the activity and never reassigned here.
     */
    private RechargeScanModule scanModule;

    public RechargeScanPresenter(RechargeScanActivity rechargeScanActivity){
        scanModule = new RechargeScanModule(rechargeScanActivity);
    }

    /**
     * Starts nothing if no view is attached at call time, and there are no loading-dialog
     * callbacks for this request.
     */
    public void goEstablishQRCode(Context context, PayJointBean payJointBean, String payType){
        if (getView()!=null&&scanModule!=null){
            scanModule.goEstablishQRCode(context, payJointBean,payType, new RechargeScanImpl.RechargeScanModule.EstablishQRCodeListener() {
                @Override
                public void pPaySuccess(boolean isSuccess, String orderNo,String message) {
                    // Here the success callback carries the order number and then a message after
                    // the flag, and they reach the view in that same order.
                    if (getView()!=null) {
                        getView().pPaySuccess(isSuccess,orderNo,message);
                    }
                }

                @Override
                public void pPayError(String error, String from, int code) {
                    if (getView()!=null) {
                        getView().pPayError(error, from, code);
                    }
                }
            });
        }
    }
}
