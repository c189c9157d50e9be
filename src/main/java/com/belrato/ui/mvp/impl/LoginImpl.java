/*
 * Login contract in which a BasePresenter typed to LoginView, rather than a module listener, runs
 * userLogin and reports to the view through LoginSuccess, with a token and a LoginBean, or
 * LoginFail, with a message, a state string and a NetStateEnum.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.bean.activity.LoginBean;
import com.cybevo.common.base.mvp.base.BasePresenter;
import com.cybevo.common.base.mvp.base.BaseView;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.db.DBUserInfo;

public interface LoginImpl {


    interface  LoginView extends BaseView {

        void LoginSuccess(String token, LoginBean loginBean);

        void LoginFail(String msg, String state, NetStateEnum netStateEnum );


    }


    interface  LoginPresenter extends BasePresenter<LoginView>{

        void userLogin(String jga, String userName, String psw, String capitcha, DBUserInfo USER);

    }
}
