/*
 * Fetches the return-order visit logs through ReturnRecordModule and relays each result back to
 * the attached ReturnRecordView. The presenter owns the module, built from the fragment it
 * receives, and passes it the request map plus a listener whose four callbacks forward success,
 * failure and loading-dialog events to the view only while getView() is non-null.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.activity.VisitLogsBean;
import com.belrato.ui.fragment.personal.ReturnRecordFragment;
import com.belrato.ui.mvp.impl.ReturnRecordImpl;
import com.belrato.ui.mvp.module.ReturnRecordModule;

import java.util.List;
import java.util.Map;

public class ReturnRecordPresenter <T extends ReturnRecordImpl.ReturnRecordView> extends BasePresenter<T> {

    /**
     * Created once in the constructor and reused for every visit-log request made on this
     * presenter.
     */
    private ReturnRecordModule returnRecordModule;//model

    public ReturnRecordPresenter(ReturnRecordFragment fragmentQueui){
        returnRecordModule = new ReturnRecordModule(fragmentQueui);
    }


    /**
     * 活动——经过记录-返单管理
     * @param parameters
     * @param isLoadMore 是否加载更多
     */
    public void getVisitLogs(Map<String, Object> parameters, final boolean isLoadMore) {
        // Returns before any request when no view is attached.
        if(getView()==null) return;
        if (returnRecordModule != null){
            returnRecordModule.getVisitLogs(parameters, new ReturnRecordImpl.ReturnRecordModule. VisitLogsListener() {
                // The isLoadMore argument here shadows the method's final parameter, so the view
                // receives whatever flag the module reports back rather than the one passed in.
                @Override
                public void pGetDataSuccess(List<VisitLogsBean> visitLogsBeans, boolean isLoadMore) {
                    if(getView()!=null)
                    getView().pGetDataSuccess(visitLogsBeans,isLoadMore);

                }


                @Override
                public void pGetDataDefeated(String message, int code, boolean isLoadMore) {
                    if(getView()!=null)
                    getView().pGetDataDefeated(message,code,isLoadMore);
                }
                @Override
                public void showLoadingDialog() {
                    if(getView()!=null)
                    getView().showLoadingDialog();
                }

                @Override
                public void hintLoadingDialog() {
                    if(getView()!=null)
                    getView().hintLoadingDialog();
                }
            },isLoadMore);
        }
    }
}
