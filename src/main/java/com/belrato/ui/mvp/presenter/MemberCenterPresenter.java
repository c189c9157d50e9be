/*
 * Presenter for the member center. It looks up a member card's details in two ways through a
 * MemberCenterModule: getCardInfo, which takes an extra urlCardInfoRoll argument, and
 * getErpCardInfo, which returns the ERP record. Each relays success, failure and loading dialog
 * events to the view. The two report failure differently, one as a message with a return code and
 * the other as a string with a NetStateEnum state. Requests are skipped when no view is present,
 * and callbacks check the view again.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.ui.activity.member.MemberCenterActivity;
import com.belrato.ui.mvp.impl.MemberCenterImpl;
import com.belrato.ui.mvp.module.MemberCenterModule;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.activity.MemberDetailErpBean;

public class MemberCenterPresenter<T extends MemberCenterImpl.MemberCenterView> extends BasePresenter<T> {

    /**
     * Built once from the activity; both lookups go through it.
     */
    private MemberCenterModule centerModule;

    public MemberCenterPresenter(MemberCenterActivity centerActivity) {
        // 初始化module
        this.centerModule = new MemberCenterModule(centerActivity);
    }

    /**
     * 查询会员卡详情
     */
    public void getCardInfo(String cardNo, String userId, String accessToken, String cardType, String userAccount, String urlCardInfoRoll) {
        if (getView() == null || this.centerModule == null) {
            return;
        }

        // All six arguments, including the access token, go to the module unchanged; the presenter
        // keeps none of them.
        this.centerModule.getCardInfo(cardNo, userId, accessToken, cardType, userAccount, urlCardInfoRoll, new MemberCenterImpl.interfaceModule.CardInfoListener() {
            @Override
            public void showCardInfoSuccess(MemberUserInfoBean userInfoBean) {
                if (getView() != null) {
                    getView().showCardInfoSuccess(userInfoBean);
                }
            }

            @Override
            public void showCardInfoError(String errorMsg, int retCode) {
                if (getView() != null) {
                    getView().showCardInfoError(errorMsg, retCode);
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

    /**
     * 查询会员卡详情ERP
     */
    public void getErpCardInfo(String cardNo, String userId, String accessToken, String cardType, String userAccount) {
        if (getView() == null || this.centerModule == null) {
            return;
        }

        // Takes the same arguments as getCardInfo except urlCardInfoRoll. The result is a
        // MemberDetailErpBean.DataBean rather than a MemberUserInfoBean.
        this.centerModule.getErpCardInfo(cardNo, userId, accessToken, cardType, userAccount, new MemberCenterImpl.interfaceModule.ErpCardListener() {
            @Override
            public void erpCardInfoSuccess(MemberDetailErpBean.DataBean dataBean) {
                if (getView() != null) {
                    getView().erpCardInfoSuccess(dataBean);
                }
            }

            @Override
            public void erpCardInfoFailed(String objectResponseEntity, NetStateEnum state) {
                if (getView() != null) {
                    getView().erpCardInfoFailed(objectResponseEntity, state);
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
