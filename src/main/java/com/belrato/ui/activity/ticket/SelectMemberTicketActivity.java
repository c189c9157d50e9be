/*
 * Lets the user pick members, either one by one, by a numbered range or all at once, and hands the
 * chosen set back to the screen that opened it. Rows come in pages through the presenter:
 * getNetMember writes paging, search and scope keys into the shared submitMap and the presenter
 * answers through showSearchUser, showNoMoreData, showSearchUserError and getMemberNum. Row taps,
 * filter results and member-detail requests arrive as EventBus events, so the screen registers at
 * start and unregisters in onDestroy. Selection state is kept in three places that must move
 * together: the mode in SELECT_MEMBER, the selectUser list and each row's change flag.
 */
package com.belrato.ui.activity.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.SendTicketSelectMemberBean;
import com.belrato.constant.CMethod;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;
import com.belrato.ui.activity.member.MemberCenterActivity;
import com.belrato.ui.adapter.activity.TicketSelectUserAdapter;
import com.belrato.ui.listener.TextWatcherListener;
import com.belrato.ui.mvp.impl.SelectMemberImpl;
import com.belrato.ui.mvp.presenter.SelectMemberPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three roles: it is the presenter's view, it drives pull-to-refresh and load-more, and it
 * is the click listener for the range dialog, whose buttons route to onClick rather than to the
 * ButterKnife onViewClicked.
 */
