/*
 * Shows one member's detail screen and starts actions on that member. mInitData reads the member
 * ids from the launch extras, then asks the presenter for card info, and for ERP details when the
 * user qualifies. showCardInfoSuccess stores memberUserInfo, fills the header and the stats grid,
 * rebuilds the four tab fragments, and only then fetches the bottom module bar over HTTP. The ERP
 * reply fills the remaining stats through setMemberInfo, in either order. The action grid, the
 * bottom bar and the toolbar button run their actions inside setViewPermission callbacks. They
 * depend on memberUserInfo and on a few string checks where "SUCCESS" means go ahead and any other
 * text is shown as a toast.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.MemberBotClickBean;
import com.belrato.bean.activity.MemberCenterBean;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.bean.activity.ModuleDetailInfoDTO;
import com.belrato.constant.CMethod;
import com.belrato.ui.activity.activity_common.NotificationActivity;
import com.belrato.ui.activity.choose_goods.ChooseGoodsActivity;
import com.belrato.ui.activity.home_pay.mine_order.DayOrderActivity;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;
import com.belrato.ui.activity.open_card.OpenCardActivity;
import com.belrato.ui.activity.share.ShareActivity;
import com.belrato.ui.activity.ticket.RefactorSendTicketActivity;
import com.belrato.ui.adapter.activity.MemberBotClickAdapter;
import com.belrato.ui.adapter.activity.MemberCenterClassAdapter;
import com.belrato.ui.adapter.activity.MemberOnClickAdapter;
import com.belrato.ui.fragment.personal.DatumFragment;
import com.belrato.ui.fragment.personal.ReturnRecordFragment;
import com.belrato.ui.mvp.impl.MemberCenterImpl;
import com.belrato.ui.mvp.presenter.MemberCenterPresenter;
import com.belrato.utlis.DeviceInfoTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cybevo.common.base.adapter.TabFragmentAdapter;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.activity.MemberDetailErpBean;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.CallPhoneRecordOperation;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.listener.OnHidePermissionListener;
import com.cybevo.common.weight.recycle.MaxRecyclerView;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员中心
 */
public class MemberCenterActivity extends BaseActivity<MemberCenterImpl.MemberCenterView, MemberCenterPresenter<MemberCenterImpl.MemberCenterView>> implements MemberCenterImpl.MemberCenterView, OnRefreshListener {

    @BindView(R.id.tbv_person_layout)
    ToolBarView tbvPersonLayout;
    @BindView(R.id.stv_personal_info)
    SuperTextView stvPersonalInfo;
    /**
     * Stats grid with two columns. Its cells come from centerBeanList, which initRecycleVIew
     * builds.
     */
    @BindView(R.id.recycle_list_data)
    MaxRecyclerView recycleListData;
    /**
     * Action buttons with three columns. The tap position is the index into both onClickText and
     * actionType.
     */
    @BindView(R.id.recycle_click_data)
    MaxRecyclerView recycleClickData;
    @BindView(R.id.srl_personal_center)
    SmartRefreshLayout srlPersonalCenter;
    @BindView(R.id.Tab_indicator)
    TabLayout tab_indicator;
    @BindView(R.id.vp_person_layout)
    ViewPager vpPersonLayout;
    /**
     * Bottom module bar. It is hidden whenever the module request fails or returns no modules.
     */
    @BindView(R.id.recycle_bot_click)
    RecyclerView recycleBotClick;

