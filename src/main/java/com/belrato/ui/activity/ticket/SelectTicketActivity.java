/*
 * Shows a paged, pull-to-refresh list of coupons for the current shop and user, and returns the
 * one the user picks to the activity that opened it. mInitData sets up the list and asks the
 * presenter for page 1. The presenter answers through pGetTickeSuccess or pGetTicketDefeated, and
 * their isRefresh flag decides whether the page view or the load-more footer is updated. Refresh
 * clears the shared list and fetches page 1 again, while load-more asks for the next page.
 */
package com.belrato.ui.activity.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.CouponListBean;
import com.belrato.ui.adapter.activity.SelectTicketAdapter;
import com.belrato.ui.mvp.impl.SelectTicketImpl;
import com.belrato.ui.mvp.presenter.SelectTicketPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券
 */
public class SelectTicketActivity extends BaseActivity<SelectTicketImpl.SelectTicketView, SelectTicketPresenter<SelectTicketImpl.SelectTicketView>> implements SelectTicketImpl.SelectTicketView, OnRefreshLoadMoreListener, ToolBarView.OnToolBarClick, OnItemClickListener {


    @BindView(R.id.tbv_select_ticket)
    ToolBarView tbvSelectTicket;
    @BindView(R.id.lv_ticket_layout)
    RecyclerView lvTicketLayout;
    @BindView(R.id.ldp_ticket_layout)
    LoadingPager ldpTicketLayout;
    @BindView(R.id.srf_select_ticket)
    SmartRefreshLayout srfSelectTicket;
    /**
     * Built on ticketData in initRefreshLoading, so it must exist before any reply handler calls
     * notifyDataSetChanged.
     */
    private SelectTicketAdapter adapter;
    /**
     * Index of the last page requested; onLoadMore advances it and the failure callback takes it
     * back.
     */
    private int page = 1 ;
    private List<CouponListBean> ticketData = new ArrayList<>();
    /**
     * Returned as a whole by rightClick when it holds at least one coupon.
     */
    private ArrayList<CouponListBean> resultData = new ArrayList<>();


    /**
     * Starts this screen with request code 10003, so the opener's onActivityResult should match
     * that code and expect result code 1.
     */
    public static void newInstance(Activity activity){
        Intent intent = new Intent(activity, SelectTicketActivity.class);
        activity.startActivityForResult(intent, 10003);
    }

    @Override
    protected void mInitData() {
        // Must run before the first request: the reply handlers call adapter.notifyDataSetChanged,
        // and the adapter is only created here.
        initRefreshLoading();
        page = 1 ;
        /*获取优惠券列表数据*/
        getTicketData(1 ,true);
    }

    @Override
    protected SelectTicketPresenter<SelectTicketImpl.SelectTicketView> createPresenter() {
        return new SelectTicketPresenter<>(this);
    }

