/*
 * Presenter for the forgot-password screen that passes the phone, the code and both password
 * entries to ForgetPasswordModule, then relays success and loading-dialog state to the view. It
 * does nothing when no view is attached at call time, and each callback checks the view again
 * before using it.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.mine.ForgetPasswordActivity;
import com.belrato.ui.mvp.impl.ForgetPasswordImpl;
import com.belrato.ui.mvp.module.ForgetPasswordModule;

public class ForgetPasswordPresenter<T extends ForgetPasswordImpl.ForgetPasswordView> extends BasePresenter<T> {

    private ForgetPasswordModule fpModule;

    public ForgetPasswordPresenter(ForgetPasswordActivity mvpActivity) {
        fpModule = new ForgetPasswordModule(mvpActivity);
    }

    /**
     * Nothing here compares psw with rePsw; both go to the module exactly as given.
     */
    public void updatePassWord(Context context, String phone, String code, String psw, String rePsw) {
        if (getView() != null) {
            if (fpModule != null) {
                fpModule.updatePassWord(context, phone, code, psw, rePsw, new ForgetPasswordImpl.ForgetPasswordModule.PassWordListener() {
                    @Override
                    public void pUpdatePswSuccess() {
                        // The view is checked again because the callback runs after the request,
                        // when the screen may have been closed.
                        if (getView() != null) {
                            getView().pUpdatePswSuccess();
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
}
