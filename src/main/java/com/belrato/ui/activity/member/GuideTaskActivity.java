/*
 * Shows a paged list of tasks for one task id and opens a detail screen for a tapped row.
 * newInstance puts taskId and taskName into the launch intent. initView reads them back and sets
 * up the list, and initData then asks getGuideTask for page 1. Pull-to-refresh and the error page
 * reset the shared taskResultBeans list and the page counter before asking for page 1 again, while
 * load-more advances page and appends. The adapter is built over that same list, so added or
 * cleared rows appear once the adapter is notified.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.bean.activity.GuideTaskBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.GuideTaskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * description：任务列表
 */
public class GuideTaskActivity extends BasicActivity implements LoadingPager.onClickListener, OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * GuideTaskActivity_ViewBinding fills these view fields and its unbind sets them back to null,
     * which is why the callbacks below check srlBaseRecycle for null.
     */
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

    /**
     * Last page requested, counted from 1; every fresh load resets it to 1 and only onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * Sent with every list request; taskName becomes the toolbar title and is also passed on to
     * the detail screen.
     */
    private String taskId;
    private String taskName;
    private GuideTaskAdapter guideTaskAdapter;
    /**
     * Rows behind guideTaskAdapter; clicks index straight into this list by adapter position.
     */
    private List<GuideTaskBean.TaskResultBean> taskResultBeans;

    /**
     * Fills the taskId and taskName extras that initView reads, so the keys here must match the
     * ones read there.
     */
    public static void newInstance(Context context, String taskId, String taskName) {
        Intent intent = new Intent(context, GuideTaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putString("taskName", taskName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recycle;
    }

    @Override
    protected void initView() {
        //标题名称
        tbvIntegralSetting.setTitleText("会员任务");
        // Expects the activity to have been started through newInstance, because the extras bundle
        // is read without a null check.
        Bundle extras = getIntent().getExtras();
        taskId = extras.getString("taskId");
        taskName = extras.getString("taskName");
        // The passed-in task name replaces the fixed title set just above.
        tbvIntegralSetting.setTitleText(taskName);

        initLoadAndRefresh();
    }

    @Override
    protected void initData() {
        //第一次加载
        page = 1;
        // isFirst true sends an empty or failed result to the loading pager rather than to the
        // list footer.
        getGuideTask(1, true);
    }

    private void initLoadAndRefresh() {
        ldpBaseRecycle.setErrorView();
        ldpBaseRecycle.setEmptyView("暂无可做任务", R.mipmap.no_order);
        // Starts the pager in state 2 and registers this activity, so the error page calls
        // onPageErrorClick.
        ldpBaseRecycle.setState(2);
        ldpBaseRecycle.setOnPageListener(this);
        //给RecycleView设置上布局管理器
        recycleBaseActivity.setLayoutManager(new LinearLayoutManager(this));
        // Puts a 4dp divider in colour F5F5F5 between rows; dip2px converts the 4dp to pixels for
        // this screen.
        recycleBaseActivity.addItemDecoration(new RecycleViewDivider(this, 0, Utils.dip2px(4.0F), Utils.getColor(R.color.color_F5F5F5)));
        //设置RecyclerView设置适配器
        taskResultBeans = new ArrayList<>();
        // Built over taskResultBeans; later code adds rows to that list and then notifies the
        // adapter.
        guideTaskAdapter = new GuideTaskAdapter(R.layout.item_guide_task_layout, taskResultBeans);
        recycleBaseActivity.setAdapter(guideTaskAdapter);
        //设置item点击事件
        guideTaskAdapter.setOnItemClickListener(this);
        srlBaseRecycle.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Retries from page 1 after a failed first load: clears the rows, lifts the no-more-data flag
     * so load-more works again, and requests with isFirst true.
     */
    @Override
    public void onPageErrorClick(View view) {
        //错误页面的点击事件，重新加载数据
        taskResultBeans.clear();
        //重置“没有更多数据”状态
        srlBaseRecycle.setNoMoreData(false);
        page = 1;
        getGuideTask(1, true);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转任务详情
        GuideTaskBean.TaskResultBean taskResultBean = taskResultBeans.get(position);
        // Opens the detail screen with the row's task id as a string, its store and guide ids, and
        // this screen's taskName.
        MemberTaskActivity.newInstance(this,String.valueOf(taskResultBean.getTaskId()),taskResultBean.getStoreId(),taskResultBean.getGuideId(),taskName);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载
        if (taskResultBeans.size() < 20) {
            srlBaseRecycle.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            getGuideTask(page, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        taskResultBeans.clear();
        // Clears and notifies first so old rows disappear at once, then resets the no-more-data
        // flag and page before reloading page 1.
        guideTaskAdapter.notifyDataSetChanged();
        //重置“没有更多数据”状态
        srlBaseRecycle.setNoMoreData(false);
        page = 1;
        getGuideTask(1, true);
    }

    //会员任务列表
    public void getGuideTask(int pageInmdex, boolean isFirst) {
        // Logs the request parameters; user is inherited from BasicActivity.
        LogUtils.d(String.valueOf("taskId" + taskId + "   pageImdex" + String.valueOf(pageInmdex) + "   pageNum" + String.valueOf(Constant.CONSTANT_PAGE_NUM) + "   shopId" + user.getShopID() + "   version3.0   ReqTypeAndroid   "));
        // Requests one page with the task id, the page number and page size as strings, the shop
        // id and the fixed values "3.0" and "Android". AutoDispose drops the subscription when the
        // activity reaches ON_DESTROY, so no callback runs after that.
        NetWorkManager.createService().guideTaskMan(taskId, String.valueOf(pageInmdex), String.valueOf(Constant.CONSTANT_PAGE_NUM), user.getShopID(), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<GuideTaskBean>>(this, isFirst) {
                    @Override
                    protected void onSuccess(BaseResponse<GuideTaskBean> response) {
                        if (srlBaseRecycle != null) {
                            // Ends both the refresh (after a 100 ms delay) and any load-more,
                            // whichever one started the request.
                            srlBaseRecycle.finishRefresh(100);
                        }
                        if (srlBaseRecycle != null) {
                            srlBaseRecycle.finishLoadMore();
                        }
                        List<GuideTaskBean.TaskResultBean> taskResult = response.getData().getTaskResult();
                        // A non-empty page is appended: if page 2 returns 20 rows after 20 are
                        // already shown, the list grows to 40.
                        if (taskResult != null && taskResult.size() > 0) {
                            taskResultBeans.addAll(taskResult);
                            guideTaskAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page switches the pager to state 1; an empty later
                            // page marks the footer as having no more data.
                            if (isFirst) {
                                if (srlBaseRecycle != null) {
                                    srlBaseRecycle.finishLoadMore();
                                }
                                ldpBaseRecycle.setState(1);
                            } else {
                                srlBaseRecycle.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        // A failed first page switches the pager to state 3, whose error view
                        // leads back to onPageErrorClick; a failed later page ends load-more as
                        // unsuccessful.
                        if (isFirst) {
                            if (srlBaseRecycle != null) {
                                srlBaseRecycle.finishLoadMore();
                            }
                            ldpBaseRecycle.setState(3);
                        } else {
                            srlBaseRecycle.finishLoadMore(false);
                        }
                    }
                });
    }
}
