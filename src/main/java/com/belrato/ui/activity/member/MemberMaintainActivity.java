/*
 * Shows a summary of member counts fetched from getCardManageIndex: total customers, new this
 * month, and four kinds of return visits. Tapping a row opens the matching list screen. Data is
 * loaded in initData and again on each pull-to-refresh, and both the success and failure paths end
 * the refresh animation. Each row is gated twice by the same numeric permission code, once through
 * setPermission in initPermission and once through setViewPermission when it is tapped. On entry,
 * while the stored SMS_PERMISSION flag is still true, a dialog offers to request the runtime
 * permissions listed in permission.
 */
package com.belrato.ui.activity.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.bean.activity.CardManageBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class MemberMaintainActivity extends BasicActivity implements OnRefreshListener {

    @BindView(R.id.tbv_member_maintain)
    ToolBarView tbvMemberMaintain;
    @BindView(R.id.tv_custom_number)
    TextView tvCustomNumber;
    @BindView(R.id.rl_member_list_layout)
    RelativeLayout rlMemberListLayout;
    @BindView(R.id.tv_new_member_add)
    TextView tvNewMemberAdd;
    @BindView(R.id.rl_new_member_add)
    RelativeLayout rlNewMemberAdd;
    @BindView(R.id.tv_market_return_visit)
    TextView tvMarketReturnVisit;
    @BindView(R.id.rl_market_return_visit)
    RelativeLayout rlMarketReturnVisit;
    @BindView(R.id.tv_birthday_return_visit)
    TextView tvBirthdayReturnVisit;
    @BindView(R.id.rl_birthday_return_visit)
    RelativeLayout rlBirthdayReturnVisit;
    @BindView(R.id.tv_festival_return_visit)
    TextView tvFestivalReturnVisit;
    @BindView(R.id.rl_festival_return_visit)
    RelativeLayout rlFestivalReturnVisit;
    @BindView(R.id.tv_dormancy_return_visit)
    TextView tvDormancyReturnVisit;
    @BindView(R.id.rl_dormancy_return_visit)
    RelativeLayout rlDormancyReturnVisit;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    /**
     * Held in a field because the dialog's button handlers, written before the dialog exists, must
     * dismiss it. It is assigned before show(), so it is set by the time a button can be pressed.
     */
    private CustomDialog openDialog;
    /**
     * Handed as a whole to PermissionTools when the user accepts the dialog.
     */
    static String[] permission = new String[]{"android.permission.READ_SMS", "android.permission.READ_CONTACTS"};


    /**
     * 跳转到当前界面
     *
     * @param context 上下文
     */
    public static void newInstance(Context context) {
        // Started without a result; nothing is returned to the caller.
        Intent intent = new Intent(context, MemberMaintainActivity.class);
        context.startActivity(intent);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // The flag defaults to true, and only the dialog's two buttons set it to false, so the
        // dialog comes back on each visit until one of them is pressed.
        if (SPUtils.getBoolean(MemberMaintainActivity.this, "SMS_PERMISSION", true)) {
            showPermissionDialog();
        }
        srlRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; this screen has no paging.
        srlRefreshLayout.setEnableLoadMore(false);

    }

    /**
     * 显示权限弹窗
     */
    private void showPermissionDialog() {
        // The title view is set to GONE, which leaves the content text and the two buttons.
        @SuppressLint("StringFormatInvalid") CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_base_layout)
                .setViewVisibility(R.id.tv_alert_title, View.GONE)
                .setText(R.id.tv_content_alert, "为了给会员提供更好的服务，我们需要获取您的通话记录和短信记录权限以此来提升我们的服务质量和服务内容")
                .setText(R.id.tv_alert_title, "权限提醒")
                .setText(R.id.but_sure_click, Utils.getString(R.string.obtain_permission))
                .setText(R.id.but_cancel_click, "不在提示")
                .setViewOnClick(R.id.but_sure_click, view -> {
                    // The flag is stored as false whatever the user then picks in the system
                    // prompt, so the dialog is not offered again either way.
                    openDialog.dismiss();
                    requestPermission();
                    SPUtils.putBoolean(MemberMaintainActivity.this, "SMS_PERMISSION", false);
                })
                .setViewOnClick(R.id.but_cancel_click, view -> {
                    // Declining clears the flag as well.
                    openDialog.dismiss();
                    SPUtils.putBoolean(MemberMaintainActivity.this, "SMS_PERMISSION", false);
                })
                .setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.popupAnimation);
        openDialog = builder.build();
        openDialog.show();
    }

    private void requestPermission() {
        // The completion callback is empty, so nothing on this screen reacts to the outcome of the
        // request.
        PermissionTools.getInstance().goRequestPermission(MemberMaintainActivity.this, permission, () -> {
        });
    }

    @Override
    protected void initData() {
        // The counts are requested first and the rows are gated afterwards; the gating does not
        // depend on the response.
        getNetData();
        initPermission();
    }

    /**
     * Each code here is also used for the same row in onViewClicked, so a code changed in one
     * place must be changed in the other.
     */
    private void initPermission() {
        // 会员列表
        setPermission(15047, rlMemberListLayout);
        // 本月新增
        setPermission(15048, rlNewMemberAdd);
        // 销售回访
        setPermission(15049, rlMarketReturnVisit);
        // 生日回访
        setPermission(15044, rlBirthdayReturnVisit);
        // 节日回访
        setPermission(15045, rlFestivalReturnVisit);
        // 唤醒回访
        setPermission(15046, rlDormancyReturnVisit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_maintain_layout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends the same request as initData; the observer ends the refresh animation on both
        // success and failure.
        getNetData();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_new_member_add, R.id.rl_market_return_visit, R.id.rl_birthday_return_visit, R.id.rl_festival_return_visit, R.id.rl_dormancy_return_visit, R.id.rl_member_list_layout})
    public void onViewClicked(View view) {
        // New-this-month and the full member list both open MaintainBaseDetailActivity, with 5 and
        // 6 and their titles. Sales, birthday and wake-up visits share MaintainBaseActivity, with
        // 2, 1 and 4. Festival visits have their own screen.
        switch (view.getId()) {
            case R.id.rl_new_member_add:
                // 本月新增
                setViewPermission(15048, () -> {
                    MaintainBaseDetailActivity.newInstance(MemberMaintainActivity.this, 5, 0, "本月新增会员");
                });
                break;
            case R.id.rl_market_return_visit:
                // 销售回访
                setViewPermission(15049, () -> {
                    MaintainBaseActivity.newInstance(MemberMaintainActivity.this, 2);
                });
                break;
            case R.id.rl_birthday_return_visit:
                // 生日回访
                setViewPermission(15044, () -> {
                    MaintainBaseActivity.newInstance(MemberMaintainActivity.this, 1);
                });
                break;
            case R.id.rl_festival_return_visit:
                // 节日回访
                setViewPermission(15045, () -> {
                    FestivalReturnActivity.newInstance(MemberMaintainActivity.this);
                });
                break;
            case R.id.rl_dormancy_return_visit:
                // 唤醒回访
                setViewPermission(15046, () -> {
                    MaintainBaseActivity.newInstance(MemberMaintainActivity.this, 4);
                });
                break;
            case R.id.rl_member_list_layout:
                // 会员列表
                setViewPermission(15047, () -> {
                    MaintainBaseDetailActivity.newInstance(MemberMaintainActivity.this, 6, 0, "会员列表");
                });
                break;
        }
    }

    private void getNetData() {
        // The shop and user ids come from user, and "3.0" and "Android" are fixed arguments.
        // AutoDispose ties the subscription to ON_DESTROY, so a response that arrives after the
        // screen is destroyed does not reach the callbacks below.
        NetWorkManager.createService().getCardManageIndex(user.getShopID(), user.getUserID(), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<CardManageBean>>(this, true) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(BaseResponse<CardManageBean> response) {
                        // finishRefresh(100) ends the animation after 100 ms; it also runs after
                        // the first load, when no pull-to-refresh is in progress.
                        if (srlRefreshLayout != null) srlRefreshLayout.finishRefresh(100);
                        CardManageBean data = response.getData();
                        //  客户数
                        tvCustomNumber.setText(String.valueOf(data.getCardListCnt()));
                        // 本月新增
                        tvNewMemberAdd.setText(String.valueOf(data.getThisMonthCardCnt()));
                        // 销售回访
                        tvMarketReturnVisit.setText(String.valueOf(data.getSaleCardCnt()));
                        // 生日回访
                        tvBirthdayReturnVisit.setText(String.valueOf(data.getBirthdayCardCnt()));
                        // 节日回访
                        tvFestivalReturnVisit.setText(String.valueOf(data.getHolidayCardCnt()));
                        // 唤醒回访
                        tvDormancyReturnVisit.setText(String.valueOf(data.getSleepCardCnt()));
                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        if (srlRefreshLayout != null) srlRefreshLayout.finishRefresh(100);
                        // An empty server message is replaced by a fixed connection-failure text,
                        // and the counts already shown stay as they were.
                        ToastTools.showToast(TextUtils.isEmpty(message) ? "服务器连接失败" : message);
                    }
                });
    }
}
