/*
 * Shows a paged ranking of guide points, filtered through a three-tab drop-down menu for time
 * period (preset or custom date range), store and task. On start the presenter is asked for the
 * search conditions. Its callbacks fill the time grid, the store list and the task list, preselect
 * a store and a task, and pGetIntegralSuccess starts the first ranking load. Every filter change,
 * refresh or retry goes through requestIntegralData, which reads the shared fields page,
 * timeBeanId, erpDepartmentId, taskSetUpListBeanId and the custom start and end times. Results
 * come back through the pGetIntegralRank* callbacks, which update guideList, the refresh layout
 * and the loading pager.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.DepartmentListBean;
import com.belrato.bean.activity.DicTimeBean;
import com.belrato.bean.activity.TaskResultBean;
import com.belrato.bean.activity.TaskSetUpListBean;
import com.belrato.ui.adapter.activity.GuideIntegralAdapter;
import com.belrato.ui.adapter.activity.GuideMoneyAdapter;
import com.belrato.ui.adapter.activity.StoreGuideIntegralAdapter;
import com.belrato.ui.adapter.activity.TaskGuideIntegralAdapter;
import com.belrato.ui.mvp.impl.GuideIntegralImpl;
import com.belrato.ui.mvp.presenter.GuideIntegralPresenter;
import com.belrato.ui.weight.DropDownMenu;
import com.belrato.ui.weight.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.CustomDatePicker;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 导购积分页面
 */
