/*
 * Contract for a profile screen: getUserInfoIndex takes a tenantId and a userId and answers
 * through UserInfoListener with a MineBean.DataBean or an error and code, matching the two methods
 * of mineView.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.fragment.MineBean;

public interface MineImpl {

    interface  mineView extends BaseViewImpl {

        void pDataSuccess(MineBean.DataBean dataBean);

        void pDataDefeated(String error, int code);

    }

    interface mineModule {

        interface UserInfoListener extends BaseViewImpl{

            void pDataSuccess(MineBean.DataBean dataBean);

            void pDataDefeated(String error, int code);

        }

        void getUserInfoIndex(String tenantId, String userId, UserInfoListener listener);

    }

}
