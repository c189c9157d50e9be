/*
 * Submits an open-card form and loads the card levels for a card type, passing each outcome to the
 * attached view. Both requests go through one MemberOpenCardModule built from the activity. Each
 * request supplies a listener whose success, error and loading-dialog callbacks forward to the
 * view. Nothing is sent when no view is attached at call time.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.ui.activity.open_card.MemberOpenCardActivity;
import com.belrato.ui.mvp.impl.MemberOpenCardImpl;
import com.belrato.ui.mvp.module.MemberOpenCardModule;

import java.util.List;
import java.util.Map;

//开卡 - 相关方法
public class MemberOpenCardPresenter<T extends MemberOpenCardImpl.MemberOpenCardView> extends BasePresenter<T> {

    /**
     * Shared by both requests and assigned once in the constructor.
     */
    private MemberOpenCardModule memberOpenCardModule;

    public MemberOpenCardPresenter(MemberOpenCardActivity openCardActivity){
        memberOpenCardModule = new MemberOpenCardModule(openCardActivity);
    }

    //提交数据
    public void saveSubmitNumber(Map<String,String> map){
        // The map is passed to the module as is; on success the view learns only that the
        // submission worked, since no data comes back.
        if (getView()!=null&&memberOpenCardModule!=null){
            // A new listener is made per call, so two overlapping submissions each report back on
            // their own, both to the same view.
            memberOpenCardModule.saveSubmitNumber(map, new MemberOpenCardImpl.MemberOpenCardModule.submitNumberListener() {
                @Override
                public void showSubmitSuccess() {
                    if (getView()!=null)
                        getView().showSubmitSuccess();
                }

                @Override
                public void showSubmitError(String fileMsg, int Code) {
                    // The error message and code from the module reach the view unchanged.
                    if (getView()!=null)
                        getView().showSubmitError(fileMsg,Code);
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
     * Fetches the card levels for the given card type. On success the view gets a list of level
     * entries through showRankSuccess; on failure it gets a message and code through showRankFile.
     */
    public void getRankData(String cardType){
        if (getView()!=null&&memberOpenCardModule!=null){
            memberOpenCardModule.getRankData(cardType,new MemberOpenCardImpl.MemberOpenCardModule.GetRankDataListener(){

                // Like the other callbacks in this class, these re-check the view, since a reply
                // can arrive after detach.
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

                @Override
                public void showRankSuccess(List<OpenRankBean.CardLevelListBean> cardLevelList) {
                    if (getView()!=null)
                        getView().showRankSuccess(cardLevelList);
                }

                @Override
                public void showRankFile(String msg,int code) {
                    if (getView()!=null)
                        getView().showRankFile(msg,code);
                }
            });
        }
    }

}
