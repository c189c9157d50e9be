/*
 * Shows a paged, pull-to-refresh list of member tasks for one task, store and guide, which the
 * caller passes in through newInstance as intent extras. initView reads the extras, titles the
 * toolbar and builds the loading pager, refresh layout and list. initData then loads page 1. Every
 * page is appended to memberTaskBeanList, the same list instance the adapter displays. A refresh
 * clears that list and starts again at page 1, and load-more moves to the next page and moves back
 * if the request fails. Tapping a task whose state is 3 opens a dialog with its progress and
 * score.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.bean.activity.MemberTaskBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.MmemberTaskAdapter;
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
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 会员任务列表
 */
public class MemberTaskActivity extends BasicActivity implements LoadingPager.onClickListener, OnRefreshLoadMoreListener, OnItemClickListener {


    @BindView(R.id.tbv_member_task)
    ToolBarView tbvMemberTask;

    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged
     * to redraw.
     */
    private List<MemberTaskBean.TaskResultBean> memberTaskBeanList;
    private MmemberTaskAdapter mmemberTaskAdapter;
    /**
     * Next page to request, counting from 1; onDefeated decrements it again when a load-more
     * request fails.
     */
    private int page = 1;
    private String taskId;
    private String storeId;
    private String guideId;
    private String taskName;

    @BindView(R.id.lv_task_member_layout)
    RecyclerView lvTaskMemberLayout;//列表
    @BindView(R.id.ldp_task_member_layout)
    LoadingPager ldpTaskMemberLayout;//加载页面
    @BindView(R.id.srl_task_member_layout)
    SmartRefreshLayout srlTaskMemberLayout;//刷新布局

