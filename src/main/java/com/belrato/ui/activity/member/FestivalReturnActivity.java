/*
 * Lists holidays fetched from the server and opens a detail screen for the row the user taps.
 * initView turns off pull-to-refresh and load-more and sets the title. initRefreshAndLoad then
 * sets up the loading pager, the RecyclerView with its divider and adapter, and starts the single
 * request. The adapter and the click handler read the same holidaysBeans list, so a row's position
 * is its index in that list. The request is disposed on ON_DESTROY, and its result switches the
 * pager between the content, empty and error states.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.bean.activity.HolidaysBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.FestivalReturnAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * @节日回访
 */
public class FestivalReturnActivity extends BasicActivity implements OnItemClickListener {
    @BindView(R.id.tbv_integral_setting)
    ToolBarView tbvIntegralSetting;
    @BindView(R.id.recycle_base_activity)
    RecyclerView recycleBaseActivity;
    @BindView(R.id.srl_base_recycle)
    SmartRefreshLayout srlBaseRecycle;
    @BindView(R.id.ldp_base_recycle)
    LoadingPager ldpBaseRecycle;
    @BindView(R.id.ll_base_recycle)
    LinearLayout llBaseRecycle;

    private FestivalReturnAdapter returnAdapter;
    /**
     * Backing list passed to the adapter. It is only appended to, so rows from the response are
     * added after any already present.
     */
    private List<HolidaysBean.HolidaysListBean> holidaysBeans = new ArrayList<>();

    /**
     * Starts the screen with no extras; the list is loaded without arguments.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, FestivalReturnActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recycle;
    }

    @Override
    protected void initView() {
        // With both gestures off, getNetData runs only from initRefreshAndLoad, once per activity
        // instance.
        srlBaseRecycle.setEnableLoadMore(false);
        srlBaseRecycle.setEnableRefresh(false);
        tbvIntegralSetting.setTitleText("节日回访");
        initRefreshAndLoad();
    }

    private void initRefreshAndLoad() {
        ldpBaseRecycle.setErrorView();
        ldpBaseRecycle.setEmptyView("没有查询到节日信息", R.mipmap.no_order);
        // 2: content, 1: empty, 3: error
        ldpBaseRecycle.setState(2);
        recycleBaseActivity.setLayoutManager(new LinearLayoutManager(this));
        // The divider height is 1 dp converted to pixels, drawn in the color_EEEEEE resource.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.getColor(R.color.color_EEEEEE));
        recycleBaseActivity.addItemDecoration(recycleViewDivider);
        returnAdapter = new FestivalReturnAdapter(R.layout.item_select_address_layout, holidaysBeans);
        recycleBaseActivity.setAdapter(returnAdapter);
        // The activity itself handles row clicks in onItemClick below.
        returnAdapter.setOnItemClickListener(this);
        getNetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes holidaysBeans directly because the adapter was built on this same list.
        HolidaysBean.HolidaysListBean holidaysListBean = holidaysBeans.get(position);
        // Passes the tapped holiday's id and name to the detail screen, together with the fixed
        // value 3.
        MaintainBaseDetailActivity.newInstance(this, 3, 
                holidaysListBean.getId(), holidaysListBean.getName());
    }


    private void getNetData() {
        // AutoDispose ties the subscription to this activity, so the callbacks stop once
        // ON_DESTROY is reached.
        NetWorkManager.createService().getHolidays()
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<HolidaysBean>>(this,true) {
                    @Override
                    protected void onSuccess(BaseResponse<HolidaysBean> response) {
                        List<HolidaysBean.HolidaysListBean> holidaysList = response.getData().getHolidaysList();
                        // A null list and a list of size 0 both lead to the empty state.
                        if (holidaysList != null && holidaysList.size() > 0) {
                            ldpBaseRecycle.setState(2);
                            // The new rows are appended rather than replacing the list, and
                            // notifyDataSetChanged then redraws every row.
                            holidaysBeans.addAll(holidaysList);
                            returnAdapter.notifyDataSetChanged();
                        } else {
                            ldpBaseRecycle.setState(1);
                        }
                    }

                    @Override
                    protected void onDefeated(String msg, int code) {
                        // Every failure shows the error state whatever its code, and msg is not
                        // displayed here.
                        ldpBaseRecycle.setState(3);
                    }
                });
    }

}
