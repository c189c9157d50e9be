/*
 * Shows one store's order list for a query that an earlier screen puts into the intent as a
 * SerializableMap under "collect_money_request_map". initView reads that map once, keeps it in
 * requestMap, and renders the query as a condition line and a title. initData, onRefresh and
 * onLoadMore all call getNetStoreDetails. That method copies requestMap, adds paging fields, and
 * appends the returned rows to pageListBeans, the list the adapter draws from. page holds the last
 * page asked for and is reset to 1 on every refresh, and tapping a row opens its order detail.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.bean.activity.PageListBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.StoreStatisticsDetailsAdapter;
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
import com.cybevo.common.utils.common.SerializableMap;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;
import com.cybevo.common.weight.text.SimpleMF;
import com.cybevo.common.weight.text.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:我的  ----  其中一个店铺详情
 */
public class StoreStatisticsDetails extends BasicActivity implements OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.tbv_dayOrder)
    ToolBarView tbvDayOrder;
    @BindView(R.id.smv_dayOrder_Layout)
    SimpleMarqueeView smvDayOrderLayout;
    @BindView(R.id.recycle_day_order)
    RecyclerView recycleDayOrder;
    @BindView(R.id.srl_dayOrder)
    SmartRefreshLayout srlDayOrder;
    @BindView(R.id.lp_dayOrder)
    LoadingPager lpDayOrder;
    @BindView(R.id.tv_inquire_condition)
    TextView tvInquireCondition;

    private StoreStatisticsDetailsAdapter statisticsDetailsAdapter;
    /**
     * Backing list shared with the adapter: it is cleared at the start of each refresh, appended
     * to on each non-empty page, and indexed by adapter position in onItemClick, so every change
     * must be followed by a notify call on the adapter.
     */
    private List<PageListBean> pageListBeans;
    private int page = 1;
    /**
     * Query fields from the launching screen; this class never changes it, and each request copies
     * it before adding its own paging keys.
     */
    private Map<String, Object> requestMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_statistics_details;
    }

    @Override
    protected void initView() {
        setSimpleMf();
        initLoadAndRefresh();
        // The activity must be started with extras holding a SerializableMap under this key;
        // otherwise this line throws before any text is set.
        requestMap = ((SerializableMap) getIntent().getExtras().getSerializable("collect_money_request_map")).getMap();
        LogUtils.d("====获取到的传参" + requestMap);
        String timeType = (String) requestMap.get("TimeType");
        String fixTime = (String) requestMap.get("FixTime");
        String startTime = (String) requestMap.get("StartTime");
        String endTime = (String) requestMap.get("EndTime");
        // StartTime and EndTime are parsed before either helper looks at TimeType, so both must be
        // numeric strings even for a fixed period such as "Today"; Long.parseLong throws on null
        // or non-numeric text.
        tvInquireCondition.setText(setInquireCondition(timeType, fixTime, Long.parseLong(startTime), Long.parseLong(endTime)));
        tbvDayOrder.setTitleText(setTextCondition(timeType, fixTime, Long.parseLong(startTime), Long.parseLong(endTime)));
    }

    @Override
    protected void initData() {
        page = 1;
        // A refresh-style load: getNetStoreDetails clears the list first, and an empty or failed
        // first page switches the loading pager rather than the footer.
        getNetStoreDetails(page, true);
    }

    private void initLoadAndRefresh() {
        //初始化状态页
        lpDayOrder.setErrorView();
        lpDayOrder.setEmptyView("数据可能飞往外太空了",R.mipmap.no_ticket);
        // Same state the success path sets once rows arrive; state 1 is set when a refresh returns
        // nothing and 3 when a refresh fails.
        lpDayOrder.setState(2);
        srlDayOrder.setOnRefreshLoadMoreListener(this);
        pageListBeans = new ArrayList<>();
        statisticsDetailsAdapter = new StoreStatisticsDetailsAdapter(R.layout.item_dayorder, pageListBeans);
        recycleDayOrder.setLayoutManager(new LinearLayoutManager(StoreStatisticsDetails.this));
        recycleDayOrder.addItemDecoration(new RecycleViewDivider(StoreStatisticsDetails.this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.getColor(R.color.color_F5F5F5)));
        recycleDayOrder.setAdapter(statisticsDetailsAdapter);
        statisticsDetailsAdapter.setOnItemClickListener(this);
    }


    private void setSimpleMf() {
        SimpleMF simpleMF = new SimpleMF(this);
        simpleMF.setData(Constant.orderHintDatas);
        smvDayOrderLayout.setMarqueeFactory(simpleMF);
        smvDayOrderLayout.startFlipping();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With fewer than 20 rows in the list, no request is made and the footer is marked as
        // having no more data; e.g. 12 rows stop here, while 20 rows ask for page 2.
        if (pageListBeans.size() < 20) {
            srlDayOrder.finishLoadMoreWithNoMoreData();
        } else {
            // The page is advanced before the request and is rolled back if the load-more
            // fails, so the next attempt asks for the same page again.
            page = page + 1;
            getNetStoreDetails(page, false);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getNetStoreDetails(page, true);
    }


    /**
     * @Describe 查询单个店铺的订单数据
     */
    public void getNetStoreDetails(int index, boolean isRefresh) {
        // Resetting before the request means a failed refresh leaves an empty list behind the
        // error state, and setNoMoreData(false) reopens a footer closed by an earlier load-more.
        if (isRefresh) {
            pageListBeans.clear();
            statisticsDetailsAdapter.notifyDataSetChanged();
            srlDayOrder.setNoMoreData(false);
        }
        // A fresh copy per call keeps requestMap free of paging keys; the four added keys
        // overwrite any same-named entries copied from it, and all four are sent as strings.
        Map<String, Object> map = new HashMap<>();
        map.putAll(requestMap);
        map.put("PageIndex", String.valueOf(index));
        map.put("PageNum", String.valueOf(Constant.CONSTANT_PAGE_NUM));
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        LogUtils.d("--------查询单个店铺数据" + JsonUtil.parseMapToJson(map));
        // The subscription is disposed at ON_DESTROY, so neither callback runs once the activity
        // is destroyed.
        NetWorkManager.createService()
                .countOrderList(map)
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<List<PageListBean>>>(this, isRefresh) {
                    @Override
                    protected void onSuccess(BaseResponse<List<PageListBean>> response) {
                        List<PageListBean> data = response.getData();
                        // A non-empty page is appended whether it came from a refresh or a
                        // load-more, and both indicators are finished without checking which one
                        // started the call.
                        if (data != null && data.size() > 0) {
                            if (srlDayOrder != null) {
                                srlDayOrder.finishRefresh(100);
                            }
                            if (srlDayOrder != null) {
                                srlDayOrder.finishLoadMore();
                            }
                            pageListBeans.addAll(data);
                            statisticsDetailsAdapter.notifyDataSetChanged();
                            lpDayOrder.setState(2);
                        } else if (isRefresh) { //判断是否刷新
                            if (srlDayOrder != null) {
                                srlDayOrder.finishRefresh(100);
                            }
                            lpDayOrder.setState(1);
                        } else {
                            srlDayOrder.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    protected void onDefeated(String msg, int code) {
                        if (isRefresh) {
                            if (srlDayOrder != null) {
                                srlDayOrder.finishRefresh(100);
                            }
                            lpDayOrder.setState(3);
                        } else {
                            // Steps back from the index this call asked for, not from the current
                            // field value.
                            page = index - 1;
                            srlDayOrder.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Condition line under the title. When TimeType is "yes", FixTime picks a fixed period label,
     * and an unrecognised FixTime yields the unknown-condition text. Otherwise the range is shown
     * as two "yyyy-MM-dd HH:mm" dates joined by "到".
     */
    private String setInquireCondition(String timeType, String text, long startTime, long endTime) {
        if ("yes".equals(timeType)) {
            if ("Today".equals(text)) {
                return "今日";
            } else if ("ThisWeek".equals(text)) {
                return "本周";
            } else if ("ThisMonth".equals(text)) {
                return "本月";
            } else {
                return "查询条件不明";
            }
        } else {
            String stringDateStart = Utils.getDateToString(startTime, "yyyy-MM-dd HH:mm");
            String stringDateEnd = Utils.getDateToString(endTime, "yyyy-MM-dd HH:mm");
            return stringDateStart + "到" + stringDateEnd;
        }
    }

    /**
     * Title text: uses the same fixed-period mapping as setInquireCondition, but any TimeType
     * other than "yes" gives a generic custom-date title and the times are ignored.
     */
    private String setTextCondition(String timeType, String text, long startTime, long endTime) {
        if ("yes".equals(timeType)) {
            if ("Today".equals(text)) {
                return "今日";
            } else if ("ThisWeek".equals(text)) {
                return "本周";
            } else if ("ThisMonth".equals(text)) {
                return "本月";
            } else {
                return "查询条件不明";
            }
        } else {
            return "自定义日期";
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes pageListBeans directly because the adapter was built over this same
        // list; a null entry gets a toast instead of the detail screen.
        PageListBean pageListBean = pageListBeans.get(position);
        if (pageListBean != null) {
            OrderDetailActivity.newInstance(StoreStatisticsDetails.this, pageListBean);
        } else {
            ToastTools.showToast("此条目没有详情");
        }
    }
}
