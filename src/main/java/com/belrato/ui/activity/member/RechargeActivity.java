/*
 * Runs the screen where staff top up a member's stored balance: it picks a member, a store and an
 * amount, then hands the payment to a cashier-desk or scan screen. The presenter loads a recharge
 * template whose tiers fill a four-column grid, and the view callbacks update the shared fields
 * topListBean, rechargeMoney, erpUserNo and erpUserId. Those fields are written by grid taps, the
 * custom-amount screen, the store picker and scan events, and are read later by paymentMoney and
 * the dialog. The EventBus subscription is registered in mInitData and released in onDestroy, so
 * the two calls must stay paired.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alrevel.service.ui.activity.manage.select_member_store.MemberStoreBean;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.RechargeTemplateBean;
import com.belrato.constant.CMethod;
import com.belrato.ui.adapter.activity.RechargeMoneyAdapter;
import com.belrato.ui.mvp.impl.RechargeImpl;
import com.belrato.ui.mvp.presenter.RechargePresenter;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.activity.RechargeSelectStoreBean;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.base.TopListBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargeImpl.RechargeView, RechargePresenter<RechargeImpl.RechargeView>> implements RechargeImpl.RechargeView, OnItemClickListener {
    @BindView(R.id.rl_quick_select_money)
    RecyclerView rlQuickSelectMoney;//快速选择金额集合
    @BindView(R.id.tv_getMoney_file)
    TextView tvGetMoneyFile;
    @BindView(R.id.tv_money_layout)
    TextView tvMoneyLayout;//输入的金额显示
    @BindView(R.id.tv_recharge_money_submit)
    TextView tvRechargeMoneySubmit;//充值按钮
    @BindView(R.id.tv_select_member_text)
    TextView tvSelectMemberText;
    //正在使用的充值模板bean
    private TopListBean topListBean;
    /**
     * Backing list for the quick-amount grid; the adapter holds this same instance, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<TopListBean> moneyList = new ArrayList<>();
    private RechargeMoneyAdapter rechargeMoneyAdapter;
    @BindView(R.id.tvRechargeExplain)
    TextView tvRechargeExplain;

    @BindView(R.id.tv_discounts_money)
    TextView tvDiscountsMoney;
    @BindView(R.id.rl_custom_money)
    RelativeLayout rlCustomMoney;
    @BindView(R.id.tv_custom_money)
    TextView tv_custom_money;

    @BindView(R.id.iv_select_recharge_self)
    ImageView ivSelectRechargeSelf;
    @BindView(R.id.iv_select_recharge_wx)
    ImageView ivSelectRechargeWx;
    @BindView(R.id.iv_select_recharge_zfb)
    ImageView ivSelectRechargeZfb;
    /**
     * Store id passed to payment as the store id; it starts as the user's store id and is replaced
     * by the store picker's result.
     */
    private String erpUserNo;

    //充值选择的金额
    private double rechargeMoney = 1;
    /**
     * Member being recharged; while it is null, the submit button refuses to start a payment.
     */
    private UserInfoBean userInfoBean;

    @BindView(R.id.civ_default_head)
    ImageView civDefaultHead;//头像
    @BindView(R.id.tv_recharge_name)
    TextView tvRechargeName;//名字
    @BindView(R.id.tv_recharge_code)
    TextView tvRechargeCode;//卡号
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rl_select_recharge)
    RelativeLayout rlSelectRecharge;//选择充值人

    @BindView(R.id.but_promptly_recharge)
    TextView butPromptlyRecharge;
    /**
     * Request code for the custom-amount screen; the member and store results are matched on 10031
     * and 40510 in onActivityResult.
     */
    private final int INTENT_RESULT_CODE = 10030;
    private final int INTENT_SELECT_MEMBER_CODE = 10031;

    /**
     * Smallest custom amount allowed by the current template; it is passed to the custom-amount
     * screen and set to 0 when loading the template fails.
     */
    private Double dataMinimumMoney;

    /**
     * Kept in a field so both click lambdas can dismiss the dialog, which is only assigned after
     * build() returns.
     */
    private CustomDialog defaultCashierDeskBuild;
    /**
     * Template title from the last successful load, forwarded in every PayInfoBean.
     */
    private String dataTitle;
    /**
     * Paired with erpUserNo; payment is blocked unless both are non-empty.
     */
    private String erpUserId = "";
    //最近一次请求模板的门店id
    private String templateStoreId;

    /**
     * Puts the member under the "userInfo" extra, which mInitData reads back with getSerializable,
     * so both sides must keep that key.
     */
    public static void newInstance(Context context, UserInfoBean infoBean) {
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", infoBean);
        intent.putExtras(bundle);
        context
                .startActivity(intent);
    }

    @Override
    protected RechargePresenter<RechargeImpl.RechargeView> createPresenter() {

        return new RechargePresenter<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_recharge_layout;
    }

    @Override
    protected void mInitData() {
        // Registered before anything else so scan events can reach initRxBus; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initRecycleView();
        // getExtras() must be non-null here, so the screen expects to be started through
        // newInstance.
        userInfoBean = (UserInfoBean) getIntent().getExtras().getSerializable("userInfo");
        setSelectUser(userInfoBean);//设置充值信息
        // Also records the store id in templateStoreId, which the retry text reuses.
        getTemplateNetData(user.getJdsStoreId());//获取模板
        erpUserNo = user.getStoreID();//当前赋值为当站点id
        erpUserId = user.getErpUserNo();
        // The store label is filled only when both ids are non-empty; otherwise it keeps its
        // layout text until the store picker returns.
        if (erpUserId!=null && !erpUserId.isEmpty()){
            if (erpUserNo!=null && !erpUserNo.isEmpty()){
                tvStoreName.setText(user.getJdsStoreName() + "(" + user.getNickName() + ")");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initRxBus(RxBusEvent<Object> event) {
        // Only event type 10046 (a scanned member code) is handled; other types are ignored.
        switch (event.getType()) {
            case 10046:
                String scanCode = event.getmMsg();
                // A null message or the literal "false" means the scan produced no code, so no
                // lookup is sent.
                if (scanCode != null && !"false".equals(scanCode)) {
                    //shopID 商城Id，scanCode，扫码获取到的条码信息
                    mPresenter.getScanMemberSelect(user.getShopID(), scanCode);
                }
                break;
        }
    }

    private void initRecycleView() {

        // Four quick-amount tiles per row.
        rlQuickSelectMoney.setLayoutManager(new GridLayoutManager(this, 4));
        rechargeMoneyAdapter = new RechargeMoneyAdapter(R.layout.item_recharge_layout, moneyList);
        rlQuickSelectMoney.setAdapter(rechargeMoneyAdapter);
        rechargeMoneyAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A grid tap clears the custom-amount note, because the two ways of choosing an amount
        // replace each other.
        tv_custom_money.setText("");
        // Marks only the tapped tier as selected; the loop variable shadows the topListBean field,
        // which is set after the loop.
        for (int i = 0; i < moneyList.size(); i++) {
            TopListBean topListBean = moneyList.get(i);
            if (i == position) {
                topListBean.setSelect(true);
            } else {
                topListBean.setSelect(false);
            }
        }
        topListBean = moneyList.get(position);
        rechargeMoneyAdapter.notifyDataSetChanged();
        // rechargeMoney and the displayed amount are set together; the submit check reads the
        // text, while payment reads this field.
        rechargeMoney = Utils.saveDouble(topListBean.getRechargeMoney());//记录当前充值金额
        tvMoneyLayout.setText(Utils.saveString(topListBean.getRechargeMoney()));
        tvDiscountsMoney.setText("满赠优惠 : " + Utils.saveString(topListBean.getGiveMoney()));
    }

    /**
     * 请求充值模板网络数据
     */
    public void getTemplateNetData(String shopId) {
        // Remembered so that tapping the retry text reloads the same store's template.
        templateStoreId = shopId;
        mPresenter.getRechargeMoney(user.getShopID(), shopId);
    }

    @OnClick({R.id.but_promptly_recharge, R.id.tv_getMoney_file, R.id.rl_custom_money, R.id.rl_select_recharge, R.id.tv_store_name})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // MemberListActivity is started with no request code in this call.
            case R.id.rl_select_recharge:
                MemberListActivity.newInstance(this);
                break;
            case R.id.rl_custom_money:
                Intent intent = new Intent(this, CustomMoneyActivity.class);
                // Unboxes dataMinimumMoney, so it relies on a template response (success or
                // failure) having set it first.
                bundle.putDouble("custom_money_min", dataMinimumMoney);
                intent.putExtras(bundle);
                startActivityForResult(intent, INTENT_RESULT_CODE);// 跳转自定义金额界面
                break;
            case R.id.tv_getMoney_file:
                //重新请求
                getTemplateNetData(templateStoreId);
                break;
            case R.id.tv_store_name:
                bundle.putInt("select_store_name", 1);
                // Request code 40510 is matched in onActivityResult to read the chosen store and
                // staff member.
                ARouter.getInstance().build("/service/SelectMemberStoreActivity").with(bundle).navigation(this, 40510);
                break;
            case R.id.but_promptly_recharge:// 立即充值
                if (userInfoBean == null) {
                    ToastTools.showToast(Utils.getString(R.string.select_recharge));
                    return;
                }
                //判断选择系统收款是否选择了站点和导购员
                if (erpUserId == null || erpUserId.isEmpty() || erpUserNo == null || erpUserNo.isEmpty()){
                    ToastTools.showToast(Utils.getString(R.string.place_select_recharge_store));
                    return;
                }
                String trim = tvMoneyLayout.getText().toString().trim();//充值的金额
                // "--" is the placeholder written when the template fails, so it counts as zero
                // instead of reaching parseDouble.
                if ("--".equals(trim)) {
                    trim = "0.00";
                }
                // This local shadows the rechargeMoney field and is used only for the
                // greater-than-zero check; an empty label also counts as 0.00.
                double rechargeMoney = Double.parseDouble(TextUtils.isEmpty(trim) ? "0.00" : trim);
                if (rechargeMoney > 0) {
                    paymentMoney();

                } else {
                    ToastTools.showToast("请选择或者输入充值金额");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result expects result code 1; any other code, including a normal cancel,
        // leaves the state untouched.
        if (resultCode != 1) {
            return;
        }
        if (requestCode == INTENT_RESULT_CODE) {
            // A custom amount clears the grid selection so that no tier looks chosen.
            for (int i = 0; i < moneyList.size(); i++) {
                TopListBean topListBean = moneyList.get(i);
                topListBean.setSelect(false);
            }
            rechargeMoneyAdapter.notifyDataSetChanged();
            //充值金额
            rechargeMoney = data.getDoubleExtra("money", 0);
            tvMoneyLayout.setText(String.valueOf(rechargeMoney));
            tv_custom_money.setText("已输入金额 : " + rechargeMoney + "元");
            //查看金额是否大于满赠
            int indexSequence = -1;
            for (int i = 0; i < moneyList.size(); i++) {
                double amountRecharge = moneyList.get(i).getRechargeMoney();
                if (rechargeMoney >= amountRecharge) {
                    indexSequence = i;
                } else {
                    break;
                }
            }
            if (-1 == indexSequence) {
                // No tier reached, so no tier is sent to payment and the bonus shows as zero.
                topListBean = null;
                tvDiscountsMoney.setText("满赠优惠 : " + Utils.saveString(0.0));
            } else {
                topListBean = moneyList.get(indexSequence);
                double giveMoney = topListBean.getGiveMoney();
                tvDiscountsMoney.setText("满赠优惠 : " + Utils.saveString(giveMoney));
            }

        } else if (requestCode == INTENT_SELECT_MEMBER_CODE) {//选择会员的赋值
            Bundle bundle = data.getExtras();
            userInfoBean = (UserInfoBean) bundle.getSerializable("Select_Member");
            setSelectUser(userInfoBean);
        } else if (requestCode == 40510) {
            Bundle storeBundle = data.getExtras();
            RechargeSelectStoreBean rechargeBean = (RechargeSelectStoreBean) storeBundle.getSerializable("select_recharge_store");
            MemberStoreBean selectStoreBean = (MemberStoreBean) storeBundle.getSerializable("select_store_bean");
            // The store and staff ids are replaced together; the label combines the store name
            // with the staff nickname.
            erpUserNo = rechargeBean.getErpStoreId();
            erpUserId = rechargeBean.getErpUserNo();
            tvStoreName.setText(selectStoreBean.getStrStoreName() + "(" + rechargeBean.getStrNickName() + ")");
            //获取模板信息
            getTemplateNetData(selectStoreBean.getStrStoreCode());
        }
    }

    /**
     * 设置充值人的信息
     */
    private void setSelectUser(UserInfoBean userBean) {
        // Returns on null so that a missing or failed member pick keeps the previous member on
        // screen.
        if (userBean == null) {
            return;
        }
        // Reads from the userInfoBean field rather than the parameter, so callers assign the field
        // before calling.
        tvRechargeName.setText(userInfoBean.getTrueName());
        tvRechargeCode.setText("NO." + userInfoBean.getErpCardNo());
        // The empty-string prefix turns a null avatar into the text "null" rather than passing
        // null to the loader.
        GlideUtil.loadImageViewCrop(this, "" + userInfoBean.getUserAvator(), civDefaultHead, R.mipmap.default_head);
        tvRechargeName.setVisibility(View.VISIBLE);
        tvRechargeCode.setVisibility(View.VISIBLE);
        // The "select member" prompt is hidden once a member's name and card number are shown.
        tvSelectMemberText.setVisibility(View.GONE);
    }

    @Override
    public void JdsRechargeTemplateSuccess(RechargeTemplateBean.DataBean dataTemplate) {
        moneyList.clear();
        List<TopListBean> templateTopList = dataTemplate.getTopList();
        String desc = dataTemplate.getDesc();
        String title = dataTemplate.getTitle();
        dataMinimumMoney = dataTemplate.getMinimumMoney();

        //获取定制金额入口
        int isShowMoney = dataTemplate.getIsShowMoney();
        // An isShowMoney of 1 shows the custom-amount entry; any other value hides it.
        if (isShowMoney == 1) {//默认恩是0是不显示，1是显示
            rlCustomMoney.setVisibility(View.VISIBLE);
        } else {
            rlCustomMoney.setVisibility(View.GONE);
        }
        hintLoadingDialog();
        // Shows the grid and hides the retry text.
        setViewVisibility(false);
        dataTitle = title;
        //默认选择第一个金额
        topListBean = templateTopList.get(0);
        tvMoneyLayout.setText(Utils.saveString(topListBean.getRechargeMoney()));//选中的
        rechargeMoney = Utils.saveDouble(topListBean.getRechargeMoney());
        tvRechargeExplain.setText(desc);
        tvDiscountsMoney.setText("满赠优惠 : " + Utils.saveString(topListBean.getGiveMoney()));
        topListBean.setSelect(true);
        moneyList.addAll(templateTopList);
        rechargeMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void pScanMemberSelectSuccess(UserInfoBean userInfo) {
        // A scanned member replaces the currently selected one.
        userInfoBean = userInfo;
        setSelectUser(userInfoBean);
    }

    @Override
    public void pScanMemberSelectFailed(String message, int code) {
        if (message == null) {
            // Shows a default "member not found" message when the server gives none.
            message = "没有发现此会员";
        }
        ToastTools.showToast(message);
    }

    @Override
    public void JdsRechargeTemplateFailed() {//请求模板失败
        // Empties the grid and shows the retry text; the "--" amount makes the submit check treat
        // the amount as zero.
        moneyList.clear();
        dataMinimumMoney = 0.00;
        hintLoadingDialog();
        setViewVisibility(true);
        tvMoneyLayout.setText("--");
        tvDiscountsMoney.setText("满赠优惠 : 0元");
        tvRechargeExplain.setText("");
    }

    /**
     * true shows the retry text and hides the grid; false does the reverse.
     */
    public void setViewVisibility(boolean isVisibility) {
        tvGetMoneyFile.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        rlQuickSelectMoney.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    /**
     * 充值金额（跳转扫码界面）(判断是否设置有默认收银台)
     */
    private void paymentMoney() {
        //判断默认收银台是否存在
        List<PayDefaultCashierDeskBean> payDefaultDeskBeen = new DefaultCashierDeskDao().queryCashierDeskBeann();
        // Only the first stored cashier desk is used; with none stored, the dialog offers binding
        // one.
        if (payDefaultDeskBeen != null && payDefaultDeskBeen.size() > 0) {
            PayDefaultCashierDeskBean payDefaultCashierDeskBean = payDefaultDeskBeen.get(0);
            // The preference defaults to true, so the confirmation dialog appears unless it was
            // turned off.
            boolean payHinDefaultCode = SPUtils.getBoolean(this, "pay_is_hint_default_code", true);
            if (payHinDefaultCode) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(payDefaultCashierDeskBean.getDefaultStore());
                stringBuilder.append(" ");
                stringBuilder.append(payDefaultCashierDeskBean.getDefaultCashierDesk());
                // Shows the desk as "store desk" and passes its id so the confirm path can pay
                // with it directly.
                SpannableStringBuilder spannableStringBuilder = CMethod.setPayColorText(stringBuilder + "");
                showDialogDefaultCashierDesk("更换", "确定", spannableStringBuilder, payDefaultCashierDeskBean.getDefaultCashierDeskId());
            } else {
                PayInfoBean payInfoBean = new PayInfoBean();
                payInfoBean.setPayMoney(String.valueOf(rechargeMoney));
                // Page type 4 is set on every PayInfoBean built here and in the dialog.
                payInfoBean.setPageType(4);
                payInfoBean.setPayCode(payDefaultCashierDeskBean.getDefaultCashierDeskId());//收银台条码
                payInfoBean.setErpCardNo(userInfoBean.getErpCardNo());
                payInfoBean.setRechargeUserId(userInfoBean.getUserId());
                payInfoBean.setStoreId(erpUserNo);
                payInfoBean.setErpId(erpUserId);
                payInfoBean.setTopListBean(topListBean);
                payInfoBean.setDataTitle(dataTitle);

                Bundle bundle = new Bundle();
                bundle.putSerializable("numdle_pay_money", payInfoBean);
                ARouter.getInstance().build("/erp/RechargeScanActivity").with(bundle).navigation(RechargeActivity.this);
            }
        } else {
            // With no desk, the dialog has no desk id; its buttons mean "cancel" and "bind".
            showDialogDefaultCashierDesk("取消", "绑定", CMethod.setColorText("请绑定收银台", R.color.color_333333), "");
        }
    }

    /**
     * 展示弹窗
     */
    private void showDialogDefaultCashierDesk(String sureCon, String cancelCon, SpannableStringBuilder spannableString, String defaultDeskId) {
        // sureCon fills the tv_remind_Cashier_sure view and cancelCon fills
        // tv_remind_Cashier_cancel. Both click handlers tell the two modes apart by checking
        // whether sureCon equals the "cancel" label passed in the no-desk case.
        defaultCashierDeskBuild = new CustomDialog.Builder(this).setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .setView(R.layout.dialog_default_cashierdesk)
                .setText(R.id.tv_remind_Cashier_sure, sureCon)
                .setText(R.id.tv_remind_Cashier_cancel, cancelCon)
                .setText(R.id.tv_remind_Cashier_Desk, spannableString)
                .setViewOnClick(R.id.tv_remind_Cashier_sure, view -> {//更换和取消
                    defaultCashierDeskBuild.dismiss();
                    // In no-desk mode this button only dismisses. In desk mode it opens the manual
                    // collect screen without a desk code, with isShowClick set to false.
                    if (!"取消".equals(sureCon)) {//输入对应的收银台（跳转输入收银台界面）
                        PayInfoBean payInfoBean = new PayInfoBean();
                        payInfoBean.setPageType(4);
                        payInfoBean.setPayMoney(String.valueOf(rechargeMoney));//金额
                        payInfoBean.setErpCardNo(userInfoBean.getErpCardNo());//卡id
                        payInfoBean.setRechargeUserId(userInfoBean.getUserId());
                        payInfoBean.setStoreId(erpUserNo);
                        payInfoBean.setErpId(erpUserId);
                        payInfoBean.setIsShowClick(false);
                        payInfoBean.setTopListBean(topListBean);
                        payInfoBean.setDataTitle(dataTitle);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("numdle_pay_money", payInfoBean);
                        ARouter.getInstance().build("/erp/CollectMoneyActivity").with(bundle).navigation(RechargeActivity.this);

                    }
                }).setViewOnClick(R.id.tv_remind_Cashier_cancel, view -> {//使用默认收银台和绑定
                    defaultCashierDeskBuild.dismiss();
                    // In no-desk mode this button ("bind") opens the collect screen without a pay
                    // code.
                    if ("取消".equals(sureCon)) {//不使用默认收银台
                        PayInfoBean payInfoBean = new PayInfoBean();
                        payInfoBean.setPageType(4);
                        payInfoBean.setPayMoney(String.valueOf(rechargeMoney));//金额
                        payInfoBean.setErpCardNo(userInfoBean.getErpCardNo());//卡id
                        payInfoBean.setRechargeUserId(userInfoBean.getUserId());
                        payInfoBean.setStoreId(erpUserNo);
                        payInfoBean.setErpId(erpUserId);
                        payInfoBean.setIsShowClick(false);
                        payInfoBean.setTopListBean(topListBean);
                        payInfoBean.setDataTitle(dataTitle);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("numdle_pay_money", payInfoBean);
                        ARouter.getInstance().build("/erp/CollectMoneyActivity").with(bundle).navigation(RechargeActivity.this);
                    } else {//使用默认收银台
                        // In desk mode this button pays with the stored desk id through the scan
                        // screen, the same hand-off paymentMoney makes when the dialog is turned
                        // off.
                        PayInfoBean payInfoBean = new PayInfoBean();
                        payInfoBean.setPayMoney(String.valueOf(rechargeMoney));
                        payInfoBean.setPageType(4);
                        payInfoBean.setPayCode(defaultDeskId);//收银台二维码
                        payInfoBean.setErpCardNo(userInfoBean.getErpCardNo());//卡id
                        payInfoBean.setRechargeUserId(userInfoBean.getUserId());
                        payInfoBean.setStoreId(erpUserNo);
                        payInfoBean.setErpId(erpUserId);
                        payInfoBean.setTopListBean(topListBean);
                        payInfoBean.setDataTitle(dataTitle);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("numdle_pay_money", payInfoBean);
                        ARouter.getInstance().build("/erp/RechargeScanActivity").with(bundle).navigation(RechargeActivity.this);
                    }
                }).build();
        defaultCashierDeskBuild.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the destroyed screen no longer receives scan
        // events.
        EventBus.getDefault().unregister(this);
    }
}
