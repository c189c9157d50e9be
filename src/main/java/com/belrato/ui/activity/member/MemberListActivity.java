/*
 * Shows a paged list of members for the current shop and user, lets the user search by typed text
 * or a scanned code, and returns the tapped member to the screen that started it. Paged loads go
 * from getMemberList to the presenter, and results come back in pGetListSuccess or
 * pGetListDefeated, where the isRefresh flag decides between replacing and appending rows.
 * Searches go from getSearchNetDate to getSearchUser, and matches come back in pSearchUserSuccess.
 * The page field and the personData list are shared by all these paths. The refresh and load-more
 * gestures are switched off while search results are shown and switched back on when the search
 * box is cleared.
 */
package com.belrato.ui.activity.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;
import com.belrato.ui.adapter.activity.MemberListAdapter;
import com.belrato.ui.listener.TextWatcherListener;
import com.belrato.ui.mvp.impl.MemberListImpl;
import com.belrato.ui.mvp.presenter.MemberListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity<MemberListImpl.MemberListView, MemberListPresenter<MemberListImpl.MemberListView>>
        implements MemberListImpl.MemberListView, OnRefreshLoadMoreListener, OnItemClickListener, LoadingPager.onClickListener, OnItemChildClickListener {
    @BindView(R.id.tbv_all_select)
    ToolBarView tbvAllSelect;
    @BindView(R.id.et_search_member_layout)
    EditText etSearchMemberLayout;
    @BindView(R.id.rl_scan_image)
    ImageButton rlScanImage;
    @BindView(R.id.but_search_member)
    Button butSearchMember;
    @BindView(R.id.rl_oneself_input_layout)
    RelativeLayout rlOneselfInputLayout;
    @BindView(R.id.ll_select_user_no)
    LinearLayout llSelectUserNo;
    @BindView(R.id.lv_member_list_layout)
    RecyclerView lvMemberListLayout;
    @BindView(R.id.srl_member_list_layout)
    SmartRefreshLayout srlMemberListLayout;
    @BindView(R.id.ldp_member_list_layout)
    LoadingPager ldpMemberListLayout;
    /**
     * Every callback clears and refills this same list in place before notifyDataSetChanged, and
     * onItemClick and onItemChildClick read rows from it by position.
     */
    private List<UserInfoBean> personData;
    private MemberListAdapter memberListAdapter;
    /**
     * One-based page of the last paged request; every refresh path resets it to 1 and onLoadMore
     * increments it.
     */
    private int page = 1;


    /**
     * Starts this screen for a result with request code 10031; a tapped member comes back with
     * result code 1 (see onItemClick).
     */
    public static void newInstance(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MemberListActivity.class), 10031);
    }

    @Override
    protected MemberListPresenter<MemberListImpl.MemberListView> createPresenter() {
        return new MemberListPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        initRefreshLoadPage();
        etSearchMemberLayout.setHint("请输入会员手机号/姓名");
        // Clearing the search box leaves search mode: it turns the refresh and load-more gestures
        // back on, clears the no-more-data mark and reloads the first page, with page reset to 1
        // inside the argument. Non-empty text does nothing here; a search waits for the button or
        // a scan.
        etSearchMemberLayout.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    srlMemberListLayout.setEnableRefresh(true);
                    srlMemberListLayout.setEnableLoadMore(true);
                    srlMemberListLayout.setNoMoreData(false);
                    mPresenter.topUpUserList(MemberListActivity.this, user.getShopID(), user.getUserID(), page = 1, true);
                }
            }
        });
        // The first load asks for page 1 as a refresh, so an empty answer takes the refresh branch
        // of pGetListSuccess instead of marking the footer.
        page = 1;
        getMemberList(1, true);
    }

    private void initRefreshLoadPage() {
        ldpMemberListLayout.setEmptyView(R.string.no_data, R.mipmap.no_member);
        ldpMemberListLayout.setErrorView();
        ldpMemberListLayout.setOnPageListener(this);
        // This is the same pager state that pGetListSuccess sets whenever rows arrive; state 1 is
        // used when a refresh returns nothing and 3 when a refresh fails.
        ldpMemberListLayout.setState(2);
        lvMemberListLayout.setLayoutManager(new LinearLayoutManager(this));
        srlMemberListLayout.setOnRefreshLoadMoreListener(this);
        personData = new ArrayList<>();
        // The adapter is built over personData, which is why the callbacks change that list rather
        // than assigning a new one.
        memberListAdapter = new MemberListAdapter(R.layout.item_member_manage_layout, personData);
        // Taps on civ_user_head are routed to onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        memberListAdapter.addChildClickViewIds(R.id.civ_user_head);
        lvMemberListLayout.setAdapter(memberListAdapter);
        memberListAdapter.setOnItemClickListener(this);
        memberListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fewer than 20 rows held in total is taken as the end of the data and no request is made.
        // With 15 rows the footer is marked finished; with 20 rows page goes from 1 to 2 and page
        // 2 is requested.
        if (personData.size() < 20) {
            srlMemberListLayout.finishLoadMoreWithNoMoreData();
        } else {
            // The page is advanced before the request; a failed load-more rolls it back.
            getMemberList(++page, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears a no-more-data mark left by an earlier load-more, so the footer works again after
        // page 1 is reloaded.
        srlMemberListLayout.setNoMoreData(false);
        page = 1;
        getMemberList(1, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the id, card number, name, avatar, points and balance are copied into a fresh bean,
        // so the result extra carries just these fields.
        UserInfoBean userInfoBean = personData.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        UserInfoBean selectMember = new UserInfoBean();
        selectMember.setUserId(userInfoBean.getUserId());
        selectMember.setErpCardNo(userInfoBean.getErpCardNo());
        selectMember.setTrueName(userInfoBean.getTrueName());
        selectMember.setUserAvator(userInfoBean.getUserAvator());
        selectMember.setCountIntegral(userInfoBean.getCountIntegral());
        selectMember.setBalance(userInfoBean.getBalance());
        bundle.putSerializable("Select_Member", selectMember);
        intent.putExtras(bundle);
        // The starting screen must check for result code 1 and read the bean from the
        // "Select_Member" extra; finish returns to it right away.
        setResult(1, intent);
        finish();
    }


    /**
     * 会员头像点击功能
     *
     * @param adapter  适配器
     * @param view     View
     * @param position 位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the user id and ERP card number reach MemberCenterActivity, together with 6 and 0;
        // opening it is wrapped in setViewPermission with code 21107.
        setViewPermission(21107, () -> {
            UserInfoBean userInfoBean = personData.get(position);
            UserInfoBean selectMember = new UserInfoBean();
            selectMember.setUserId(userInfoBean.getUserId());
            selectMember.setErpCardNo(userInfoBean.getErpCardNo());
            selectMember.setTrueName(userInfoBean.getTrueName());
            selectMember.setUserAvator(userInfoBean.getUserAvator());
            MemberCenterActivity.newInstance(this, selectMember.getUserId(), selectMember.getErpCardNo(), 6, 0);
        });
    }

    @Override
    public void onPageErrorClick(View view) {
        // Retry from the pager: it resets to page 1 and reloads as a refresh, so success or
        // failure updates the pager state again.
        page = 1;
        getMemberList(1, true);
    }

    public void getMemberList(int page, boolean isRefresh) {
        // isRefresh goes to the presenter along with the shop and user ids; the list callbacks
        // below branch on the flag they receive.
        mPresenter.topUpUserList(this, user.getShopID(), user.getUserID(), page, isRefresh);
    }

    @Override
    public void pGetListSuccess(List<UserInfoBean> lists, boolean isRefresh) {
        if (srlMemberListLayout != null) {
            // Both indicators are finished whichever gesture started the request; finishRefresh
            // waits 100 ms first.
            srlMemberListLayout.finishRefresh(100);
        }
        if (srlMemberListLayout != null) {
            srlMemberListLayout.finishLoadMore();
        }
        // Rows replace the list on a refresh and are appended on a load-more. Page 1 with 20 rows
        // and then page 2 with 20 rows leaves 40; a pull to refresh after that leaves only the new
        // page 1.
        if (lists != null && lists.size() > 0) {
            if (isRefresh) {
                personData.clear();
            }
            personData.addAll(lists);
            memberListAdapter.notifyDataSetChanged();
            ldpMemberListLayout.setState(2);
        } else {
            // An empty answer to a refresh sets pager state 1; for a load-more it marks the footer
            // finished, and page keeps the number just requested.
            if (isRefresh) {
                ldpMemberListLayout.setState(1);
            } else {
                srlMemberListLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void pGetListDefeated(String error, int code, boolean isRefresh) {
        ToastTools.showToast(error, "");
        if (isRefresh) {
            if (srlMemberListLayout != null) {
                srlMemberListLayout.finishRefresh(100);
            }
            // A failed refresh keeps whatever rows personData already holds and switches the pager
            // to state 3.
            ldpMemberListLayout.setState(3);
        } else {
            // Example: a load-more for page 3 fails, page drops back to 2, and the next swipe asks
            // for page 3 again.
            page--;
            srlMemberListLayout.finishLoadMore(false);
        }
    }

    @Override
    public void pSearchUserSuccess(List<UserInfoBean> lists, boolean isRefresh) {
        // Matches always replace the list, whatever isRefresh says, and both gestures are turned
        // off so paging cannot mix with them; clearing the search box turns the gestures back on.
        if (lists != null && lists.size() > 0) {
            srlMemberListLayout.setEnableRefresh(false);
            srlMemberListLayout.setEnableLoadMore(false);
            personData.clear();
            personData.addAll(lists);
            memberListAdapter.notifyDataSetChanged();
            ldpMemberListLayout.setState(2);
        } else {
            // With no match, a search flagged as a refresh sets pager state 1; otherwise the
            // footer is marked finished.
            if (isRefresh) {
                if (srlMemberListLayout != null) {
                    srlMemberListLayout.finishRefresh(100);
                }
                ldpMemberListLayout.setState(1);
            } else {
                srlMemberListLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void pMemberDefeated(String error, int code, boolean isRefresh) {
        // An empty error text falls back to the net_response_return_error string; unlike
        // pGetListDefeated, page is not rolled back here.
        ToastTools.showToast(TextUtils.isEmpty(error) ? Utils.getString(R.string.net_response_return_error) : error);
        if (isRefresh) {
            if (srlMemberListLayout != null) {
                srlMemberListLayout.finishRefresh(100);
            }
            ldpMemberListLayout.setState(3);
        } else {
            srlMemberListLayout.finishLoadMore(false);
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
        return R.layout.activity_member_list_layout;
    }

    @OnClick({R.id.rl_scan_image, R.id.but_search_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_scan_image:
                // The scan screen is started with searchMemberCode as its request code, and its
                // answer comes back in onActivityResult.
                VerificationScanActivity.newInstance(this, searchMemberCode, Utils.getString(R.string.search_member), VerificationScanActivity.VERIFICATION_BASE_DETAIL);
                break;
            case R.id.but_search_member:
                // The typed text is trimmed, so a box holding only spaces reaches getSearchNetDate
                // as empty and is rejected.
                getSearchNetDate(etSearchMemberLayout.getText().toString().trim());
                break;
        }
    }


    /**
     * 扫码回调
     */
    private int searchMemberCode = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 1 is ignored, so data is read only when the scan screen
        // returned 1.
        if (resultCode != 1) return;
        if (requestCode == searchMemberCode) {
            // The scanned code takes the same path as typed text.
            getSearchNetDate(data.getStringExtra(VerificationScanActivity.VERIFICATION_COUPON_CODE));
        }
    }

    private void getSearchNetDate(String UseCode) {
        // A null code, such as a result with no code extra, and an empty code get different
        // toasts; neither starts a request.
        if (UseCode == null) {
            ToastTools.showToast("搜索条件为空");
            return;
        }
        if (TextUtils.isEmpty(UseCode)) {
            ToastTools.showToast("请输入要搜索的内容");
            return;
        }
        // The query is written into the box so a scanned code becomes visible; this fires the text
        // watcher, which ignores non-empty text. The cursor is then moved to the end.
        etSearchMemberLayout.setText(UseCode);
        etSearchMemberLayout.setSelection(UseCode.length());
        // The search sends the same shop and user ids as paging but takes no page number.
        mPresenter.getSearchUser(this, user.getShopID(), user.getUserID(), UseCode);
    }

}
