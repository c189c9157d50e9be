/*
 * Contract for a guide points screen that is fed by two requests. guideScoreSearchCondi reports
 * department, task setup, date and default store id results, plus pguideScoreDefeated on failure,
 * through SearchCondiListener. guideScoreSort loads a paged ranking through ScoreSortListener.
 * GuideIntegralView declares the methods of both listeners, so one view receives both streams.
 * Most list results have a paired Null callback that takes no list.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.DepartmentListBean;
import com.belrato.bean.activity.DicTimeBean;
import com.belrato.bean.activity.TaskResultBean;
import com.belrato.bean.activity.TaskSetUpListBean;

import java.util.List;

public interface GuideIntegralImpl {

    interface  GuideIntegralView extends BaseViewImpl {

        /**
         * The second argument is named errorMessage here but storeId in
         * SearchCondiListener.pDepartmentSuccess; both are Strings, so whatever the listener
         * passes arrives under this name.
         */
        void pDepartmentSuccess(List<DepartmentListBean> departmentListBeans, String errorMessage);

        void pDepartmentNull();

        void pTaskSetUpListSuccess(List<TaskSetUpListBean> taskSetUpListBeans, int totalCount);

        void pTaskSetUpListNull();

        void pGetIntegralSuccess();

        void pGetIntegralRankSuccess(List<TaskResultBean> taskResultBeans);

        void pGetIntegralRankDefeated(String errorMessage, int code, boolean isRefresh);

        void pGetIntegralRankNull(boolean isRefresh);

        void pGetDicTimeSuccess(List<DicTimeBean> dicTimeBeans);

        void pGetDicTimeNull();

        void pguideScoreDefeated(String errorMessage, int code);

        void pGetDefaultStoreId(String storeId, int mode);

    }

    interface  GuideIntegralModule {

        interface SearchCondiListener extends BaseViewImpl{

            void pDepartmentSuccess(List<DepartmentListBean> departmentListBeans, String storeId);

            void pDepartmentNull();

            void pTaskSetUpListSuccess(List<TaskSetUpListBean> taskSetUpListBeans, int totalCount);

            void pTaskSetUpListNull();

            void pGetIntegralSuccess();

            void pGetDicTimeSuccess(List<DicTimeBean> dicTimeBeans);

            void pGetDicTimeNull();

            void pguideScoreDefeated(String errorMessage, int code);

            void pGetDefaultStoreId(String storeId, int mode);
        }

        interface  ScoreSortListener extends BaseViewImpl{
            void  pGetIntegralRankSuccess(List<TaskResultBean> taskResultBeans);

            void pGetIntegralRankDefeated(String errorMessage, int code, boolean isRefresh);

            void pGetIntegralRankNull(boolean isRefresh);
        }

        void guideScoreSearchCondi(Context mContext, String tenantId, String dateTime, String storeId, SearchCondiListener listener);

        /**
         * type, page, size and date choose the ranking slice; isRefresh is also carried by the
         * Defeated and Null ranking callbacks but not by pGetIntegralRankSuccess.
         */
        void guideScoreSort(Context mContext, String tenantId, int type, int page, String date, int size, boolean isRefresh, String unionId, String keyword, ScoreSortListener listener);

    }
}
