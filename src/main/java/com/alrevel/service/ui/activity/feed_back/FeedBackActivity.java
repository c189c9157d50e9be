/*
 * Shows the user's feedback threads as a paged, pull-to-refresh list, plus a pop-up panel of
 * customer-service contacts. Requests go from getNetData to the presenter, which answers through
 * showUserFeedBackQuestion or getNetDataError; both end the loading dialog and the refresh footer,
 * and pageIndex is kept in step with the last page requested. An EventBus subscription reloads
 * page one when certain event types are posted. The contact panel opens with an animation whose
 * listener updates isStartAnimation and isShowBottomView, and closeDialogView closes it again. On
 * opening, the screen may also offer a dialog that leads to the notification settings.
 */
package com.alrevel.service.ui.activity.feed_back;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrevel.service.R;
import com.alrevel.service.bean.activity.FeedBackListBean;
import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;
import com.alrevel.service.ui.contract.FeedBackContract;
import com.alrevel.service.ui.presenter.FeedBackPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.base.mvp.activity.MVPBaseActivity;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.NotificationUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.listener.AnimationListenerAdapter;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:意见反馈页面
 */
public class FeedBackActivity extends MVPBaseActivity<FeedBackContract.FeedBackView, FeedBackPresenter> implements FeedBackContract.FeedBackView, OnRefreshLoadMoreListener, View.OnClickListener {

    private ToolBarView tbvUserFeedBack;
    private RecyclerView recycleUserFeedBack;
    private ImageButton iButFeedBack;
    private ImageButton IButFeedBackQq;
    private ImageButton IButFeedBackWx;
    private ImageButton IButFeedBackPhone;
    private LinearLayout llFeedBackSuspension;
    private View viewBackgroundShade;
    private SmartRefreshLayout sflUserFeedBack;
    /**
     * Cleared and refilled in place, never reassigned after initLoadRefreshRecycle; item clicks
     * index into it by adapter position, so it must stay in the same order as the shown rows.
     */
    List<FeedBackListBean> feedBackList;
    private BaseQuickAdapter<FeedBackListBean, BaseViewHolder> userFeedBackAdapter; // 我的问题  适配器
    private LoadingPager ldpUserFeedBack;

