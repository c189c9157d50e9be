/*
 * Shows a paged, pull-to-refresh list of per-customer bill rows under a header, loading both
 * through ClientBillPresenter and getting results back through the ClientBillView callbacks. Every
 * request is built by getNetData from the current searchBean, a page number and a sqlid. Creation,
 * pull-to-refresh and a returned search filter each reload the header and page 1 in refresh mode,
 * while load-more fetches the next page and appends it. Tapping a row opens
 * ClientBillDetailActivity with that row's customer fields and the active filter.
 */
package com.belrato.erp.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ClientBillHeadBean
import com.belrato.erp.bean.activity.ClientBillListBean
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.erp.ui.adapter.ClientBillAdapter
import com.belrato.erp.ui.contract.ClientBillContract
import com.belrato.erp.ui.presenter.ClientBillPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlinx.android.synthetic.main.base_load_recycle.*

class ClientBillActivity : MVPBaseActivity<ClientBillContract.ClientBillView, ClientBillPresenter>(), ClientBillContract.ClientBillView, OnRefreshLoadMoreListener {
    // Bound once to clientBillListBean in initLoadingAndRecycleView, so list changes appear only
    // after notifyDataSetChanged.
    private var billAdapter:ClientBillAdapter?=null
    private var clientBillHeadBean: ClientBillHeadBean?=null
    // The same list instance the adapter shows: cleared and refilled on refresh, appended to on
    // load-more.
    private val clientBillListBean = ArrayList<ClientBillListBean>()
    // Current filter, sent in every request and handed to the detail screen; replaced by what the
    // search screen returns.
    private var searchBean = BaseSearchBean()//客户信息筛选
    // Page for list requests: reset to 1 before each refresh, raised by load-more and lowered
    // again when a load-more request fails.
    private var page=1

    override fun getLayoutId(): Int {
        return R.layout.base_load_recycle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tbBaseToolbar.setTitleText(R.string.khwlz)
        tbBaseToolbar.setRightImageShow(true)
        tbBaseToolbar.setOnRightClick(ToolBarView.OnMagnifyingGlass {
            // Request code 216 is the one onActivityResult checks before taking the new filter.
            BasicSearchErpActivity.newIntent(this,216,searchBean)
        })
        initLoadingAndRecycleView()
        getHeadNetData()
        page = 1
        getListNetData(page, true)
    }
    
    //初始化加载和recycleView
    private fun initLoadingAndRecycleView() {
        lpBaseLoading.setEmptyView(R.string.no_data,R.mipmap.no_member)
        lpBaseLoading.setErrorView()
        lpBaseLoading.setState(2)
        sLBaseRefresh.setOnRefreshLoadMoreListener(this)
        
        recycleBase.layoutManager = LinearLayoutManager(this)
        recycleBase.addItemDecoration(RecycleViewDivider(
            this, LinearLayoutManager.HORIZONTAL,
            Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))
        // clientBillHeadBean is still null here; header data reaches the adapter later through
        // setHeadData in getHeadBillSuccess.
        billAdapter = ClientBillAdapter(this, clientBillHeadBean, clientBillListBean)
        recycleBase.adapter = billAdapter
        
        billAdapter!!.setClientBillTimeClick(object : ClientBillAdapter.ClientBillTimeClick {
            override fun onItemClick(billListBean: ClientBillListBean?) {
                val bundle = Bundle()
                bundle.putString(ClientBillDetailActivity.customerBundleID, billListBean?.khbh ?: "")
                bundle.putString(ClientBillDetailActivity.customerBundleName, billListBean?.khmc ?: "")
                bundle.putSerializable("BaseSearchBean", searchBean)
                // This path is the @Route of ClientBillDetailActivity, which reads the three
                // bundle keys set above.
                ARouter.getInstance().build("/statistics/ClientBillDetailActivity").with(bundle)
                    .navigation(context)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the no-more-data flag left by an earlier short page so load-more works again
        // after the refresh.
        sLBaseRefresh.setNoMoreData(false)
        getHeadNetData()
        page = 1
        getListNetData(page, true)
    }
    
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Compares the whole accumulated list to the page size of 20: a first page of 15 rows
        // stops paging, while 20 rows asks for page 2.
        if (clientBillListBean.size < 20) {
            sLBaseRefresh.finishLoadMoreWithNoMoreData()
        } else {
            page += 1
            getListNetData(page, false)
        }
    }

    //获取顶部数据
    private fun getHeadNetData(){
        mPresenter.getHeadBillData(getNetData(0,"khwlz001"))
    }

    //获取列表数据
    private fun getListNetData(page: Int,isRefresh:Boolean){
        showBasicLoading("")
        mPresenter.getListBillData(getNetData(page,"khwlz002"),isRefresh)
    }

    override fun getHeadBillSuccess(data: ClientBillHeadBean?) {
        billAdapter?.apply {
            setHeadData(data)
            notifyDataSetChanged()
        }
    }

    override fun getHeadBillFailed(errorMsg: String?, netState: NetStateEnum) {
        ToastTools.showToast(errorMsg ?: Utils.getString(R.string.no_data))
    }

    override fun getListBillSuccess(data: List<ClientBillListBean>?, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        sLBaseRefresh?.finishLoadMore()
        sLBaseRefresh?.finishRefresh(100)
        if (isRefresh){clientBillListBean.clear()}
        clientBillListBean.addAll(data!!)
        billAdapter!!.notifyDataSetChanged()
        lpBaseLoading.setState(2)
    }

    override fun getListBillFailed(errorMsg: String?, netState: NetStateEnum, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        sLBaseRefresh?.finishLoadMore()
        sLBaseRefresh?.finishRefresh(100)
        // On refresh, EMPTY puts the loading view in state 1 and other failures in state 3; on
        // load-more, EMPTY ends paging, and other failures step page back so the next load-more
        // retries it, e.g. a failed page 3 resets page to 2.
        if (isRefresh){if (netState == NetStateEnum.EMPTY) lpBaseLoading.setState(1) else lpBaseLoading.setState(3)
        }else{if (netState == NetStateEnum.EMPTY) sLBaseRefresh.finishLoadMoreWithNoMoreData() else {page -= 1; sLBaseRefresh.finishLoadMore(false)}}
    }

    // Builds the request from the session fields, the dataid, the given sqlid and every searchBean
    // filter field.
    private fun getNetData(page:Int,sqlId:String):Map<String, Any>{
        val map: MutableMap<String, Any> = mutableMapOf()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "16khwlz"
        map["sqlid"] = sqlId
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["gys"] = searchBean.gys
        map["kh"] = searchBean.kh
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["zgh"] = zgh
        map["bm"] = searchBean.bm
        map["zd"] = searchBean.zd
        // Only list requests page: page 2 adds pageSize "20" and page "2", while page 0 from the
        // header adds neither.
        if (page != 0){
            map["pageSize"] = "20"
            map["page"] = page.toString()
        }
        LogUtils.d("客户往来账----"+JsonUtil.parseMapToJson(map))
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than 1 leaves the filter and the loaded data unchanged.
        if (resultCode != 1) return
        if (requestCode == 216) {
            // The new filter replaces searchBean before the reload, so both header and page 1 use
            // it.
            searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
            getHeadNetData()
            page = 1
            getListNetData(page, true)
        }
    }
}
