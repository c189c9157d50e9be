/*
 * Sends tickets or ticket bags to a member and looks up a member from a scan, relaying every
 * result to the attached view. All three requests share one RefactorSendTicketModule built from
 * the activity. Each call supplies a fresh anonymous listener whose callbacks forward to the view
 * after checking it is still attached. Nothing is requested when no view is attached at call time.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.ticket.RefactorSendTicketActivity;
import com.belrato.ui.mvp.impl.RefactorSendTicketImpl;
import com.belrato.ui.mvp.module.RefactorSendTicketModule;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.Map;

//赠卷
public class RefactorSendTicketPresenter<T extends RefactorSendTicketImpl.RefactorSendTicketView> extends BasePresenter<T> {

    /**
     * Set once in the constructor and used by all three requests.
     */
    private RefactorSendTicketModule sendTicketModule;

    public RefactorSendTicketPresenter(RefactorSendTicketActivity sendTicketActivity){
        sendTicketModule = new RefactorSendTicketModule(sendTicketActivity);
    }

    //赠卷
    public void sureSendTicket(Map<String,Object> map){
        // The parameter map goes to the module's sureSendTicket unchanged; both success and error
        // carry a message and a code.
        if (getView()!=null&&sendTicketModule!=null){
            sendTicketModule.sureSendTicket(map, new RefactorSendTicketImpl.RefactorSendTicketModule.SendTicketListener() {
                @Override
                public void pSendTicketSuccess(String msg, int code) {
                    if (getView()!=null) {
                        // Success also carries a code, passed on as the module gives it.
                        getView().pSendTicketSuccess(msg,code);
                    }
                }

                @Override
                public void pSendTicketError(String msg, int code) {
                    if (getView()!=null) {
                        getView().pSendTicketError(msg,code);
                    }
                }

                @Override
                public void showLoadingDialog() {
                    // Loading-dialog show and hide are forwarded as well, so the view controls the
                    // dialog.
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

    //赠送票包
    public void sureSendTicketBag(Map<String,Object> parameter){
        // Calls the module's sureSendTicketGroup but uses the same SendTicketListener type and the
        // same view callbacks as a single ticket send. The view therefore receives identical
        // callbacks for both kinds of send and cannot tell them apart from the callback alone.
        if (getView()!=null&&sendTicketModule!=null){
            sendTicketModule.sureSendTicketGroup(parameter, new RefactorSendTicketImpl.RefactorSendTicketModule.SendTicketListener() {
                @Override
                public void pSendTicketSuccess(String msg, int code) {
                    if (getView()!=null) {
                        getView().pSendTicketSuccess(msg,code);
                    }
                }

                @Override
                public void pSendTicketError(String msg, int code) {
                    if (getView()!=null) {
                        getView().pSendTicketError(msg,code);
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
        // The lookup result reaches the view as a UserInfoBean on success, or as a message and
        // code on failure; loading-dialog show and hide are forwarded too.
        if (getView()!=null&&sendTicketModule!=null){
            sendTicketModule.getScanMemberSelect(jsonData, mode, new RefactorSendTicketImpl.RefactorSendTicketModule.ScanMemberSelect() {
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