    /**
     * 下拉刷新和分页以及空白页
     */
    private void initRefreshLoading(){
        srfSelectTicket.setOnRefreshLoadMoreListener(this);
        ldpTicketLayout.setErrorView();
        ldpTicketLayout.setEmptyView(R.string.no_find_ticket,R.mipmap.no_ticket);
        // State 2 is also what a non-empty reply sets. The reply handlers switch to 1 when a
        // refresh finds nothing and to 3 when a refresh fails.
        ldpTicketLayout.setState(2);
        lvTicketLayout.setLayoutManager(new LinearLayoutManager(this));
        lvTicketLayout.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(8.0F), Utils.getColor(R.color.color_F5F5F5)));
        // The adapter is built on ticketData. The reply handlers change the rows by adding to or
        // clearing that same list and then calling notifyDataSetChanged, so ticketData must not be
        // reassigned.
        adapter = new SelectTicketAdapter(R.layout.item_send_ticket_layout,ticketData);
        lvTicketLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        tbvSelectTicket.setOnRightClick(this);
    }
    /**
     * 选择其中一种数据
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position comes from the adapter built on ticketData, so it indexes the same list.
        CouponListBean ticket = ticketData.get(position);

        //返回到上一页并携带数据
        Intent intent  = new Intent();
        Bundle bundle = new Bundle();
        // A single CouponListBean goes under select_ticket here, while rightClick puts a whole
        // list under the same key, so the receiver has to check which type it got.
        bundle.putSerializable("select_ticket" , ticket);
        intent.putExtras(bundle);
        // Both return paths use result code 1; finishing right away hands the intent back to the
        // opener.
        setResult(1,intent);
        SelectTicketActivity.this.finish();
    }
    /**
     * 确定选择
     */
    @Override
    public void rightClick() {
        if (resultData != null && resultData.size() > 0){
            //返回到上一页并携带数据
            Intent intent  = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("select_ticket" , resultData);
            intent.putExtras(bundle);
            setResult(1,intent);
            SelectTicketActivity.this.finish();
        }else {
            ToastTools.showToast(R.string.place_select_ticket);
        }
    }
    /**
     * RecycleView上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With fewer than 10 coupons loaded so far, for example 7, the footer is marked as having
        // no more data and no request is sent; at 10 or more the next page is fetched.
        if (ticketData != null && ticketData.size() < 10 ) {
            srfSelectTicket.finishLoadMoreWithNoMoreData();
        } else {
            // page is advanced before the request and rolled back on failure, so a failed
            // load-more retries that page.
            getTicketData(++page, false);
        }
    }

    /**
     * RecycleView下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the reply, so the view briefly holds no items; the adapter is
        // told at once so it never shows rows the list no longer has.
        ticketData.clear();
        adapter.notifyDataSetChanged();
        // Resets the footer so load-more works again after an earlier page reported no more data.
        srfSelectTicket.setNoMoreData(false);
        page = 1;
        getTicketData(1 ,true);
    }
    /**
     * 获取优惠券列表数据
     */
    public void getTicketData(int page , boolean isRefresh){
        // page here is the parameter, not the field; callers update the field themselves before
        // calling.
        Map<String, Object> map = new HashMap<>();
        map.put("ShopId",user.getShopID());         //获取ShopId
        map.put("UserId",user.getUserID());         //获取UserId
        map.put("PageIndex",page);                  //页数
        map.put("PageNum",Constant.CONSTANT_PAGE_NUM);                         //每页条数
        map.put("Version" , "3.0");
        map.put("ReqType", "Android");
        // isRefresh is passed through so the reply callbacks know whether to update the page view
        // or the load-more footer.
        mPresenter.getVouchersList(map, isRefresh);
    }


    /**
     * 获取优惠券成功
     */
    @Override
    public void pGetTickeSuccess(List<CouponListBean> data, boolean isRefresh) {
        // A non-empty reply is appended in both modes; for a refresh the list was already emptied
        // by onRefresh, and on the first load it is still empty.
        if (data != null && data.size() > 0) {
            if (srfSelectTicket != null) {
                // The null check covers the field being cleared by the binding's unbind; the
                // refresh animation is ended after a 100 ms delay.
                srfSelectTicket.finishRefresh(100);
            }
            ticketData.addAll(data);
            adapter.notifyDataSetChanged();
            srfSelectTicket.finishLoadMore();
            ldpTicketLayout.setState(2);
        } else {
            if (srfSelectTicket != null) {
                srfSelectTicket.finishRefresh(100);
            }
            // An empty reply to a refresh shows state 1 over the whole list, while an empty reply
            // to load-more only ends paging.
            if (isRefresh){
                ldpTicketLayout.setState(1);
            }else {
                srfSelectTicket.finishLoadMoreWithNoMoreData();
            }
        }
    }
    /**
     * 获取优惠券失败
     */
    @Override
    public void pGetTicketDefeated(String errorMessage, int errorType, boolean isRefresh) {
        if (srfSelectTicket != null) {
            srfSelectTicket.finishRefresh(100);
        }
        // TextUtils.isEmpty is true for null as well as for an empty message, and either falls
        // back to the generic network error string.
        ToastTools.showToast(TextUtils.isEmpty(errorMessage) ? Utils.getString(R.string.net_response_return_error) : errorMessage);
        // A failed refresh shows state 3; a failed load-more keeps the rows already shown and
        // reports the load as failed through finishLoadMore(false).
        if (isRefresh){
            ldpTicketLayout.setState(3);
        }else {
            page--;
            srfSelectTicket.finishLoadMore(false);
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
        return R.layout.activity_ticket_layout;
    }
}
