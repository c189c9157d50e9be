/*
 * Presenter that asks CodeMoneyModule to create a payment QR code for an order and gives the
 * attached view either the QR URL or an error message and code.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.pay.PayJointBean;
import com.belrato.ui.activity.home_pay.CodeMoneyActivity;
import com.belrato.ui.mvp.impl.CodeMoneyImpl;
import com.belrato.ui.mvp.module.CodeMoneyModule;

public class CodeMoneyPresenter<T extends CodeMoneyImpl.CodeMoneyView> extends BasePresenter<T> {

    private CodeMoneyModule moneyModule;

    public CodeMoneyPresenter(CodeMoneyActivity mvpActivity) {
        moneyModule = new CodeMoneyModule(mvpActivity);
    }

    /**
     * Does nothing when no view is attached; the context, pay data and order id go to the module
     * unchanged.
     */
    public void goEstablishQRCode(Context context, PayJointBean bindBean, String orderId) {
        if (getView() != null) {
            if (moneyModule != null) {
                moneyModule.goEstablishQRCode(context, bindBean, orderId, new CodeMoneyImpl.CodeMoneyModule.EstablishQRCodeListener() {
                    @Override
                    public void pSetUpQRCodeSuccess(String qrUrl) {
                        // The view is checked again because this runs when the request returns,
                        // and the view may have been detached by then.
                        if (getView() != null) {
                            getView().pSetUpQRCodeSuccess(qrUrl);
                        }
                    }

                    @Override
                    public void pSetUpQRCodeError(String err, int errCode) {
                        if (getView() != null) {
                            getView().pSetUpQRCodeError(err, errCode);
                        }
                    }
                });
            }
        }
    }
}