public class SelectMemberTicketActivity extends BaseActivity<SelectMemberImpl.SelectMemberView, SelectMemberPresenter<SelectMemberImpl.SelectMemberView>> implements SelectMemberImpl.SelectMemberView, OnRefreshLoadMoreListener, View.OnClickListener {
    @BindView(R.id.ldp_select_member)
    LoadingPager ldpSelectMember;
    @BindView(R.id.srl_select_member)
    SmartRefreshLayout srlSelectMember;
    @BindView(R.id.recycle_select_member)
    RecyclerView recycleSelectMember;
    @BindView(R.id.tv_already_select)
    TextView tvAlreadySelect;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.but_select_all)
    ImageButton butSelectAll;
    @BindView(R.id.but_sure_select)
    TextView butSureSelect;
    @BindView(R.id.rl_select_member_bottom)
    RelativeLayout rlSelectMemberBottom;
    @BindView(R.id.et_search_member)
    EditText etSearchMember;
    @BindView(R.id.but_send_filtrate)
    Button butSendFiltrate;
    @BindView(R.id.tbv_select_member)
    ToolBarView tbvSelectMember;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content)
    LinearLayout drawerContent;
    private TextView tv_select_member_count;
    private EditText et_start_time, et_end_time;
    private boolean controlDrawerLayout = false;
    /**
     * searchMemberCode is the request code given to the scan screen and checked in
     * onActivityResult; SELECT_MEMBER holds the mode and starts as SELECT_MEMBER_NO_ALL; pageIndex
     * is the last page requested; memberNumber is the total count reported by the presenter.
     */
    private int searchMemberCode = 1000, SELECT_MEMBER = 1, pageIndex = 1, memberNumber = 0;
    private static final int SELECT_MEMBER_ALL = 0, SELECT_MEMBER_NO_ALL = 1;
    /**
     * userBeans is handed to the adapter's constructor, so it is only ever cleared and refilled in
     * place and followed by notifyDataSetChanged. selectUser holds the chosen rows, a subset of
     * userBeans.
     */
    private List<UserInfoBean> userBeans = new ArrayList<>(), selectUser = new ArrayList<>();
    private TicketSelectUserAdapter ticketAdapter;
    private LinearLayoutManager linearLayoutManager;
    private CustomDialog rangeBuild;
    /**
     * Every request sends this same map, so keys merged from the filter panel stay in force for
     * later refreshes, paging and searches until a new filter overwrites them.
     */
    private Map<String, Object> submitMap = new HashMap<>();
    private String erpSalesmanId = "", ErpDepartmentId = "";
    private String PAGE_SEND_TICKET = "sendTicket", PAGE_NEW_MEMBER = "newMember", PAGE_GUIDE_ALL_MEMBER = "guideAllMember",
            pageType = PAGE_SEND_TICKET;


    /**
     * Starts the screen without extras, so initViewBundle falls back to the send-ticket page type
     * with empty salesman and department ids.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, SelectMemberTicketActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_member_ticket;
    }

    @Override
    protected SelectMemberPresenter<SelectMemberImpl.SelectMemberView> createPresenter() {
        return new SelectMemberPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        EventBus.getDefault().register(this);
        tbvSelectMember.setOnRightClick(toolbarRightListener);
        showGoneView(0);
        initViewBundle();
        initLoadingAndRecycleView();
        initParameterMap();
        initFilterFragment();
        drawerLayout.addDrawerListener(drawerListener);
        etSearchMember.addTextChangedListener(searchTextOnclickListener);
        getNetMember(submitMap, "", pageIndex = 1, false);
    }


    /**
     * Reads the launch options from the Intent extras. newInstance starts this screen without any,
     * and the defaults apply in that case.
     */
    private void initViewBundle() {
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        erpSalesmanId = bundle.getString("ErpSalesmanId", "");
        ErpDepartmentId = bundle.getString("ErpDepartmentId", "");
        pageType = bundle.getString("pageType", PAGE_SEND_TICKET);
        // With no title extra, the toolbar shows the text of the PAGE_SEND_TICKET constant itself.
        String toolbarTitle = bundle.getString("toolbarTitle", PAGE_SEND_TICKET); //toolbar标题
        // Only the send-ticket page offers the bottom bar with the selection counter, select-all
        // and confirm, plus the range button. Other page types only browse.
        if (PAGE_SEND_TICKET.equals(pageType)) {
            rlSelectMemberBottom.setVisibility(View.VISIBLE);
            butSendFiltrate.setVisibility(View.VISIBLE);
        } else {
            rlSelectMemberBottom.setVisibility(View.GONE);
            butSendFiltrate.setVisibility(View.GONE);
        }
        tbvSelectMember.setTitleText(toolbarTitle);
    }

    private void initFilterFragment() {
        // The filter panel is built through ARouter from a path string and placed in the drawer,
        // and it receives pageType so it can match this page.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pageType", pageType);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/erp/FilterFragments").with(bundle).navigation(this);
        fragmentTransaction.replace(R.id.drawer_content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Keeps controlDrawerLayout in step with the drawer, because both the toolbar toggle and the
     * back key decide what to do from this flag rather than by asking the drawer.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            controlDrawerLayout = true;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            controlDrawerLayout = false;
        }
    };

    private TextWatcher searchTextOnclickListener = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // Acts only when the box becomes empty. It turns refresh and load-more back on, since
            // a scan search switches them off, clears the no-more-data flag and reloads page 1
            // with no search text. Typing non-empty text sends nothing; searches start from the
            // button.
            if (TextUtils.isEmpty(s.toString())) {
                srlSelectMember.setEnableRefresh(true);
                srlSelectMember.setEnableLoadMore(true);
                srlSelectMember.setNoMoreData(false);
                getNetMember(submitMap, "", pageIndex = 1, false);
            }

        }
    };

    private ToolBarView.OnToolBarClick toolbarRightListener = new ToolBarView.OnToolBarClick() {
        @Override
        public void rightClick() {
            /*开启关闭抽屉组件*/
            if (controlDrawerLayout) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(drawerContent);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initRxBus(RxBusEvent msg) {
        // Type 10028 carries a filter map. It is merged into submitMap rather than replacing it,
        // the selection and mode are reset, and page 1 is reloaded.
        if (10028 == msg.getType()) {
            Map<String, Object> submit = (Map<String, Object>) msg.getData();
            drawerLayout.closeDrawers();
            submitMap.putAll(submit);
            LogUtils.d(JsonUtil.parseMapToJson(submit));
            selectUser.clear();
            SELECT_MEMBER = SELECT_MEMBER_NO_ALL;
            butSelectAll.setImageResource(R.mipmap.ticket_normal);
            srlSelectMember.setNoMoreData(false);
            showGoneView(0);
            getNetMember(submitMap, "", pageIndex = 1, false);
        } else if (10029 == msg.getType()) {
            // Type 10029 reports a tap on a row, with the row's adapter position in getRequest.
            // The row is toggled in selectUser and in its own flag. A tap in all mode drops the
            // mode back to explicit but keeps the other rows selected.
            int request = msg.getRequest();
            UserInfoBean userInfoBean = userBeans.get(request);
            if (selectUser.contains(userInfoBean)) {
                selectUser.remove(userInfoBean);
            } else {
                selectUser.add(userInfoBean);
            }
            if (SELECT_MEMBER == SELECT_MEMBER_ALL) {
                SELECT_MEMBER = SELECT_MEMBER_NO_ALL;
                butSelectAll.setImageResource(R.mipmap.ticket_normal);
            }
            userInfoBean.setChange(!userInfoBean.isChange());
            ticketAdapter.notifyDataSetChanged();
            showGoneView(selectUser.size());
        } else if (10031 == msg.getType()) {
            // Type 10031 opens the member center for the tapped row, inside a callback passed to
            // setViewPermission together with the permission code.
            setViewPermission(21107, () -> {
                int request = msg.getRequest();
                UserInfoBean userInfoBean = userBeans.get(request);
                MemberCenterActivity.newInstance(SelectMemberTicketActivity.this,
                        userInfoBean.getUserId(), userInfoBean.getErpCardNo(), 6, 0);
            });
        }
    }

    /**
     * Works on the map that is passed in, which in every call is submitMap, so these keys
     * overwrite earlier values each time. Example: a load-more after a search on page 1 sends
     * PageIndex "2" with the same Search text.
     */
    public void getNetMember(Map<String, Object> params, String searchText, int pageIndex, boolean isLoadMore) {
        LogUtils.d("搜索参数" + searchText);
        params.put("Search", searchText);
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("ErpSalesmanId", erpSalesmanId);  //业务员id
        params.put("ErpDepartmentId", ErpDepartmentId);  //部门id
        params.put("Version", "3.0");
        params.put("ReqType", "Android");
        LogUtils.d("打印参数------" + JsonUtil.parseMapToJson(params));
        mPresenter.getNetMember(params, isLoadMore);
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
     * Sets the baseline query. The "-1" values are sent for the purchase-count, sales-sum and
     * last-sale range keys. MonthNo becomes "CreateCard" only for the new-member page. PageIndex
     * set here is overwritten on every request by getNetMember.
     */
    private void initParameterMap() {
        /*搜索::初始化必传参数*/
        submitMap.put("UserId", user.getUserID());
        submitMap.put("ShopId", user.getShopID());
        submitMap.put("Search", "");
        /*生日类型参数*/
        submitMap.put("Birth", "");
        submitMap.put("MonthOn", "");
        submitMap.put("MonthNo", PAGE_NEW_MEMBER.equals(pageType) ? "CreateCard" : "");
        /*范围参数*/
        submitMap.put("BuyNum", "-1");  //购买次数
        submitMap.put("SaleSumStart", "-1");
        submitMap.put("SaleSumEnd", "-1");
        submitMap.put("LastSaleStart", "-1");
        submitMap.put("LastSaleEnd", "-1");
        /*标签信息*/
        submitMap.put("Label", "");
        /*分页参数*/
        submitMap.put("PageIndex", "1");
        submitMap.put("PageNum", "20");
    }

    private void initLoadingAndRecycleView() {
        // The pager's retry listener and the recycler share the same first-page request as
        // start-up. The adapter's boolean is true only for the send-ticket page.
        ldpSelectMember.setErrorView();
        ldpSelectMember.setEmptyView(Utils.getString(R.string.no_member_info), R.mipmap.no_member);
        srlSelectMember.setOnRefreshLoadMoreListener(this);
        ldpSelectMember.setState(2);
        ldpSelectMember.setOnPageListener(v -> getNetMember(submitMap, "", pageIndex = 1, false));

        linearLayoutManager = new LinearLayoutManager(this);
        recycleSelectMember.setLayoutManager(linearLayoutManager);
        ticketAdapter = new TicketSelectUserAdapter(R.layout.item_super_select_user, userBeans, PAGE_SEND_TICKET.equals(pageType));
        recycleSelectMember.setAdapter(ticketAdapter);
    }

    @OnClick({R.id.but_search_member, R.id.qr_scan, R.id.but_send_filtrate,
            R.id.but_sure_select, R.id.but_select_all, R.id.tv_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qr_scan:
                // Opens the scanner with searchMemberCode; the scanned code comes back through
                // onActivityResult.
                VerificationScanActivity.newInstance(this, searchMemberCode, Utils.getString(R.string.search_member), VerificationScanActivity.VERIFICATION_BASE_DETAIL);

                break;
            case R.id.but_search_member:
                getSearchNetDate(etSearchMember.getText().toString().trim());
                break;
            case R.id.but_select_all:
            case R.id.tv_select_all:
                // Select-all toggles the mode. Leaving all mode clears every row's flag. Entering
                // it marks every loaded row and copies all of them into selectUser, but the
                // counter then shows memberNumber, the server's total, not the number loaded.
                // Example: 20 rows loaded of 135 total makes the label read 135.
                selectUser.clear();
                if (SELECT_MEMBER == SELECT_MEMBER_ALL) {
                    for (UserInfoBean item : userBeans) {
                        item.setChange(false);
                    }
                    SELECT_MEMBER = SELECT_MEMBER_NO_ALL;
                    showGoneView(selectUser.size());
                } else if (SELECT_MEMBER == SELECT_MEMBER_NO_ALL) {
                    for (UserInfoBean item : userBeans) {
                        item.setChange(true);
                    }
                    selectUser.addAll(userBeans);
                    SELECT_MEMBER = SELECT_MEMBER_ALL;
                    showGoneView(memberNumber);
                }
                butSelectAll.setImageResource(SELECT_MEMBER == SELECT_MEMBER_ALL
                        ? R.mipmap.ticket_select : R.mipmap.ticket_normal);
                ticketAdapter.notifyDataSetChanged();
                break;
            case R.id.but_send_filtrate:
                // Range picking only makes sense for an explicit selection, so in all mode it
                // shows a notice and stops.
                if (SELECT_MEMBER == SELECT_MEMBER_ALL) {
                    ToastTools.showToast(Utils.getString(R.string.select_state_explain));
                    return;
                }
                // A new dialog view is inflated on each tap, and contentMember rebinds the dialog
                // fields to it, so the fields always point at the latest dialog.
                View rangeLayout = Utils.getLayoutID(R.layout.dialog_range_layout);
                contentMember(rangeLayout);
                rangeBuild = new CustomDialog.Builder(this).setView(rangeLayout).setStyle(R.style.MyDialogStyle)
                        .setAnimation(R.style.popupAnimation).build();
                rangeBuild.show();

                break;
            case R.id.but_sure_select:
                //确认选择
                SendTicketSelectMemberBean bean = new SendTicketSelectMemberBean();
                // In all mode the filter map goes along with at most the first 50 loaded rows. In
                // explicit mode between 1 and 200 rows must be chosen, and the map is set to null.
                if (SELECT_MEMBER == SELECT_MEMBER_ALL) {
                    bean.setSubmitMap(submitMap);
                    if (userBeans.size() > 50) {
                        bean.setSelectUser(userBeans.subList(0, 50));
                    } else {
                        bean.setSelectUser(userBeans);
                    }
                } else if (SELECT_MEMBER == SELECT_MEMBER_NO_ALL) {
                    if (selectUser.size() > 200) {
                        ToastTools.showToast(Utils.getString(R.string.send_member_number));
                        return;
                    }
                    if (selectUser.size() < 1) {
                        ToastTools.showToast(Utils.getString(R.string.place_select_member_one));
                        return;
                    }
                    bean.setSelectUser(selectUser);
                    bean.setSubmitMap(null);
                }
                // The selection is posted to the send screen beneath, and the mode is sent along
                // so the receiver can tell a filter-based "all" selection from an explicit list.
                EventBus.getDefault().post(new RxBusEvent(bean, String.valueOf(memberNumber),
                        10032, SELECT_MEMBER));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Select_member:
                // The range fields are read as 1-based row numbers that include both ends. The
                // upper-bound check runs against the loaded row count before start and end are
                // compared.
                String startTime = et_start_time.getText().toString().trim();
                String endTime = et_end_time.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastTools.showToast(Utils.getString(R.string.place_input_start_alea));
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastTools.showToast(Utils.getString(R.string.place_input_end_alea));
                    return;
                }
                if (Integer.valueOf(startTime) > userBeans.size() || Integer.valueOf(endTime) > userBeans.size()) {
                    ToastTools.showToast(Utils.getString(R.string.more_max_member));
                    return;
                }
                Integer start = Integer.valueOf(startTime);
                Integer end = Integer.valueOf(endTime);
                if (start > end) {
                    ToastTools.showToast("结束不能小于开始");
                    return;
                }
                rangeBuild.dismiss();
                // A zero at either end counts as row 1. Example: start 0 and end 3 selects rows 1
                // to 3, which are list indexes 0 to 2.
                if (start == 0) {
                    start = 1;
                }
                if (end == 0) {
                    end = 1;
                }
                // Adds the rows in the range to the current selection without removing earlier
                // picks; contains skips rows already chosen. The list is then scrolled to the
                // range's first row.
                for (int i = 0; i < userBeans.size(); i++) {
                    if (i >= start - 1 && i <= end - 1) {
                        UserInfoBean userInfoBean = userBeans.get(i);
                        userInfoBean.setChange(true);
                        if (!selectUser.contains(userInfoBean)) {
                            selectUser.add(userInfoBean);
                        }
                    }
                }
                CMethod.getInstance().MoveToPosition(linearLayoutManager, recycleSelectMember, start - 1);
                ticketAdapter.notifyDataSetChanged();
                showGoneView(selectUser.size());
                break;
            case R.id.tv_clear_member:
                // Clears every row's flag and the whole selection, and resets both the dialog's
                // counter and the bottom label to zero.
                for (UserInfoBean userBean : userBeans) {
                    userBean.setChange(false);
                }
                selectUser.clear();
                ticketAdapter.notifyDataSetChanged();
                ToastTools.showToast("已经清除所选会员");
                tv_select_member_count.setText(selectUser.size() + "位");
                showGoneView(selectUser.size());
                break;
        }
    }


    /**
     * Binds the widgets of a freshly inflated range dialog and wires its buttons to onClick. The
     * hint on the end field shows how many rows are loaded, which is the largest number accepted.
     */
    private void contentMember(View management) {
        tv_select_member_count = management.findViewById(R.id.tv_select_member_count);
        TextView tv_clear_member = management.findViewById(R.id.tv_clear_member);
        et_start_time = management.findViewById(R.id.et_start_time);
        et_end_time = management.findViewById(R.id.et_end_time);
        TextView tv_Select_member = management.findViewById(R.id.tv_Select_member);
        tv_Select_member.setOnClickListener(this);
        tv_clear_member.setOnClickListener(this);
        tv_select_member_count.setText(selectUser.size() + "位");
        et_end_time.setHint("最大区间 : " + userBeans.size());
        // Each range field turns red and shows a notice once its number goes past the loaded row
        // count, and turns back to the normal color otherwise. Validation on confirm still repeats
        // the check.
        et_end_time.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (Integer.parseInt(text) > userBeans.size()) {
                    et_end_time.setTextColor(Utils.getColor(R.color.color_FF6565));
                    ToastTools.showToast(Utils.getString(R.string.more_max_member));
                } else {
                    et_end_time.setTextColor(Utils.getColor(R.color.color_333333));
                }
            }
        });
        et_start_time.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (Integer.parseInt(text) > userBeans.size()) {
                    et_start_time.setTextColor(Utils.getColor(R.color.color_FF6565));
                    ToastTools.showToast(Utils.getString(R.string.more_max_member));
                } else {
                    et_start_time.setTextColor(Utils.getColor(R.color.color_333333));
                }

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, back only closes it; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && controlDrawerLayout) {
            drawerLayout.closeDrawers();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every Enter key event and hides the soft keyboard, so Enter never reaches the
        // search box or other views and searches start only from the button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    @Override
    public boolean setStatusBarLucency() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the search text also fires searchTextOnclickListener, which requests page 1
        // too. The refresh request below is sent as a fresh query so the current rows are
        // replaced.
        etSearchMember.setText("");
        // Refresh drops all selection state and leaves all mode, so a new first page never keeps
        // choices made on old rows.
        srlSelectMember.setNoMoreData(false);
        SELECT_MEMBER = SELECT_MEMBER_NO_ALL;
        selectUser.clear();
        for (UserInfoBean item : userBeans) {
            item.setChange(false);
        }
        ticketAdapter.notifyDataSetChanged();
        butSelectAll.setImageResource(R.mipmap.ticket_normal);
        showGoneView(selectUser.size());
        getNetMember(submitMap, "", pageIndex = 1, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments pageIndex before sending; showSearchUserError undoes this if the load fails.
        String searchText = etSearchMember.getText().toString().trim();
        getNetMember(submitMap, searchText, ++pageIndex, true);
    }

    @Override
    public void showSearchUser(List<UserInfoBean> user, boolean isLoadMore) {
        // A first-page result replaces the list and a load-more result appends to it. In all mode,
        // newly arrived rows are also marked and added to selectUser, so all mode keeps covering
        // every page loaded so far.
        if (!isLoadMore) {
            userBeans.clear();
        }
        closeRefreshAndLoad();
        if (SELECT_MEMBER == SELECT_MEMBER_ALL) {
            for (UserInfoBean item : user) {
                item.setChange(true);
                if (!selectUser.contains(item)) {
                    selectUser.add(item);
                }
            }
        }
        userBeans.addAll(user);
        ticketAdapter.notifyDataSetChanged();
        ldpSelectMember.setState(2);

    }

    @Override
    public void showSearchUserError(String error, int code, boolean isLoadMore) {
        closeRefreshAndLoad();
        // A failed load-more steps pageIndex back. Example: if loading page 3 fails, pageIndex
        // returns to 2 and the next pull asks for page 3 again. A failed first page puts the
        // loading pager into its error state instead.
        if (isLoadMore) {
            pageIndex--;
            srlSelectMember.finishLoadMore(false);
        } else {
            ldpSelectMember.setState(3);
        }
    }


    @Override
    public void showNoMoreData(boolean isLoadMore) {
        closeRefreshAndLoad();
        // After the last page, load-more stays finished until setNoMoreData(false) is called by
        // refresh, a filter change or clearing the search box.
        if (isLoadMore) {
            srlSelectMember.finishLoadMoreWithNoMoreData();
        } else {
            ldpSelectMember.setState(1);
        }
    }

    @Override
    public void getMemberNum(int number, boolean isRefresh) {
        // Refresh results and zero counts are ignored, so memberNumber keeps the last non-zero
        // total from a non-refresh load.
        if (isRefresh || number == 0) {
            return;
        }
        this.memberNumber = number;
    }

    public void closeRefreshAndLoad() {
        if (srlSelectMember != null) {
            // finishRefresh is given a 100 ms delay; both calls are made whichever kind of load
            // finished.
            srlSelectMember.finishRefresh(100);
        }
        if (srlSelectMember != null) {
            srlSelectMember.finishLoadMore();
        }
    }

    private void showGoneView(int count) {
        // 用户选择
        String content = "已经选择" + count + "位会员";
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#258ffa")), 4, span.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAlreadySelect.setText(span);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER is treated as a finished scan; any other result is ignored before
        // the request code is checked.
        if (resultCode != Activity.RESULT_FIRST_USER) {
            return;
        }
        if (requestCode == searchMemberCode) {
            String couponCode = data.getStringExtra(VerificationScanActivity.VERIFICATION_COUPON_CODE); //核销码
            // A scanned code starts a single-result search, so refresh and load-more are switched
            // off. The search box's watcher turns them back on once the box is cleared.
            srlSelectMember.setEnableRefresh(false);
            srlSelectMember.setEnableLoadMore(false);
            getSearchNetDate(couponCode);
        }
    }

    private void getSearchNetDate(String searchText) {
        // With an empty argument the text in the search box is used, and if that is empty too
        // nothing is sent. Writing the text into the box does not trigger a reload, because the
        // watcher reacts only to empty text.
        if (TextUtils.isEmpty(searchText)) {
            searchText = etSearchMember.getText().toString().trim();
        }
        if (TextUtils.isEmpty(searchText)) {
            ToastTools.showToast("请输入要搜索的内容");
            return;
        }
        etSearchMember.setText(searchText);
        etSearchMember.setSelection(searchText.length());
        // The selection is cleared before the search request so the counter does not count rows
        // from the previous list.
        selectUser.clear();
        showGoneView(selectUser.size());
        getNetMember(submitMap, searchText, pageIndex = 1, false);
    }
}