    /**
     * The extra keys must match those read in initView exactly, including the capitalised "TaskId"
     * and "GuideId".
     */
    public static void newInstance(Context context, String taskId, String storeId, String guideId, String taskName) {
        Intent intent = new Intent(context, MemberTaskActivity.class);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("GuideId", guideId);
        intent.putExtra("taskName", taskName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_member_layout;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and that null is passed on unchanged to
        // the request.
        taskId = intent.getStringExtra("TaskId");
        storeId = intent.getStringExtra("storeId");
        guideId = intent.getStringExtra("GuideId");
        taskName = intent.getStringExtra("taskName");
        tbvMemberTask.setTitleText(taskName);
        initLoadRefresh();
    }

    @Override
    protected void initData() {
        page = 1;
        getPMemberTaskData(page, true);
    }

    /**
     * 初始化刷新加载页面
     */
    private void initLoadRefresh() {
        ldpTaskMemberLayout.setErrorView();
        ldpTaskMemberLayout.setEmptyView(R.string.no_task_member, R.mipmap.no_shopping);//无数据页面
        // State 2 is the same state that a non-empty result sets below; the empty and error states
        // are only chosen once a response arrives.
        ldpTaskMemberLayout.setState(2);
        ldpTaskMemberLayout.setOnPageListener(this);
        srlTaskMemberLayout.setOnRefreshLoadMoreListener(this);
        lvTaskMemberLayout.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 4 dp divider between rows.
        lvTaskMemberLayout.addItemDecoration(new RecycleViewDivider(this, 0, Utils.dip2px(4.0F), Utils.getColor(R.color.color_F5F5F5)));
        // The list is assigned inside the constructor call so the activity and the adapter share
        // one instance.
        mmemberTaskAdapter = new MmemberTaskAdapter(R.layout.item_member_task_layout, memberTaskBeanList = new ArrayList<>());
        lvTaskMemberLayout.setAdapter(mmemberTaskAdapter);
        mmemberTaskAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onPageErrorClick(View view) {
        // The error page is only shown after a failed refresh, so retrying reloads from page 1.
        page = 1;
        getPMemberTaskData(page, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter shows exactly memberTaskBeanList, so the adapter position indexes straight
        // into it.
        MemberTaskBean.TaskResultBean taskResultBean = memberTaskBeanList.get(position);
        //3：任务已完成
        if (3 == taskResultBean.getTaskState()) {
            // Builds "name(   done/total  )" with the total in red; for example, name "Visit", 5
            // done of 10 renders as "Visit(    5/ 10   )".
            String htmlText = "<span style=\"color: #333333;\"> " + taskResultBean.getTaskName() + "(" + "   " + "</span>"
                    + taskResultBean.getFulfilNum()
                    + "/" + "<span style=\"color: #FF5050;\"> " + taskResultBean.getTaskNum() + "  " + "</span>"
                    + "<span style=\"color: #333333;\"> )  " + "</span>";
            new CustomDialog.Builder(this)
                    .setAnimation(R.style.popupAnimation)
                    .setStyle(R.style.MyDialogTheme)
                    .setView(R.layout.dialog_member_task_finish_layout)
                    .setHtmlText(R.id.tv_finish_title, htmlText)
                    .setHtmlText(R.id.tv_integral_title, "<span style=\"color: #FF0000;\">" + taskResultBean.getGetScore() + "</span>" + "积分")
                    .build().show();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the request so that page 1 replaces the old rows instead of
        // adding to them; resetting no-more-data lets load-more work again after an earlier end.
        memberTaskBeanList.clear();
        mmemberTaskAdapter.notifyDataSetChanged();
        srlTaskMemberLayout.setNoMoreData(false);
        page = 1;
        getPMemberTaskData(page, true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Checks the total loaded count, not the last page's count. With 15 items it ends at once.
        // With 20 or more it requests page 2 and keeps going until a page comes back empty.
        if (memberTaskBeanList.size() < 20) {
            srlTaskMemberLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            getPMemberTaskData(page, false);
        }
    }

    /**
     * 获取会员任务数据
     */
    public void getPMemberTaskData(int page, boolean isRefresh) {
        LogUtils.d("----------导购shopID:  "+user.getShopID()+"：storeId："+storeId+": taskId ："+taskId+" : guideId :"+guideId);
        // Sends the page number and page size as strings, plus fixed "3.0" and "Android"
        // arguments. AutoDispose drops the subscription at ON_DESTROY so no callback touches the
        // views after the activity is destroyed.
        NetWorkManager.createService().guideTaskDetail(user.getShopID(), storeId, taskId, String.valueOf(page), String.valueOf(Constant.CONSTANT_PAGE_NUM), guideId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<MemberTaskBean>>(this, isRefresh) {
                    @Override
                    protected void onSuccess(BaseResponse<MemberTaskBean> t) {
                        MemberTaskBean memberTaskBean = t.getData();
                        List<MemberTaskBean.TaskResultBean> taskResultBeanList = memberTaskBean.getTaskResult();
                        if (null != srlTaskMemberLayout) {
                            // Ends the refresh animation after a 100 ms delay. Both refresh and
                            // load-more are finished here because either may have started this
                            // request.
                            srlTaskMemberLayout.finishRefresh(100);
                        }
                        if (null != srlTaskMemberLayout) {
                            srlTaskMemberLayout.finishLoadMore();
                        }
                        // A non-empty page is appended. An empty result shows the empty page
                        // (state 1) on a refresh, or marks the end of the data on load-more.
                        if (taskResultBeanList != null && taskResultBeanList.size() > 0) {
                            memberTaskBeanList.addAll(taskResultBeanList);
                            mmemberTaskAdapter.notifyDataSetChanged();
                            ldpTaskMemberLayout.setState(2);
                        } else {
                            if (isRefresh) {
                                ldpTaskMemberLayout.setState(1);
                            } else {
                                srlTaskMemberLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onDefeated(String error, int errorCode) {
                        // The server's error text is shown whichever kind of request failed.
                        ToastTools.showToast(error, "");
                        if (isRefresh) {
                            if (null != srlTaskMemberLayout) {
                                srlTaskMemberLayout.finishRefresh(100);
                            }
                            // State 3 is the error page, whose retry tap comes back through
                            // onPageErrorClick.
                            ldpTaskMemberLayout.setState(3);
                        } else {
                            // Undoes the page++ from onLoadMore so the next load-more asks for the
                            // same page; finishLoadMore(false) ends the spinner as a failure.
                            MemberTaskActivity.this.page--;
                            srlTaskMemberLayout.finishLoadMore(false);
                        }
                    }
                });
    }


}
