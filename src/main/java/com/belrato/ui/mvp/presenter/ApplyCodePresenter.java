/*
 * Presenter for the apply-code screen that combines two modules, one for card rank data and one
 * for an admin QR code request, and forwards each module callback to the attached view. Both
 * modules are created from the same activity in the constructor. Each public method does nothing
 * unless a view is attached when it is called. The QR code callbacks check for the view again when
 * they run, because they arrive after the request finishes and the view may have been detached by
 * then.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.ui.activity.open_card.ApplyCodeActivity;
import com.belrato.ui.mvp.impl.ApplyCodeImpl;
import com.belrato.ui.mvp.impl.MemberOpenCardImpl;
import com.belrato.ui.mvp.module.ApplyCodeModule;
import com.belrato.ui.mvp.module.MemberOpenCardModule;

import java.util.List;
import java.util.Map;

public class ApplyCodePresenter<T extends ApplyCodeImpl.ApplyCodeView> extends BasePresenter<T> {

    /**
     * Issues the admin QR code request.
     */
    private ApplyCodeModule codeModule;
    /**
     * Supplies the rank data; this module is shared with the member open-card screen.
     */
    private MemberOpenCardModule openCardModule;

    public ApplyCodePresenter(ApplyCodeActivity mvpActivity) {
        codeModule = new ApplyCodeModule(mvpActivity);
        openCardModule = new MemberOpenCardModule(mvpActivity);
    }

    /**
     * plantIdStr is passed to the module unchanged; the results and loading state map onto the
     * view's pGetRankSuccess, pGetRankDefeated and dialog methods.
     */
    public void getRankData(String plantIdStr) {
        if (getView() != null) {
            if (openCardModule != null) {
                openCardModule.getRankData(plantIdStr, new MemberOpenCardImpl.MemberOpenCardModule.GetRankDataListener() {
                    @Override
                    public void showLoadingDialog() {
                        getView().showLoadingDialog();
                    }

                    @Override
                    public void hintLoadingDialog() {
                        getView().hintLoadingDialog();
                    }

                    @Override
                    public void showRankSuccess(List<OpenRankBean.CardLevelListBean> cardLevelListBeans) {
                        getView().pGetRankSuccess(cardLevelListBeans);
                    }

                    // showRankFile is the module's error callback; it maps to the view's failure
                    // method with the message and code.
                    @Override
                    public void showRankFile(String errMsg, int errCode) {
                        getView().pGetRankDefeated(errMsg, errCode);
                    }
                });
            }
        }
    }

    /**
     * The caller builds the map and it is sent as is; on success the view receives the QR URL and
     * the rnNum value returned with it.
     */
    public void getAdminGetQrcode(Map<String, Object> map) {
        if (getView() != null) {
            if (codeModule != null) {
                codeModule.getAdminGetQrcode(map, new ApplyCodeImpl.ApplyCodeModule.AdminGetQrcodeListener() {
                    @Override
                    public void pGetQrUrl(String qrUrl, String rnNum) {
                        // Checked again because this callback runs later, when the view may
                        // already have been detached.
                        if (getView() != null) {
                            getView().pGetQrUrl(qrUrl, rnNum);
                        }
                    }

                    @Override
                    public void pGetQrFile(String msg, int errCode) {
                        if (getView() != null) {
                            getView().pGetQrFile(msg, errCode);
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
