/*
 * Contract for a paged visit log list: getVisitLogs takes its query as a map and answers through
 * VisitLogsListener, whose two methods ReturnRecordView repeats.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.VisitLogsBean;

import java.util.List;
import java.util.Map;

public interface ReturnRecordImpl {

    interface  ReturnRecordView extends BaseViewImpl {

        //根据时间查询出来的数据成功回调值
        void pGetDataSuccess(List<VisitLogsBean> visitLogsBeans, boolean isRefresh);

        //根据时间查询数据失败回调
        void pGetDataDefeated(String error, int code, boolean isRefresh);

    }

    interface  ReturnRecordModule{

        interface  VisitLogsListener extends BaseViewImpl{

            //根据时间查询出来的数据成功回调值
            void pGetDataSuccess(List<VisitLogsBean> visitLogsBeans, boolean isRefresh);

            //根据时间查询数据失败回调
            void pGetDataDefeated(String error, int code, boolean isRefresh);

        }

        /**
         * isRefresh is passed after the listener, and both VisitLogsListener callbacks also carry
         * an isRefresh flag so the result can be matched to the load that asked for it.
         */
        void getVisitLogs(Map<String, Object> mapVisit, VisitLogsListener listener, boolean isRefresh);

    }
}
