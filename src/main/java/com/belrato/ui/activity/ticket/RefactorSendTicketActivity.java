/*
 * Runs the screen where staff pick one coupon and a set of members and then send that coupon to
 * them. The coupon comes back from SelectTicketActivity through onActivityResult. Members arrive
 * from the launch or new intent, from a member-selection event delivered over EventBus, or from a
 * scanned-member lookup done by the presenter. The selectUser list is shared with the adapter, and
 * it works together with isCheckAll, screenMap and memberNumber to decide whether the request
 * names members one by one or carries a filter. SendTicket checks the input and asks for
 * confirmation, then sendTicket builds the request, and the presenter reports back through the
 * view callbacks.
 */
package com.belrato.ui.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.CouponListBean;
import com.belrato.bean.activity.SendTicketSelectMemberBean;
import com.belrato.ui.adapter.activity.TicketSelectUserAdapter;
import com.belrato.ui.mvp.impl.RefactorSendTicketImpl;
import com.belrato.ui.mvp.presenter.RefactorSendTicketPresenter;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefactorSendTicketActivity extends
        BaseActivity<RefactorSendTicketImpl.RefactorSendTicketView, RefactorSendTicketPresenter<RefactorSendTicketImpl.RefactorSendTicketView>> implements RefactorSendTicketImpl.RefactorSendTicketView, OnItemChildClickListener {
    @BindView(R.id.iv_next_layout)
    ImageView ivNextLayout;
    @BindView(R.id.tv_select_ticket)
    TextView tvSelectTicket;
    @BindView(R.id.rl_send_ticket)
    RelativeLayout rlSendTicket;
    @BindView(R.id.rl_select_user)
    RelativeLayout rlSelectUser;
    @BindView(R.id.recycle_send_ticket)
    RecyclerView recycleSendTicket;
    @BindView(R.id.lp_send_ticket)
    LoadingPager lpSendTicket;
    @BindView(R.id.tv_tv_predict_send)
    TextView tvTvPredictSend;
    @BindView(R.id.tv_sure_send)
    TextView tvSureSend;
    @BindView(R.id.tbv_send_ticket)
    ToolBarView tbvSendTicket;
    @BindView(R.id.tv_tag_send_ticket)
    TextView tvTagSendTicket;

    /**
     * sendTicketDialog is the send confirmation; showTicketDialogBuilder is the intro notice,
     * built again each time it is shown.
     */
    private CustomDialog sendTicketDialog, showTicketDialogBuilder;
    private List<UserInfoBean> selectUser = new ArrayList<>();
    private TicketSelectUserAdapter sendTicketAdapter;
    private CouponListBean couponListBean;
    /**
     * Kept as the string "true" or "false" because it is copied straight into the IsCheckAll
     * request field.
     */
    private String isCheckAll = "false";
    private Map<String, Object> screenMap;
    /**
     * Member count received with a select-all event, kept so that onActivityResult can redraw the
     * count in that mode.
     */
    private String memberNumber = "0";
    private boolean checked;

    /**
     * The user extra may be null; a non-empty jumpDetail makes showMember look up a scanned
     * member.
     */
    public static void newInstance(Context mContext, UserInfoBean userInfoBean, String jumpDetail) {
        Intent intent = new Intent(mContext, RefactorSendTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfoBean);
        bundle.putString("isJumpDetail",jumpDetail);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_ticket_layout;
    }

    @Override
    protected RefactorSendTicketPresenter<RefactorSendTicketImpl.RefactorSendTicketView> createPresenter() {
        return new RefactorSendTicketPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        EventBus.getDefault().register(this);

        // The preference defaults to true, so the notice appears until the user ticks its checkbox
        // and dismisses it.
        showAlertDialog(SPUtils.getBoolean(this, "showTicketDialog", true));
        // Must run before showMember, because showMember calls notifyDataSetChanged on the adapter
        // created here.
        initListViewData();

        // The toolbar's right button shows the notice no matter what the saved preference says.
        tbvSendTicket.setOnRightClick(() -> {
            showAlertDialog(true);
        });
        // With no coupon and no members this shows "0张0人" and puts the pager into state 1.
        showGoneView(selectUser.size());

        //显示传入的会员
        showMember(getIntent());
    }

    /**
     * 显示传入的会员，若带有扫码信息则查询对应会员
     *
     * @param mIntent
     */
    private void showMember(Intent mIntent) {
        Bundle bundle = mIntent.getExtras();
        UserInfoBean userInfoBean = (UserInfoBean) bundle.getSerializable("userInfo");
        String jumpDetail = bundle.getString("isJumpDetail", "");
        // contains uses UserInfoBean.equals, so a bean equal to one already listed, for example
        // one delivered again through onNewIntent, is not added a second time.
        if (userInfoBean != null && !selectUser.contains(userInfoBean)) {
            selectUser.add(userInfoBean);
            sendTicketAdapter.notifyDataSetChanged();
            lpSendTicket.setState(2);
            showGoneView(selectUser.size());

        }
        // A non-empty value is sent with the shop id to the presenter, and the answer arrives in
        // pScanMemberSelectSuccess or pScanMemberSelectFailed.
        if (!"".equals(jumpDetail)) {
            mPresenter.getScanMemberSelect(user.getShopID(), jumpDetail);
        }
    }

    //接收选择会员页面传回的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initRxBus(RxBusEvent event) {
        // Events of any other type are ignored.
        if (10032 == event.getType()) {
            SendTicketSelectMemberBean data = (SendTicketSelectMemberBean) event.getData();
            // The list is cleared and refilled in place, so it stays the same object that was
            // handed to the adapter.
            selectUser.clear();
            selectUser.addAll(data.getSelectUser());
            screenMap = data.getSubmitMap();
            sendTicketAdapter.notifyDataSetChanged();
            lpSendTicket.setState(2);

            // Request 1 with no filter means an explicit list, and the count is the list size.
            // Request 0 with a filter means select-all: the count comes from the message, so "250"
            // shows "1张250人" once a coupon is chosen. Any other combination only logs; the list
            // and filter have already been replaced, but the flag and count stay unchanged.
            if (event.getRequest() == 1 && screenMap == null) {
                isCheckAll = "false";
                showGoneView(selectUser.size());
            } else if (event.getRequest() == 0 && screenMap != null) {
                isCheckAll = "true";
                memberNumber = event.getmMsg();
                showGoneView(Integer.valueOf(memberNumber));
            } else {
                LogUtils.d("这里出现了BUG,RxBus传递过来的请求码是 -- " + event.getRequest());
            }
        }
    }

    private void initListViewData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleSendTicket.setLayoutManager(linearLayoutManager);
        // Draws a 1dp divider in color F5F5F5 between member rows.
        recycleSendTicket.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5)));

        //设置进来加载的页面
        lpSendTicket.setEmptyView(Utils.getString(R.string.select_recharge),R.mipmap.no_member);
        // Starts in state 1, the same state showGoneView sets whenever the member list is empty.
        lpSendTicket.setState(1);


        // The adapter displays selectUser directly, so every change to that list is followed by
        // notifyDataSetChanged.
        sendTicketAdapter = new TicketSelectUserAdapter(R.layout.item_super_select_user, selectUser, false);
        recycleSendTicket.setAdapter(sendTicketAdapter);


        //设置点击监听事件
        sendTicketAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Clicks on child views inside a member row do nothing here.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent itself, since getIntent still returns the original one.
        showMember(intent);
    }

    /**
     * 显示发券提示弹窗
     */
    private void showAlertDialog(boolean jdShowDialog) {
        // When false, nothing is shown and no dialog is built.
        if (jdShowDialog) {
            // 加载弹窗布局
            View dialogView = Utils.getLayoutID(R.layout.dialog_send_ticket);
            CheckBox checkBox = dialogView.findViewById(R.id.cb_sure_show);
            TextView showTextView = dialogView.findViewById(R.id.tv_my_know);
            // checked follows the checkbox so that the dismiss handler can read its latest state.
            checkBox.setOnCheckedChangeListener((buttonView, b) -> checked = b);

            checkBox.setChecked(false);
            showTextView.setOnClickListener(v -> {
                // 勾选后不再显示
                SPUtils.putBoolean(this, "showTicketDialog", !checked);
                // showTicketDialogBuilder is assigned below, before the dialog is shown, so it is
                // set by the time this click can happen.
                showTicketDialogBuilder.dismiss();
            });

            // 自定义一个Dialog
            showTicketDialogBuilder = new CustomDialog.Builder(this)
                    .setView(dialogView)
                    .setStyle(R.style.MyDialogTheme)
                    .setAnimation(R.style.dialogAnimation)
                    .setCancelTouchOut(false)
                    .setCancelAble(false)
                    .setGravity(Gravity.CENTER)
                    .build();
            if (!showTicketDialogBuilder.isShowing()) {
                showTicketDialogBuilder.show();
            }
        }
    }

    /**
     * The clicks are wired through RefactorSendTicketActivity_ViewBinding, each behind a
     * debouncing listener.
     */
    @OnClick({R.id.rl_send_ticket, R.id.rl_select_user, R.id.tv_sure_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_send_ticket:
                //选择优惠券
                SelectTicketActivity.newInstance(this);
                break;
            case R.id.rl_select_user:
                //选择会员
                Bundle bundle = new Bundle();
                // Empty salesman and department ids, and pageType "sendTicket" tells the selection
                // screen which caller opened it.
                bundle.putString("ErpSalesmanId", "");
                bundle.putString("ErpDepartmentId", "");
                bundle.putString("pageType", "sendTicket");
                bundle.putString("toolbarTitle", "选择会员");
                ARouter.getInstance().build("/erp/SelectMemberTicketActivity").with(bundle).navigation(RefactorSendTicketActivity.this);
                break;
            case R.id.tv_sure_send:
                //发送优惠券
                SendTicket();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, and among those only request 10003 reads a coupon from
        // the extras.
        switch (resultCode) {
            case 1:
                Bundle bundle = data.getExtras();
                switch (requestCode) {
                    case 10003:
                        couponListBean = (CouponListBean) bundle.getSerializable("select_ticket");

                        // A non-empty bag id shows "name\t集合券". Otherwise it shows the use
                        // condition: name "A" with condition 100 becomes "A\t单笔满100可使用".
                        if (!TextUtils.isEmpty(couponListBean.getCouponBagId())) {
                            tvSelectTicket.setText(couponListBean.getCouponName() + "\t" + "集合券");

                        } else {
                            tvSelectTicket.setText(couponListBean.getCouponName() + "\t" + "单笔满" + couponListBean.getUseCondition() + "可使用");
                        }
                        break;
                }
                // Redraws the count after any result code 1, so "0张" turns into "1张". In
                // select-all mode it uses the stored memberNumber instead of the list size.
                showGoneView("true".equals(isCheckAll) ? Integer.valueOf(memberNumber) : selectUser.size());
                break;
        }
    }

    /**
     * Checks the input and confirms before sending; the lowercase sendTicket builds and sends the
     * request. The member list must be non-empty in both modes.
     */
    public void SendTicket() {
        if (couponListBean == null) {
            ToastTools.showToast("请选择优惠券");
            return;
        }
        if (selectUser == null || selectUser.size() == 0) {
            ToastTools.showToast(Utils.getString(R.string.select_recharge));
            return;
        }
        sendTicketDialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_base_layout)
                .setViewVisibility(R.id.tv_alert_title, View.GONE)
                .setText(R.id.tv_content_alert, "确定要进行发券操作吗?")
                .setText(R.id.tv_alert_title, "发券提醒")
                .setText(R.id.but_sure_click, "确定")
                .setText(R.id.but_cancel_click, "取消")
                .setViewOnClick(R.id.but_sure_click, v -> {
                    // The request is started before the confirmation dialog is dismissed.
                    sendTicket();
                    sendTicketDialog.dismiss();
                })
                .setViewOnClick(R.id.but_cancel_click, v ->
                        sendTicketDialog.dismiss())
                .setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.popupAnimation)
                .build();
        sendTicketDialog.show();
    }

    public void sendTicket() {
        // Joins the user ids with commas and no trailing separator: ids 12, 34 and 56 give
        // "12,34,56".
        StringBuilder builder = new StringBuilder();
        if (selectUser != null && selectUser.size() > 0) {
            for (int i = 0; i < selectUser.size(); i++) {
                if (i == selectUser.size() - 1) {
                    builder.append(selectUser.get(i).getUserId());
                } else {
                    builder.append(selectUser.get(i).getUserId());
                    builder.append(",");
                }
            }
        }

        Map<String, Object> dialogSendTicket = new HashMap<>();
        dialogSendTicket.put("UserId", user.getUserID());
        dialogSendTicket.put("ShopId", user.getShopID());
        dialogSendTicket.put("IsCheckAll", isCheckAll);
        // The filter is sent as JSON, or as an empty string when no filter is set.
        dialogSendTicket.put("GroupItem", screenMap == null ? "" : JsonUtil.parseMapToJson(screenMap));
        // In select-all mode the id list is sent empty, so GroupItem is the only member criterion
        // in the request.
        dialogSendTicket.put("UserIdList", "true".equals(isCheckAll) ? "" : selectUser.size() > 0 ? builder.toString() : "");
        dialogSendTicket.put("CouponId", couponListBean.getCouponId());
        dialogSendTicket.put("CouponBagId", StringUtils.null2Length0(couponListBean.getCouponBagId()));
        // One coupon per member, matching the "1张" shown by showGoneView.
        dialogSendTicket.put("Num", "1");
        dialogSendTicket.put("Version", "3.0");
        dialogSendTicket.put("ReqType", "Android");
        LogUtils.d("发券操作" + JsonUtil.parseMapToJson(dialogSendTicket));
        // An empty bag id goes to the single-coupon call; otherwise the coupon-bag call is used.
        if (TextUtils.isEmpty(couponListBean.getCouponBagId())) {
            mPresenter.sureSendTicket(dialogSendTicket);
        } else {
            mPresenter.sureSendTicketBag(dialogSendTicket);
        }
    }

    /**
     * 显示预计发送的券数和人数
     *
     * @param titleNumber 发送人数
     */
    private void showGoneView(int titleNumber) {
        // With a coupon chosen and 3 members this reads "1张3人"; with no coupon it reads "0张3人".
        tvTvPredictSend.setText((couponListBean == null ? "0张" : "1张") + titleNumber + "人");
        // Uses the list size rather than titleNumber, so the pager returns to state 1 whenever the
        // list is empty. Callers set state 2 themselves.
        if (selectUser.size() == 0) {
            lpSendTicket.setState(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in mInitData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading(Utils.getString(R.string.send_Ing));
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    @Override
    public void pSendTicketSuccess(String message, int jumpStatus) {
        // Only the members are cleared; the coupon, isCheckAll and screenMap keep their values.
        selectUser.clear();
        sendTicketAdapter.notifyDataSetChanged();
        showGoneView(selectUser.size());
        ToastTools.showToast(message);
    }

    @Override
    public void pSendTicketError(String message, int jumpStatus) {
        ToastTools.showToast(message);
    }

    @Override
    public void pScanMemberSelectSuccess(UserInfoBean userInfoBean) {
        // A scanned member replaces the whole selection and leaves select-all mode.
        isCheckAll = "false";
        screenMap = null;
        selectUser.clear();
        selectUser.add(userInfoBean);
        sendTicketAdapter.notifyDataSetChanged();
        lpSendTicket.setState(2);
    }

    @Override
    public void pScanMemberSelectFailed(String message, int jumpStatus) {
        ToastTools.showToast(message);
        lpSendTicket.setState(1);
    }
}