    private String memberUserId;
    /**
     * Read from the launch extras. It is passed to Utils.getPermissionUseCode, the call record and
     * the SMS and chat screens.
     */
    private int pageType;
    private CallPhoneRecordOperation callPhoneRecordOperation;
    /**
     * The initializer is overwritten in mInitData by the "lineType" extra, which defaults to 0
     * when that extra is absent.
     */
    private int lineType = 1;
    /**
     * Only ever set to true, by a refresh or an activity result. From then on every later
     * card-info success calls setNewFragments on the new tab adapter.
     */
    private boolean isRefreshFragment = false;
    /**
     * Request code handed to the write-down screen. onActivityResult refreshes the page when it
     * comes back with result code 1.
     */
    private int ibRequestCode = 10001;
    private MemberCenterClassAdapter centerClassAdapter;
    /**
     * Null until the first successful card-info reply. Both click listeners and the toolbar check
     * it, and the bottom bar is only built after it is set.
     */
    private MemberUserInfoBean memberUserInfo;
    private UserInfoBean userInfoBean;
    /**
     * The six fields below hold the stat values. Card info sets cardLevels, countIntegral and
     * balance, and the ERP reply sets the other three, so each keeps its default until its own
     * reply arrives.
     */
    private String cardLevels = "";
    private String sumChangeCount = "0.00";
    private double countIntegral = 0.00d;
    private String sumChangeTimes = "0";
    private double balance = 0.00d;
    private String noSaleDays = "0";
    private String memberErpCardCode;
    /**
     * memberImage, memberTitle and actionType are index-aligned: index i of each describes the
     * same stats cell in initRecycleVIew.
     */
    private int[] memberImage = new int[]{R.mipmap.member_grade, R.mipmap.member_consume_money,
            R.mipmap.member_integral, R.mipmap.member_time, R.mipmap.member_stored, R.mipmap.member_number};
    private int[] memberTitle = new int[]{R.string.member_grade_text, R.string.member_consume_money_text,
            R.string.member_integral_text, R.string.member_time_text, R.string.member_stored_text, R.string.member_number_text};
    /**
     * Index-aligned with actionType, so tapping position i runs the case for actionType[i].
     * Positions 1 and 4 share 21113 and are told apart by this label text.
     */
    private String[] onClickText = new String[]{Utils.getString(R.string.verification), Utils.getString(R.string.integral_write_down),
            Utils.getString(R.string.recharge_member), Utils.getString(R.string.send_ticket), Utils.getString(R.string.balance_write_down), Utils.getString(R.string.proceeds)};
    private int[] actionType = new int[]{21008, 21113, 21005, 21009, 21113, 21002};
    /**
     * Tab titles. Their order must match the fragments array built in showCardInfoSuccess: datum,
     * return record, closet, behavior.
     */
    private List<String> vipTitleList = Arrays.asList(Utils.getString(R.string.datum), Utils.getString(R.string.Return_visit_to_record),
            Utils.getString(R.string.closet), Utils.getString(R.string.behavior));
    /**
     * Holds only the cells that passed Utils.setBViewVisible, so its size can be less than six.
     */
    List<MemberCenterBean> centerBeanList = new ArrayList<>();
    /**
     * Kept in a field so that the dialog's own button lambdas can dismiss it.
     */
    private CustomDialog defaultCashierDeskBuild;

