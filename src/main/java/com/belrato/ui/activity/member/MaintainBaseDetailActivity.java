/*
 * Shows a paged, searchable member list for the page and line types given at launch, lets the user
 * select members, and offers a row of action modules loaded from a gateway. mInitData reads the
 * launch extras, sets up the loading pager, refresh layout and adapter, then loads page 1. Each
 * getNetData call asks the presenter for members and also reloads the module row. The presenter
 * answers through pGetMaintainSuccess, pSearchUserSuccess or pGetMaintainDefeated, which rebuild
 * the shared cardListBeanList in place and clear selectListBean when the list is replaced. The
 * selection feeds the call, SMS and gift modules, while the two payment modules go through a
 * stored default cashier desk and a confirmation dialog.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.MemberBotClickBean;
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
import com.belrato.ui.adapter.activity.MaintainBaseDetailAdapter;
import com.belrato.ui.adapter.activity.MemberBotClickAdapter;
import com.belrato.ui.listener.TextWatcherListener;
import com.belrato.ui.mvp.impl.MaintainBaseDetailImpl;
import com.belrato.ui.mvp.presenter.MaintainBaseDetailPresenter;
import com.belrato.utlis.DeviceInfoTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.CallPhoneRecordOperation;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.listener.OnHidePermissionListener;
import com.cybevo.common.weight.load_page.LoadingPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员列表
 */
