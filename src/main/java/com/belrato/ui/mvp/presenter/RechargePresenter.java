/*
 * Loads recharge templates and looks up a member from a scan for the recharge screen, forwarding
 * each outcome to the attached view. Both calls share one RechargeModule created from the activity
 * and give it a fresh listener per request. Each listener re-checks the view before every forward,
 * so replies that arrive after detach are dropped.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.RechargeTemplateBean;
import com.belrato.ui.activity.member.RechargeActivity;
import com.belrato.ui.mvp.impl.RechargeImpl;
import com.belrato.ui.mvp.module.RechargeModule;
import com.cybevo.common.bean.activity.UserInfoBean;

//会员充值
public class RechargePresenter<T extends RechargeImpl.RechargeView> extends BasePresenter<T> {

    /**
     * Assigned once in the constructor; both requests use it.
     */
    private RechargeModule rechargeModule;

    public RechargePresenter(RechargeActivity rechargeActivity){
        rechargeModule = new RechargeModule(rechargeActivity);
    }

    //获取充值金额
    public void getRechargeMoney(String jsonData,String mode){
        // Calls the module's getJdsRechargeTemplate; on success the view receives the template's
        // DataBean.
        if (getView()!=null&&rechargeModule!=null){
            rechargeModule.getJdsRechargeTemplate(jsonData, mode, new RechargeImpl.RechargeModule.JdsRechargeTemplateListener() {
                @Override
                public void JdsRechargeTemplateSuccess(RechargeTemplateBean.DataBean dataBean) {
                    if (getView()!=null) {
                        getView().JdsRechargeTemplateSuccess(dataBean);
                    }
                }

                @Override
                public void JdsRechargeTemplateFailed() {
                    // The failure callback carries no message or code, so the view learns only
                    // that loading failed.
                    if (getView()!=null) {
                        getView().JdsRechargeTemplateFailed();
                    }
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


    /**
     * 扫码查询用户返显
     */
    public void getScanMemberSelect(String jsonData, String mode){
        // With no attached view the lookup is skipped entirely. On success the view gets the
        // matched UserInfoBean; on failure it gets a message and code.
        if (getView()!=null&&rechargeModule!=null){
            rechargeModule.getScanMemberSelect(jsonData, mode, new RechargeImpl.RechargeModule.ScanMemberSelect() {
                @Override
                public void pScanMemberSelectSuccess(UserInfoBean userInfoBean) {
                    if (getView() != null) {
                        getView().pScanMemberSelectSuccess(userInfoBean);
                    }
                }

                @Override
                public void pScanMemberSelectFailed(String msg, int code) {
                    if (getView() != null) {
                        getView().pScanMemberSelectFailed(msg, code);
                    }
                }

                @Override
                public void showLoadingDialog() {
                    if (getView() != null)
                        getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if (getView() != null)
                        getView().hintLoadingDialog();
                }
            });
        }
    }
}
