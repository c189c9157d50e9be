/*
 * Loads the user's own data for the fragment and forwards the result or error to the attached
 * view. A MineModule built from the fragment makes the request. An anonymous listener relays its
 * success, failure and loading-dialog events, checking before each one that the view is still
 * there.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.fragment.MineBean;
import com.belrato.ui.fragment.MineFragment;
import com.belrato.ui.mvp.impl.MineImpl;
import com.belrato.ui.mvp.module.MineModule;

//我的
public class MinePresenter<T extends MineImpl.mineView> extends BasePresenter<T> {

    private MineModule mineModule;

    public MinePresenter(MineFragment mineFragment){
        mineModule = new MineModule(mineFragment);
    }

    //获取用户数据
    public void getUserInfo(String jsonData,String Mode){
        // jsonData and Mode go to the module's getUserInfoIndex unchanged; with no view attached
        // the call does nothing.
        if (getView()!=null&&mineModule!=null){
            mineModule.getUserInfoIndex(jsonData, Mode, new MineImpl.mineModule.UserInfoListener() {
                @Override
                public void pDataSuccess(MineBean.DataBean dataBean) {
                    if (getView()!=null)
                        getView().pDataSuccess(dataBean);
                }

                @Override
                public void pDataDefeated(String error, int code) {
                    if (getView()!=null)
                        getView().pDataDefeated(error, code);
                }

                @Override
                public void showLoadingDialog() {
                    if (getView()!=null)
                        getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if (getView()!=null)
                        getView().hintLoadingDialog();
                }
            });
        }
    }

}
