/*
 * Contract for creating a recharge QR code: goEstablishQRCode takes a Context, a PayJointBean and
 * a payType, reports on EstablishQRCodeListener and shows the outcome on QrCodeRechargeView.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.pay.PayJointBean;

public interface QrCodeRechargeImpl {

    interface QrCodeRechargeView{

        void pPaySuccess(boolean isSuccess, String msg, String codeUrl);

        void  pPayError(String errmsg,String platform, int code);

    }


    interface QrCodeRechargeModule{

        interface EstablishQRCodeListener{

            /**
             * The two Strings here come in the order codeUrl then message, while
             * QrCodeRechargeView.pPaySuccess takes msg then codeUrl, so forwarding must swap them.
             */
            void pPaySuccess(boolean isSuccess, String codeUrl, String message);

            void  pPayError(String errmsg,String platform, int code);

        }

        void goEstablishQRCode(Context context, PayJointBean bean, String payType, EstablishQRCodeListener listener);

    }


}
