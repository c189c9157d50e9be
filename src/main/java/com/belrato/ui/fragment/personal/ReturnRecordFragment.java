/*
 * Lists a member's visit records page by page. onLazyLoad builds the RecyclerView and adapter,
 * reads userID and erpCardNo from the arguments, and asks the presenter for page 1; onLoadMore
 * asks for later pages. The presenter answers through pGetDataSuccess or pGetDataDefeated and
 * passes back the same isRefresh flag. That flag decides whether an empty or failed result shows a
 * full-screen empty or error layout, or only ends or fails the load-more footer. recordBeans is
 * handed to the adapter and is read by position on item clicks and by size in onLoadMore.
 */
package com.belrato.ui.fragment.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belrato.R;
import com.belrato.base.mvp.LazyLoadFragment;
import com.belrato.bean.activity.VisitLogsBean;
import com.belrato.ui.adapter.fragment.ReturnRecordAdapter;
import com.belrato.ui.mvp.impl.ReturnRecordImpl;
import com.belrato.ui.mvp.presenter.ReturnRecordPresenter;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 回访记录Fragment
 */
public class ReturnRecordFragment extends LazyLoadFragment<ReturnRecordImpl.ReturnRecordView, ReturnRecordPresenter<ReturnRecordImpl.ReturnRecordView>>
        implements ReturnRecordImpl.ReturnRecordView, OnItemClickListener, OnLoadMoreListener {
    @BindView(R.id.resycle_return_record)
    RecyclerView resycleReturnRecord;
    Unbinder unbinder;
    private List<VisitLogsBean> recordBeans;
    private ReturnRecordAdapter recordAdapter;
    /**
     * 1-based page index; it is incremented before each load-more request and stepped back when
     * that request fails.
     */
    private int page = 1;

    /**
     * 创建该Fragment 的方法
     */
    public static ReturnRecordFragment newInstance(String userId, String erpCardNo) {
        Bundle bundle = new Bundle();
        ReturnRecordFragment returnRecordFragment = new ReturnRecordFragment();
        bundle.putString("userID", userId);
        bundle.putString("erpCardNo", erpCardNo);
        returnRecordFragment.setArguments(bundle);
        return returnRecordFragment;
    }

    private String userId;
    private String erpCardNo;

    @Override
    protected void onLazyLoad() {
        // The list and adapter must exist before the first request, since the success callback
        // adds to the adapter.
        initLoadRecyleView();
        userId = getArguments().getString("userID");
        erpCardNo = getArguments().getString("erpCardNo");
        // Reset so that a repeated lazy load starts again from the first page.
        page = 1;
        getRecordBeans(userId, page, true);
    }

    @Override
    protected ReturnRecordPresenter<ReturnRecordImpl.ReturnRecordView> createPresenter() {
        return new ReturnRecordPresenter<>(this);
    }

    /**
     * 初始化加载Recycler
     */
    private void initLoadRecyleView() {
        recordBeans = new ArrayList<>();
        resycleReturnRecord.setLayoutManager(new LinearLayoutManager(context));
        // Draws a 1dp divider in color_F5F5F5 between rows.
        resycleReturnRecord.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1),
                Utils.getColor(R.color.color_F5F5F5)));
        recordAdapter = new ReturnRecordAdapter(R.layout.item_return_record_layout, recordBeans);
        resycleReturnRecord.setAdapter(recordAdapter);
        //设置加载事件
        recordAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recordAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_record_layout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VisitLogsBean visitLogsBean = recordBeans.get(position);
        // Records whose visit way is "电话访问" never toggle; every other record flips its fold flag,
        // and then the whole list is redrawn.
        if (!"电话访问".equals(visitLogsBean.getVisitWay())) {
            visitLogsBean.setFold(!visitLogsBean.isFold());
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // With fewer than 20 records loaded, load-more is switched off and the footer closed
        // instead of requesting another page; otherwise the counter is advanced first and the new
        // page is requested.
        if (recordBeans.size() < 20) {
            recordAdapter.getLoadMoreModule().setEnableLoadMore(false);
            recordAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            getRecordBeans(userId, ++page, false);
        }
    }

    /**
     * 获取回访记录数据
     */
    private void getRecordBeans(String userId, int page, boolean isRefresh) {
        // Sends the member id, the page index, the logged-in user's id, the card number and a page
        // size from Constant, plus fixed version and platform fields.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PageIndex", page);
        map.put("AppUserId", user.getUserID());
        map.put("ErpCardNo", erpCardNo);
        map.put("PageNum", Constant.CONSTANT_PAGE_NUM);
        map.put("Version", "3.0");
        map.put("ReqType", "Android");
        mPresenter.getVisitLogs(map, isRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void pGetDataSuccess(List<VisitLogsBean> recordBeans, boolean isRefresh) {
        // Non-empty results are appended to the adapter's data and the load-more footer is
        // stopped.
        if (recordBeans != null && recordBeans.size() > 0) {
            recordAdapter.addData(recordBeans);
            recordAdapter.notifyDataSetChanged();
            //结束加载动画
            recordAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // An empty first load shows the empty layout; an empty later page marks load-more as
            // finished.
            if (isRefresh) {
                recordAdapter.setEmptyView(R.layout.load_empty_layout);
            } else {
                recordAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        }
    }

    @Override
    public void pGetDataDefeated(String hint, int requestCode, boolean isRefresh) {
        // Falls back to the generic "服务器连接失败" message when the presenter gives no hint.
        ToastTools.showToast(TextUtils.isEmpty(hint) ? "服务器连接失败" : hint);
        if (isRefresh) {
            recordAdapter.setEmptyView(R.layout.base_error_layout);
        } else {
            // Rolls back the increment made in onLoadMore, so a retry asks for the same page
            // again.
            page--;
            recordAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        closeBaseLoadingDialog();
    }
}