    /**
     * True while the panel's open animation runs; onClick ignores every tap during that time so
     * the panel state cannot change mid-animation.
     */
    private boolean isStartAnimation = false;//开启帧动画的状态
    /**
     * True when the contact panel is hidden, meaning the next tap on the feedback button opens it;
     * it becomes false only when the open animation ends.
     */
    private boolean isShowBottomView = true; //是否显示
    /**
     * Read once in onCreate; when nothing is stored under "feedBackQQWX" it is null, and opening
     * the panel is refused with a toast.
     */
    private FeedBackQQAndWxBean serviceInfo;//客服信息 qq wx
    /**
     * Page most recently requested, starting at 1; it is incremented before a load-more request
     * and decremented again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Value written to the "notification_feed_back" preference when the notification dialog
     * closes; it is always the inverse of the dialog's check box.
     */
    private boolean checked = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EvenBus
        EventBus.getDefault().register(this);
        // Views must be bound and the list set up before getNetData runs, because the response
        // callbacks touch the refresh layout, the pager and the adapter.
        initViewListener();
        initLoadRefreshRecycle();
        pageIndex = 1;
        // 请求意见反馈列表数据
        getNetData(pageIndex, false);
        // 客服基本信息显示
        serviceInfo = (FeedBackQQAndWxBean) SPUtils.getObject(this, "feedBackQQWX");
        // The notification dialog is considered only when judgeInform returns true for the
        // feedback channel, and showNotificationDialog still returns early if the stored
        // preference is true.
        boolean inform = NotificationUtils.judgeInform(this, Constant.feedBackchannelId);
        if (inform) {
            showNotificationDialog();
        }
    }

    @Override
    public boolean setStatusBarLucency() {
        return true;
    }

    private void initViewListener() {
        tbvUserFeedBack = (ToolBarView) findViewById(R.id.tbv_user_feedBack);
        recycleUserFeedBack = (RecyclerView) findViewById(R.id.recycle_user_feedBack);
        iButFeedBack = (ImageButton) findViewById(R.id.iBut_feed_back);
        IButFeedBackQq = (ImageButton) findViewById(R.id.IBut_feed_back_qq);
        IButFeedBackWx = (ImageButton) findViewById(R.id.IBut_feed_back_wx);
        IButFeedBackPhone = (ImageButton) findViewById(R.id.IBut_feed_back_phone);
        llFeedBackSuspension = (LinearLayout) findViewById(R.id.ll_feed_back_suspension);
        viewBackgroundShade = findViewById(R.id.view_background_shade);
        sflUserFeedBack = (SmartRefreshLayout) findViewById(R.id.sfl_user_feedBack);
        ldpUserFeedBack = (LoadingPager) findViewById(R.id.ldp_user_feedBack);

        iButFeedBack.setOnClickListener(this);
        IButFeedBackQq.setOnClickListener(this);
        IButFeedBackWx.setOnClickListener(this);
        IButFeedBackPhone.setOnClickListener(this);
        viewBackgroundShade.setOnClickListener(this);
    }

    /**
     * 接收事件，刷新反馈列表
     *
     * @param rxBusEvent code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initEventBus(RxBusEvent<ArrayList<String>> rxBusEvent) {
        // Type 10034 reloads only when its request code is 1, and also clears the no-more-data
        // flag so paging can resume; type 10051 reloads page one but leaves that flag as it was.
        if (10034 == rxBusEvent.getType()) {
            if (rxBusEvent.getRequest() == 1) {
                sflUserFeedBack.setNoMoreData(false);
                pageIndex = 1;
                getNetData(pageIndex, false);
            }
        } else if (10051 == rxBusEvent.getType()) {
            pageIndex = 1;
            getNetData(pageIndex, false);
        }
    }

    /**
     * 自定义弹出框
     * 后台消息通知提示
     */
    private void showNotificationDialog() {
        // A stored true means the dialog was closed earlier with the check box unticked, so it is
        // not shown again; false or absent lets it show.
        boolean isShowBox = SPUtils.getBoolean(this, "notification_feed_back", false, "push_table_name");
        if (isShowBox) {
            return;
        }
        View layoutID = Utils.getLayoutID(R.layout.dialog_notification_layout);
        TextView tvAlertLayout = (TextView) layoutID.findViewById(R.id.tv_alert_layout);
        Button butNotification = (Button) layoutID.findViewById(R.id.but_No_notification);
        Button butOpeNotification = (Button) layoutID.findViewById(R.id.but_open_notification);
        CheckBox checkBoxDefault = (CheckBox) layoutID.findViewById(R.id.checkBox_default);
        tvAlertLayout.setText(R.string.np_notification_feedBack);
        checkBoxDefault.setText("稍后再提示");
        butNotification.setText("稍后开启");
        butOpeNotification.setText("立即开启");
        checkBoxDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking the box stores false on close, so the dialog comes back on later visits;
            // leaving it unticked keeps checked at true, which suppresses the dialog from then on.
            checked = !isChecked;
            LogUtils.d(isChecked ? "true" : "false");
        });
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .setView(layoutID)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .build();
        // 取消
        butNotification.setOnClickListener(v -> {
            // Both buttons dismiss the dialog and store checked; only the second one also opens
            // the notification settings for the feedback channel.
            customDialog.dismiss();
            SPUtils.putBoolean(this, "notification_feed_back", checked, "push_table_name");
        });
        // 打开通知设置
        butOpeNotification.setOnClickListener(v -> {
            customDialog.dismiss();
            SPUtils.putBoolean(this, "notification_feed_back", checked, "push_table_name");
            NotificationUtils.jumpInformStting(this, Constant.feedBackchannelId);
        });
        customDialog.show();
    }

    /**
     * 初始化刷新加载 RecycleView
     */
    private void initLoadRefreshRecycle() {
        feedBackList = new ArrayList<>();
        // Error and empty views are set up front. State 2 is the same state set later when data
        // arrives, while 1 and 3 are used for an empty result and a failed first page.
        ldpUserFeedBack.setErrorView();
        ldpUserFeedBack.setEmptyView(R.string.no_feedBack_text, R.mipmap.no_member);
        ldpUserFeedBack.setState(2);
        sflUserFeedBack.setOnRefreshLoadMoreListener(this);
        // The pager's retry action reuses onRefresh, which never reads its argument, so passing
        // null is harmless.
        ldpUserFeedBack.setOnPageListener(v -> onRefresh(null));
        recycleUserFeedBack.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1 dp divider in color_F5F5F5 between rows.
        recycleUserFeedBack.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1.0f), Utils.getColor(R.color.color_F5F5F5)));
        userFeedBackAdapter = new BaseQuickAdapter<FeedBackListBean, BaseViewHolder>(R.layout.item_user_feed_back, feedBackList) {
            @Override
            protected void convert(BaseViewHolder helper, FeedBackListBean item) {
                final ImageView imageView = helper.getView(R.id.iv_red_dot);
                // A null or empty title falls back to the my_question string, and the red dot is
                // shown only when isNew is positive.
                helper.setText(R.id.tv_user_question_title, TextUtils.isEmpty(item.getTitle()) ? Utils.getString(R.string.my_question) : item.getTitle());
                helper.setText(R.id.tv_user_question_time, item.getStrCreateTime());
                if (item.getIsNew() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        };
        recycleUserFeedBack.setAdapter(userFeedBackAdapter);
        // The toolbar's right button opens a separate question screen by its router path.
        tbvUserFeedBack.setOnRightClick(() -> ARouter.getInstance().build("/service/UserQuestionActivity").navigation(this));
        userFeedBackAdapter.setOnItemClickListener(userFeedBackOnClickListener);
    }

    /**
     * Clears the item's new flag locally and redraws, so the red dot disappears at once, then
     * opens the detail screen with the item's feedBackId under the key "feedbackId".
     */
    private OnItemClickListener userFeedBackOnClickListener = (adapter, view, position) -> {
        FeedBackListBean feedBackListBean = feedBackList.get(position);
        feedBackListBean.setIsNew(0);
        userFeedBackAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putString("feedbackId", feedBackListBean.getFeedBackId());
        ARouter.getInstance().build("/service/QuestionDetailActivity").with(bundle).navigation(this);
    };

    @Override
    public void showUserFeedBackQuestion(List<FeedBackListBean> dataList, boolean isLoadMore) {
        // Both the refresh and the load-more indicators are finished whichever kind of request
        // this was, so neither spinner is left running.
        hideBaseLoadingDialog();
        sflUserFeedBack.finishRefresh(100);
        sflUserFeedBack.finishLoadMore();
        // A null list means nothing came back: on a load-more it marks the end of data, and on a
        // first page it shows state 1. A non-null list replaces the items on refresh and is
        // appended on load-more.
        if (dataList != null) {
            ldpUserFeedBack.setState(2);
            if (!isLoadMore) {
                feedBackList.clear();
            }
            feedBackList.addAll(dataList);
            userFeedBackAdapter.notifyDataSetChanged();
        } else {
            if (isLoadMore) {
                sflUserFeedBack.finishLoadMoreWithNoMoreData();
            } else {
                ldpUserFeedBack.setState(1);
            }
        }
    }

    @Override
    public void getNetDataError(String mCallServerMsg, NetStateEnum mNetillEnum, boolean isLoadMore) {
        hideBaseLoadingDialog();
        sflUserFeedBack.finishRefresh(100);
        sflUserFeedBack.finishLoadMore();
        // EMPTY is handled like a null list. Any other failure during a load-more undoes the page
        // increment, so the next pull asks for the same page again; e.g. a failed request for page
        // 3 leaves pageIndex at 2.
        if (mNetillEnum == NetStateEnum.EMPTY) {
            if (isLoadMore) {
                sflUserFeedBack.finishLoadMoreWithNoMoreData();
            } else {
                ldpUserFeedBack.setState(1);
            }
        } else {
            if (isLoadMore) {
                pageIndex--;
                // finishLoadMore(false) ends the footer as failed rather than as no-more-data, so
                // the user can pull again.
                sflUserFeedBack.finishLoadMore(false);
            } else {
                ldpUserFeedBack.setState(3);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        int appMemberCount = feedBackList.size();
        // The total item count decides, not the size of the last page: fewer than 10 items means
        // no request is sent. With 20 items loaded and pageIndex at 2, it moves to 3 and page 3 is
        // requested.
        if (appMemberCount < 10) {
            sflUserFeedBack.finishLoadMoreWithNoMoreData();
        } else {
            pageIndex++;
            getNetData(pageIndex, true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears no-more-data so load-more works again after a refresh, and resets pageIndex to
        // match the page-1 request.
        sflUserFeedBack.setNoMoreData(false);
        pageIndex = 1;
        getNetData(1, false);
    }

    /**
     * 获取意见反馈列表信息
     *
     * @param page       页码
     * @param isLoadMore 是否加载更多
     */
    public void getNetData(int page, boolean isLoadMore) {
        // A loading dialog is shown for every request, and each presenter callback above hides it.
        // The user and shop ids come from the inherited user field.
        showBasicLoading("");
        mPresenter.getUserFeedBackQuestion(user.getUserID(), user.getShopID(), page, isLoadMore);
    }

    @Override
    public void onClick(View v) {
        // Ignores every tap, including closing ones, while the open animation runs.
        if (isStartAnimation) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iBut_feed_back) {
            // 客服列表显示
            if (isShowBottomView) {
                // The panel is not opened without stored contact info.
                if (serviceInfo == null) {
                    ToastTools.showToast(R.string.init_Service_Info_Error);
                    return;
                }
                // Passes 0, the value of View.VISIBLE, so the panel and the shade are visible
                // before animating; isShowBottomView only flips when the animation ends.
                Utils.setViewGone(0, llFeedBackSuspension, viewBackgroundShade);
                setFeedBackAnimation(onAnimationListener, llFeedBackSuspension, viewBackgroundShade);
            } else {
                // A second tap on the same button closes the panel that is already open.
                closeDialogView();
            }
        } else if (id == R.id.view_background_shade) {
            closeDialogView();
        } else if (id == R.id.IBut_feed_back_qq) {
            // qq 信息复制
            Utils.copyToClipboard(this, serviceInfo.getQQNo(), R.string.qq_copy_clipboard);
            Utils.openQQ(this, serviceInfo.getQQNo());
            closeDialogView();
        } else if (id == R.id.IBut_feed_back_wx) {
            // wx 信息复制
            Utils.copyToClipboard(this, serviceInfo.getWXNo(), R.string.wx_copy_clipboard);
            // An empty WXUrl stops here with a toast and leaves the panel open; otherwise the
            // panel closes and the QR-code screen opens.
            if (serviceInfo == null || "".equals(serviceInfo.getWXUrl())) {
                ToastTools.showToast(R.string.servlet_info_get_file);
                return;
            }
            closeDialogView();
            ARouter.getInstance().build("/service/FeedBackAddWxActivity").navigation(this);
        } else if (id == R.id.IBut_feed_back_phone) {
            // 客服电话
            Utils.callPhone(this, serviceInfo.getPhone());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the contact panel is open, Back closes it and consumes the key; only when the
        // panel is closed does Back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isShowBottomView) {
            closeDialogView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击 返回隐藏 客服列表
     */
    private void closeDialogView() {
        // 8 is View.GONE. Closing has no animation and sets isShowBottomView directly, so the next
        // tap on the feedback button opens the panel again.
        Utils.setViewGone(8, llFeedBackSuspension, viewBackgroundShade);
        isShowBottomView = true;
    }

    /**
     * 开启动画监听
     */
    private Animation.AnimationListener onAnimationListener = new AnimationListenerAdapter() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Setting this on start blocks onClick until the end callback clears it.
            isStartAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isStartAnimation = false;
            // Flips the flag instead of setting it, and since this listener is attached only to
            // the open animation, true becomes false here, marking the panel as shown.
            isShowBottomView = !isShowBottomView;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that was registered in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开启帧动画：view 从底部向上纵向展开并淡入，view1 淡入
     */
    public void setFeedBackAnimation(Animation.AnimationListener listener, View view, View view1) {
        // Scales the height from 0 to full with the pivot at the view's bottom edge (relative y
        // 1), so the panel grows upward while its width stays at 1.0.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // A set that shares its interpolator applies the bounce and the 800 ms duration to both
        // the scale and the fade of the panel.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.setDuration(800);//设置动画时间
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new BounceInterpolator());//设置插入器 跳动效果
        // The listener is attached only to the panel's set, so the shade's fade never touches the
        // two flags.
        animationSet.setAnimationListener(listener);
        view.startAnimation(animationSet);
        // The shade fades in over the same 800 ms in a set of its own.
        AnimationSet animationSets = new AnimationSet(false);
        animationSets.setDuration(800);
        animationSets.addAnimation(alphaAnimation);
        view1.startAnimation(animationSets);
    }
}
