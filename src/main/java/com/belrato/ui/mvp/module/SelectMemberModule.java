/*
 * Fetches the members that match the caller's filter map, one page at a time. getNetMember posts
 * the map, parses the reply into a SendTicketMemberBean on the io scheduler and reports on the
 * main thread, scoped to the activity's ON_DESTROY. The isMore flag separates the first load from
 * later pages: only the first load shows the loading dialog, and the flag is passed back on every
 * callback.
 */
package com.belrato.ui.mvp.module;

import androidx.lifecycle.Lifecycle;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.SendTicketMemberBean;
import com.belrato.ui.mvp.impl.SelectMemberImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * PackageName:com.belrato.ui.mvp.module
 * TextDescription 查询符合条件的会员 model
 */
public class SelectMemberModule extends BaseModule implements SelectMemberImpl.SelectMemberModule {

    public SelectMemberModule(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getNetMember(Map<String, Object> map, boolean isMore, final SelectMemberImpl.SelectMemberModule.NetMemberListener netMemberListener) {
        // Later pages skip the dialog, but hintLoadingDialog is still called on every outcome.
        if (!isMore) {
            netMemberListener.showLoadingDialog();
        }

        YHttp.getInstance().requestPostRx("Api/AppApi/Voucher_FilterUser", map)
                .subscribeOn(Schedulers.io())
                .map((ResponseBody body) -> {
                    if (body != null) {
                        return (SendTicketMemberBean) JsonUtil.parseJsonToBean(body.string(), SendTicketMemberBean.class);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<SendTicketMemberBean>() {
                    @Override
                    public void onNext(SendTicketMemberBean bean) {
                        // The dialog is hidden as soon as a reply arrives, before the result is
                        // dispatched, and again in onComplete.
                        netMemberListener.hintLoadingDialog();
                        if (bean.getErrcode() == 10000) {
                            List<UserInfoBean> list = bean.getData().getRetUserInfo();
                            int memberNum = bean.getData().getMemberNum();
                            // A null or empty list on a 10000 reply is reported as no more data,
                            // not as an error.
                            if (list != null && list.size() > 0) {
                                netMemberListener.getNetMemberSuccess(list, isMore);
                            } else {
                                netMemberListener.getNetMemberNoMoreData(isMore);
                            }
                            // The member count is sent after the list callback on every 10000
                            // reply, even an empty one. For example, an empty list with memberNum
                            // 0 gives getNetMemberNoMoreData(isMore) followed by getMemberNum(0,
                            // isMore).
                            netMemberListener.getMemberNum(memberNum, isMore);
                        } else {
                            // Any other code passes the server's message and code through.
                            netMemberListener.getNetMemberError(bean.getErrmsg(), bean.getErrcode(), isMore);
                        }
                    }

                    @Override
                    public void onDefeated(String errmsg, int errcode) {
                        netMemberListener.hintLoadingDialog();
                        netMemberListener.getNetMemberError(errmsg, errcode, isMore);
                    }

                    @Override
                    public void onComplete() {
                        netMemberListener.hintLoadingDialog();
                    }
                });
    }
}
