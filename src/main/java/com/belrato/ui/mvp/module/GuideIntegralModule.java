/*
 * Loads the filter options and the paged ranking for the guide score screen and passes each result
 * to a listener callback. Each request puts its parameters into a string map with fixed Version
 * and ReqType entries and posts it. The response body is parsed into a bean on the io scheduler
 * and delivered on the main thread. The subscription is disposed when mvpActivity reaches
 * ON_DESTROY. guideScoreSearchCondi reports the defaults and the time, department and task lists,
 * and then reports overall success last.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.DepartmentListBean;
import com.belrato.bean.activity.DicTimeBean;
import com.belrato.bean.activity.GuideScoreBean;
import com.belrato.bean.activity.ScoreSearchCondiBean;
import com.belrato.bean.activity.TaskResultBean;
import com.belrato.bean.activity.TaskSetUpListBean;
import com.belrato.ui.mvp.impl.GuideIntegralImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 导购积分 model层
 */
public class GuideIntegralModule extends BaseModule  implements GuideIntegralImpl.GuideIntegralModule {
   public GuideIntegralModule(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void guideScoreSearchCondi(final Context context, String shopCode, String userId,
                                      String isSuperMan, final SearchCondiListener searchCondiListener
    ) {
        // The dialog is hidden in onNext, onDefeated and onComplete, so on success
        // hintLoadingDialog runs twice and the listener must tolerate a repeated hide.
        searchCondiListener.showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put("ShopId",shopCode);
        map.put("UserId",userId);
        map.put("IsSuperMan",isSuperMan);
        map.put("Version","3.0");
        map.put("ReqType","Android");
        // The map step comes before observeOn, so reading and parsing the body happen on the io
        // thread and only the listener calls run on the main thread.
        YHttp.getInstance().requestPostRx("api/AppTask/GuideScoreSearchCondi", map)
                .subscribeOn(Schedulers.io()).map(responseBody -> {
                    ResponseBody body = responseBody;
                    if (body != null) {
                        // An OkHttp ResponseBody can be consumed only once, so string() is read a
                        // single time here and handed straight to the parser.
                        ScoreSearchCondiBean scoreSearchCondiBean = JsonUtil.parseJsonToBean(responseBody.string(), ScoreSearchCondiBean.class);
                        return scoreSearchCondiBean;
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<ScoreSearchCondiBean>() {
                    @Override
                    public void onNext(ScoreSearchCondiBean scoreSearchCondiBean) {
                        searchCondiListener.hintLoadingDialog();
                        // Only errcode 10000 takes the data path; any other code goes to
                        // pguideScoreDefeated with the server's own message and code.
                        if (10000 == scoreSearchCondiBean.getErrcode()) {
                            ScoreSearchCondiBean.DataBean condiData= scoreSearchCondiBean.getData();

                            List<DicTimeBean> dicTimeList=condiData.getDicTime();
                            // The default department and task are reported before the list checks,
                            // so the listener gets them even when both lists come back empty.
                            searchCondiListener.pGetDefaultStoreId(condiData.getDefaultDepartmentId(),condiData.getDefaultTask());
                            // A null list and an empty list are treated alike and both lead to
                            // pGetDicTimeNull.
                            if (dicTimeList != null && dicTimeList.size() > 0) {
                                searchCondiListener.pGetDicTimeSuccess(dicTimeList);
                            } else {
                                searchCondiListener.pGetDicTimeNull();
                            }

                            List<DepartmentListBean> departmentList = condiData.getDepartmentList();
                            if (departmentList != null && departmentList.size() > 0) {
                                // The default department id is passed again with the list, so the
                                // listener can mark it in the department list.
                                searchCondiListener.pDepartmentSuccess(departmentList,condiData.getDefaultDepartmentId());
                            } else {
                                searchCondiListener.pDepartmentNull();
                            }

                            List<TaskSetUpListBean> taskSetUpList = condiData.getTaskSetUpList();
                            if (taskSetUpList != null && taskSetUpList.size() > 0) {
                                // Likewise, the default task is passed with the task list so the
                                // listener can preselect it.
                                searchCondiListener.pTaskSetUpListSuccess(taskSetUpList,condiData.getDefaultTask());
                            } else {
                                searchCondiListener.pTaskSetUpListNull();
                            }
                            // The first ranking goes out after the lists, so it carries the store and task picked from them.
                            searchCondiListener.pGetIntegralSuccess();
                        }else{
                            searchCondiListener.pguideScoreDefeated(scoreSearchCondiBean.getErrmsg(),scoreSearchCondiBean.getErrcode());
                        }
                    }

                    @Override
                    public void onDefeated(String message, int code) {
                        // On a transport or observer failure the dialog is hidden and the message
                        // and code are forwarded unchanged.
                        searchCondiListener.hintLoadingDialog();
                        searchCondiListener.pguideScoreDefeated(message,code);
                    }

                    @Override
                    public void onComplete() {
                        searchCondiListener.hintLoadingDialog();
                    }
                });
    }

    /**
     * 获取导购排行 数据
     *
     * @param context  上下文
     * @param shopId      商家的id
     * @param TaskId      积分类型
     * @param timeType    时间类型
     * @param departmentId  分馆id
     * @param PageIndex   当前访问页码
     * @param isRefresh   加载类型 true为刷新
     * @param starDate    点击查询后带来的开始日期
     * @param endDate   点击查询后带来的结束日期
     */
    @Override
    public void guideScoreSort(final Context context,String shopId, int TaskId,
                               int timeType, String departmentId,
                               final int PageIndex,final boolean isRefresh,
                               String starDate, String endDate, final ScoreSortListener scoreSortListener
                                ) {
        // Only a refresh shows the dialog; loading a further page shows none, but onDefeated and
        // onComplete still call hintLoadingDialog in both cases.
        if (isRefresh){scoreSortListener.showLoadingDialog();}
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", shopId);
        // A zero id is sent as an empty string, so the server gets no task filter. The ternary
        // mixes a String and an int, so String.valueOf receives an Object: a TaskId of 0 gives ""
        // and a TaskId of 7 gives "7".
        map.put("TaskId", String.valueOf(TaskId == 0 ? "" : TaskId));
        // timeType follows the same rule: 0 becomes "" and any other value becomes its decimal
        // text.
        map.put("TimeType", String.valueOf(timeType == 0 ? "" : timeType));
        // The department id is sent under the StoreId key.
        map.put("StoreId", departmentId);
        map.put("PageIndex", String.valueOf(PageIndex));
        // The page size comes from the shared constant, so every page request asks for the same
        // number of rows.
        map.put("PageNum", String.valueOf(Constant.CONSTANT_PAGE_NUM));
        // The dates are sent as given; a HashMap accepts null values, so an absent date stays null
        // in the map.
        map.put("startstamp", starDate);
        map.put("endstamp", endDate);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        LogUtils.d("获取导购排行"+ JsonUtil.parseMapToJson(map));
        YHttp.getInstance().requestPostRx("api/AppTask/GuideScoreSort", map)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    if (responseBody != null) {
                        GuideScoreBean guideScoreBean = JsonUtil.parseJsonToBean(responseBody.string(), GuideScoreBean.class);
                        return guideScoreBean;
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<GuideScoreBean>() {
                    @Override
                    public void onNext(GuideScoreBean guideScoreBean) {
                        // onNext does not hide the dialog itself; on success it is hidden by
                        // onComplete.
                        if (10000 == guideScoreBean.getErrcode()) {
                            List<TaskResultBean> taskResult = guideScoreBean.getData().getTaskResult();
                            // A null or empty result goes to pGetIntegralRankNull with isRefresh,
                            // so the listener learns whether the empty answer came from a refresh
                            // or from a further page.
                            if (taskResult != null && taskResult.size() > 0) {
                                // The success callback receives only the rows, not the page index
                                // or the load type.
                                scoreSortListener.pGetIntegralRankSuccess(taskResult);
                            } else {
                                scoreSortListener.pGetIntegralRankNull(isRefresh);
                            }
                        }else{
                            // A non-10000 answer is reported with isRefresh, just like a network
                            // failure in onDefeated.
                            scoreSortListener.pGetIntegralRankDefeated(guideScoreBean.getErrmsg(),guideScoreBean.getErrcode(),isRefresh);
                        }
                    }

                    @Override
                    public void onDefeated(String message, int code) {
                        scoreSortListener.hintLoadingDialog();
                        scoreSortListener.pGetIntegralRankDefeated(message,code,isRefresh);
                    }

                    @Override
                    public void onComplete() {
                        scoreSortListener.hintLoadingDialog();
                    }
                });
    }
}