    /**
     * The bundle keys written here are the ones mInitData reads back. This is the way to start the
     * screen, since mInitData expects the extras bundle to be present.
     */
    public static void newInstance(Context content, String memberUserId, String erpCardNo, int pageType, int lineType) {
        Intent intent = new Intent(content, MemberCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", memberUserId);
        bundle.putString("erp_card_code", erpCardNo);
        bundle.putInt("pageType", pageType);
        bundle.putInt("lineType", lineType);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    @Override
    protected MemberCenterPresenter<MemberCenterImpl.MemberCenterView> createPresenter() {
        return new MemberCenterPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void mInitData() {
        // Must run first. It creates centerClassAdapter, which setMemberInfo notifies, and it
        // registers the pull-to-refresh listener.
        initRecycleVIew();
        // Posts an event on the EventBus with code 10024 and value 0.
        EventBus.getDefault().post(new RxBusEvent<>("进入会员任务时,检测本地是否有通话记录", 10024, 0));
        Bundle bundle = getIntent().getExtras();
        memberUserId = bundle.getString("user_id");
        memberErpCardCode = bundle.getString("erp_card_code");
        pageType = bundle.getInt("pageType", 0);
        lineType = bundle.getInt("lineType", 0);

        // Runs after the extras are read, because both requests use memberUserId and
        // memberErpCardCode.
        getPData();
        // Created after the requests are sent. That is fine because only callUserPhone uses it,
        // and that runs from a later tap.
        callPhoneRecordOperation = new CallPhoneRecordOperation();
        // The toolbar's right button opens the edit screen with the loaded member. Before card
        // info has loaded it only shows a toast.
        tbvPersonLayout.setOnRightClick(() -> {
            if (memberUserInfo != null) {
                setViewPermission(21111, () -> CompileInfActivity.newInstance(MemberCenterActivity.this, memberUserInfo));
            } else {
                ToastTools.showToast("会员信息获取失败,请重新获取后重试");
            }
        });
    }

    /**
     * Card info is always requested. The ERP detail request is added only when Utils.isErp(user)
     * is true. The two replies update different stats fields independently.
     */
    private void getPData() {
        mPresenter.getCardInfo(memberUserId, memberErpCardCode, getErpToken(), getEntid(), "hyxq", "htxq");
        if (Utils.isErp(user)) {
            mPresenter.getErpCardInfo(memberErpCardCode, getErpToken(), getEntid(), "hyxq", "htxq");
        }
    }

    /**
     * 更多
     */

    private void getBotClickData() {
        // Reads memberUserInfo.getUserId(), so it must not run before card info has loaded. Its
        // only caller is showCardInfoSuccess, after the field is set.
        Map<String, String> params = new HashMap<>();
        params.put("service", "jds.app.module.service.foot.get");
        params.put("version", "1.0");
        params.put("jds_org_id", user.getOrgID());
        params.put("mch_id", user.getShopID());
        params.put("user_id", user.getUserID());
        params.put("m_user_id", memberUserInfo.getUserId());
        params.put("token", user.getToken());
        params.put("page_type", "1");
        params.put("device_inf", DeviceInfoTools.getDeviceInf(this));
        OkGo.<String>post("https://open.api.vendor.example:449/api/appmodule/gateway")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MemberBotClickBean bean = JsonUtil.parseJsonToBean(response.body(), MemberBotClickBean.class);
                        // The bar is shown only when errcode is 10000 and moduleInfo is non-empty.
                        // Only the details of the first module are used, and every other outcome
                        // hides the bar.
                        if (bean != null && 10000 == bean.getErrcode() && bean.getData() != null
                                && bean.getData().getModuleInfo() != null && bean.getData().getModuleInfo().size() > 0) {
                            List<ModuleDetailInfoDTO> modules = bean.getData().getModuleInfo().get(0).getModuleDetailInfo();
                            if (modules != null && modules.size() > 0) {
                                recycleBotClick.setVisibility(View.VISIBLE);
                                setBotClickViewData(modules);
                            } else {
                                recycleBotClick.setVisibility(View.GONE);
                            }
                        } else {
                            recycleBotClick.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP failure also hides the bar, so a stale bar from an
                        // earlier load does not stay visible.
                        recycleBotClick.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The three checks are evaluated once, when the bar is built, and captured by the click
     * lambda. A change in user state after that is not seen until the next card-info load rebuilds
     * the bar.
     */
    private void setBotClickViewData(List<ModuleDetailInfoDTO> modules) {
        String rsa = Utils.getShopRSA(user.getKeyInfo());
        String isBinding = Utils.isBindingMember(user);
        String isErp = Utils.interceptNoErpClick(user);
        // The span count equals the module count, so all modules sit in a single row. For example,
        // 5 modules give 5 equal columns.
        recycleBotClick.setLayoutManager(new GridLayoutManager(this, modules.size()));
        MemberBotClickAdapter clickAdapter = new MemberBotClickAdapter(modules);
        recycleBotClick.setAdapter(clickAdapter);
        clickAdapter.setOnItemClickListener((adapter, view, position) -> {
            ModuleDetailInfoDTO detailInfoDTO = modules.get(position);
            // A module whose status is not "1" only shows its tips text and does nothing else.
            if (!"1".equals(detailInfoDTO.getStatus())) {
                ToastTools.showToast(detailInfoDTO.getTips());
                return;
            }
            // Dispatches on the module type string. Types not listed here do nothing when tapped.
            switch (detailInfoDTO.getModuleDetailType()) {
                case "1":
                    //今日收入
                    DayOrderActivity.newInstance(MemberCenterActivity.this, 0, "今日收入");
                    break;
                // Case "2" has no statement and falls through to "3", so both open the same list
                // with index 1.
                case "2":
                    //昨日收入
                case "3":
                    DayOrderActivity.newInstance(MemberCenterActivity.this, 1, "昨日收入");
                    break;
                case "4":
                    //今日新增会员
                    setViewPermission(21202, new OnHidePermissionListener() {
                        @Override
                        public void showPermission() {
                            jumpFindMember("newMember", "今日新增会员");
                        }
                    });
                    break;
                case "5":
                    //全部会员
                    setViewPermission(21202, new OnHidePermissionListener() {
                        @Override
                        public void showPermission() {
                            jumpFindMember("guideAllMember", "全部会员");
                        }
                    });
                    break;
                case "6":
                    // Types "6" and "7" differ only in the permission code and the pay type (2 or
                    // 3) passed to paymentMoney. Both stop with a toast unless rsa is "SUCCESS".
                    setViewPermission(21002, () -> {
                        if (!rsa.equals("SUCCESS")) {
                            ToastTools.showToast(rsa);
                            return;
                        }
                        paymentMoney(2);
                    });
                    break;
                case "7":
                    //余额收款
                    setViewPermission(21003, () -> {
                        if(!rsa.equals("SUCCESS")){
                            ToastTools.showToast(rsa);
                            return;
                        }
                        paymentMoney(3);
                    });
                    break;
                case "8":
                    //开会员卡
                    setViewPermission(21004, () -> OpenCardActivity.newInstance(MemberCenterActivity.this));
                    break;
                case "9":
                    //核销卡券
                    setViewPermission(21008, () -> VerificationScanActivity.newInstance(MemberCenterActivity.this, Utils.getString(R.string.verification), 1));
                    break;
                case "10":
                    //赠送卡券
                    setViewPermission(21009, () -> RefactorSendTicketActivity.newInstance(MemberCenterActivity.this, null, ""));
                    break;
                case "11":
                    //维护报表
                    if (!isBinding.equals("SUCCESS")) {
                        ToastTools.showToast(isBinding);
                    } else {
                        setViewPermission(21007, () -> MemberMaintainActivity.newInstance(MemberCenterActivity.this));
                    }
                    break;
                case "12":
                    //导购任务
                    if (!isErp.equals("SUCCESS")) {
                        ToastTools.showToast(isErp);
                    } else {
                        setViewPermission(14004, () -> TaskCountActivity.newInstance(MemberCenterActivity.this));
                    }
                    break;
                case "13":
                    //导购积分
                    if (!isErp.equals("SUCCESS")) {
                        ToastTools.showToast(isErp);
                    } else {
                        setViewPermission(14003, () -> GuideIntegralActivity.newInstance(MemberCenterActivity.this));
                    }
                    break;
                // Checks the ERP string first and then rsa, and opens recharge with a null member.
                // No setViewPermission call is made here.
                case "14":
                    //小票充值
                    if (!isErp.equals("SUCCESS")) {
                        ToastTools.showToast(isErp);
                    } else {
                        if(!rsa.equals("SUCCESS")){
                            ToastTools.showToast(rsa);
                            return;
                        }
                        RechargeActivity.newInstance(MemberCenterActivity.this, null);
                    }
                    break;
                case "15":
                    //客服
                    setViewPermission(21006, () -> ARouter.getInstance().build("/service/MemberServiceActivity").navigation(MemberCenterActivity.this));
                    break;
                case "16":
                    //电话
                    setViewPermission(Utils.getPermissionUseCode(pageType, 0), () -> {
                        callUserPhone();
                    });
                    break;
                case "17":
                    //短信
                    setViewPermission(Utils.getPermissionUseCode(pageType, 1), () -> {
                        // Wraps the current member as a one-element list, the form the SMS screen
                        // receives under "selectListBean".
                        ArrayList<UserInfoBean> selectListBean = new ArrayList<>();
                        UserInfoBean userInfo = new UserInfoBean();
                        userInfo.setErpCardNo(StringUtils.null2Length0(memberUserInfo.getErpCardNo()));
                        userInfo.setMobileNum(memberUserInfo.getMobileNum());
                        userInfo.setTrueName(memberUserInfo.getTrueName());
                        userInfo.setUserAvator(memberUserInfo.getUserAvator());
                        userInfo.setUserId(memberUserInfo.getUserId());
                        selectListBean.add(userInfo);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectListBean", selectListBean);
                        bundle.putInt("pageType", pageType);
                        bundle.putInt("lineType", lineType);
                        ARouter.getInstance().build("/jds/SendSmSMemberActivity").with(bundle).navigation(MemberCenterActivity.this);
                    });
                    break;
                case "18":
                    //微信
                    setViewPermission(Utils.getPermissionUseCode(pageType, 2), () -> {
                        String openId = memberUserInfo.getWeChatNo();
                        // The WeChat id must be non-null and exactly 28 characters long. Anything
                        // else is rejected with a toast.
                        if (openId == null || "".equals(openId) || openId.length() != 28) {
                            ToastTools.showToast("此会员非线上会员,无法发送微信消息");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_custom_id", -1);
                        bundle.putString("bundle_open_id", openId);
                        bundle.putString("bundle_member_name", memberUserInfo.getTrueName());
                        bundle.putString("Visit_Type", String.valueOf(pageType));
                        bundle.putString("XF_Visit_Type", String.valueOf(lineType));
                        bundle.putString("JR_Visit_Type", String.valueOf(lineType));
                        bundle.putString("bundle_no_card", StringUtils.null2Length0(memberUserInfo.getErpCardNo()));
                        ARouter.getInstance().build("/service/ServiceSessionActivity").with(bundle).navigation(MemberCenterActivity.this);
                    });
                    break;
                case "19":
                    //分享
                    ShareActivity.Companion.newIntent(MemberCenterActivity.this, 0);
                    break;
                case "22":
                    //积分核销
                    setViewPermission(21113, () -> IBWriteDownActivity.Companion.newIntent(MemberCenterActivity.this, memberUserInfo, "integral", ibRequestCode));
                    break;
                case "23":
                    //余额核销
                    setViewPermission(21113, () -> IBWriteDownActivity.Companion.newIntent(MemberCenterActivity.this, memberUserInfo, "balance", ibRequestCode));
                    break;
                case "26":
                    // This is the only navigation here that is not given the activity as context.
                    ARouter.getInstance().build("/jds/CollectMoneyCountActivity").navigation();
                    break;
                case "27":
                    //店铺大喇叭设置
                    setViewPermission(24003, () ->
                            ARouter.getInstance().build("/jds/StoreBugleActivity").navigation(MemberCenterActivity.this));
                    break;
                case "28":
                    //自定义-公告模板按钮
                    NotificationActivity.newInstance(MemberCenterActivity.this, detailInfoDTO.getTitle(), detailInfoDTO.getContent());
                    break;
                case "35":
                    //挑样品
                    ChooseGoodsActivity.Companion.newIntent(MemberCenterActivity.this);
                    break;
                case "36":
                    //自定义-H5外链按钮
                    String myUrl = detailInfoDTO.getNavigateUrl() + "?m=" + user.getShopID()
                            + "&d=&u=" + user.getUserID() + "&md=" + memberUserInfo.getUserId()
                            + "&s=Android&v=" + Utils.getPackageVersionCode(this) + "" +
                            "&id=" + detailInfoDTO.getModuleDetailId() + "&sn=&&a=示例助手&o=&ip=&t=" + user.getToken();
                    Bundle pBundle = new Bundle();
                    pBundle.putString("KEY_TITLE", detailInfoDTO.getTitle());
                    pBundle.putString("KEY_URL", myUrl);
                    ARouter.getInstance().build("/erp/MyWebViewActivity").with(pBundle).navigation(MemberCenterActivity.this);
                    break;
            }
        });

    }

    /**
     * The pageType parameter shadows the int field of the same name. Here it is the list key
     * string sent to the member screens. Which member screen opens depends on
     * Utils.isCanMember(user).
     */
    private void jumpFindMember(String pageType, String startText) {
        if (Utils.isCanMember(user)) {
            ARouter.getInstance().build("/jds/HomeMemberActivity").withString("pageType", pageType).navigation(MemberCenterActivity.this);
        } else {
            Bundle builder = new Bundle();
            builder.putString("ErpSalesmanId", user.getUserID());
            builder.putString("ErpDepartmentId", user.getJdsStoreId());
            builder.putString("pageType", pageType);
            builder.putString("toolbarTitle", startText);
            ARouter.getInstance().build("/jds/HomeMemberDetailsActivity").with(builder).navigation(MemberCenterActivity.this);
        }
    }

    @Override
    public void showCardInfoSuccess(MemberUserInfoBean memberUserInfo) {
        // Stops the pull-to-refresh spinner 100 ms later. The null check guards against the view
        // not being bound.
        if(srlPersonalCenter!=null)srlPersonalCenter.finishRefresh(100);

        // A trimmed copy of the member, with a null card number turned into an empty string by
        // null2Length0. The recharge and send-ticket buttons pass this copy on.
        userInfoBean = new UserInfoBean();
        userInfoBean.setErpCardNo(StringUtils.null2Length0(memberUserInfo.getErpCardNo()));
        userInfoBean.setUserId(memberUserInfo.getUserId());
        userInfoBean.setMobileNum(memberUserInfo.getMobileNum());
        userInfoBean.setTrueName(memberUserInfo.getTrueName());
        userInfoBean.setUserAvator(memberUserInfo.getUserAvator());

        // Stored before setClassResult and the fragments are created, because the fragment
        // factories and getBotClickData read this field.
        this.memberUserInfo = memberUserInfo;
        setClassResult(memberUserInfo);
        DatumFragment datumFragment = DatumFragment.newInstance(this.memberUserInfo);
        ReturnRecordFragment returnRecordFragment = ReturnRecordFragment.newInstance(this.memberUserInfo.getUserId(), memberErpCardCode);
        Bundle bundle = new Bundle();
        bundle.putString("MemberCardCode", StringUtils.null2Length0(this.memberUserInfo.getErpCardNo()));
        // The closet and behavior fragments are looked up through ARouter. They receive only the
        // card code, with null already mapped to an empty string.
        Fragment closetFragment = (Fragment) ARouter.getInstance().build("/statistics/MemberClosetFragment").with(bundle).navigation();
        Fragment behaviorFragment = (Fragment) ARouter.getInstance().build("/statistics/MemberBehaviorFragment").with(bundle).navigation();
        Fragment[] fragments = new Fragment[]{datumFragment, returnRecordFragment, closetFragment, behaviorFragment};
        // A new adapter and four new fragments are built on every successful load, including each
        // refresh.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, vipTitleList);
        tab_indicator.setupWithViewPager(vpPersonLayout);
        vpPersonLayout.setAdapter(adapter);
        // A limit equal to the fragment count (4) keeps every tab page alive while the user
        // swipes.
        vpPersonLayout.setOffscreenPageLimit(fragments.length);
        if (isRefreshFragment) adapter.setNewFragments();
        // Fetched last, once memberUserInfo is set, because the request needs the member's user
        // id.
        getBotClickData();
    }

    /**
     * Stats cell i is added only when Utils.setBViewVisible(actionType[i]) is true, using the same
     * code array as the action buttons. For example, if 21113 at index 1 is hidden, the spend cell
     * is left out and the list has 5 cells. Each cell starts with "-" until setMemberInfo fills
     * it.
     */
    private void initRecycleVIew() {
        recycleListData.setLayoutManager(new GridLayoutManager(this, 2));
        recycleListData.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_F5F5F5)));
        recycleClickData.setLayoutManager(new GridLayoutManager(this, 3));
        for (int i = 0; i < memberImage.length; i++) {
            int actionType = this.actionType[i];
            if (Utils.setBViewVisible(actionType)) {
                MemberCenterBean centerBean = new MemberCenterBean();
                centerBean.setMemberImage(memberImage[i]);
                centerBean.setMemberTitle(memberTitle[i]);
                centerBean.setActionType(actionType);
                centerBean.setResult("-");
                centerBeanList.add(centerBean);
            }
        }
        centerClassAdapter = new MemberCenterClassAdapter(R.layout.item_member_center_class, centerBeanList);
        MemberOnClickAdapter onClickAdapter = new MemberOnClickAdapter(R.layout.item_member_onclick, Arrays.asList(onClickText));
        // Only taps on the child view stv_onClick_member reach onClickListener. Taps elsewhere on
        // an item are ignored.
        onClickAdapter.addChildClickViewIds(R.id.stv_onClick_member);
        recycleListData.setAdapter(centerClassAdapter);
        recycleClickData.setAdapter(onClickAdapter);
        onClickAdapter.setOnItemChildClickListener(onClickListener);
        // Load-more is off; the screen only supports pull-to-refresh, which calls onRefresh.
        srlPersonalCenter.setEnableLoadMore(false);
        srlPersonalCenter.setOnRefreshListener(this);
    }

    /**
     * Does nothing until card info has loaded. The ERP check runs once per tap and gates the
     * verification, recharge and send-ticket buttons.
     */
    OnItemChildClickListener onClickListener = (adapter, view, position) -> {

        String erpCode = Utils.interceptNoErpClick(user);

        if (memberUserInfo == null) return;
        int actionType = this.actionType[position];
        switch (actionType) {
            case 21008:
                if (!erpCode.equals("SUCCESS")) {
                    ToastTools.showToast(erpCode);
                } else {
                    setViewPermission(21008, () -> VerificationScanActivity.newInstance(MemberCenterActivity.this, Utils.getString(R.string.verification), 1));
                }
                break;
            case 21113:
                setViewPermission(21113, () -> {
                    // Both write-down buttons map to 21113, so the label decides the mode:
                    // position 1 gives "integral" and position 4 gives "balance".
                    if (onClickText[position].equals(Utils.getString(R.string.integral_write_down))) {
                        IBWriteDownActivity.Companion.newIntent(MemberCenterActivity.this, memberUserInfo, "integral", ibRequestCode);
                    } else {
                        IBWriteDownActivity.Companion.newIntent(MemberCenterActivity.this, memberUserInfo, "balance", ibRequestCode);
                    }
                });
                break;
            case 21005:
                if (!erpCode.equals("SUCCESS")) {
                    ToastTools.showToast(erpCode);
                } else {
                    setViewPermission(21005, () -> RechargeActivity.newInstance(MemberCenterActivity.this, userInfoBean));
                }
                break;
            case 21009:
                if (!erpCode.equals("SUCCESS")) {
                    ToastTools.showToast(erpCode);
                } else {
                    setViewPermission(21009, () -> RefactorSendTicketActivity.newInstance(MemberCenterActivity.this, userInfoBean, ""));
                }
                break;
            case 21002:
                setViewPermission(21002, () -> {
                    // getShopRSA returns true when the key info is missing, which stops here after
                    // its toast. Otherwise pay type 2 goes on to paymentMoney.
                    if(getShopRSA())return;
                    paymentMoney(2);
                });
                break;
        }

    };

    /**
     * The refreshLayout argument is never read, which lets onActivityResult call this with null.
     * The flag makes the next card-info success call setNewFragments.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshFragment = true;
        getPData();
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
     * Saves a call record locally before dialing. The dialer opens whether or not the insert
     * succeeds, and a failed insert only adds a toast.
     */
    private void callUserPhone() {
        CallPhoneRecord callPhoneRecord = new CallPhoneRecord();
        callPhoneRecord.setId(null);
        callPhoneRecord.setUserId(user.getUserID());
        callPhoneRecord.setUserId2(memberUserInfo.getUserId());
        callPhoneRecord.setVisitPerson(user.getUserLoginName());
        callPhoneRecord.setVisitType(String.valueOf(pageType));
        callPhoneRecord.setXFVisitType(String.valueOf(lineType));
        callPhoneRecord.setJRVisitType(String.valueOf(lineType));
        callPhoneRecord.setVisitWay(String.valueOf(2));
        callPhoneRecord.setVisitContent("");
        callPhoneRecord.setIsRecord("false");
        callPhoneRecord.setPhone(memberUserInfo.getMobileNum());
        // insertSearch reports success as a boolean; false leads only to the toast below.
        boolean aData = callPhoneRecordOperation.insertSearch(callPhoneRecord);
        if (aData) {
            callPhone(memberUserInfo.getMobileNum());
        } else {
            ToastTools.showToast("电话记录储存失败,此次电话将不会被用于完成会员任务");
            callPhone(memberUserInfo.getMobileNum());
        }
    }

    /**
     * Copies grade, integral and balance from the card-info reply and fills the header. The card
     * line stays empty only when the card number is exactly "". The avatar falls back to
     * default_head.
     */
    private void setClassResult(MemberUserInfoBean result) {
        cardLevels = result.getCardLevels();
        stvPersonalInfo.setLeftTopString(result.getTrueName());
        stvPersonalInfo.setLeftBottomString("".equals(result.getErpCardNo()) ? "" : "NO." + result.getErpCardNo());
        GlideUtil.loadImageView(MemberCenterActivity.this, result.getUserAvator() + "", stvPersonalInfo.getLeftIconIV(), R.mipmap.default_head);
        countIntegral = result.getCountIntegral();
        balance = result.getBalance();
        // Rewrites every stats cell, so values from an ERP reply that arrived earlier are kept,
        // because they live in fields.
        setMemberInfo();
    }

    @Override
    public void erpCardInfoSuccess(MemberDetailErpBean.DataBean result) {
        sumChangeCount = Utils.saveString(result.getXfje());
        sumChangeTimes = String.valueOf(result.getXfcs());
        noSaleDays = String.valueOf(result.getWxfts());
        setMemberInfo();
    }

    @Override
    public void erpCardInfoFailed(String msg, NetStateEnum netStateEnum) {
        ToastTools.showToast("消费金额，消费次数，消费金额获取有误");
    }

    private void setMemberInfo() {
        // The order here follows memberImage and memberTitle: grade, spend, integral, visits,
        // stored balance, days without purchase. Cells hidden by permission are left out of
        // centerBeanList, so each cell takes the text of its own title. The integral is cast to
        // int, so 12.9 shows as "12".
        String[] classText = new String[]{cardLevels, sumChangeCount, (int) countIntegral + "", sumChangeTimes, Utils.saveString(balance), noSaleDays + ""};
        for (MemberCenterBean centerBean : centerBeanList) {
            for (int i = 0; i < memberTitle.length; i++) {
                if (memberTitle[i] == centerBean.getMemberTitle()) centerBean.setResult(classText[i]);
            }
        }
        // Cells are updated in place on the shared beans, so a full notify is needed to redraw
        // them.
        centerClassAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner. memberUserInfo keeps its earlier value, which is still null on a first
     * load, so the action buttons stay inert.
     */
    @Override
    public void showCardInfoError(String msg, int code) {
        if(srlPersonalCenter!=null)srlPersonalCenter.finishRefresh(100);
        ToastTools.showToast("会员信息获取失败!" + msg);
    }

    private void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, which is not Activity.RESULT_OK (-1). Every other result
        // is ignored.
        if (resultCode != 1) return;
        // Request code 10000 and ibRequestCode both end in the same reload: the flag is set and
        // getPData runs.
        if (10000 == requestCode) {
            isRefreshFragment = true;
            getPData();
        } else if (ibRequestCode == requestCode) {
            //积分、余额核销刷新数据
            onRefresh(null);
        }
    }

    /**
     * Returns true, meaning stop, after a toast when the user's key info is null or empty. False
     * lets the caller go on.
     */
    private boolean getShopRSA() {
        if (user.getKeyInfo() == null || TextUtils.isEmpty(user.getKeyInfo())) {
            ToastTools.showToast("参数不合法(错误码:40205)");
            return true;
        }
        return false;
    }

    /**
     * 收款上一次默认收银台
     *
     * @param payType 2 收款 3 余额收款
     */
    private void paymentMoney(int payType) {
        // Only the first saved cashier desk is used. Its id is also written to SPUtils under
        // "continueGathering" before the dialog opens.
        DefaultCashierDeskDao cashierDeskDao = new DefaultCashierDeskDao();
        List<PayDefaultCashierDeskBean> lastCashierDesk = cashierDeskDao.queryCashierDeskBeann();
        if (lastCashierDesk != null && lastCashierDesk.size() > 0) {
            PayDefaultCashierDeskBean cashierDeskBean = lastCashierDesk.get(0);

            SPUtils.putString(MemberCenterActivity.this, "continueGathering", cashierDeskBean.getDefaultCashierDeskId());
            showDialogDefaultCashierDesk("更换", "确定", CMethod.setPayColorText(cashierDeskBean.getDefaultStore() + " " + cashierDeskBean.getDefaultCashierDesk()), payType, cashierDeskBean,
                    cashierDeskBean.getDefaultCashierDeskId());

        } else {
            // With no saved desk, the dialog offers cancel and bind buttons instead of change and
            // confirm.
            showDialogDefaultCashierDesk("取消", "绑定", CMethod.setColorText("请绑定收银台", R.color.color_333333), payType, null, "");
        }
    }

    /**
     * Button behavior depends on whether value1 is the cancel label. In the no-desk case, the
     * first button only dismisses and the second opens desk selection. With a saved desk, the
     * first button (change) opens desk selection and the second pays with the saved desk.
     */
    private void showDialogDefaultCashierDesk(String value1, String value2, SpannableStringBuilder setColorText, int payType, PayDefaultCashierDeskBean cashierDeskBean, String defaultCashierDeskId) {
        defaultCashierDeskBuild = new CustomDialog.Builder(MemberCenterActivity.this)
                .setStyle(R.style.MyDialogTheme)//默认
                .setAnimation(R.style.dialogAnimation)
                .setView(R.layout.dialog_default_cashierdesk)
                .setText(R.id.tv_remind_Cashier_sure, value1)
                .setText(R.id.tv_remind_Cashier_cancel, value2)
                .setText(R.id.tv_remind_Cashier_Desk, setColorText)
                .setViewOnClick(R.id.tv_remind_Cashier_sure, (view) -> {
                    defaultCashierDeskBuild.dismiss();
                    if (!"取消".equals(value1)) setSelectDefaultReception(payType);
                }).setViewOnClick(R.id.tv_remind_Cashier_cancel, (view) -> {
                    defaultCashierDeskBuild.dismiss();
                    if ("取消".equals(value1)) {
                        setSelectDefaultReception(payType);
                    } else {
                        //收款
                        PayInfoBean payInfoBean = new PayInfoBean();
                        // cashierDeskBean is null only in the no-desk case, which never reaches
                        // this branch, but the null guard gives an empty label anyway.
                        payInfoBean.setCodeCashierDesk(cashierDeskBean == null ? "":"收银台：" + cashierDeskBean.getDefaultStore() + " " + cashierDeskBean.getDefaultCashierDesk());
                        payInfoBean.setPayCode(defaultCashierDeskId);
                        // The page type is always 2 here, while the payType argument only decides
                        // whether the gathering screen or the calculator screen opens.
                        payInfoBean.setPageType(2);
                        payInfoBean.setIsShowClick(false);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("numdle_pay_money", payInfoBean);
                        if (payType == 2) {
                            ARouter.getInstance().build("/erp/RefactorGathering").with(bundle).navigation(MemberCenterActivity.this);
                        } else {
                            ARouter.getInstance().build("/erp/CalculatorActivity").with(bundle).navigation(MemberCenterActivity.this);
                        }
                    }
                }).build();
        defaultCashierDeskBuild.show();
    }

    /**
     * Opens desk selection with the pay type itself as the page type, so 2 and 3 stay distinct on
     * the next screen.
     */
    private void setSelectDefaultReception(int payType) {
        PayInfoBean payInfoBean = new PayInfoBean();
        payInfoBean.setPageType(payType);
        payInfoBean.setIsShowClick(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/CollectMoneyActivity").with(bundle).navigation(MemberCenterActivity.this);
    }

}
