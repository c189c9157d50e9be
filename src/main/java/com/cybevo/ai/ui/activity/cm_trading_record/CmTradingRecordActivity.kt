/*
 * Shows one member's trading records in a pull-to-refresh list with paging. onCreate reads the
 * member bean and department id from the intent, sets up the list and status layout, then asks the
 * presenter for page 1. Pulls and load-mores go through getTradingRecordData, and the presenter
 * answers through the success or failed callback. Those callbacks update shared state: the page
 * counter, the record list the adapter shows, and the refresh layout.
 */
package com.cybevo.ai.ui.activity.cm_trading_record

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.CustomerManagerBean
import com.cybevo.ai.bean.TradingRecordBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlinx.android.synthetic.main.activity_trading_record.*

class CmTradingRecordActivity : MVPBaseActivity<CmTradingRecordContract.CmTradingRecordView, CmTradingRecordPresenter>(),
    CmTradingRecordContract.CmTradingRecordView,OnRefreshLoadMoreListener{


    companion object {
        const val BUNDLE_CUSTOMER_MANAGER = "customer_manager"
    }
    private var listBean: CustomerManagerBean.ListBean? = null
    private var recordAdapter: TradingRecordAdapter? =null
    private var recordList:MutableList<TradingRecordBean.ListBean> = mutableListOf()
    private var departmentId = "0"
    private var page = 1
    override fun getLayoutId(): Int {
      return  R.layout.activity_trading_record

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundleData()
        initRecycleViewAndLoading()
        getTradingRecordData(page,true)
    }
    private fun initBundleData() {
        // The intent must carry a serializable ListBean under BUNDLE_CUSTOMER_MANAGER, because the
        // cast is non-null and getTradingRecordData later relies on listBean being set; a missing
        // department id falls back to "0".
        listBean =  intent?.extras?.getSerializable(BUNDLE_CUSTOMER_MANAGER) as CustomerManagerBean.ListBean
        departmentId  = intent?.extras?.getString("ai_department_id","0") ?: "0"
    }
    private fun initRecycleViewAndLoading(){
        srlTradingRecord.setOnRefreshLoadMoreListener(this)
        //设置空布局       
        lpTradingRecord.setEmptyView(R.string.empty_text, R.mipmap.no_member)
        lpTradingRecord.setErrorView()
        // Puts the status layout in the same state a successful load sets, before the first
        // request returns.
        lpTradingRecord.setState(2)
        recycleTradingRecord.layoutManager = LinearLayoutManager(this)
        recycleTradingRecord.addItemDecoration(RecycleViewDivider(this, 0, Utils.dip2px(4f), Utils.getColor(R.color.color_F0F4F7)))
        // The adapter is given recordList itself, so the callbacks change this list in place and
        // never reassign it.
        recordAdapter = TradingRecordAdapter(R.layout.item_trading_record,recordList )
        recycleTradingRecord.adapter=recordAdapter

    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        getTradingRecordData(page,true)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Counts every record loaded so far, not just the last page: with 12 records no request is
        // made, while with 25 records a request for the next page goes out.
        if (recordList.size < 20) {
            srlTradingRecord.finishLoadMoreWithNoMoreData()
        } else {
            // page is advanced before the request; a failed load-more moves it back.
            page++
            getTradingRecordData(page,false)
        }

    }
    // The parameter page shadows the field; true marks a first-page load (start or pull) and false
    // a load-more.
    private fun getTradingRecordData(page:Int,isLoading:Boolean){
        mPresenter.getCMTradingRecord(listBean!!,departmentId,page,isLoading, user.uniqueID ?: "")

    }

    override fun getCMTradingRecordSuccess(recordList: MutableList<TradingRecordBean.ListBean>, isRefresh: Boolean) {
        setRecycleLoadDefault()
        // A refresh replaces the shown records; a load-more appends the new page after them.
        if (isRefresh){
            this.recordList.clear()
        }
        this.recordList.addAll(recordList)
        recordAdapter?.notifyDataSetChanged()
        lpTradingRecord.setState(2)
    }

    override fun getCMTradingRecordFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum) {
        setRecycleLoadDefault()
        if (netStateEnum == NetStateEnum.EMPTY) {
            lpTradingRecord.setState(1)
        } else if (netStateEnum == NetStateEnum.MORE_EMPTY) {

            srlTradingRecord.finishLoadMoreWithNoMoreData()
        } else if (netStateEnum == NetStateEnum.FAILED) {
            lpTradingRecord.setState(3)
        } else if (netStateEnum == NetStateEnum.MORE_FAILED) {
            // Undoes the increment from onLoadMore: if page 3 fails, page returns to 2, so the
            // next load-more asks for page 3 again.
            if (page > 1) page--
            srlTradingRecord.finishLoadMore(false)
        }

    }
    // Called first in both callbacks, so whichever indicator is running stops; finishRefresh is
    // delayed by 100 ms.
    private fun setRecycleLoadDefault() {
        if (srlTradingRecord != null) {
            srlTradingRecord.finishRefresh(100)
        }
        if (srlTradingRecord != null) {
            srlTradingRecord.finishLoadMore()
        }
    }
}
