/*
 * Contract for creating a payment QR code: CodeMoneyModule.goEstablishQRCode takes a Context, a
 * PayJointBean and a payType and answers on EstablishQRCodeListener, whose error and success
 * methods share names and signatures with CodeMoneyView.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.pay.PayJointBean;

public interface CodeMoneyImpl {

    interface  CodeMoneyView{

        void pSetUpQRCodeError(String error, int code);

        void pSetUpQRCodeSuccess(String codeUrl);

    }

    interface  CodeMoneyModule{

        void  goEstablishQRCode(Context context, PayJointBean bean, String payType, EstablishQRCodeListener listener);

        interface EstablishQRCodeListener{

            void pSetUpQRCodeError(String error, int code);

            void pSetUpQRCodeSuccess(String codeUrl);

        }

    }
}
