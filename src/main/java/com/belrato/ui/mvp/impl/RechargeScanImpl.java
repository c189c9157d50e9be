/*
 * Contract for creating a QR code on the recharge scan screen: goEstablishQRCode takes a Context,
 * a PayJointBean and a payType, answers on EstablishQRCodeListener and shows the result on
 * RechargeScanView.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.pay.PayJointBean;

public interface RechargeScanImpl {

    interface  RechargeScanView{

        void pPaySuccess(boolean isSuccess, String msg, String codeUrl);

        void  pPayError(String errmsg,String platform, int code);

    }


    interface RechargeScanModule{

        interface  EstablishQRCodeListener{

            /**
             * The order here is codeUrl then message, while RechargeScanView.pPaySuccess takes msg
             * then codeUrl, so forwarding must swap the two Strings.
             */
            void pPaySuccess(boolean isSuccess, String codeUrl, String message);

            void  pPayError(String errmsg,String platform, int code);

        }

        void  goEstablishQRCode(Context context, PayJointBean bean, String payType, EstablishQRCodeListener listener);


    }

}