public class MaintainBaseDetailActivity extends BaseActivity<MaintainBaseDetailImpl.MaintainBaseDetailView, MaintainBaseDetailPresenter<MaintainBaseDetailImpl.MaintainBaseDetailView>>
        implements MaintainBaseDetailImpl.MaintainBaseDetailView, OnRefreshLoadMoreListener, OnItemClickListener,
        LoadingPager.onClickListener, OnItemChildClickListener {

    /**
     * Switches between the content, empty and failure pages: the code below uses state 2 for
     * content, 1 for the empty page and 3 for a failed load.
     */
    @BindView(R.id.ldp_member_list_layout)
    LoadingPager ldpMemberListLayout;
    @BindView(R.id.lv_member_list_layout)
    RecyclerView lvMemberListLayout;
    /**
     * Wraps the list with pull-to-refresh and load-more; pSearchUserSuccess turns both off, and
     * clearing the search box turns them back on.
     */
    @BindView(R.id.srl_member_list_layout)
    SmartRefreshLayout srlMemberListLayout;

    @BindView(R.id.tbv_all_select)
    ToolBarView tbvAllSelect;
    /**
     * Visible only when the launch title is exactly the member-list title checked in mInitData.
     */
    @BindView(R.id.ll_select_user_no)
    LinearLayout llSelectUserNo;
    @BindView(R.id.et_search_member_layout)
    EditText etSearchMemberLayout;
    @BindView(R.id.recycle_bot_click)
    RecyclerView recycleBotClick;
    /**
     * pageType and lineType come from the launch extras and go to the presenter, the
     * permission-code lookup and saved call records. page is 1-based, reset to 1 on every fresh
     * load and raised only by onLoadMore.
     */
    private int pageType, lineType, page = 1;
    /**
     * The adapter is built over this same list object, so it is only changed in place with clear
     * and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private List<UserInfoBean> cardListBeanList = new ArrayList<>();
    private MaintainBaseDetailAdapter detailAdapter;


    /**
     * Holds the same bean objects as cardListBeanList, so contains and remove match those rows. It
     * is cleared whenever the list is replaced so it never keeps members that are no longer shown.
     * It is declared as an ArrayList because it is put into a Bundle with putSerializable for the
     * SMS screen.
     */
    private ArrayList<UserInfoBean> selectListBean = new ArrayList<>();//当前选中的列表项
    /**
     * Changed only by allSelectClick; single item clicks leave it as it is.
     */
    private boolean isAllSelect = false;//是否全选
    /**
     * Request code for the scan screen opened from the verification button; onActivityResult
     * compares against it.
     */
    private int searchMemberCode = 1000;
    private CallPhoneRecordOperation callPhoneRecordOperation;

    /**
     * Kept in a field so the dialog's own click lambdas can dismiss it after build() has returned.
     */
    private CustomDialog defaultCashierDeskBuild;


    //方便信息传递
    public static void newInstance(Context mContext, int pageType, int lineType, String Title) {
        // The extra keys "pageType", "lineType" and "title" must match the keys that mInitData
        // reads back.
        Intent toDetailsItent = new Intent(mContext, MaintainBaseDetailActivity.class);
        toDetailsItent.putExtra("pageType", pageType);
        toDetailsItent.putExtra("lineType", lineType);
        toDetailsItent.putExtra("title", Title);
        mContext.startActivity(toDetailsItent);
    }

    @Override
    protected MaintainBaseDetailPresenter<MaintainBaseDetailImpl.MaintainBaseDetailView> createPresenter() {
        return new MaintainBaseDetailPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        callPhoneRecordOperation = new CallPhoneRecordOperation();
        //获取传递过来的参数
        Intent intent = getIntent();
        // Falls back to pageType 0 and lineType 1 when the screen is started without these extras.
        pageType = intent.getIntExtra("pageType", 0);
        lineType = intent.getIntExtra("lineType", 1);
        String title = intent.getStringExtra("title");
        // Calling equals on the literal means a null title does not throw; any other title, null
        // included, hides the selection row.
        if (!"会员列表".equals(title)) {
            llSelectUserNo.setVisibility(View.GONE);
        }
        tbvAllSelect.setTitleText(title);

        // initRefreshAndLoad must run before the first request below, because the result callbacks
        // use the adapter and loading pager that it sets up.
        initRefreshAndLoad();
        setBotClickData();
        //进行网络请求
        onPageErrorClick(null);
        // Search runs only from the button. Emptying the box undoes a search: refresh and
        // load-more come back on, the no-more-data flag is cleared and page 1 is reloaded as a
        // refresh. Typing non-empty text does nothing.
        etSearchMemberLayout.addTextChangedListener(new TextWatcherListener() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    srlMemberListLayout.setEnableRefresh(true);
                    srlMemberListLayout.setEnableLoadMore(true);
                    srlMemberListLayout.setNoMoreData(false);
                    page = 1;
                    getNetData(page, true);
                }
            }
        });
    }

    private void setBotClickData() {
        // Placeholder horizontal layout; setBotClickViewData replaces it with a grid once module
        // data arrives.
        recycleBotClick.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initRefreshAndLoad() {
        // 设置界面加载不同状态页面
        ldpMemberListLayout.setErrorView();
        ldpMemberListLayout.setEmptyView("没有发现会员", R.mipmap.no_ticket);
        // Starts on the content state, so the empty list shows until the first response arrives.
        ldpMemberListLayout.setState(2);
        ldpMemberListLayout.setOnPageListener(this);

        srlMemberListLayout.setOnRefreshLoadMoreListener(this);
        lvMemberListLayout.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        detailAdapter = new MaintainBaseDetailAdapter(R.layout.item_member_manage_layout, cardListBeanList);
        // Only the avatar reports child clicks, which go to onItemChildClick; taps anywhere else
        // on a row go to onItemClick.
        detailAdapter.addChildClickViewIds(R.id.civ_user_head);
        lvMemberListLayout.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(this);
        detailAdapter.setOnItemChildClickListener(this);
        //点击全选
        tbvAllSelect.setOnAllSelectClick(this::allSelectClick);
    }


    /**
     * 全选按钮
     */
    private void allSelectClick() {
        // Toggles between selecting all rows and none. The selection is cleared first and then
        // refilled from the whole list, so no bean is added twice. Example: 5 rows with 2 picked
        // and isAllSelect false gives 5 flagged rows and 5 selected; the next tap unflags all 5
        // and leaves the selection empty.
        ToastTools.showToast("点击了按钮");
        selectListBean.clear();
        if (isAllSelect) {
            for (UserInfoBean bean : cardListBeanList) {
                bean.setChange(false);
            }
            isAllSelect = false;
        } else {
            for (UserInfoBean bean : cardListBeanList) {
                bean.setChange(true);
            }
            selectListBean.addAll(cardListBeanList);
            isAllSelect = true;
        }
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 点击列表项
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles one member, keeping the bean's change flag in step with its presence in
        // selectListBean. Because the selection holds the same objects, a second tap on a row
        // removes that row's bean.
        UserInfoBean bean = cardListBeanList.get(position);
        if (selectListBean.contains(bean)) {
            selectListBean.remove(bean);
            bean.setChange(false);
        } else {
            selectListBean.add(bean);
            bean.setChange(true);
        }
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 点击头像
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read inside the action passed to setViewPermission with code 21107. Only the
        // member's id and card number, together with pageType and lineType, are passed on to the
        // member centre.
        setViewPermission(21107, () -> {
            UserInfoBean bean = cardListBeanList.get(position);
            UserInfoBean bean1 = new UserInfoBean();
            bean1.setUserId(bean.getUserId());
            bean1.setErpCardNo(bean.getErpCardNo());
            bean1.setTrueName(bean.getTrueName());
            bean1.setUserAvator(bean.getUserAvator());
            MemberCenterActivity.newInstance(this, bean1.getUserId(), bean1.getErpCardNo(), pageType, lineType);
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Checks the number of rows held rather than the last page's size. Example: 12 rows means
        // no request and the no-more-data footer; 20 rows raises page to 2 and requests it with
        // isRefresh false so the result is appended.
        if (cardListBeanList.size() < 20) {
            srlMemberListLayout.finishLoadMoreWithNoMoreData();//完全加载完毕,没有更多数据
        } else {
            page++;
            getNetData(page, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新重置状态
        srlMemberListLayout.setNoMoreData(false);
        // Clears rows and selection and redraws at once, so old rows cannot be tapped or stay
        // selected while page 1 reloads.
        cardListBeanList.clear();
        selectListBean.clear();
        detailAdapter.notifyDataSetChanged();
        onPageErrorClick(null);
    }

    @Override
    public void onPageErrorClick(View view) {
        // Serves as the first load, the refresh path and the LoadingPager retry; each starts again
        // at page 1 as a refresh.
        page = 1;
        getNetData(page, true);
    }

    /**
     * 请求网络
     */
    public void getNetData(int page, boolean isRefresh) {
        // The result returns through pGetMaintainSuccess or pGetMaintainDefeated with the same
        // isRefresh flag. The module row is requested again on every page request, load-more
        // included.
        mPresenter.getSaleCardList(MaintainBaseDetailActivity.this, pageType, lineType, page, user.getShopID(), user.getUserID(), isRefresh);
        getBotClickData();
    }


    /**
     * 底部引流数据
     */
    private void getBotClickData() {
        // Form parameters for the module gateway: page_type is always "1", whatever the pageType
        // field holds, and m_user_id is sent empty.
        Map<String, String> map = new HashMap<>();
        map.put("service", "jds.app.module.service.foot.get");
        map.put("version", "1.0");
        map.put("jds_org_id", user.getOrgID());
        map.put("mch_id", user.getShopID());
        map.put("user_id", user.getUserID());
        map.put("m_user_id", "");
        map.put("token", user.getToken());
        map.put("page_type", "1");
        map.put("device_inf", DeviceInfoTools.getDeviceInf(this));

        // tag(this) groups the request under this activity so OkGo can cancel it by tag.
        OkGo.<String>post("https://open.app.api.example:449/api/appmodule/gateway")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MemberBotClickBean botClickBean = JsonUtil.parseJsonToBean(response.body(), MemberBotClickBean.class);
                        // The row is shown only when the body parses, errcode is 10000, and data,
                        // a non-empty module list and a non-empty detail list on the first module
                        // all exist. Every other outcome, a network error included, hides the row.
                        // Modules after the first are never read.
                        if (botClickBean != null && 10000 == botClickBean.getErrcode() && botClickBean.getData() != null
                                && botClickBean.getData().getModuleInfo() != null && botClickBean.getData().getModuleInfo().size() > 0) {
                            List<ModuleDetailInfoDTO> moduleDetailInfo = botClickBean.getData().getModuleInfo().get(0).getModuleDetailInfo();
                            if (moduleDetailInfo != null && moduleDetailInfo.size() > 0) {
                                recycleBotClick.setVisibility(View.VISIBLE);
                                setBotClickViewData(moduleDetailInfo);
                            } else {
                                recycleBotClick.setVisibility(View.GONE);
                            }
                        } else {
                            recycleBotClick.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        recycleBotClick.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * These three checks run once, when the row is built. Each result is either "SUCCESS" or a
     * message that is shown as a toast when an action is blocked.
     */
    private void setBotClickViewData(List<ModuleDetailInfoDTO> moduleInfoBeanList) {
        String isRSA = Utils.getShopRSA(user.getKeyInfo());
        String isBinding = Utils.isBindingMember(user);
        String isErpUseId = Utils.interceptNoErpClick(user);

        // The span equals the item count, so every module sits in one row; 4 modules give 4
        // columns. The caller only gets here with a non-empty list, which matters because
        // GridLayoutManager does not accept a span count below 1.
        recycleBotClick.setLayoutManager(new GridLayoutManager(this, moduleInfoBeanList.size()));
        MemberBotClickAdapter clickAdapter = new MemberBotClickAdapter(moduleInfoBeanList);
        recycleBotClick.setAdapter(clickAdapter);
        clickAdapter.setOnItemClickListener((adapter, view, position) -> {
            ModuleDetailInfoDTO moduleDetailInfoDTO = moduleInfoBeanList.get(position);
            String status = moduleDetailInfoDTO.getStatus();
            // Any status other than "1", null included, shows the module's tip and runs no action.
            if (!"1".equals(status)) {//模块没有开启
                ToastTools.showToast(moduleDetailInfoDTO.getTips());
                return;
            }
            String moduleDetailType = moduleDetailInfoDTO.getModuleDetailType();
            // Types that match no case do nothing when tapped.
            switch (moduleDetailType) {
                case "1"://今日收入
                    DayOrderActivity.newInstance(this, 0, "今日收入");
                    break;
                // Types "2" and "3" share one branch, which opens the order screen with mode 1 and
                // the yesterday-income title.
                case "2"://昨日收入
                case "3"://往期账单
                    DayOrderActivity.newInstance(this, 1, "昨日收入");
                    break;
                case "4"://今日新增会员
                    // Both member modules use permission code 21202 and differ only in the route
                    // key and title passed to jumpFindMember.
                    setViewPermission(21202, new OnHidePermissionListener() {
                        @Override
                        public void showPermission() {
                            jumpFindMember("newMember", "今日新增会员");
                        }
                    });
                    break;
                case "5"://全部会员
                    setViewPermission(21202, new OnHidePermissionListener() {
                        @Override
                        public void showPermission() {
                            jumpFindMember("guideAllMember", "全部会员");
                        }
                    });
                    break;
                case "6"://微信扫一扫付款
                    // The RSA check runs inside the permission action, after setViewPermission.
                    // The 2 and 3 passed to paymentMoney later decide between the gathering screen
                    // and the calculator in goPayActivity.
                    setViewPermission(21002, () -> {
                        if (!isRSA.equals("SUCCESS")) {
                            ToastTools.showToast(isRSA);
                            return;
                        }
                        paymentMoney(2);
                    });
                    break;
                case "7"://计算器收款
                    setViewPermission(21003, () -> {
                        if (!isRSA.equals("SUCCESS")) {
                            ToastTools.showToast(isRSA);
                            return;
                        }
                        paymentMoney(3);
                    });
                    break;
                case "8"://开通会员卡
                    setViewPermission(21004, () -> OpenCardActivity.newInstance(this));
                    break;
                case "9"://散客验证
                    setViewPermission(21008, () -> VerificationScanActivity.newInstance(this, Utils.getString(R.string.verification), 1));
                    break;
                case "10"://通用赠送
                    setViewPermission(21009, () -> RefactorSendTicketActivity.newInstance(MaintainBaseDetailActivity.this, null, ""));
                    break;
                case "11"://会员维护
                    // For types 11, 12 and 13 the binding or ERP check runs before
                    // setViewPermission is called, so a failed check shows its toast and the
                    // permission step is skipped.
                    if (!isBinding.equals("SUCCESS")) {
                        ToastTools.showToast(isBinding);
                        return;
                    }
                    setViewPermission(21007, () -> MemberMaintainActivity.newInstance(this));
                    break;
                case "12"://任务目标
                    if (!isErpUseId.equals("SUCCESS")) {
                        ToastTools.showToast(isErpUseId);
                        return;
                    }
                    setViewPermission(14004, () -> TaskCountActivity.newInstance(MaintainBaseDetailActivity.this));
                    break;
                case "13"://积分提成
                    if (!isErpUseId.equals("SUCCESS")) {
                        ToastTools.showToast(isErpUseId);
                        return;
                    }
                    setViewPermission(14003, () -> GuideIntegralActivity.newInstance(this));
                    break;
                // Recharge needs both the ERP and RSA checks to pass and opens without a
                // permission code.
                case "14"://会员充值
                    if (!isErpUseId.equals("SUCCESS")) {
                        ToastTools.showToast(isErpUseId);
                        return;
                    }
                    if (!isRSA.equals("SUCCESS")) {
                        ToastTools.showToast(isRSA);
                        return;
                    }
                    RechargeActivity.newInstance(this, null);
                    break;
                case "15"://售后服务
                    setViewPermission(21006, () -> ARouter.getInstance().build("/service/MemberServiceActivity").navigation(MaintainBaseDetailActivity.this));
                    break;
                case "16"://拨打电话
                    // The permission code comes from Utils.getPermissionUseCode using pageType,
                    // with 0 for calling and 1 for SMS. Calling needs exactly one selected member.
                    setViewPermission(Utils.getPermissionUseCode(pageType, 0), () -> {   //拨打电话
                        if (selectListBean.size() == 0) {
                            ToastTools.showToast("至少选择一位会员");
                            return;
                        }
                        if (selectListBean.size() > 1) {
                            ToastTools.showToast("只能选择一位会员");
                            return;
                        }
                        UserInfoBean bean = selectListBean.get(0);
                        //新增记录
                        callPhone();
                    });
                    break;
                case "17"://短信发送
                    setViewPermission(Utils.getPermissionUseCode(pageType, 1), () -> {   //短信发送
                        // SMS accepts any selection of one or more and passes the whole selection
                        // list together with pageType and lineType.
                        if (selectListBean.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("selectListBean", selectListBean);
                            bundle.putInt("pageType", pageType);
                            bundle.putInt("lineType", lineType);
                            ARouter.getInstance().build("/jds/SendSmSMemberActivity").with(bundle).navigation(MaintainBaseDetailActivity.this);
                        } else {
                            ToastTools.showToast("至少选择一位会员");
                        }
                    });
                    break;
                case "19"://销售分享
                    ShareActivity.Companion.newIntent(this, 0);
                    break;
                case "22"://赠送积分
                    // The points and stored-value gifts share permission code 21113 and the
                    // exactly-one rule. They build the same MemberUserInfoBean and differ only in
                    // the "integral" or "balance" mode string.
                    setViewPermission(21113, () -> {
                        if (selectListBean.size() == 0) {
                            ToastTools.showToast("至少选择一位会员");
                            return;
                        }
                        if (selectListBean.size() > 1) {
                            ToastTools.showToast("只能选择一位会员");
                            return;
                        }
                        UserInfoBean bean = selectListBean.get(0);
                        MemberUserInfoBean memberUserInfoBean = new MemberUserInfoBean();
                        memberUserInfoBean.setCountIntegral(bean.getCountIntegral());
                        memberUserInfoBean.setBalance(bean.getBalance());
                        memberUserInfoBean.setUserId(bean.getUserId());
                        memberUserInfoBean.setTrueName(bean.getTrueName());
                        memberUserInfoBean.setErpCardNo(bean.getErpCardNo());
                        memberUserInfoBean.setUserAvator(bean.getUserAvator());
                        IBWriteDownActivity.Companion.newIntent(this, memberUserInfoBean, "integral", 10001);
                    });
                    break;
                case "23"://赠送储值
                    setViewPermission(21113, () -> {
                        if (selectListBean.size() == 0) {
                            ToastTools.showToast("至少选择一位会员");
                            return;
                        }
                        if (selectListBean.size() > 1) {
                            ToastTools.showToast("只能选择一位会员");
                            return;
                        }
                        UserInfoBean bean = selectListBean.get(0);
                        MemberUserInfoBean memberUserInfoBean = new MemberUserInfoBean();
                        memberUserInfoBean.setCountIntegral(bean.getCountIntegral());
                        memberUserInfoBean.setBalance(bean.getBalance());
                        memberUserInfoBean.setUserId(bean.getUserId());
                        memberUserInfoBean.setTrueName(bean.getTrueName());
                        memberUserInfoBean.setErpCardNo(bean.getErpCardNo());
                        memberUserInfoBean.setUserAvator(bean.getUserAvator());
                        IBWriteDownActivity.Companion.newIntent(this, memberUserInfoBean, "balance", 10001);
                    });
                    break;
                case "26":// 收款统计
                    // Navigates without passing this activity as context and without a permission
                    // code.
                    ARouter.getInstance().build("/jds/CollectMoneyCountActivity").navigation();
                    break;
                case "27":// 会员告白
                    setViewPermission(24003, () -> ARouter.getInstance().build("/jds/StoreBugleActivity").navigation(MaintainBaseDetailActivity.this));
                    break;
                case "28":// 会员提醒
                    // Passes the module's own title and content straight to the notification
                    // screen.
                    NotificationActivity.newInstance(MaintainBaseDetailActivity.this, moduleDetailInfoDTO.getTitle(), moduleDetailInfoDTO.getContent());
                    break;
                case "35"://跳转明细项
                    ChooseGoodsActivity.Companion.newIntent(this);
                    break;
                case "36"://跳转H5
                    // The query string is built onto the module's navigateUrl. It carries the shop
                    // id, user id, app version code, module detail id and token, and leaves the
                    // other keys empty.
                    String urlParams = "?m=" + user.getShopID() +
                            "&d=&u=" + user.getUserID() +
                            "&md=&s=Android&v=" + Utils.getPackageVersionCode(this) +
                            "&id=" + moduleDetailInfoDTO.getModuleDetailId() + "&sn=&&a=" + "剪刀手&o=&ip=&t=" + user.getToken();

                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_TITLE", moduleDetailInfoDTO.getTitle());
                    bundle.putString("KEY_URL", moduleDetailInfoDTO.getNavigateUrl() + urlParams);
                    ARouter.getInstance().build("/erp/MyWebViewActivity").with(bundle).navigation(this);
                    break;
            }
        });

    }

    /**
     * The pageType parameter is a String route key and hides the int field of the same name. When
     * Utils.isCanMember is true, only that key goes to the member list route; otherwise the
     * details route also gets the user id as salesman id, the store id as department id and the
     * toolbar title.
     */
    private void jumpFindMember(String pageType, String toolbarTitle) {
        if (Utils.isCanMember(user)) {
            ARouter.getInstance().build("/jds/HomeMemberActivity").withString("pageType", pageType).navigation(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("ErpSalesmanId", user.getUserID());
            bundle.putString("ErpDepartmentId", user.getJdsStoreId());
            bundle.putString("pageType", pageType);
            bundle.putString("toolbarTitle", toolbarTitle);
            ARouter.getInstance().build("/jds/HomeMemberDetailsActivity").with(bundle).navigation(this);
        }
    }

    /**
     * 获取默认收银台
     */
    private void paymentMoney(int pageType) {
        // Only the first stored desk is used, and its id is saved under "continueGathering" before
        // anything else happens. If "pay_is_hint_default_code" is true, which is the default, a
        // change or confirm dialog is shown; if false, payment opens at once. With no stored desk
        // a cancel or bind dialog is shown instead.
        List<PayDefaultCashierDeskBean> cashierDeskBeann = new DefaultCashierDeskDao().queryCashierDeskBeann();
        if (cashierDeskBeann != null && cashierDeskBeann.size() > 0) {
            //选择过默认值,跳转到默认的页面
            PayDefaultCashierDeskBean payDefaultCashierDeskBean = cashierDeskBeann.get(0);
            SPUtils.putString(this, "continueGathering", payDefaultCashierDeskBean.getDefaultCashierDeskId());
            boolean isHintUser = SPUtils.getBoolean(this, "pay_is_hint_default_code", true);
            if (isHintUser) {//默认提醒
                //弹窗提醒,询问是否使用
                showDialogDefaultCashierDesk("更换", "确定", CMethod.setPayColorText(payDefaultCashierDeskBean.getDefaultStore() + " " + payDefaultCashierDeskBean.getDefaultCashierDesk()), pageType, payDefaultCashierDeskBean, payDefaultCashierDeskBean.getDefaultCashierDeskId());
            } else {//每次询问为否
                goPayActivity(pageType, payDefaultCashierDeskBean, payDefaultCashierDeskBean.getDefaultCashierDeskId());
            }
        } else {
            //弹窗提醒,没有绑定默认值
            showDialogDefaultCashierDesk("取消", "绑定", CMethod.setColorText("请绑定收银台", R.color.color_333333), pageType, null, "");
        }
    }

    /**
     * The button roles depend on sureText. In the no-desk case ("取消"), the first button only
     * closes the dialog and the second opens binding. In the other case, the first button ("更换")
     * opens binding and the second ("确定") opens payment with the stored desk. Every click
     * dismisses the dialog first.
     */
    private void showDialogDefaultCashierDesk(String sureText, String cancelText, SpannableStringBuilder desk, int pageType, PayDefaultCashierDeskBean payDefaultCashierDesk, String payDefaultCashierDeskId) {
        defaultCashierDeskBuild = new CustomDialog.Builder(this)
                .setStyle(R.style.MyDialogTheme)//自定义style
                .setAnimation(R.style.dialogAnimation)//自定义动画
                .setView(R.layout.dialog_default_cashierdesk)
                .setText(R.id.tv_remind_Cashier_sure, sureText)
                .setText(R.id.tv_remind_Cashier_cancel, cancelText)
                .setText(R.id.tv_remind_Cashier_Desk, desk)
                .setViewOnClick(R.id.tv_remind_Cashier_sure, (view) -> {
                    defaultCashierDeskBuild.dismiss();
                    if ("取消".equals(sureText)) {
                        //取消按钮不进行任何操作
                    } else {
                        //确定按钮正常模式下提交默认值
                        setSelectDefaultReception(pageType);
                    }
                })//后面根据传入的类型进行显示对应的内容
                .setViewOnClick(R.id.tv_remind_Cashier_cancel, (view) -> {
                    defaultCashierDeskBuild.dismiss();
                    if ("取消".equals(sureText)) {
                        //取消按钮正常模式下提交默认值
                        setSelectDefaultReception(pageType);
                    } else {
                        //确定按钮正常提交默认值
                        goPayActivity(pageType, payDefaultCashierDesk, payDefaultCashierDeskId);
                    }
                })//后面根据传入的类型进行显示对应的内容
                .build();
        defaultCashierDeskBuild.show();
    }

    /**
     * 跳转收款页面
     */
    private void goPayActivity(int pageType, PayDefaultCashierDeskBean payDefaultCashierDesk, String payDefaultCashierDeskId) {
        PayInfoBean payInfoBean = new PayInfoBean();
        // The desk label is empty when no desk is given. The page type sent is always 2, while the
        // route depends on the pageType argument: 2 opens the gathering screen and any other value
        // opens the calculator.
        payInfoBean.setCodeCashierDesk(payDefaultCashierDesk == null ? "" : "收银台：" + payDefaultCashierDesk.getDefaultStore() + " " + payDefaultCashierDesk.getDefaultCashierDesk());
        payInfoBean.setPayCode(payDefaultCashierDeskId);
        payInfoBean.setPageType(2);
        payInfoBean.setIsShowClick(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        if (pageType == 2) {
            ARouter.getInstance().build("/erp/RefactorGathering").with(bundle).navigation(MaintainBaseDetailActivity.this);
        } else {
            ARouter.getInstance().build("/erp/CalculatorActivity").with(bundle).navigation(MaintainBaseDetailActivity.this);
        }
    }

    //跳转收款页面,并进行绑定
    private void setSelectDefaultReception(int pageType) {
        // Sends the payment pageType (2 or 3) with no desk, so the collect-money screen opens for
        // binding.
        PayInfoBean payInfoBean = new PayInfoBean();
        payInfoBean.setPageType(pageType);
        payInfoBean.setIsShowClick(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/CollectMoneyActivity").with(bundle).navigation(MaintainBaseDetailActivity.this);
    }

    /**
     * 请求成功
     */
    @Override
    public void pGetMaintainSuccess(List<UserInfoBean> cardListBeanList, boolean isRefresh) {
        // A refresh replaces the rows and clears the selection; a load-more appends to them. Both
        // the refresh and load-more indicators are closed whichever one started the request. An
        // empty result shows the empty page on a refresh, or the no-more-data footer on a
        // load-more.
        if (isRefresh) {
            this.cardListBeanList.clear();
            selectListBean.clear();
        }
        if (srlMemberListLayout != null) {
            srlMemberListLayout.finishRefresh(100);
        }
        if (srlMemberListLayout != null) {
            srlMemberListLayout.finishLoadMore();
        }
        if (cardListBeanList != null && cardListBeanList.size() > 0) {
            this.cardListBeanList.addAll(cardListBeanList);
            detailAdapter.notifyDataSetChanged();
            ldpMemberListLayout.setState(2);//请求成功修改页面状态
        } else {
            if (isRefresh) {
                ldpMemberListLayout.setState(1);//没有数据,显示空页面
            } else {
                srlMemberListLayout.finishLoadMoreWithNoMoreData();//完全加载完毕,没有更多数据 刷新时防止没有数据加载无法刷新的问题
            }
        }
    }

    @Override
    public void pSearchUserSuccess(List<UserInfoBean> cardListBeanList, boolean isRefresh) {
        // A non-empty result replaces the rows and turns off refresh and load-more, so paging
        // cannot mix list pages into search results. An empty result leaves the current rows in
        // the adapter but sets the empty page when isRefresh is true.
        if (cardListBeanList != null && cardListBeanList.size() > 0) {
            srlMemberListLayout.setEnableRefresh(false);
            srlMemberListLayout.setEnableLoadMore(false);
            this.cardListBeanList.clear();
            selectListBean.clear();
            this.cardListBeanList.addAll(cardListBeanList);
            detailAdapter.notifyDataSetChanged();
            ldpMemberListLayout.setState(2);//请求成功修改页面状态
        } else {
            if (isRefresh) {
                if (srlMemberListLayout != null) {
                    srlMemberListLayout.finishRefresh(100);
                }
                ldpMemberListLayout.setState(1);//没有数据,显示空页面
            } else {
                srlMemberListLayout.finishLoadMoreWithNoMoreData();//完全加载完毕,没有更多数据
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void pGetMaintainDefeated(String msg, int errCode, boolean isRefresh) {
        // An empty message falls back to a generic connection-failure toast. A failed refresh
        // shows the failure page, whose retry calls onPageErrorClick; a failed load-more closes
        // the footer with success set to false.
        ToastTools.showToast(TextUtils.isEmpty(msg) ? "服务器连接失败" : msg);
        if (isRefresh) {
            if (srlMemberListLayout != null) {
                srlMemberListLayout.finishRefresh(100);
            }
            ldpMemberListLayout.setState(3);//加载失败
        } else {
            srlMemberListLayout.finishLoadMore(false);
        }
    }


    @OnClick({R.id.but_search_member, R.id.tv_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_search_member:
                // The text is trimmed, so blank or whitespace-only input only shows a toast and
                // sends no request. Results come back through pSearchUserSuccess.
                String editContent = etSearchMemberLayout.getText().toString().trim();
                if (TextUtils.isEmpty(editContent)) {
                    ToastTools.showToast("请输入搜索内容");
                    return;
                }
                mPresenter.getSearchUser(MaintainBaseDetailActivity.this, user.getShopID(), user.getUserID(), editContent);
                break;
            case R.id.tv_verification:
                // Opens the scanner in mode 2 with searchMemberCode as the request code; the
                // scanned code comes back in onActivityResult.
                VerificationScanActivity.newInstance(MaintainBaseDetailActivity.this, searchMemberCode, Utils.getString(R.string.search_member), 2);
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Checks again that exactly one member is selected before saving a record and dialling.
        if (selectListBean.size() == 1) {
            savePhoneRecord(selectListBean.get(0));
        } else if (selectListBean.size() > 1) {
            ToastTools.showToast("只能选择一位会员");
        } else {
            ToastTools.showToast("至少选择一位会员");
        }
    }

    /**
     * 储存拨号状态
     */
    private void savePhoneRecord(UserInfoBean bean) {
        // The current user is saved as the visitor and the member as the target. pageType is used
        // as the visit type, lineType fills both the XF and JR visit types, and the visit way is
        // fixed at "2".
        CallPhoneRecord callPhoneRecord = new CallPhoneRecord();
        callPhoneRecord.setId(null);
        callPhoneRecord.setUserId(user.getUserID());
        callPhoneRecord.setUserId2(bean.getUserId());
        callPhoneRecord.setVisitPerson(user.getUserLoginName());
        callPhoneRecord.setVisitType(String.valueOf(pageType));
        callPhoneRecord.setXFVisitType(String.valueOf(lineType));
        callPhoneRecord.setJRVisitType(String.valueOf(lineType));
        callPhoneRecord.setVisitWay(String.valueOf(2));
        callPhoneRecord.setVisitContent("");
        callPhoneRecord.setIsRecord("false");
        callPhoneRecord.setPhone(bean.getMobileNum());

        // The dialer opens whether or not the insert works; a failed insert only adds a toast
        // saying this call will not count toward member tasks.
        boolean isInsert = callPhoneRecordOperation.insertSearch(callPhoneRecord);
        if (isInsert) {
            callPhone(bean.getMobileNum());
        } else {
            ToastTools.showToast("电话记录储存失败,此次电话将不会被用于完成会员任务");
            callPhone(bean.getMobileNum());
        }
    }

    /**
     * 跳转到拨号界面
     */
    private void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is asked for here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; any other code, a cancel included, is ignored.
        if (resultCode != 1) {
            return;
        }
        if (requestCode == searchMemberCode) {
            //获取扫描搜索结果
            String authCode = data.getStringExtra(VerificationScanActivity.VERIFICATION_COUPON_CODE);
            mPresenter.getSearchUser(MaintainBaseDetailActivity.this, user.getShopID(), user.getUserID(), authCode);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Both loading hooks hand off to the base activity's shared loading dialog.
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        // Provides the layout that the base activity inflates; the @BindView ids above must exist
        // in it.
        return R.layout.activity_member_list_layout;
    }

}
