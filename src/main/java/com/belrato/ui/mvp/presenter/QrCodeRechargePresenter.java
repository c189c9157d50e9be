/*
 * Asks a QrCodeRechargeModule to create a QR-code payment and forwards the outcome to the attached
 * view. Only success and error are reported; this listener has no loading-dialog callbacks. The
 * view is checked before the request and again before each callback.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.pay.PayJointBean;
import com.belrato.ui.activity.home_pay.QrCodeRechargeActivity;
import com.belrato.ui.mvp.impl.QrCodeRechargeImpl;
import com.belrato.ui.mvp.module.QrCodeRechargeModule;

//扫码支付
public class QrCodeRechargePresenter<T extends QrCodeRechargeImpl.QrCodeRechargeView> extends BasePresenter<T> {

    private QrCodeRechargeModule rechargeModule;

    public QrCodeRechargePresenter(QrCodeRechargeActivity qrCodeRechargeActivity){
        rechargeModule = new QrCodeRechargeModule(qrCodeRechargeActivity);
    }

    //调取支付接口
    public void goEstablishQRCode(Context context, PayJointBean payJointBean, String payType){
        if (getView()!=null&&rechargeModule!=null){
            rechargeModule.goEstablishQRCode(context, payJointBean,payType, new QrCodeRechargeImpl.QrCodeRechargeModule.EstablishQRCodeListener() {
                @Override
                public void pPaySuccess(boolean isSuccess, String payType,String orderNo) {
                    // The isSuccess flag, pay type and order number are passed in the same order
                    // the module supplies them.
                    if (getView()!=null) {
                        getView().pPaySuccess(isSuccess,payType,orderNo);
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
