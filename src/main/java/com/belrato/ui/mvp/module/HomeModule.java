/*
 * Loads the home screen's data for a fragment: today and month order figures, a feedback new flag,
 * new members together with marquee messages, and app version information. Three of the requests
 * use RxJava, post or call the Api, and are disposed when mvpFragment reaches ON_DESTROY. getIsNew
 * instead uses an OkGo string callback tagged with mvpActivity. Most successful results are saved
 * through SPUtils under fixed keys before the listener receives them, so they can be read back
 * later under the same key.
 */
package com.belrato.ui.mvp.module;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;
import com.belrato.base.mvp.BaseModule;
import com.belrato.base.mvp.LazyLoadFragment;
import com.belrato.bean.fragment.FeedBackNewBean;
import com.belrato.bean.fragment.MarqueeBean;
import com.belrato.bean.fragment.NewMemberBean;
import com.belrato.bean.fragment.RefactorToDayHomeBean;
import com.belrato.bean.fragment.UpdateAppBean;
import com.belrato.http.api.Api;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.listener.ObserverListener;
import com.belrato.ui.mvp.impl.HomeImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.db.GetApkVersionBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.net.RxJavaUtlis;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeModule extends BaseModule implements HomeImpl.HomeModule {
    public HomeModule(LazyLoadFragment fragment){
        super(fragment);
    }

    /**
     * 获取今日数据
     * @param context  上下文
     * @param shopId shopid
     * @param orderType 数据类型
     * @param userId userId
     *
     */
    @Override
    public void getDayOrder(final Context context, String shopId, int orderType, String userId, final DayOrderListener dayOrderListener) {
        // The order type is sent as its decimal text, so an orderType of 2 is sent as "2".
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", shopId);
        map.put("OrderType", String.valueOf(orderType));
        map.put("UserId", userId);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        LogUtils.d("请求参数---" + JsonUtil.parseMapToJson(map));
        // Parsing happens in the map step on the io thread, before observeOn moves delivery to the
        // main thread.
        YHttp.getInstance().requestPostRx("api/AppOrder/GetTodayThisMonthOrder", map)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    if (responseBody != null) {
                        RefactorToDayHomeBean bean = JsonUtil.parseJsonToBean(responseBody.string(), RefactorToDayHomeBean.class);
                        return bean;
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<RefactorToDayHomeBean>() {
                    @Override
                    public void onNext(RefactorToDayHomeBean refactorToDayHomeBean) {
                        if (10000 == refactorToDayHomeBean.getErrcode()) {
                            RefactorToDayHomeBean.DataBean data = refactorToDayHomeBean.getData();
                            // The data is cached before the listener is called, so the stored copy
                            // is updated even if the listener fails afterwards.
                            SPUtils.putObject(context, "ToDayHomeBean", data);//存储今日数据
                            dayOrderListener.pToDayData(data);
                        } else {
                            // Only the server message reaches the listener; the errcode is dropped
                            // here and in onDefeated.
                            dayOrderListener.pNewHomeDataError(refactorToDayHomeBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onDefeated(String message, int code) {
                        dayOrderListener.pNewHomeDataError(message);
                    }
                });
    }

    @Override
    public void getIsNew(final Context context, String shopId, String userId, final IsNewListener isNewListener) {
        // This request is not bound to a lifecycle scope. Its tag lets OkGo cancel it by the
        // mvpActivity tag.
        OkGo.<String>post("https://api.service.example:449/Api/AppApi/FeedBack_IsNew")
                .tag(mvpActivity)
                .params("UserId", userId)
                .params("ShopCode", shopId)
                .params("Version", "3.0")
                .params("ReqType", "Android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed directly from the response string inside the
                        // callback.
                        FeedBackNewBean feedBackNewBean = JsonUtil.parseJsonToBean(response.body(), FeedBackNewBean.class);
                        // The listener is called only for errcode 10000 with non-null data. Any
                        // other code, null data or a failed request produces no callback, because
                        // no error method is overridden.
                        if (feedBackNewBean.getErrcode() == 10000) {
                            FeedBackNewBean.DataBean data = feedBackNewBean.getData();
                            if (null != data) {
                                FeedBackQQAndWxBean serviceInfo=data.getServiceInfo();
                                if (null != serviceInfo) {
                                    // The service info is written only when it is present, so a
                                    // missing value leaves any earlier cached copy untouched.
                                    SPUtils.putObject(context, "feedBackQQWX", serviceInfo);
                                }
                                // The flag is passed through as the raw int from the server.
                                int isNew = data.getIsNew();
                                isNewListener.pFeedBackNew(isNew);
                            }
                        }
                    }
                });
    }


    /**
     * 获取新会员，弹幕
     * @param context  上下文
     * @param shopId  shopId
     * @param userId  用户id
     * @param homeDataListener 结果回调
     */
    @Override
    public void getHomeData(final Context context, final String shopId, final String userId, final HomeDataListener homeDataListener) {
        Api service = NetWorkManager.createService();

        // merge subscribes to both requests at once and emits their results in arrival order. For
        // example, if the marquee reply arrives first, pMarqueeBean runs before pNewMember.
        Observable.merge(service.getNewMember(shopId,userId, "3.0", "Android"),
                service.getAppMsg(shopId, "3.0", "Android"))
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ObserverListener<Object>() {
                    @Override
                    public void onNext(Object bean) {
                        // Each emission is routed by its runtime type; an object of any other type
                        // is ignored.
                        if (bean instanceof NewMemberBean) {
                            NewMemberBean newMemberBean = (NewMemberBean) bean;
                            if (newMemberBean.getErrcode() == 10000) {
                                // The whole bean, not only its data, is cached under its key. The
                                // marquee bean below is stored the same way.
                                SPUtils.putObject(context, "NewMemberBean", newMemberBean);
                                homeDataListener.pNewMember(newMemberBean.getData());
                            } else {
                                homeDataListener.pNewHomeDataError(newMemberBean.getErrmsg());
                            }
                        } else if (bean instanceof MarqueeBean) {
                            MarqueeBean marqueeBean = (MarqueeBean) bean;
                            if(marqueeBean.getErrcode()==10000) {
                                SPUtils.putObject(context, "marqueeBean", marqueeBean);
                                homeDataListener.pMarqueeBean(marqueeBean.getData());
                            }else{
                                homeDataListener.pNewHomeDataError(marqueeBean.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // In RxJava, an error in either merged source ends the merged stream. A
                        // failure in one request therefore also drops a later result from the
                        // other, and the listener receives an empty message.
                        super.onError(throwable);
                        homeDataListener.pNewHomeDataError("");
                    }
                });
    }

    @Override
    public void getNewVersion(final Context context, final NewVersionListener newVersionListener) {
        // The installed package's version code is sent as VersionCode so the server can compare it
        // with the current release.
        int packageVersionCode = Utils.getPackageVersionCode(context);
        Map<String, String> map = new HashMap<>();
        // The parameter values are fixed strings; they go out unchanged on every version check.
        map.put("platform", "1");
        map.put("VersionCode", String.valueOf(packageVersionCode));
        map.put("scene", "JDSApp");
        map.put("Version", "3.0");
        map.put("interfaceVersion", "2.0");
        map.put("ReqType", "Android");
        LogUtils.d("============版本升级" + JsonUtil.parseMapToJson(map));
        YHttp.getInstance().requestPostRx("Api/AppOrder/RetAppVersion", map)
                .subscribeOn(Schedulers.io()).
                map(responseBody -> {
                    // Unlike the other requests in this file, there is no null check on the body
                    // before it is read here.
                    UpdateAppBean bean = JsonUtil.parseJsonToBean(responseBody.string(), UpdateAppBean.class);
                    return bean;
                }).
                observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<UpdateAppBean>() {
                    @Override
                    public void onNext(UpdateAppBean updateAppBean) {
                        if (10000 == updateAppBean.getErrcode()) {
                            GetApkVersionBean appBean = updateAppBean.getData();
                            // The listener is told only for flag 0 or 1. Any other flag, or an
                            // errcode other than 10000, ends with no callback.
                            if (appBean.getFlag() == 0 || appBean.getFlag() == 1) {
                                newVersionListener.vUpdateVersion(appBean);
                            }
                        }
                    }
                });
    }
}
