/*
 * Contract for resetting a password from a phone number, a new password and a code: updatePassWord
 * reports through PassWordListener.pUpdatePswSuccess, which matches the only method of
 * ForgetPasswordView.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;

public interface ForgetPasswordImpl {

    interface ForgetPasswordView extends BaseViewImpl{

        void pUpdatePswSuccess();

    }


    interface  ForgetPasswordModule{

        interface PassWordListener extends BaseViewImpl{

            void  pUpdatePswSuccess();

        }

        void updatePassWord(Context context, String token, String phoneNumber, String password, String code, PassWordListener passWordListener);

    }
}
