/*
 * Drives the home screen. After the lazy load it builds the member-centre grid, draws any cached
 * today, member and notice data at once, and then asks HomePresenter for fresh values, which come
 * back through the pToDayData, pNewMember, pMarqueeBean, pFeedBackNew and vUpdateVersion
 * callbacks. Almost every request and navigation is wrapped in setViewPermission, so a denied
 * permission shows the permission text or hides a button instead of making the call. The
 * collection buttons lead through a saved cashier-desk lookup and confirmation dialog to the
 * payment routes. EventBus events, registered in onLazyLoad and unregistered in onDestroyView,
 * refresh the totals and the unread marker on the last grid item.
 */
package com.belrato.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.base.mvp.LazyLoadFragment;
import com.belrato.bean.fragment.MarqueeBean;
import com.belrato.bean.fragment.MemberBean;
import com.belrato.bean.fragment.NewMemberBean;
import com.belrato.bean.fragment.RefactorToDayHomeBean;
import com.belrato.constant.CMethod;
import com.belrato.ui.activity.activity_common.NotificationActivity;
import com.belrato.ui.activity.home_pay.mine_order.DayOrderActivity;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;
import com.belrato.ui.activity.member.GuideIntegralActivity;
import com.belrato.ui.activity.member.MemberMaintainActivity;
import com.belrato.ui.activity.member.RechargeActivity;
import com.belrato.ui.activity.member.TaskCountActivity;
import com.belrato.ui.activity.open_card.OpenCardActivity;
import com.belrato.ui.activity.ticket.RefactorSendTicketActivity;
import com.belrato.ui.adapter.fragment.MemberAdapter;
import com.belrato.ui.mvp.impl.HomeImpl;
import com.belrato.ui.mvp.presenter.HomePresenter;
import com.belrato.ui.weight.DrawableCenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.GetApkVersionBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.https.http.DownloadUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.ThreadUtils;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.sd.SDCardOperation;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.CircleProgressBar;
import com.cybevo.common.weight.listener.OnHidePermissionListener;
import com.cybevo.common.weight.text.SimpleMF;
import com.cybevo.common.weight.text.SimpleMarqueeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view, pull-to-refresh listener and grid click listener, so the
 * presenter, the refresh layout and MemberAdapter all call back into this one instance.
 */
