/*
 * Shows a paged list of orders for one shop and user, either day orders or weekly income depending
 * on pageType, with a summary row and a scrolling hint marquee above it. mInitData reads the
 * extras, sets the title, wires the pull-to-refresh and loading-page listeners, then asks
 * DayOrderPresenter for the summary and for page 1. The presenter answers through pNetDataSuccess,
 * pNetCountSuccess and pNetDataDefeated. These append to dayOrderList, which the adapter shares by
 * reference, and move the LoadingPager and refresh layout into their finished states. The page
 * field has to stay in step with the request in flight: onLoadMore increments it first, and a
 * failed load-more decrements it back.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.DayMonthOrderCountBean;
import com.belrato.bean.activity.PageListBean;
import com.belrato.ui.adapter.activity.DayOrderAdapter;
import com.belrato.ui.mvp.impl.DayOrderImpl;
import com.belrato.ui.mvp.presenter.DayOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.text.SimpleMF;
import com.cybevo.common.weight.text.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class DayOrderActivity extends BaseActivity<DayOrderImpl.DayOrderView, DayOrderPresenter<DayOrderImpl.DayOrderView>>
        implements DayOrderImpl.DayOrderView, DayOrderAdapter.DayOrderClick, LoadingPager.onClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.smv_dayOrder_Layout)
    SimpleMarqueeView<String> smvDayOrderLayout;
    @BindView(R.id.recycle_day_order)
    RecyclerView recycleDayOrder;
    @BindView(R.id.tbv_dayOrder)
    ToolBarView tbvDayOrder;
    @BindView(R.id.srl_dayOrder)
    SmartRefreshLayout srlDayOrder;
    @BindView(R.id.lp_dayOrder)
    LoadingPager lpDayOrder;

    /**
     * Created in mInitData over dayOrderList and pageType; the summary data is handed to it later
     * by pNetCountSuccess.
     */
    private DayOrderAdapter dayOrderAdapter;
    /**
     * Shared with the adapter by reference, so rows change only by mutating this list and then
     * notifying the adapter.
     */
    List<PageListBean> dayOrderList=new ArrayList<>();
    /**
     * Last page number requested; every full reload resets it to 1.
     */
    private int page=1;
    /**
     * Read from the PageType extra: 0 picks the day-order title fallback and any other value the
     * week-income one. It is also passed to the adapter and to every presenter request.
     */
    private int pageType;

    /**
     * 跳转到日订单 或者 周订单界面
     * @param context 上下文
     * @param pageType 页面显示的类型 0,日订单,1,周收入
     * @param tabTitle 页面的Title
     */
    public static void newInstance(Context context,int pageType,String tabTitle) {
        Intent intent = new Intent(context, DayOrderActivity.class);
        intent.putExtra("PageType",pageType);
        intent.putExtra("tabTitle",tabTitle);
        context.startActivity(intent);
    }


    @Override
    protected DayOrderPresenter<DayOrderImpl.DayOrderView> createPresenter() {
        return new DayOrderPresenter<>(this);
    }

    @Override
    protected void mInitData() {

        pageType=getIntent().getIntExtra("PageType",0);
        String tabTitle=getIntent().getStringExtra("tabTitle");
        // getStringExtra returns null when the extra is missing, so a null title falls back to
        // the default just like an empty one.
        if (tabTitle == null || tabTitle.isEmpty()){
            tbvDayOrder.setTitleText(Utils.getString(pageType==0?R.string.day_order:R.string.week_income));
        }else {
            tbvDayOrder.setTitleText(tabTitle);
        }

        // The marquee cycles the shared order hint texts; flipping is stopped again in onDestroy.
        SimpleMF simpleMF = new SimpleMF<>(this);
        simpleMF.setData(Constant.orderHintDatas);
        smvDayOrderLayout.setMarqueeFactory(simpleMF);
        smvDayOrderLayout.startFlipping();
        
        initLoadAndRefresh();
        
        recycleDayOrder.setLayoutManager(new LinearLayoutManager(this));
        dayOrderAdapter = new DayOrderAdapter(this,null,dayOrderList,pageType);
        recycleDayOrder.setAdapter(dayOrderAdapter);
        dayOrderAdapter.setDayOrderClick(this);
        //获取汇总数据
        mPresenter.getCountData(this,user.getShopID(),user.getUserID(),pageType);
        //初始化支付明细数据
        page = 1; getNetData(1,true);
    }

    private void initLoadAndRefresh() {
        lpDayOrder.setErrorView();
        lpDayOrder.setEmptyView("还没有交易数据",R.mipmap.no_order);
        // The pager starts in the same state that a non-empty load sets, and stays there until a
        // response moves it.
        lpDayOrder.setState(2);
        lpDayOrder.setOnPageListener(this);
        srlDayOrder.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onPageErrorClick(View view) {
        // 错误页面点击重新加载
        page = 1; getNetData(1,true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // This checks the total rows already loaded, not the size of the last page. With 15 rows
        // the footer ends with no more data and no request is sent; with 20 or more, page goes
        // from 1 to 2 before the request.
        if (dayOrderList.size() < 20) {
            srlDayOrder.finishLoadMoreWithNoMoreData();
        } else {
            getNetData(++page,false);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more after an earlier no-more-data finish. The clear below is needed
        // because pNetDataSuccess only appends; without it a refresh would show page 1 twice.
        srlDayOrder.setNoMoreData(false);
        dayOrderList.clear();
        page = 1; getNetData(1,true);
    }

    @Override
    public void itemClick(int position) {
        // A null entry shows a toast instead of opening the detail screen.
        PageListBean pageListBean = dayOrderList.get(position);
        if (pageListBean != null) {
            OrderDetailActivity.newInstance(this,pageListBean);
        } else {
            ToastTools.showToast("此条目没有详情");
        }
    }

    public void getNetData(int page,boolean isRefresh){
        mPresenter.getDayNetOrder(this,user.getShopID(),user.getUserID(),pageType,page,isRefresh);
    }

    @Override
    public void pNetDataSuccess(List<PageListBean> pageListBeans,String viewTitle,boolean isRefresh) {
        // A non-empty title from the server replaces the one set in mInitData.
        if (viewTitle != null && !viewTitle.isEmpty()) {
            tbvDayOrder.setTitleText(viewTitle);
        }
        if (srlDayOrder != null) {
            // Both finishers run whatever the request type; finishRefresh is delayed by 100 ms.
            srlDayOrder.finishRefresh(100);
            srlDayOrder.finishLoadMore();
        }

        // Non-empty pages are appended. An empty refresh puts the pager in state 1 (the empty view
        // set up in initLoadAndRefresh), and an empty load-more ends paging with no more data.
        if (pageListBeans!=null&&pageListBeans.size()>0){
            dayOrderList.addAll(pageListBeans);
            dayOrderAdapter.notifyDataSetChanged();
            lpDayOrder.setState(2);
        }else if (isRefresh) {
            if (srlDayOrder != null) srlDayOrder.finishRefresh(100);
            lpDayOrder.setState(1);
        } else {
            srlDayOrder.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void pNetCountSuccess(DayMonthOrderCountBean.DataBean dataBean) {
        if (dataBean!=null){
            dayOrderAdapter.setDayCollectBean(dataBean);
            dayOrderAdapter.notifyDataSetChanged();
        }else {
            ToastTools.showToast("获取汇总数据失败");
        }
    }

    @Override
    public void pNetDataDefeated(String msg,int pageNo,boolean isRefresh) {

        // A failed load-more undoes the ++page from onLoadMore, so after page 2 fails, page is
        // back at 1 and the next pull asks for 2 again. A failed refresh shows the error page
        // instead, and clicking it reloads page 1.
        if (!isRefresh) {
            page--;
            srlDayOrder.finishLoadMore(false);
        } else {
            if (srlDayOrder != null) srlDayOrder.finishRefresh(100);
            ToastTools.showToast(msg);
            lpDayOrder.setState(3);
        }

    }

    @Override
    public void selectZfb() {

    }

    @Override
    public void selectWx() {

    }

    @Override
    public void selectCollect() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        smvDayOrderLayout.stopFlipping();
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
        return R.layout.activity_day_order_layout;
    }


}
