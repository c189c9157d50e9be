/*
 * Loads the card levels a shop offers and submits a new card's settings, reporting to listeners
 * supplied by the caller. Both calls build a request from NetWorkManager's service and pass it,
 * with a DefaultBaseObserver, to the base module's addASubscribe. In both observers, onSuccess and
 * onDefeated hide the loading dialog before notifying the listener.
 */
package com.belrato.ui.mvp.module;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.mvp.impl.MemberOpenCardImpl;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.BaseResponse;

import java.util.List;
import java.util.Map;

public class MemberOpenCardModule extends BaseModule implements MemberOpenCardImpl.MemberOpenCardModule {

    public MemberOpenCardModule(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    @Override
    public void getRankData(String ShopId, GetRankDataListener getRankDataListener) {
        getRankDataListener.showLoadingDialog();
        addASubscribe(NetWorkManager.createService().getCardLevel(ShopId, "3.0", "Android"), new DefaultBaseObserver<BaseResponse<OpenRankBean>>() {
            @Override
            protected void onSuccess(BaseResponse<OpenRankBean> response) {
                getRankDataListener.hintLoadingDialog();
                // A response whose card level list is null or empty is treated as a failure.
                // showRankFile then gets an empty message and code -20000 instead of a success
                // call with nothing to show.
                List<OpenRankBean.CardLevelListBean> beans = response.getData().getCardLevelList();
                if (null != beans && beans.size() > 0) {
                    getRankDataListener.showRankSuccess(beans);
                } else {
                    getRankDataListener.showRankFile("", -20000);
                }
            }

            @Override
            protected void onDefeated(String errorMsg, int code) {
                getRankDataListener.hintLoadingDialog();
                getRankDataListener.showRankFile(errorMsg, code);
            }
        });
    }

    /**
     * The caller's map is passed straight to createCardSaveInfo, so it must already hold every
     * field the save needs. The listener only learns success or failure, never any returned data.
     */
    @Override
    public void saveSubmitNumber(Map<String, String> cardBigRank, submitNumberListener getSubmitNumberListener) {
        getSubmitNumberListener.showLoadingDialog();
        addASubscribe(NetWorkManager.createService().createCardSaveInfo(cardBigRank),
                new DefaultBaseObserver<BaseResponse<BaseSuccessBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<BaseSuccessBean> response) {
                        getSubmitNumberListener.hintLoadingDialog();
                        getSubmitNumberListener.showSubmitSuccess();
                    }

                    @Override
                    protected void onDefeated(String errorMsg, int code) {
                        getSubmitNumberListener.hintLoadingDialog();
                        getSubmitNumberListener.showSubmitError(errorMsg, code);
                    }
                });
    }


}