public class HomeFragment extends LazyLoadFragment<HomeImpl.HomeView, HomePresenter<HomeImpl.HomeView>> implements HomeImpl.HomeView, OnRefreshListener, MemberAdapter.OnItemClickListener {

    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.smv_home_layout)
    SimpleMarqueeView<String> smv_home_layout;
    @BindView(R.id.tv_day_order)
    TextView tvDayOrder;
    @BindView(R.id.tv_day_order_name)
    TextView tvDayOrderName;
    @BindView(R.id.tv_day_income)
    TextView tvDayIncome;
    @BindView(R.id.tv_day_income_name)
    TextView tvDayIncomeName;
    @BindView(R.id.tv_day_new_member)
    TextView tvDayNewMember;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.recycle_member_layout)
    RecyclerView recycleMemberLayout;
    @BindView(R.id.sfl_home_refresh)
    SmartRefreshLayout sflHomeRefresh;
    @BindView(R.id.View_Line_Pay)
    View ViewLinePay;
    @BindView(R.id.tv_proceeds_layout)
    DrawableCenterTextView tvProceedsLayout;
    @BindView(R.id.tv_proceeds_code)
    DrawableCenterTextView tvProceedsCode;
    @BindView(R.id.cl_proceeds_code_bg)
    ConstraintLayout clProceedsCodeBg;
    @BindView(R.id.tv_feedback_home)
    ImageButton tvFeedbackHome;
    @BindView(R.id.tv_scan_login)
    ImageButton tvScanLogin;
    Unbinder unbinder;

    /**
     * Shared with MemberAdapter by reference. initData fills it in place and changeServiceUnRead
     * edits its last element, so this list object must not be replaced once the adapter wraps it.
     */
    private List<MemberBean> memberList = new ArrayList<>();
    private MemberAdapter memberAdapter;
    /**
     * Held in fields so that click lambdas built inside the same builder chain can dismiss the
     * dialog they belong to.
     */
    private CustomDialog updateDialog, androidODialog;
    private CustomDialog defaultCashierDeskBuild;

    /**
     * 会员中心标题
     */
    private static final int MEMBER_TITLE[] = {
            R.string.open_card, R.string.cancel_after_verification,
            R.string.up_roll, R.string.member_manage,
            R.string.member_stak, R.string.guide_integral,
            R.string.recharge_member, R.string.info
    };

    /**
     * 会员中心跳转下标
     */
    private static final int MEMBER_INDEX[] = {
            21004, 21008,
            21009, 21007,
            14004, 14003,
            21005, 21006
    };

    /**
     * 会员中心页面对头图标
     */
    private static final int MEMBER_IMAGE[] = {
            R.mipmap.open_card, R.mipmap.cancel_after_verification,
            R.mipmap.up_roll, R.mipmap.member_manage,
            R.mipmap.manage_task, R.mipmap.guide_ranking,
            R.mipmap.recharge_member, R.mipmap.service
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view the base class returns; onLazyLoad and every
        // later callback rely on them being set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        // The order of steps matters. initData must fill memberList before the adapter wraps it,
        // the refresh listener is attached before cached data is drawn, and the network requests
        // come last so their results overwrite the cached values.
        initData();
        EventBus.getDefault().register(this);
        // Four columns, so the up to eight entries that initData can produce fill at most two
        // rows.
        recycleMemberLayout.setLayoutManager(new GridLayoutManager(context, 4));
        memberAdapter = new MemberAdapter(context, memberList);
        recycleMemberLayout.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this);
        sflHomeRefresh.setOnRefreshListener(this);
        sflHomeRefresh.setEnableLoadMore(false);//设置是否启用上拉加载功能
        tvHomeLocation.setText(user.getShopName());
        // Objects cached under these keys are drawn at once so the screen is not blank while the
        // requests run; a null result is simply skipped.
        RefactorToDayHomeBean.DataBean object = (RefactorToDayHomeBean.DataBean) SPUtils.getObject(context, "ToDayHomeBean");
        if (object != null) {
            pToDayData(object);
        }
        NewMemberBean object1 = (NewMemberBean) SPUtils.getObject(context, "NewMemberBean");
        if (object1 != null) {
            pNewMember(object1.getData());
        }
        MarqueeBean object2 = (MarqueeBean) SPUtils.getObject(context, "marqueeBean");
        if (object2 != null) {
            pMarqueeBean(object2.getData());
        }
        // Asks for the newest package version; an update offer arrives through vUpdateVersion.
        mPresenter.getNewVersion(getActivity());
        // Passes 1 on the first load as the orderType handed to getDayOrder, while onRefresh and
        // event 10023 pass 0.
        setTotalPermission(1);
        setDayNewMemberPermission();
    }

    /**
     * 今日订单，当月收入权限
     *
     * @param orderType 请求类型
     */
    private void setTotalPermission(int orderType) {
        // With permission 21201 the order and income figures are requested. Without it, both text
        // views show the string the listener receives in place of an amount.
        setViewPermission(21201, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                mPresenter.getDayOrder(getActivity(), user.getShopID(), orderType, user.getUserID());
            }

            @Override
            public void hidePermission(String permissionCode) {
                tvDayOrder.setText(permissionCode);
                tvDayIncome.setText(permissionCode);
            }
        });

        // Without 21002 the cloud-cashier button and the divider are removed. The divider is also
        // hidden by the 21003 branch below, so losing either permission removes it.
        setViewPermission(21002, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                tvProceedsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hidePermission(String permissionCode) {
                tvProceedsLayout.setVisibility(View.GONE);
                ViewLinePay.setVisibility(View.GONE);
            }
        });

        setViewPermission(21003, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                tvProceedsCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void hidePermission(String permissionCode) {
                if (sflHomeRefresh != null) {
                    sflHomeRefresh.finishRefresh(100);
                }
                tvProceedsCode.setVisibility(View.GONE);
                ViewLinePay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 本日新增会员、全部会员权限
     */
    private void setDayNewMemberPermission() {
        // With 21202 the member totals are requested. Without it, no request is sent, so the
        // refresh spinner is ended here rather than by a data callback, and both counts show the
        // permission text.
        setViewPermission(21202, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                mPresenter.getHomeData(context, user.getShopID(), user.getUserID());
            }

            @Override
            public void hidePermission(String permissionCode) {
                if (sflHomeRefresh != null) {
                    sflHomeRefresh.finishRefresh(100);
                }
                tvDayNewMember.setText(permissionCode);
                tvMemberCount.setText(permissionCode);
            }
        });
    }

    @Override
    protected HomePresenter<HomeImpl.HomeView> createPresenter() {
        // Gives the presenter this fragment as its HomeView, which is the target of all p* and v*
        // callbacks.
        return new HomePresenter<>(this);
    }

    @Override
    public void onStart() {
        // Runs on every return to the screen. It redraws the day total from the shared constant
        // that pToDayData last stored and asks again for the feedback unread state.
        super.onStart();
        // Only showPermission is supplied here, so when 21201 is denied the text is left as it
        // was.
        setViewPermission(21201, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                tvDayOrder.setText(Utils.saveString(Constant.CONSTANT_DAY_ORDER_MONEY));
            }
        });
        mPresenter.getIsNew(context, user.getShopID(), user.getUserID());
        // Resets the value to -2. initEventBus checks for this value when event 10048 arrives, to
        // choose between the -1 and -2 unread markers.
        Constant.service_custom_id = -2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread because every branch touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initEventBus(RxBusEvent busEvent) {
        int eventType = busEvent.getType();
        // Event 10023 reloads the order figures with orderType 0, the same as a manual
        // pull-to-refresh.
        if (10023 == eventType) {
            setTotalPermission(0);
        } else if (10034 == eventType) {
            // Event 10034 asks for the feedback state again only when the event's request value is
            // 1.
            if (busEvent.getRequest() == 1) {
                mPresenter.getIsNew(context, user.getShopID(), user.getUserID());
            }
        } else if (10048 == eventType) {
            // Event 10048 sets the service item to -1 while service_custom_id still holds the -2
            // set in onStart, and to -2 otherwise. Event 10050 always sets it to -2.
            if (Constant.service_custom_id == -2) {
                changeServiceUnRead(-1);
            } else {
                changeServiceUnRead(-2);
            }
        } else if (10050 == eventType) {
            //刷新会员中心
            changeServiceUnRead(-2);
        }
    }

    @OnClick({R.id.iv_day_order, R.id.tv_proceeds_code, R.id.tv_proceeds_layout,
            R.id.ll_monty_order, R.id.ll_All_New_Member, R.id.ll_Day_New_Member,
            R.id.tv_feedback_home, R.id.tv_scan_login})
    public void onViewClicked(View view) {
        // Computed on every click, although only the two collection buttons read it. Any value
        // other than SUCCESS is shown as a toast and stops the payment flow.
        String shopRSA = Utils.getShopRSA(user.getKeyInfo());
        switch (view.getId()) {
            case R.id.tv_feedback_home:
                //意见反馈
                ARouter.getInstance()
                        .build("/service/FeedBackActivity")
                        .navigation(context);
                break;
            case R.id.tv_scan_login:
                //扫码登陆
                ARouter.getInstance()
                        .build("/jds/ScanPosActivity")
                        .navigation(context);
                break;
            case R.id.ll_All_New_Member:
                // Both member tiles use permission 21202 and differ only in the pageType and title
                // they pass to jumpFindMember.
                setViewPermission(21202, new OnHidePermissionListener() {
                    @Override
                    public void showPermission() {
                        //设置权限
                        jumpFindMember("guideAllMember", "全部会员");
                    }
                });
                break;
            case R.id.ll_Day_New_Member:
                setViewPermission(21202, new OnHidePermissionListener() {
                    @Override
                    public void showPermission() {
                        //设置权限
                        jumpFindMember("newMember", "今日新增会员");
                    }
                });
                break;
            // The label's current text becomes the name of the order page. The second argument, 0
            // here and 1 for the monthly tile, tells the two entries apart in DayOrderActivity.
            case R.id.iv_day_order:
                setViewPermission(21201, new OnHidePermissionListener() {
                    @Override
                    public void showPermission() {
                        //设置权限
                        String name = tvDayOrderName.getText().toString().trim();
                        DayOrderActivity.newInstance(context, 0, name);
                    }
                });
                break;
            case R.id.ll_monty_order:
                setViewPermission(21201, new OnHidePermissionListener() {
                    @Override
                    public void showPermission() {
                        //设置权限
                        String name = tvDayIncomeName.getText().toString().trim();
                        DayOrderActivity.newInstance(context, 1, name);
                    }
                });
                break;
            case R.id.tv_proceeds_code:
                // The location permission request is started before the permission check. Its
                // agree callback does nothing, so the payment flow below does not wait for or
                // depend on the user's answer.
                requestPermission();
                setViewPermission(21003, () -> {
                    //设置权限
                    if (!shopRSA.equals("SUCCESS")) {
                        ToastTools.showToast(shopRSA);
                        return;
                    }
                    // 3 sends goPayActivity to the calculator route; the sibling button passes 2
                    // for the gathering route.
                    paymentMoney(3);
                });
                break;
            case R.id.tv_proceeds_layout:
                requestPermission();
                setViewPermission(21002, () -> {
                    if (!shopRSA.equals("SUCCESS")) {
                        ToastTools.showToast(shopRSA);
                        return;
                    }
                    paymentMoney(2);
                });
                break;
            default:
                break;
        }
    }

    /**
     * 请求定位权限
     */
    private void requestPermission() {
        PermissionTools.getInstance().locationPermissions(requireActivity(), new PermissionAgreeListener() {
            @Override
            public void agreePermission() {

            }
        });
    }

    private void jumpFindMember(String pageType, String toolbarTitle) {
        // Users for whom Utils.isCanMember holds get the member list route with only pageType.
        // Everyone else gets the details route, which also receives the user id, store id and
        // toolbar title in a Bundle.
        if (Utils.isCanMember(user)) {
            ARouter.getInstance()
                    .build("/jds/HomeMemberActivity")
                    .withString("pageType", pageType)
                    .navigation(context);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("ErpSalesmanId", user.getUserID());
            bundle.putString("ErpDepartmentId", user.getJdsStoreId());
            bundle.putString("pageType", pageType);
            bundle.putString("toolbarTitle", toolbarTitle);
            ARouter.getInstance()
                    .build("/jds/HomeMemberDetailsActivity")
                    .with(bundle)
                    .navigation(context);
        }
    }

    @Override
    public void onClickListener(int position) {
        // Both gate strings are computed before the switch. Each entry first checks its own gate,
        // shows any non-SUCCESS text as a toast and returns, and only then asks setViewPermission
        // with the entry's own index before opening its page.
        String result = Utils.interceptNoErpClick(user);
        String result1 = Utils.isBindingMember(user);
        // Dispatches on the stored menu index rather than the position, so entries hidden by
        // initData do not shift the mapping.
        int index = memberList.get(position).getIndex();
        switch (index) {
            case 14003:
                if (!result.equals("SUCCESS")) {
                    ToastTools.showToast(result);
                    return;
                }
                setViewPermission(index, () -> {
                    GuideIntegralActivity.newInstance(context);
                });
                break;
            case 21005:
                if (!result.equals("SUCCESS")) {
                    ToastTools.showToast(result);
                    return;
                }
                // Recharge also needs the shop key check to pass, on top of the
                // interceptNoErpClick gate.
                String shopRSA = Utils.getShopRSA(user.getKeyInfo());
                if (!shopRSA.equals("SUCCESS")) {
                    ToastTools.showToast(shopRSA);
                    return;
                }
                setViewPermission(index, () -> {
                    RechargeActivity.newInstance(context, null);
                });
                break;
            case 21007:
                // Member maintenance uses the isBindingMember gate instead of the
                // interceptNoErpClick gate.
                if (!result1.equals("SUCCESS")) {
                    ToastTools.showToast(result1);
                    return;
                }
                setViewPermission(index, () -> {
                    MemberMaintainActivity.newInstance(context);
                });

                break;
            case 14004:
                if (!result.equals("SUCCESS")) {
                    ToastTools.showToast(result);
                    return;
                }
                setViewPermission(index, () -> {
                    TaskCountActivity.newInstance(context);
                });
                break;
            case 21006:
                // Clears the unread marker before the permission check, so the marker is reset
                // even if the page then does not open.
                changeServiceUnRead(-2);
                setViewPermission(index, () -> {
                    ARouter.getInstance()
                            .build("/service/MemberServiceActivity")
                            .navigation(context);
                });
                break;
            case 21004:
                // Open card, ticket sending and verification have no gate beyond their permission
                // code.
                setViewPermission(index, () -> {
                    OpenCardActivity.newInstance(context);
                });
                break;
            case 21009:
                setViewPermission(index, () -> {
                    RefactorSendTicketActivity.newInstance(context, null, "");
                });
                break;
            case 21008:
                setViewPermission(index, () -> {
                    //核销
                    VerificationScanActivity.newInstance(context, Utils.getString(R.string.verification), 1);
                });
                break;
            default:
                break;
        }
    }

    /**
     * 去收款页面
     *
     * @param pageType 2云收银   3收款码
     */
    private void paymentMoney(int pageType) {
        List<PayDefaultCashierDeskBean> defaultCashierDesk = new DefaultCashierDeskDao().queryCashierDeskBeann();
        // A null or empty result means no desk is saved, so the dialog offers cancel or bind with
        // a prompt text in place of a desk name.
        if (defaultCashierDesk == null || defaultCashierDesk.size() <= 0) {
            showDialogDefaultCashierDesk("取消", "绑定", CMethod.setColorText("请绑定收银台", R.color.color_333333), pageType, null, "");
        } else {
            // Only the first saved desk is used; its id is stored under continueGathering before
            // any dialog is shown.
            PayDefaultCashierDeskBean cashierDeskBean = defaultCashierDesk.get(0);
            SPUtils.putString(context, "continueGathering", cashierDeskBean.getDefaultCashierDeskId());
            // The hint flag defaults to true. Only when it has been saved as false does the pay
            // page open directly, without asking the user to confirm the desk.
            boolean hintDefaultCode = SPUtils.getBoolean(requireContext(), "pay_is_hint_default_code", true);
            if (hintDefaultCode) {
                SpannableStringBuilder builder = CMethod.setPayColorText(cashierDeskBean.getDefaultStore() + " " + cashierDeskBean.getDefaultCashierDesk());
                showDialogDefaultCashierDesk("更换", "确定", builder, pageType, cashierDeskBean, cashierDeskBean.getDefaultCashierDeskId());
            } else {
                //默认提醒设置为不提醒 则直接进收款结面
                goPayActivity(pageType, cashierDeskBean, cashierDeskBean.getDefaultCashierDeskId());
            }
        }
    }

    /**
     * 显示默认云收银弹框
     */
    private void showDialogDefaultCashierDesk(String leftConfirm, String rightConfirm, SpannableStringBuilder CashierDesk, int pageType, PayDefaultCashierDeskBean cashierDeskBean, String cashierDeskId) {
        // The left label decides what both buttons do. With 取消 on the left (no desk bound), the
        // left button only closes and the right button opens desk selection. With any other label,
        // the left button opens desk selection to change the desk and the right button goes to
        // payment. For example, paymentMoney with a bound desk passes 更换 and 确定, so the right
        // button calls goPayActivity with that desk.
        defaultCashierDeskBuild = new CustomDialog.Builder(context)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .setView(R.layout.dialog_default_cashierdesk)
                .setText(R.id.tv_remind_Cashier_sure, leftConfirm)
                .setText(R.id.tv_remind_Cashier_cancel, rightConfirm)
                .setText(R.id.tv_remind_Cashier_Desk, CashierDesk)
                .setViewOnClick(R.id.tv_remind_Cashier_sure, view -> {
                    defaultCashierDeskBuild.dismiss();
                    if (!"取消".equals(leftConfirm)) {
                        //选择收银台
                        setSelectDefaultReception(pageType);
                    }
                })
                .setViewOnClick(R.id.tv_remind_Cashier_cancel, view -> {
                    defaultCashierDeskBuild.dismiss();
                    if ("取消".equals(leftConfirm)) {
                        //选择收银台
                        setSelectDefaultReception(pageType);
                    } else {
                        //进行收款
                        goPayActivity(pageType, cashierDeskBean, cashierDeskId);
                    }

                })
                .build();
        defaultCashierDeskBuild.show();
    }

    /**
     * 进收款界面
     */
    private void goPayActivity(int pageType, PayDefaultCashierDeskBean cashierDeskBean, String cashierDeskId) {
        PayInfoBean payInfoBean = new PayInfoBean();
        // With no desk bean the label is empty; otherwise it is the prefix plus the store and desk
        // names, joined by a space.
        payInfoBean.setCodeCashierDesk(cashierDeskBean == null ? "" : "收银台：" + cashierDeskBean.getDefaultStore() + " " + cashierDeskBean.getDefaultCashierDesk());
        payInfoBean.setPayCode(cashierDeskId);
        // The bean always carries page type 2 whatever was tapped; the pageType argument only
        // chooses the route below.
        payInfoBean.setPageType(2);

        payInfoBean.setIsShowClick(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);

        // 2 opens the gathering route and any other value opens the calculator route.
        if (pageType == 2) {
            ARouter.getInstance()
                    .build("/erp/RefactorGathering")
                    .with(bundle)
                    .navigation(context);
        } else {
            //跳键盘
            ARouter.getInstance()
                    .build("/erp/CalculatorActivity")
                    .with(bundle)
                    .navigation(context);
        }
    }

    /**
     * 选择收银台跳转
     */
    private void setSelectDefaultReception(int pageType) {
        PayInfoBean payInfoBean = new PayInfoBean();
        // Unlike goPayActivity, this puts the caller's pageType in the bean, so the selection page
        // receives 2 or 3 according to the button that was tapped.
        payInfoBean.setPageType(pageType);
        payInfoBean.setIsShowClick(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance()
                .build("/erp/CollectMoneyActivity")
                .with(bundle)
                .navigation(context);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the order figures with orderType 0 and the member totals. The
        // spinner is ended by the data callbacks, by the error callback or by the
        // denied-permission branches.
        setTotalPermission(0);
        setDayNewMemberPermission();
    }

    /**
     * 今日数据
     */
    @Override
    public void pToDayData(RefactorToDayHomeBean.DataBean bean) {
        // The same callback draws the cached bean from onLazyLoad, so the null check and
        // finishRefresh must work when no refresh is running.
        if (sflHomeRefresh != null) {
            sflHomeRefresh.finishRefresh(100);
        }
        double todaySum = bean.getTodaySum();
        // Stored globally so onStart can redraw the total later without a new request.
        Constant.CONSTANT_DAY_ORDER_MONEY = todaySum;
        // Larger sums get smaller text so the figure fits. For example, 99,999.99 gets size 20,
        // 250,000 gets 18, 5,000,000 gets 16, and 10,000,000 or more gets 14.
        if (todaySum < 100000) {
            //<10w
            tvDayOrder.setTextSize(20);
        } else if (todaySum < 1000000) {
            //<100w
            tvDayOrder.setTextSize(18);
        } else if (todaySum < 10000000) {
            //<1000w
            tvDayOrder.setTextSize(16);
        } else {
            tvDayOrder.setTextSize(14);
        }
        tvDayOrder.setText(Utils.saveString(todaySum));
        tvDayOrderName.setText(bean.getTodayName());
        double thisMonthSum = bean.getThisMonthSum();
        tvDayIncome.setText(Utils.saveString(thisMonthSum));//本月收入
        tvDayIncomeName.setText(bean.getThisMonthName());
    }

    /**
     * 今日新增会员 和 全部会员数
     */
    @Override
    public void pNewMember(NewMemberBean.DataBean bean) {
        if (sflHomeRefresh != null) {
            sflHomeRefresh.finishRefresh(100);
        }
        // Both counts are shown as plain integers, with no grouping or unit.
        tvDayNewMember.setText(String.valueOf(bean.getTodayAdd()));
        tvMemberCount.setText(String.valueOf(bean.getAllAdd()));
    }

    @Override
    public void pNewHomeDataError(String error) {
        // An empty or null error text falls back to a fixed network-failure message, and the
        // refresh is still ended so the spinner stops.
        ToastTools.showToast(TextUtils.isEmpty(error) ? "网络加载失败" : error);
        if (sflHomeRefresh != null) {
            sflHomeRefresh.finishRefresh(100);
        }
    }

    /**
     * 公告
     */
    @Override
    public void pMarqueeBean(MarqueeBean.DataBean bean) {
        List<String> msg = new ArrayList<>();
        List<MarqueeBean.DataBean.MsgListBean> msgList = bean.getMsgList();
        // With no notices a placeholder is added twice, so the flipper never gets fewer than two
        // lines, the same as the single-notice case.
        if (msgList.size() == 0) {
            msg.add("暂无信息");
            msg.add("暂无信息");
        } else if (msgList.size() == 1) {//只有一条，重复两次
            msg.add(msgList.get(0).getTitle());
            msg.add(msgList.get(0).getTitle());
        } else {//大于一条，传集合
            for (MarqueeBean.DataBean.MsgListBean msgListBean : msgList) {
                msg.add(msgListBean.getTitle());
            }
        }
        // A new factory is built on each call, so fresh data replaces the lines drawn from the
        // cache.
        SimpleMF<String> marqueeFactory = new SimpleMF<>(context);
        marqueeFactory.setData(msg);
        smv_home_layout.setMarqueeFactory(marqueeFactory);// 设置广告翻转效果
        smv_home_layout.startFlipping();// 开始翻转

        // Clicks read from the original notice list. With no notices nothing opens; with one
        // notice, both doubled lines map back to index 0; with several, the position indexes the
        // list directly.
        smv_home_layout.setOnItemClickListener((itemView, title, position) -> {
            if (msgList.size() != 0) {
                if (msgList.size() == 1) {
                    String content = msgList.get(0).getContent();
                    String value = msgList.get(0).getTitle();
                    NotificationActivity.newInstance(context, value, content);
                } else {
                    String content = msgList.get(position).getContent();
                    String value = msgList.get(position).getTitle();
                    NotificationActivity.newInstance(context, value, content);
                }
            }
        });
    }

    /**
     * 服务器是否有未读数
     *
     * @param count 未读数
     */
    @Override
    public void pFeedBackNew(int count) {
        // Any positive count shows the dot; zero or a negative count hides it.
        if (count > 0) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Clearing first keeps a repeated call from doubling the grid.
        if (memberList != null && memberList.size() > 0) {
            memberList.clear();
        }
        // Walks the three parallel arrays, which must stay the same length and order. Entries for
        // which Utils.setBViewVisible is false are left out, so grid positions need not match
        // array positions. Each kept item starts with unread -2, the cleared state that
        // changeServiceUnRead also uses.
        for (int i = 0; i < MEMBER_TITLE.length; i++) {
            int index = MEMBER_INDEX[i];
            if (Utils.setBViewVisible(index)) {
                MemberBean bean = new MemberBean();
                bean.setMenberTitle(Utils.getString(MEMBER_TITLE[i]));
                bean.setMemberImage(MEMBER_IMAGE[i]);
                bean.setIndex(index);
                bean.setUnRead(-2);
                memberList.add(bean);
            } else {
                LogUtils.d("====隐藏");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any running refresh before the view goes away.
        if (sflHomeRefresh != null) {
            sflHomeRefresh.finishRefresh(100);
        }
        unbinder.unbind();
        if (smv_home_layout != null) {
            smv_home_layout.stopFlipping();
        }
        // Pairs with the register call in onLazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void vUpdateVersion(GetApkVersionBean bean) {
        // A flag of 0 hides the cancel button. Because the dialog cannot be closed by back or an
        // outside touch, the user then has only the update and browser choices.
        int visibility = bean.getFlag() == 0 ? View.INVISIBLE : View.VISIBLE;
        updateDialog = new CustomDialog.Builder(context)
                .setView(R.layout.dialog_version_update_layout)
                .setStyle(R.style.AlertDialogStyle)
                .setHtmlText(R.id.wv_update_home, bean.getDescription())
                .setAnimation(R.style.dialogAnimation)
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .setViewOnClick(R.id.tv_cancel_update, view -> {
                    updateDialog.dismiss();
                }).setViewOnClick(R.id.tv_start_update, view -> {
                    // From Android O a package can only be installed after the user allows
                    // installs from this app. Until then the settings prompt is shown and the
                    // update dialog stays open, so the user can tap update again after returning.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = context.getPackageManager().canRequestPackageInstalls();
                        if (!b) {
                            //获取安装权限
                            setAllowFromThisSource();
                        } else {
                            updateDialog.dismiss();
                            updateUpDownApp(bean.getUrl());
                        }
                    } else {
                        updateDialog.dismiss();
                        updateUpDownApp(bean.getUrl());
                    }
                }).setViewOnClick(R.id.TvBrowserUpdate, v -> {
                    // The browser button opens the same url without closing the dialog.
                    Utils.openBrowser(context, bean.getUrl());
                }).setViewVisibility(R.id.tv_cancel_update, visibility)
                .build();
        updateDialog.show();
    }

    /**
     * 设置允许安装
     */
    private void setAllowFromThisSource() {
        // Either button closes only this prompt. The settings button then opens the
        // install-permission settings, and the update dialog underneath stays open.
        androidODialog = new CustomDialog.Builder(context)
                .setView(R.layout.dialog_base_layout)
                .setStyle(R.style.AlertDialogStyle)
                .setText(R.id.tv_alert_title, "设置提醒")
                .setText(R.id.tv_content_alert, "请点击设置找到剪刀手，打开允许安装未知应用")
                .setText(R.id.but_sure_click, "设置")
                .setText(R.id.but_cancel_click, "暂不升级")
                .setAnimation(R.style.dialogAnimation)
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .setViewOnClick(R.id.but_cancel_click, view -> {
                    androidODialog.dismiss();
                }).setViewOnClick(R.id.but_sure_click, view -> {
                    androidODialog.dismiss();
                    CMethod.startInstallPermissionSettingActivity(context);
                })
                .build();
        androidODialog.show();
    }

    /**
     * 下载新版本更新
     *
     * @param url 安装包下载地址
     */
    private void updateUpDownApp(String url) {
        // Shows a non-cancellable progress dialog, picks a download folder and saves the package
        // as jds.apk inside it. Each listener callback switches to the main thread before it
        // touches the dialog or its views.
        View viewProgress = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
        CircleProgressBar circleProgressBar = viewProgress.findViewById(R.id.circleProgressBar);
        TextView TvCirclePercent = viewProgress.findViewById(R.id.TvCirclePercent);//显示百分%
        circleProgressBar.setDotColor(Utils.getColor(R.color.color_207DFC));
        circleProgressBar.setFirstProgressColor(Utils.getColor(R.color.color_207DFC));

        CustomDialog updateProgress = new CustomDialog.Builder(context)
                .setView(viewProgress)
                .setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.dialogAnimation)
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .build();
        updateProgress.show();

        String path;
        //Android 10 及以上使用应用私有目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            path = externalFilesDir + "";
        } else {
            path = "" + SDCardOperation.ExistSDCardMkdirs(context, "JDS");
        }

        DownloadUtil.get().download(getContext(), url, path + "/" + "jds.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // The path given to the success callback is the one opened for install, after the
                // progress dialog is closed.
                ThreadUtils.runOnMainThread(() -> {
                    updateProgress.dismiss();//展开APk安装包
                    CMethod.openAPKFile(context, path);
                });
            }

            @Override
            public void onDownloading(int progress, long total) {
                ThreadUtils.runOnMainThread(() -> {
                    // The same progress value drives both views; for example, 42 shows 42% and
                    // passes 42 to the ring.
                    TvCirclePercent.setText(progress + "%");
                    circleProgressBar.setFirstProgress(progress);
                });
            }

            @Override
            public void onDownloadFailed(String exception) {
                ThreadUtils.runOnMainThread(() -> {
                    // On failure only the progress dialog is closed; the update dialog was already
                    // dismissed before the download began.
                    ToastTools.showToast("下载失败");
                    updateProgress.dismiss();
                });
            }
        });
    }

    private void changeServiceUnRead(int unRead) {
        // Writes the marker to a shared constant and to the last grid item, which is the service
        // entry whenever initData keeps it. -2 is the cleared state and -1 is the state that event
        // 10048 sets.
        Constant.serviceUmRead = unRead;
        //修改“服务”页面未读
        memberList.get(memberList.size() - 1).setUnRead(unRead);
        // A full notify is used because only the one item changed, but the adapter is told nothing
        // about which one.
        memberAdapter.notifyDataSetChanged();
    }


    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        closeBaseLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }
}
