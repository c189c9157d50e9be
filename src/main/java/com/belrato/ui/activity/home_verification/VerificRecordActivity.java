/*
 * Lists verification records page by page, filtered by six text fields that a search screen
 * returns. The toolbar's right icon opens that screen through ARouter with requestCode.
 * onActivityResult copies the returned filters into the fields and reloads from page 1. initData,
 * onRefresh, onLoadMore and that reload all call initGetNetData, which builds the request with
 * getMapNet and appends results to recordBeanList, the adapter's backing list. Tapping a row opens
 * its detail route with the record id.
 */
package com.belrato.ui.activity.home_verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.bean.activity.VerificRecordBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.VerificRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 核销记录
 *
 */
public class VerificRecordActivity extends BasicActivity implements OnRefreshLoadMoreListener, OnItemClickListener {

    @BindView(R.id.tbv_integral_setting)
    ToolBarView tbvIntegralSetting;
    @BindView(R.id.recycle_base_activity)
    RecyclerView recycleBaseActivity;
    @BindView(R.id.srl_base_recycle)
    SmartRefreshLayout srlBaseRecycle;
    @BindView(R.id.ldp_base_recycle)
    LoadingPager ldpBaseRecycle;

    /**
     * Backing list of the adapter; it is created with the field, so it is non-null before
     * initRefreshAndLoad builds the adapter over it, and onItemClick indexes it by position.
     */
    private List<VerificRecordBean.RecordsListBean> recordBeanList = new ArrayList<>();
    private VerificRecordAdapter recordAdapter;
    /**
     * Last page requested; load-more advances it before the call, and a failed load-more steps it
     * back.
     */
    private int page = 1;

    //查询字段
    private String CouponTypeName = "", CouponName = "", QbarCode = "", StoreId = "", SalesManId = "", Remark = "";
    /**
     * Tags the search screen's result; onActivityResult ignores results carrying any other code.
     */
    private int requestCode = 1000;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, VerificRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recycle;
    }

    @Override
    protected void initView() {
        initRefreshAndLoad();
    }

    @Override
    protected void initData() {
        page = 1;
        initGetNetData(page, true);
    }

    private void initRefreshAndLoad() {
        tbvIntegralSetting.setTitleText("核销记录");
        tbvIntegralSetting.setRightImageShow(true);
        // Opened for a result, so onActivityResult receives the chosen filters.
        tbvIntegralSetting.setOnRightClick(() -> ARouter
                .getInstance()
                .build("/erp/SearchTicketActivity")
                .navigation(this, requestCode));

        //初始化状态页
        ldpBaseRecycle.setErrorView();
        ldpBaseRecycle.setEmptyView("暂无记录", R.mipmap.no_ticket);
        // Starts in the state later set when rows arrive; state 1 is set for an empty first page
        // and 3 for a failed first page.
        ldpBaseRecycle.setState(2);
        srlBaseRecycle.setOnRefreshLoadMoreListener(this);
        recycleBaseActivity.setLayoutManager(new LinearLayoutManager(this));
        recycleBaseActivity.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.getColor(R.color.color_F5F5F5)));
        recordAdapter = new VerificRecordAdapter(R.layout.item_verific_record, recordBeanList);
        recycleBaseActivity.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes recordBeanList directly because the adapter draws from this list; the
        // id is passed under the key "TicketCode" as an int.
        int id = recordBeanList.get(position).getId();
        ARouter.getInstance()
                .build("/jds/VerificationRecordDetailActivity")
                .withInt("TicketCode", id)
                .navigation(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With fewer than 20 loaded rows, no request is made and the footer shows no more data;
        // e.g. 15 rows stop here, while 20 rows ask for page 2.
        if (recordBeanList.size() < 20) {
            srlBaseRecycle.finishLoadMoreWithNoMoreData();
        } else {
            page = page + 1;
            initGetNetData(page, false);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This path clears the list and reopens the footer before the request; the reloads from
        // initData and onActivityResult do neither, so onSuccess clears again on refresh.
        srlBaseRecycle.setNoMoreData(false);
        recordBeanList.clear();
        recordAdapter.notifyDataSetChanged();
        page = 1;
        initGetNetData(page, true);
    }

    /**
     * @Describe 网络加载数据
     */

    private void initGetNetData(int index, boolean isRefresh) {
        // Disposed at ON_DESTROY, so neither callback runs after the activity is destroyed.
        NetWorkManager.createService()
                .getRecordList(getMapNet(index))
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<VerificRecordBean>>(this, isRefresh) {
                    @Override
                    protected void onSuccess(BaseResponse<VerificRecordBean> response) {
                        // Both indicators are finished before the data is checked, whichever one
                        // started the call.
                        if (srlBaseRecycle != null) {
                            srlBaseRecycle.finishRefresh(100);
                        }
                        if (srlBaseRecycle != null) {
                            srlBaseRecycle.finishLoadMore();
                        }
                        List<VerificRecordBean.RecordsListBean> data = response.getData().getRecordsList();
                        if (data != null && data.size() > 0) {
                            // Needed for refreshes not started from onRefresh, whose old rows are
                            // still in the list; clearing happens only once new rows have arrived.
                            if (isRefresh) {
                                recordBeanList.clear();
                            }
                            recordBeanList.addAll(data);
                            recordAdapter.notifyDataSetChanged();
                            ldpBaseRecycle.setState(2);
                        } else if (isRefresh) { //判断是否刷新
                            ldpBaseRecycle.setState(1);
                        } else {
                            // An empty later page closes the footer and keeps the advanced page.
                            srlBaseRecycle.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    protected void onDefeated(String msg, int code) {
                        if (srlBaseRecycle != null) {
                            srlBaseRecycle.finishRefresh(100);
                        }
                        // Falls back to a fixed connection-failure message when the server gave
                        // none.
                        ToastTools.showToast(TextUtils.isEmpty(msg) ? "服务器连接失败" : msg);
                        if (isRefresh) {
                            ldpBaseRecycle.setState(3);
                        } else {
                            srlBaseRecycle.finishLoadMore(false);
                            // Steps back from the current field value, so the next load-more asks
                            // for the same page again.
                            page = page - 1;
                        }
                    }
                });
    }

    /**
     * Filter fields go in as they stand, empty until a search returns; PageIndex and PageNum go in
     * as integers, unlike StoreStatisticsDetails, which sends them as strings.
     */
    private Map<String, Object> getMapNet(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", user.getUserID());
        map.put("ShopId", user.getShopID());
        map.put("CouponTypeName", CouponTypeName);
        map.put("CouponName", CouponName);
        map.put("QbarCode", QbarCode);
        map.put("StoreId", StoreId);
        map.put("SalesManId", SalesManId);
        map.put("Remark", Remark);
        map.put("PageIndex", index);
        map.put("PageNum", Constant.CONSTANT_PAGE_NUM);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        LogUtils.d("搜索出来的券" + JsonUtil.parseMapToJson(map));
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the current filters and list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == this.requestCode) {
            // A key the search screen did not set comes back null from getString and is sent as
            // null rather than empty.
            Bundle bundle = data.getExtras();
            CouponTypeName = bundle.getString("CouponTypeName");
            CouponName = bundle.getString("CouponName");
            QbarCode = bundle.getString("QbarCode");
            StoreId = bundle.getString("StoreId");
            SalesManId = bundle.getString("SalesManId");
            Remark = bundle.getString("Remark");
            // New filters restart paging at 1 as a refresh.
            page = 1;
            initGetNetData(page, true);
        }

    }

}
