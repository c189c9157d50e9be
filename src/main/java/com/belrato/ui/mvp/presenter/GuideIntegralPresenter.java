/*
 * Presenter for the guide score ranking screen. It sends two requests through a
 * GuideIntegralModule and passes each module callback on to the view unchanged.
 * guideScoreSearchCondi loads the filter data: time options, departments, task set-ups and a
 * default store id. guideScoreSort loads one page of the ranking itself. Both methods do nothing
 * when getView() is null, and every callback checks the view again, so a reply that arrives after
 * the view is gone is dropped.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.DepartmentListBean;
import com.belrato.bean.activity.DicTimeBean;
import com.belrato.bean.activity.TaskResultBean;
import com.belrato.bean.activity.TaskSetUpListBean;
import com.belrato.ui.activity.member.GuideIntegralActivity;
import com.belrato.ui.mvp.impl.GuideIntegralImpl;
import com.belrato.ui.mvp.module.GuideIntegralModule;

import java.util.List;

/**
 * T is bounded by GuideIntegralView, so getView() returns an object that has every callback
 * relayed below.
 */
public class GuideIntegralPresenter<T extends GuideIntegralImpl.GuideIntegralView> extends BasePresenter<T> {

    /**
     * Created once in the constructor from the activity; both request methods send their work
     * through it.
     */
    private GuideIntegralModule integralModule;

    /**
     * The activity is handed only to the module; the callbacks reach the view through getView(),
     * not through this argument.
     */
    public GuideIntegralPresenter(GuideIntegralActivity integralActivity) {
        // 初始化Module
        this.integralModule = new GuideIntegralModule(integralActivity);
    }

    /**
     * 积分排行筛选条件
     */
    public void guideScoreSearchCondi(Context context, String storeType, String date, String erpLoginId) {
        // On this early return no request is sent, so no callback fires for this call, not even
        // showLoadingDialog or hintLoadingDialog.
        if (getView() == null || this.integralModule == null) {
            return;
        }

        // One anonymous listener receives every outcome of the filter request: a success or null
        // callback for time options, departments and task set-ups, one failure callback, the
        // default store id, and the dialog show and hide events.
        this.integralModule.guideScoreSearchCondi(context, storeType, date,erpLoginId, new GuideIntegralImpl.GuideIntegralModule.SearchCondiListener() {
            @Override
            public void pGetIntegralSuccess() {
                if (getView() != null) {
                    getView().pGetIntegralSuccess();
                }
            }

            @Override
            public void pGetDicTimeSuccess(List<DicTimeBean> list) {
                if (getView() != null) {
                    getView().pGetDicTimeSuccess(list);
                }
            }

            @Override
            public void pGetDicTimeNull() {
                if (getView() != null) {
                    getView().pGetDicTimeNull();
                }
            }

            @Override
            public void pDepartmentSuccess(List<DepartmentListBean> list, String gulidAllowSelectParentThisName) {
                if (getView() != null) {
                    getView().pDepartmentSuccess(list, gulidAllowSelectParentThisName);
                }
            }

            @Override
            public void pDepartmentNull() {
                if (getView() != null) {
                    getView().pDepartmentNull();
                }
            }
            @Override
            public void pTaskSetUpListSuccess(List<TaskSetUpListBean> list, int gulidAllowSelectParentThisName) {
                if (getView() != null) {
                    getView().pTaskSetUpListSuccess(list, gulidAllowSelectParentThisName);
                }
            }

            @Override
            public void pTaskSetUpListNull() {
                if (getView() != null) {
                    getView().pTaskSetUpListNull();
                }
            }

            @Override
            public void pguideScoreDefeated(String errorMsg, int retCode) {
                if (getView() != null) {
                    getView().pguideScoreDefeated(errorMsg,retCode);
                }
            }
            @Override
            public void pGetDefaultStoreId(String defaultStoreId,int retCode) {
                if (getView() != null) {
                    getView().pGetDefaultStoreId(defaultStoreId,retCode);
                }
            }

            // Dialog events are relayed like results. If the view is gone when hintLoadingDialog
            // arrives, nothing here hides the dialog.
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
     * 积分排行
     */
    public void guideScoreSort(Context context, String storeType, int pageIndex, int pageSize, String isParentOrgCodes, int listType,
                               boolean isParentOrg, String reportGroupId, String reportName) {
        if (getView() == null || this.integralModule == null) {
            return;
        }

        // The page index, page size and report filters go straight to the module. The presenter
        // keeps no paging state, so each call must carry the page it wants.
        this.integralModule.guideScoreSort(context, storeType, pageIndex, pageSize, isParentOrgCodes, listType, isParentOrg, reportGroupId, reportName, new GuideIntegralImpl.GuideIntegralModule.ScoreSortListener() {
            @Override
            public void pGetIntegralRankSuccess(List<TaskResultBean> list) {
                if (getView() != null) {
                    getView().pGetIntegralRankSuccess(list);
                }
            }

            // isRefresh comes from the module and is passed through untouched, as it is in the
            // failure callback below.
            @Override
            public void pGetIntegralRankNull(boolean isRefresh) {
                if (getView() != null) {
                    getView().pGetIntegralRankNull(isRefresh);
                }
            }

            @Override
            public void pGetIntegralRankDefeated(String errorMsg, int retCode, boolean isRefresh) {
                if (getView() != null) {
                    getView().pGetIntegralRankDefeated(errorMsg,retCode,isRefresh);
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