public class GuideIntegralActivity extends BaseActivity<GuideIntegralImpl.GuideIntegralView, GuideIntegralPresenter<GuideIntegralImpl.GuideIntegralView>>
        implements GuideIntegralImpl.GuideIntegralView, OnRefreshLoadMoreListener, LoadingPager.onClickListener {
    @BindView(R.id.tbv_statistical_base)
    ToolBarView tbvStatisticalBase;
    /**
     * Hosts the three filter tabs; its content area is the refresh list built in disposeContent.
     */
    @BindView(R.id.dm_guide_performance_layout)
    DropDownMenu dmGuidePerformanceLayout;
    //监听的头标题
    private String headers[] = {"时间选择", "店铺选择", "任务选择"};
    //弹出窗口的view
    private List<View> popupViews = new ArrayList<>();
    /**
     * Renders guideList in the content area, so any change to that list needs a notify call on
     * this adapter.
     */
    private GuideIntegralAdapter integralAdapter;
    //导购数据
    private List<TaskResultBean> guideList = new ArrayList<>();
    /**
     * Backs the time-preset grid with dicTime; the highlighted preset is held in each
     * DicTimeBean's select flag.
     */
    private GuideMoneyAdapter guideMoneyAdapter;
    //日期时间点
    private List<DicTimeBean> dicTime = new ArrayList<>();
    /**
     * Backs the store popup with departmentList; the chosen store is the item whose select flag is
     * set.
     */
    private StoreGuideIntegralAdapter storeIntegralAdapter;
    //店铺统计列表
    private List<DepartmentListBean> departmentList = new ArrayList<>();
    /**
     * Label in the store popup: shown with a no-conditions message by pDepartmentNull, hidden
     * again once departments arrive.
     */
    private TextView storeFile;
    //考核列表
    private List<TaskSetUpListBean> taskSetUpList = new ArrayList<>();
    /**
     * Backs the task popup with taskSetUpList; the chosen task is the item whose select flag is
     * set.
     */
    private TaskGuideIntegralAdapter taskGuideIntegralAdapter;
    /**
     * Label in the task popup: shown by pTaskSetUpListNull and hidden by pTaskSetUpListSuccess.
     */
    private TextView taskFile;
    /*---------------分页加载提示框布局------------------*/
    private SmartRefreshLayout srl_base_layout;
    /**
     * Pager over the ranking list: state 1 after an empty refresh, state 3 after a failed refresh,
     * state 2 otherwise; its error click reaches onPageErrorClick.
     */
    private LoadingPager ldp_base_layout;
    private TextView tv_rank_dialog;
    //日期选择面位置
    private int timeBeanId = 0;
    //店铺id
    private String erpDepartmentId = "0";
    //页数
    private int page = 1;
    //任务id
    private int taskSetUpListBeanId;
    //开始结束时间
    private String startTimeText, endTimeText;
    /**
     * Custom range bounds as returned by Utils.getStringToDate. The literal is just 0 and means
     * "not chosen", which the finish button and the picker callback test for.
     */
    private long startTime = 00000000000000l, endTime = 00000000000000l;


    /**
     * Opens the screen with no extras, so every filter starts from its field default.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, GuideIntegralActivity.class);
        context.startActivity(intent);

    }


    @Override
    protected GuideIntegralPresenter<GuideIntegralImpl.GuideIntegralView> createPresenter() {
        // The presenter keeps this view and reports back through the p* callbacks below.
        return new GuideIntegralPresenter<>(this);
    }


    @Override
    protected void mInitData() {
        tbvStatisticalBase.setTitleText("导购积分排名");
        // Fetching the search conditions fills the time, store and task lists and picks the
        // default store and task that later rank requests use.
        mPresenter.guideScoreSearchCondi(this, user.getShopID(), user.getUserID(), String.valueOf(user.getISAdmin()));
        //初始化下拉框
        initDropDownMenu();
        /*---------初始化下拉框类容-------*/
        View baseRefreshView = LayoutInflater.from(this).inflate(R.layout.base_recycle_refresh_layout, null);
        disposeContent(baseRefreshView);
        // popupViews is filled by initDropDownMenu before this call, and its order must match
        // headers.
        dmGuidePerformanceLayout.setDropDownMenu(Arrays.asList(headers), popupViews, baseRefreshView);

    }

    /**
     * Wires the shared refresh layout: the pager's retry click and the pull and load-more gestures
     * all come back to this activity.
     */
    private void disposeContent(View contentView) {
        ldp_base_layout = contentView.findViewById(R.id.ldp_base_layout);
        srl_base_layout = contentView.findViewById(R.id.srl_base_layout);
        RecyclerView recycler_data_layout = contentView.findViewById(R.id.recycler_data_layout);
        ldp_base_layout.setErrorView();
        ldp_base_layout.setEmptyView(R.string.no_data, R.mipmap.no_ticket);
        // Starts in state 2, the same state set after a successful load.
        ldp_base_layout.setState(2);
        //异常点击监听
        ldp_base_layout.setOnPageListener(this);
        //刷新和加载监听
        srl_base_layout.setOnRefreshLoadMoreListener(this);
        recycler_data_layout.setLayoutManager(new LinearLayoutManager(this));
        int space = Utils.dip2px(4);
        int color = Utils.getColor(R.color.color_F5F5F5);
        recycler_data_layout.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, space, color));
        // The adapter is kept in a field because the rank callbacks notify it after changing
        // guideList.
        recycler_data_layout.setAdapter(integralAdapter = new GuideIntegralAdapter(R.layout.item_include_ranking_layout, guideList));

    }

    /**
     * Compares the size of the whole list with 20, not the size of the last page. With fewer than
     * 20 rows the footer is closed as having no more data. Otherwise page is advanced before the
     * request, so pGetIntegralRankSuccess appends, and a failed load-more steps it back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (guideList.size() < 20) {
            srl_base_layout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            //加载下一页数据
            requestIntegralData(page, false, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data flag left by an earlier load-more, so paging can resume after
        // the refresh.
        srl_base_layout.setNoMoreData(false);
        page = 1;
        //刷新请求数据
        requestIntegralData(1, true, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));
    }

    /**
     * Retry from the pager's error view. It sends the same request as a pull-to-refresh but leaves
     * the no-more-data flag as it is.
     */
    @Override
    public void onPageErrorClick(View view) {
        page = 1;
        requestIntegralData(1, true, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));

    }

    /**
     * Builds the three popup views in header order. Each list click clears the select flag on the
     * other items, marks the clicked item, closes the menu and reloads page 1 with the new filter.
     */
    private void initDropDownMenu() {
        View timeView = Utils.getLayoutID(R.layout.pop_gudie_integral_time);
        RecyclerView rvSelectTime = timeView.findViewById(R.id.rvSelectTime);
        TextView tvStartTime = timeView.findViewById(R.id.tvStartTime);
        TextView tvEndTime = timeView.findViewById(R.id.tvEndTime);
        TextView tvFinishSelect = timeView.findViewById(R.id.tvFinishSelect);
        // Checks the custom range in this order: end missing, start missing, end before start.
        // Only after all three pass does it switch timeBeanId to 5 and clear the preset highlight,
        // so the request carries the chosen start and end.
        tvFinishSelect.setOnClickListener(v -> {
            if (endTime == 00000000000000l) {
                ToastTools.showToast("请选择结束时间");
                return;
            } else if (startTime == 00000000000000l) {
                ToastTools.showToast("请选择开始时间");
                return;
            }
            if (endTime < startTime) {
                ToastTools.showToast("开始时间不能晚于结束时间");
                return;
            }
            timeBeanId = 5;
            for (DicTimeBean bean : dicTime) {
                bean.setSelect(false);
            }
            page=1;
            requestIntegralData(page, true, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));
            dmGuidePerformanceLayout.setTabText("自定义时间");
            dmGuidePerformanceLayout.closeMenu();
        });
        tvStartTime.setOnClickListener(v -> {
            selectBirthdayTime(tvStartTime, tvEndTime, true);
        });
        tvEndTime.setOnClickListener(v -> {
            selectBirthdayTime(tvStartTime, tvEndTime, false);
        });
        // Three presets per row.
        rvSelectTime.setLayoutManager(new GridLayoutManager(this, 3));
        rvSelectTime.addItemDecoration(new GridItemDecoration(Utils.dip2px(16), Utils.dip2px(20),
                Utils.getColor(R.color.color_FFFFFF), false));
        rvSelectTime.setAdapter(guideMoneyAdapter = new GuideMoneyAdapter(R.layout.item_guide_integral_time, dicTime));
        // A preset replaces any custom range: both times go back to 0 and the labels to their
        // placeholders, so the request sends "0" for start and end.
        guideMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //设置位置查询值
            DicTimeBean dicTimeBean = dicTime.get(position);
            for (DicTimeBean time : dicTime) {
                time.setSelect(false);
            }
            dicTimeBean.setSelect(true);
            guideMoneyAdapter.notifyDataSetChanged();
            dmGuidePerformanceLayout.setTabText(dicTimeBean.getName());
            timeBeanId = dicTimeBean.getId();
            dmGuidePerformanceLayout.closeMenu();
            tvStartTime.setText(Utils.getString(R.string.place_select_start_time));
            tvEndTime.setText(Utils.getString(R.string.place_select_end_time));
            endTime = 0;
            startTime = 0;
            page=1;
            //开始查询数据
            requestIntegralData(1, true, timeBeanId, String.valueOf(0), String.valueOf(endTime));
        });

        // The store and task popups each inflate their own copy of activity_guide_integral, so the
        // two recycler_data_layout and tv_rank_dialog lookups reach separate views.
        View rvStoreLayout = Utils.getLayoutID(R.layout.activity_guide_integral);
        RecyclerView recycler_data_layout = rvStoreLayout.findViewById(R.id.recycler_data_layout);
        storeFile = rvStoreLayout.findViewById(R.id.tv_rank_dialog);
        recycler_data_layout.setLayoutManager(new LinearLayoutManager(this));
        recycler_data_layout.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.getColor(R.color.color_E5E5E5)));
        recycler_data_layout.setAdapter(storeIntegralAdapter =
                new StoreGuideIntegralAdapter(R.layout.item_guide_pop_layout, departmentList));

        storeIntegralAdapter.setOnItemClickListener((adapter, view, position) -> {
            DepartmentListBean departmentListBean = departmentList.get(position);
            for (DepartmentListBean bean : departmentList)
                bean.setSelect(false);
            departmentListBean.setSelect(true);
            storeIntegralAdapter.notifyDataSetChanged();
            // The tab shows the store name, while requests use its ERP id.
            dmGuidePerformanceLayout.setTabText(departmentListBean.getErpDepartment());
            erpDepartmentId = departmentListBean.getErpDepartmentId();
            dmGuidePerformanceLayout.closeMenu();
            page=1;
            requestIntegralData(1, true, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));
        });
        /*-----任务选择---*/
        View taskSetUpLayout = Utils.getLayoutID(R.layout.activity_guide_integral);
        RecyclerView taskRecycler = taskSetUpLayout.findViewById(R.id.recycler_data_layout);
        taskFile = taskSetUpLayout.findViewById(R.id.tv_rank_dialog);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        taskRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1), Utils.getColor(R.color.color_E5E5E5)));
        taskRecycler.setAdapter(taskGuideIntegralAdapter = new TaskGuideIntegralAdapter(R.layout.item_guide_pop_layout, taskSetUpList));
        // Unlike a store click, picking a task leaves the tab text unchanged.
        taskGuideIntegralAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskSetUpListBean taskSetUpListBean = taskSetUpList.get(position);
            for (TaskSetUpListBean bean : taskSetUpList)
                bean.setSelect(false);
            taskSetUpListBean.setSelect(true);
            taskGuideIntegralAdapter.notifyDataSetChanged();
            taskSetUpListBeanId = taskSetUpListBean.getId();
            dmGuidePerformanceLayout.closeMenu();
            page=1;
            requestIntegralData(1, true, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));
        });

        // Index order must match headers: time, store, task.
        popupViews.add(timeView);
        popupViews.add(rvStoreLayout);
        popupViews.add(taskSetUpLayout);
    }

    @Override
    public void pGetDefaultStoreId(String msg, int errorCode) {

    }

    @Override
    public void pGetDicTimeSuccess(List<DicTimeBean> dicTime) {
        // Appends into dicTime in place, because guideMoneyAdapter holds that same list. The null
        // check covers a call that arrives before the grid exists.
        this.dicTime.addAll(dicTime);
        if (guideMoneyAdapter != null)
            guideMoneyAdapter.notifyDataSetChanged();
    }



    @Override
    public void pDepartmentSuccess(List<DepartmentListBean> departments, String erpDepartmentId) {
        storeFile.setVisibility(View.GONE);
        departmentList.addAll(departments);
        boolean select = false;
        for (DepartmentListBean departMent : departments) {
            if (departMent.getErpDepartmentId().equals(erpDepartmentId)) {
                departMent.setSelect(true);
                select = true;
                this.erpDepartmentId = erpDepartmentId;
            }
        }
        if (!select && departments.size() > 0) {
            DepartmentListBean departmentList = departments.get(0);
            departmentList.setSelect(true);
            this.erpDepartmentId = departmentList.getErpDepartmentId();
        }
        storeIntegralAdapter.notifyDataSetChanged();
    }

    @Override
    public void pDepartmentNull() {
        // Shown instead of an empty store list.
        storeFile.setVisibility(View.VISIBLE);
        storeFile.setText("暂无查询条件");

    }

    @Override
    public void pGetDicTimeNull() {

    }

    @Override
    public void pTaskSetUpListSuccess(List<TaskSetUpListBean> taskSetUpListBeans, int id) {
        taskFile.setVisibility(View.GONE);
        taskSetUpList.addAll(taskSetUpListBeans);
        taskGuideIntegralAdapter.notifyDataSetChanged();
        boolean select = false;
        for (TaskSetUpListBean taskId : taskSetUpListBeans) {
            if (taskId.getId() == id) {
                taskId.setSelect(true);
                select = true;
                this.taskSetUpListBeanId = id;
            }

        }
        if (!select && taskSetUpListBeans.size() > 0) {
            TaskSetUpListBean list = taskSetUpListBeans.get(0);
            list.setSelect(true);
            this.taskSetUpListBeanId = list.getId();
        }
    }

    @Override
    public void pTaskSetUpListNull() {
        taskFile.setVisibility(View.VISIBLE);
        taskFile.setText("暂无查询条件");
    }

    @Override
    public void pguideScoreDefeated(String msg, int errorCode) {
        new CustomDialog.Builder(this).setView(R.layout.dialog_base_layout)
                .setViewVisibility(R.id.tv_alert_title, View.GONE).setText(R.id.tv_content_alert, "审核信息拉取失败: 原因 :" + (TextUtils.isEmpty(msg) ? "服务器连接失败" : msg + "--错误码--" + errorCode))
                .setText(R.id.tv_alert_title, "提醒").setText(R.id.but_sure_click, "重新获取").setText(R.id.but_cancel_click, "返回")
                .setViewOnClick(R.id.but_sure_click, v -> {
                    mPresenter.guideScoreSearchCondi(this, user.getShopID(), user.getUserID(), String.valueOf(user.getISAdmin()));
                }).setViewOnClick(R.id.but_cancel_click, v -> {
            finish();
        }).setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.popupAnimation)
                .build().show();
    }

    @Override
    public void onBackPressed() {
        // An open popup takes the back press first, so leaving the screen needs a second press.
        if (dmGuidePerformanceLayout.isShowing()) {
            dmGuidePerformanceLayout.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
    /*-----------------------请求网络开关-----------*/

    @Override
    public void pGetIntegralSuccess() {
        // Triggers the first ranking load. page is reset so the result replaces the list.
        page = 1;
        requestIntegralData(1, true, timeBeanId, String.valueOf(startTime), String.valueOf(endTime));

    }

    /**
     * The parameters hide the fields of the same names, so callers pass page, time id and times
     * explicitly, while the task and store ids come from fields. Start and end travel as decimal
     * strings, "0" when unset.
     */
    private void requestIntegralData(int page, boolean isRefresh, int timeBeanId, String startTime, String endTime) {
        mPresenter.guideScoreSort(this, user.getShopID(), taskSetUpListBeanId, timeBeanId, erpDepartmentId, page, isRefresh, startTime, endTime);
    }

    /**
     * Whether the list is cleared depends on the field page, not on whether the request was a
     * refresh: page 1 replaces the list and later pages append to it.
     */
    @Override
    public void pGetIntegralRankSuccess(List<TaskResultBean> list) {
        if (srl_base_layout != null)
            srl_base_layout.finishRefresh(100);
        if (srl_base_layout != null)
            srl_base_layout.finishLoadMore();
        // Only the first page replaces the list; a load-more appends its page.
        if (page == 1)
            guideList.clear();
        guideList.addAll(list);
        integralAdapter.notifyDataSetChanged();
        ldp_base_layout.setState(2);
    }

    @Override
    public void pGetIntegralRankNull(boolean isRefresh) {
        if (isRefresh) {
            if (srl_base_layout != null)
                srl_base_layout.finishRefresh(100);
            ldp_base_layout.setState(1);
        } else {
            srl_base_layout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void pGetIntegralRankDefeated(String msg, int errorCode, boolean isRefresh) {
        if (isRefresh) {
            if (srl_base_layout != null)
                srl_base_layout.finishRefresh(100);
            ToastTools.showToast(TextUtils.isEmpty(msg) ? "服务器连接失败 " + "错误码--0000" : msg + " 错误码---" + errorCode);
            ldp_base_layout.setState(3);
        } else {
            //加载失败
            if (page > 1)
                page--;
            srl_base_layout.finishLoadMore(false);
        }
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }



    @Override
    protected int getLayoutId() {
        // Layout holding the toolbar and drop-down menu that Butter Knife binds.
        return R.layout.activity_guide_performance_layout;
    }

    /**
     * Opens a date-only picker for the start bound or the end bound and stores the result in
     * startTime or endTime plus the matching text.
     */
    private void selectBirthdayTime(TextView tvStartTime, TextView tvEndTime, boolean isStartTime) {
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String Time = isStartTime ? startTimeText : endTimeText;
        CustomDatePicker mTimerPicker = new CustomDatePicker(this, Time, "请选择日期", dateTime -> {
            if (isStartTime) {
                // The picked text is converted with Utils.getStringToDate using the pattern
                // yyyy-MM-dd.
                startTime = Utils.getStringToDate(dateTime, "yyyy-MM-dd");
                // Keeps only the part before the first space; this text is also passed to the
                // picker the next time it opens for the same bound.
                startTimeText = dateTime.split(" ")[0];
                tvStartTime.setText(startTimeText);
                // Picking a start while no end is set fills the end with today's date, so one pick
                // is enough for a complete range.
                if (endTime == 00000000000000l) {
                    endTime = Utils.getStringToDate(Utils.getCurDate("yyyy-MM-dd"), "yyyy-MM-dd");
                    tvEndTime.setText(Utils.getDateToString(endTime, "yyyy-MM-dd"));
                }
            } else {
                endTime = Utils.getStringToDate(dateTime, "yyyy-MM-dd");
                endTimeText = dateTime.split(" ")[0];
                tvEndTime.setText(endTimeText);
            }
            // A start later than the end clears the end back to 0. For example, picking a start
            // after today with no end set first defaults the end to today; this check then clears
            // it and shows the toast.
            if (endTime != 00000000000000l) {
                if (startTime > endTime) {
                    ToastTools.showToast("开始时间不能晚于结束时间");
                    endTime = 0;
                    tvEndTime.setText("");
                }
            }
        }, "1940-01-01 00:00", "2040-01-01 00:00");
        // 不显示时和分
        mTimerPicker.showSpecificTime(false);
        // 整体不循环滚动，日和月循环滚动
        mTimerPicker.setIsLoop(false);
        mTimerPicker.setDayIsLoop(true);
        mTimerPicker.setMonIsLoop(true);
        // 以当前时间作为默认选中值
        mTimerPicker.show(nowTime);
    }
}
