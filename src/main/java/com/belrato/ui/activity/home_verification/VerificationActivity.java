/*
 * Lets a shop user look up vouchers by phone number or voucher number, either typed in or passed
 * in as a scanned code, and shows the matches as a list that can be refreshed and paged. Every
 * request goes through getVerificationData, which sends the stored submitSearch to the presenter.
 * Results come back in pGetVerificationSuccess and failures in pGetVerificationDefeated, which
 * update the list, the page counter and the loading pager. The fields page, vouchersList and
 * submitSearch are shared by the search button, refresh, load-more and the retry on the error
 * page. Each time the screen starts, it also asks for location permission and stores the position
 * in static fields of Constant.
 */
package com.belrato.ui.activity.home_verification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.VouchersInfoBean;
import com.belrato.ui.activity.ticket.TicketDetailsActivity;
import com.belrato.ui.adapter.activity.VerificationAdapter;
import com.belrato.ui.mvp.impl.VerificationImpl;
import com.belrato.ui.mvp.presenter.VerificationPresenter;
import com.belrato.utlis.common.LocationUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号/券号输入界面
 */
public class VerificationActivity extends BaseActivity<VerificationImpl.VerificationView, VerificationPresenter<VerificationImpl.VerificationView>>
        implements VerificationImpl.VerificationView, OnRefreshLoadMoreListener, LoadingPager.onClickListener,
        OnItemClickListener, OnItemChildClickListener {


    /**
     * These fields, and the three near the end of the class, are filled by
     * VerificationActivity_ViewBinding before mInitData runs.
     */
    @BindView(R.id.tbv_verific_record)
    ToolBarView tbvVerificRecord;
    @BindView(R.id.srl_verification_layout)
    SmartRefreshLayout srlVerificationLayout;
    @BindView(R.id.recycle_verification_layout)
    RecyclerView recycleVerificationLayout;
    @BindView(R.id.load_verification_layout)
    LoadingPager loadVerificationLayout;
    @BindView(R.id.rl_oneself_input_layout)
    LinearLayout rlOneselfInputLayout;

    private VerificationAdapter verificationAdapter;

    //当前请求的页面
    private int page = 1;
    /**
     * The value "0" means no code was handed in, so no search starts on open.
     */
    private String scanSCode;
    //查询到的券列表
    private List<VouchersInfoBean.DataBean.VouchersListBean> vouchersList = new ArrayList<>();
    private CustomDialog build;
    /**
     * The search term every request sends: a phone number as typed, or a voucher number run
     * through Utils.partitionString. While it is null or empty, no request is made.
     */
    private String submitSearch;

    /**
     * Pass "0" as scanCode to open the screen without searching; any other value is put in the box
     * and searched at once.
     */
    public static void newInstance(Context context, String scanCode) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("scanCode", scanCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oneself_input_layout;

    }

    @Override
    protected VerificationPresenter<VerificationImpl.VerificationView> createPresenter() {
        return new VerificationPresenter<>(this);
    }

    @Override
    protected void mInitData() {

        scanSCode = getIntent().getStringExtra("scanCode");

        //核销记录跳转
        tbvVerificRecord.setOnRightClick(verificRecordListener);
        initRefreshAndLoad();

        // A scanned code is always sent through partitionString, with no phone-number check like
        // the one the search button does.
        if (!"0".equals(scanSCode)) {
            submitSearch = Utils.partitionString(scanSCode, 4);
            etSearchLayout.setText(scanSCode);
            // Puts the cursor after the pre-filled code.
            etSearchLayout.setSelection(scanSCode.length());
            page = 1;
            getVerificationData(page, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the permission request and the location update repeat each time
        // the user comes back to this screen.
        coerceLocationPermission();
    }

    /*page:页面初始化*/
    private void initRefreshAndLoad() {
        //设置空页面
        loadVerificationLayout.setErrorView();
        loadVerificationLayout.setEmptyView("请输入手机号/券号查询", R.mipmap.no_order);
        // State 1 is the same state set when a refresh finds no voucher, so the screen opens on
        // the empty view with its hint.
        loadVerificationLayout.setState(1);
        loadVerificationLayout.setOnPageListener(this);

        //设置刷新监听
        srlVerificationLayout.setOnRefreshLoadMoreListener(this);
        //设置recycle的布局类型
        recycleVerificationLayout.setLayoutManager(new LinearLayoutManager(this));
        //添加我们自定义的分割线
        recycleVerificationLayout.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1f), Utils.getColor(R.color.color_EEEEEE)));
        verificationAdapter = new VerificationAdapter(R.layout.item_gathering_list_layout, vouchersList);
        // A tap on this row area goes to onItemChildClick, which expands or collapses the row; a
        // tap anywhere else in the row goes to onItemClick.
        verificationAdapter.addChildClickViewIds(R.id.fl_down_row_layout);
        recycleVerificationLayout.setAdapter(verificationAdapter);
        verificationAdapter.setOnItemClickListener(this);
        verificationAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.tv_search, R.id.rl_jump_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://查询
                String keyword = etSearchLayout.getText().toString().trim();
                // This empty check also makes keyword.charAt(0) below safe to call.
                if (TextUtils.isEmpty(keyword)) {
                    ToastTools.showToast(R.string.place_input_search);
                    return;
                }

                /*
                 * 首位为1且长度为11位视为手机号，否则按券号每4位分隔
                 * */
                if ("1".equals(String.valueOf(keyword.charAt(0))) && keyword.length() == 11) {
                    // For example, "13812345678" starts with 1 and has 11 characters, so it is
                    // sent as typed; "138123456" has only 9, so it is partitioned as a voucher
                    // number.
                    submitSearch = keyword;
                } else {
                    submitSearch = Utils.partitionString(keyword, 4);
                }

                // The list is cleared and the no-more-data flag is reset so that a new search
                // starts from page 1 and loading more works again.
                vouchersList.clear();
                srlVerificationLayout.setNoMoreData(false);
                page = 1;
                getVerificationData(page, true);
                break;
            case R.id.rl_jump_code:
                VerificationScanActivity.newInstance(VerificationActivity.this, Utils.getString(R.string.verification), 1);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page for the voucher at the tapped position in vouchersList.
        TicketDetailsActivity.newInstance(this, vouchersList.get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VouchersInfoBean.DataBean.VouchersListBean vouchersListBean = vouchersList.get(position);
        if (vouchersListBean.isUnfold()) {
            vouchersListBean.setUnfold(false);
        } else {
            vouchersListBean.setUnfold(true);
        }
        // Redraws all rows so the changed unfold flag is shown.
        verificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fewer than 20 items means the last page has already arrived: with 12 items, load-more
        // ends at once without a request, and with 20 it asks for page 2.
        if (vouchersList.size() < 20) {
            srlVerificationLayout.finishLoadMoreWithNoMoreData();
        } else {
            // page is advanced before the request and rolled back if the request fails, so the
            // next load-more asks for the same page again.
            getVerificationData(++page, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as a new search, but it uses the stored submitSearch rather than reading the
        // text box again.
        vouchersList.clear();
        srlVerificationLayout.setNoMoreData(false);
        page = 1;
        getVerificationData(page, true);
    }

    /* *
     * 获取券详细成功
     * isRefresh为
     * true:刷新操作
     * false:加载更多刷新
     * */
    @Override
    public void pGetVerificationSuccess(List<VouchersInfoBean.DataBean.VouchersListBean> data, boolean isRefresh) {
        // unbind() sets this field to null, so the checks skip the calls if a result arrives after
        // the views are released.
        if (null != srlVerificationLayout) {
            srlVerificationLayout.finishRefresh(100);
        }

        if (null != srlVerificationLayout) {
            srlVerificationLayout.finishLoadMore();
        }

        // Exactly one match opens its detail page directly and does not add it to the list. On
        // load-more, every returned item is added to the list.
        if (null != data && data.size() == 1 && isRefresh) {
            // On a new search the list was just cleared, so this draws it empty while the detail
            // page opens.
            verificationAdapter.notifyDataSetChanged();
            TicketDetailsActivity.newInstance(VerificationActivity.this, data.get(0));
        } else if (null != data && data.size() > 0) {
            vouchersList.addAll(data);
            verificationAdapter.notifyDataSetChanged();
            // State 2 is set only here, once items have been added to the list.
            loadVerificationLayout.setState(2);

        } else {
            //刷新和加载更多的时候请求为空 的时候
            if (isRefresh) {
                // The list was cleared before the request, so the empty state comes back along
                // with the toast.
                ToastTools.showToast("查不到可用优惠券");
                loadVerificationLayout.setState(1);

            } else {
                // An empty later page ends paging, so further pulls show no more data.
                srlVerificationLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void pGetVerificationDefeated(String errMsg, int code, boolean isRefresh) {
        // An empty or null message falls back to a general connection-failed text.
        ToastTools.showToast(TextUtils.isEmpty(errMsg) ? "服务器连接失败" : errMsg);

        if (isRefresh) {
            if (null != srlVerificationLayout) {
                srlVerificationLayout.finishRefresh(100);
            }
            // State 3 is the error state; tapping its page calls onPageErrorClick, which asks for
            // page 1 again.
            loadVerificationLayout.setState(3);

        } else {
            page--;
            // Passing false ends the load-more animation as failed.
            srlVerificationLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onPageErrorClick(View view) {
        // Repeats the stored submitSearch from the first page.
        page = 1;
        getVerificationData(page, true);
    }

    //核销记录跳转
    private ToolBarView.OnToolBarClick verificRecordListener = () -> VerificRecordActivity.newInstance(VerificationActivity.this);

    /**
     * The parameter page hides the field; callers have already set the field to the page they
     * want.
     */
    public void getVerificationData(int page, boolean isRefresh) {
        //如果搜手机号\券号
        if (submitSearch != null && !TextUtils.isEmpty(submitSearch)) {
            // user comes from BaseActivity. The callbacks below take a different path depending on
            // the isRefresh flag they receive.
            mPresenter.getVouchersInfo(this, user.getShopID(), submitSearch, page, isRefresh);
        } else {
            ToastTools.showToast("请输入手机号\\券号");
            // With nothing to search, both animations are stopped here, since no callback will
            // arrive to stop them.
            if (null != srlVerificationLayout) {
                srlVerificationLayout.finishRefresh(100);
            }
            if (null != srlVerificationLayout) {
                srlVerificationLayout.finishLoadMore();
            }
        }
    }


    /**
     * 获取定位权限并记录当前位置
     */
    private void coerceLocationPermission() {
        /*动态获取定位权限*/
        PermissionTools.getInstance().locationPermissions(this, new PermissionAgreeListener() {
            @Override
            public void agreePermission() {
                LocationUtils.getInstance().initLocation().setOnLocationListener(aMapLocation -> {
                    // The coordinates and region names are written to static fields of Constant,
                    // so any code reading Constant sees the latest fix.
                    Constant.longitude = String.valueOf(aMapLocation.getLongitude());
                    Constant.latitude = String.valueOf(aMapLocation.getLatitude());
                    Constant.province = aMapLocation.getProvince();
                    Constant.city = aMapLocation.getCity();
                    Constant.district = aMapLocation.getDistrict();
                });
            }

            @Override
            public void refusePermission() {
                //拒绝了定位权限，跳转到应用设置页
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI sends the settings screen straight to this app's own details page.
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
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
     * Bound together with the other views by VerificationActivity_ViewBinding, and cleared again
     * by its unbind().
     */
    @BindView(R.id.et_search_layout)
    EditText etSearchLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_jump_code)
    RelativeLayout ivJumpCode;
}
