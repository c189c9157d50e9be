/*
 * Shows the member task list from the server, with pull-to-refresh and load-more paging. Every
 * load goes through getTaskLine: a refresh clears the shared list first, and each successful
 * response appends its rows to the same list the adapter draws from. The page field follows the
 * last page asked for. The LoadingPager and SmartRefreshLayout are driven from the response
 * callbacks. Tapping a row opens GuideTaskActivity when user.getISAdmin() is 1, and
 * MemberTaskActivity otherwise.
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
import com.belrato.bean.activity.TaskCountBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.TaskCountAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCountActivity extends BasicActivity implements OnItemClickListener, OnRefreshLoadMoreListener, LoadingPager.onClickListener {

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
     * The adapter holds this same list instance, so rows are only ever changed here (cleared on
     * refresh, appended on success) and then followed by notifyDataSetChanged.
     */
    private List<TaskCountBean.TaskResultBean> data;
    private TaskCountAdapter taskCountAdapter;
    /**
     * 1-based number of the last page requested: reset to 1 by initData, refresh and the
     * error-page retry, and raised by load-more. A failed load-more lowers it again, so the next
     * attempt asks for the same page.
     */
    private int page = 1;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, TaskCountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recycle;
    }

    @Override
    protected void initView() {
        tbvIntegralSetting.setTitleText("会员任务");
        initLoadAndRefresh();
    }

    @Override
    protected void initData() {
        page = 1;
        // Page 1 is loaded as a refresh, so the list and the no-more-data flag are reset before
        // the request; the EventBus event carries code 10024 for whatever subscribes to it.
        getTaskLine(1, true);
        //进入会员任务时,检测本地是否有通话记录
        EventBus.getDefault().post(new RxBusEvent<>("进入会员任务时,检测本地是否有通话记录", 10024, 0));

    }

    /**
     * 初始化loading
     */
    private void initLoadAndRefresh() {
        //设置异常界面
        ldpBaseRecycle.setErrorView();
        ldpBaseRecycle.setEmptyView("暂无可做任务", R.mipmap.no_order);
        // Starts the pager in the same state that onSuccess sets when rows arrive.
        ldpBaseRecycle.setState(2);
        ldpBaseRecycle.setOnPageListener(this);
        recycleBaseActivity.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        recycleBaseActivity.addItemDecoration(new RecycleViewDivider(this, 0, Utils.dip2px(10), Utils.getColor(R.color.color_F5F5F5)));
        //创建适配器
        data = new ArrayList<>();
        // The adapter gets the data list itself, not a copy of its contents, plus the admin flag.
        taskCountAdapter = new TaskCountAdapter(R.layout.item_member_task, data, user.getISAdmin());
        recycleBaseActivity.setAdapter(taskCountAdapter);
        //条目监听
        taskCountAdapter.setOnItemClickListener(this);
        //刷新监听
        srlBaseRecycle.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes data directly, which lines up with the adapter because both use the
        // same list.
        TaskCountBean.TaskResultBean bean = data.get(position);
        if (user.getISAdmin() == 1) {
            GuideTaskActivity.newInstance(this, String.valueOf(bean.getTaskId()), bean.getTaskName());
        } else {
            // Non-admins also pass the store id and the row's own guide id.
            MemberTaskActivity.newInstance(this, String.valueOf(bean.getTaskId()), user.getStoreID(),bean.getGuideId(),  bean.getTaskName());
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getTaskLine(page, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with 15 rows loaded, no request is made and load-more is switched off; with 20
        // rows, page goes from 1 to 2 and page 2 is fetched and appended.
        if (data.size() < 20) {
            srlBaseRecycle.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        } else {
            page++;
            getTaskLine(page, false);
        }
    }

    @Override
    public void onPageErrorClick(View v) {
        page = 1;
        getTaskLine(1, true);
    }

    /**
     * 获取任务线路列表
     */
    public void getTaskLine(int page, boolean isRefresh) {
        // Clearing before the request makes the old rows vanish at once; setNoMoreData(false)
        // turns load-more back on after an earlier finishLoadMoreWithNoMoreData.
        if (isRefresh) {
            data.clear();
            taskCountAdapter.notifyDataSetChanged();
            srlBaseRecycle.setNoMoreData(false);
        }
        // The page number and Constant.CONSTANT_PAGE_NUM are sent as strings, along with the shop,
        // user and admin values taken from user.
        NetWorkManager.createService().guideTaskList(user.getShopID(), user.getUserID(), String.valueOf(page), String.valueOf(Constant.CONSTANT_PAGE_NUM),
                String.valueOf(user.getISAdmin()), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<TaskCountBean>>(this, isRefresh) {
                    @Override
                    protected void onSuccess(BaseResponse<TaskCountBean> data) {
                        // The null checks cover the case where the binding has already set the
                        // view fields to null when the response arrives.
                        if (srlBaseRecycle != null)
                            srlBaseRecycle.finishRefresh(100);
                        if (srlBaseRecycle != null)
                            srlBaseRecycle.finishLoadMore();
                        List<TaskCountBean.TaskResultBean> taskResultList = data.getData().getTaskResult();
                        if (taskResultList != null && taskResultList.size() > 0) {
                            // The callback parameter named data hides the field, so the list is
                            // reached through TaskCountActivity.this.
                            TaskCountActivity.this.data.addAll(taskResultList);
                            taskCountAdapter.notifyDataSetChanged();
                            ldpBaseRecycle.setState(2);
                        } else {
                            // An empty page on refresh sets pager state 1; an empty page on
                            // load-more just ends paging.
                            if (isRefresh) {
                                ldpBaseRecycle.setState(1);
                            } else {
                                srlBaseRecycle.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        ToastTools.showToast(message, "");
                        if (isRefresh) {
                            if (srlBaseRecycle != null)
                                srlBaseRecycle.finishRefresh(false);
                            ldpBaseRecycle.setState(3);
                        } else {
                            // The page parameter hides the field; lowering the field undoes the
                            // increment made in onLoadMore.
                            TaskCountActivity.this.page--;
                            srlBaseRecycle.finishLoadMore(false);
                        }
                    }
                });
    }

}
