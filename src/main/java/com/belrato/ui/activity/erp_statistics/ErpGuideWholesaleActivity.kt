/*
 * Shows a guide wholesale report: a summary header and a paged list, both fetched from the ERP
 * service with one query map built from the current searchBean filter. initView sets up the
 * toolbar search button, the adapter over the shared dataResult list and row clicks that open a
 * detail screen, and initData then loads the header and the first page. Pull-to-refresh and
 * load-more reuse the list request, driven by the page counter. A search result with request code
 * 214 replaces searchBean and reloads both parts. Each subscription is disposed at ON_DESTROY.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpGuideWholesaleBottomBean
import com.belrato.erp.bean.activity.ErpGuideWholesaleTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.ui.adapter.activity.ErpGuideWholesaleAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlinx.android.synthetic.main.base_activity_recycle.*

/**
 * 导购批发业务
 * */
class ErpGuideWholesaleActivity : BasicActivity(), OnRefreshLoadMoreListener {

    private var wholesaleAdapter: ErpGuideWholesaleAdapter? = null
    private var wholesaleTopBean: ErpGuideWholesaleTopBean? = null
    private var searchBean: BaseSearchBean = BaseSearchBean()
    // The adapter holds this same list object, so rows are changed in place and then notified;
    // assigning a new list here would leave the adapter showing the old one.
    private var dataResult: MutableList<ErpGuideWholesaleBottomBean> = mutableListOf()
    // Page of the last list request; load-more raises it before the request and a failed load-more
    // lowers it again.
    private var page = 1

    companion object {
        /**
         * Starts the screen directly instead of returning an Intent.
         */
        fun newIntent(context: Context) {
            val intent = Intent(context, ErpGuideWholesaleActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle
    }

    override fun initView() {
        tbv_integral_setting.setRightImageShow(true)
        tbv_integral_setting.setOnRightClick(ToolBarView.OnMagnifyingGlass {
            // Request code 214 is the one handled in onActivityResult, which reads the edited
            // filter back.
            BasicSearchErpActivity.newIntent(this, 214, searchBean)
        })
        tbv_integral_setting.setTitleText("导购批发业务")
        ldp_base_recycle.setEmptyView("没有数据", R.mipmap.no_order)
        ldp_base_recycle.setErrorView()
        // State 2 is also set when rows arrive; 1 is set for an empty refresh and 3 for a failed
        // one.
        ldp_base_recycle.setState(2)
        srl_base_recycle.setOnRefreshLoadMoreListener(this)
        recycle_base_activity.layoutManager = LinearLayoutManager(this)
        recycle_base_activity.addItemDecoration(
            RecycleViewDivider(
                this, 0, Utils.dip2px(4f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        // The cast succeeds because mutableListOf creates an ArrayList; the header bean is still
        // null here and is supplied later through setWholesaleTopBean.
        wholesaleAdapter = ErpGuideWholesaleAdapter(this, wholesaleTopBean, dataResult as ArrayList<ErpGuideWholesaleBottomBean>)
        recycle_base_activity.adapter = wholesaleAdapter
        wholesaleAdapter!!.setOmguideClick { position ->
            val detailBean = searchBean.copy()
            detailBean.yyy = dataResult[position].dg
            ErpGuideWholesaleDetailActivity.newIntent(this, detailBean)
        }
    }

    override fun initData() {
        page = 1
        getErpGuideWholesaleTop()
        getErpGuideWholesaleBottom(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Checks the total rows loaded, not the last page's size: if the first page brought 12
        // rows, load-more ends at once with no more data.
        if (dataResult.size < 20) {
            srl_base_recycle.finishLoadMoreWithNoMoreData()
        } else {
            // With page at 1 this requests page 2.
            getErpGuideWholesaleBottom(++page, false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the no-more-data flag so load-more works again after a refresh.
        srl_base_recycle.setNoMoreData(false)
        page = 1
        getErpGuideWholesaleBottom(1, true)
    }

    /**
     *头部
     * */
    private fun getErpGuideWholesaleTop() {
        // Page 0 is sent for the header request, which takes no paging.
        ErpWorkManager.createService().getErpGuideWholesaleTop(getNetMap(0, "pfdgyw001"))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpGuideWholesaleTopBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<ErpGuideWholesaleTopBean>>?) {
                    val data = result!!.data
                    // Only the first element is used; null or empty data keeps the header already
                    // shown.
                    if (data != null && data.size > 0) {
                        val top = data[0]
                        wholesaleAdapter!!.setWholesaleTopBean(top)
                        wholesaleAdapter!!.notifyDataSetChanged()
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }

            })
    }

    /**
     *请求列表数据
     * */
    private fun getErpGuideWholesaleBottom(page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        ErpWorkManager.createService().getErpGuideWholesaleBottom(getNetMap(page, "pfdgyw002"))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpGuideWholesaleBottomBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<ErpGuideWholesaleBottomBean>>?) {
                    hideBaseLoadingDialog()
                    srl_base_recycle?.finishLoadMore()
                    srl_base_recycle?.finishRefresh()
                    val data = result!!.data
                    // A refresh clears the old rows before appending, while load-more only
                    // appends.
                    if (data != null && data.size > 0) {
                        if (isRefresh) {
                            dataResult.clear()
                        }
                        dataResult.addAll(data)
                        wholesaleAdapter!!.notifyDataSetChanged()
                        ldp_base_recycle.setState(2)
                    } else if (isRefresh) {
                        ldp_base_recycle.setState(1)
                    } else {
                        srl_base_recycle.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    srl_base_recycle?.finishLoadMore()
                    srl_base_recycle?.finishRefresh()
                    ToastTools.showToast(errorMsg)
                    if (isRefresh) {
                        ldp_base_recycle.setState(3)
                    } else {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; the qualifier is needed because the parameter page
                        // hides the field.
                        this@ErpGuideWholesaleActivity.page--
                        srl_base_recycle.finishLoadMore(false)
                    }
                }
            })
    }

    // The header and the list both read the filter from searchBean, so the two stay in step after
    // each search.
    private fun getNetMap(page: Int, sqlid: String): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["zgh"] = zgh
        map["dataid"] = "15dgpfyw"
        map["sqlid"] = sqlid
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = searchBean.yyy
        map["kh"] = searchBean.kh
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        // the token is left out of the logged query conditions
        val logMap = LinkedHashMap(map).apply { remove("token") }
        LogUtils.d("---------------导购批发业务查询条件${JsonUtil.parseMapToJson(logMap)}")
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the current filter and data as they are.
        if (resultCode != 1) return
        when (requestCode) {
            214 -> {
                // Replaces the filter, resets paging and the no-more-data flag, then reloads the
                // header and first page just as initData does.
                searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                page = 1
                srl_base_recycle.setNoMoreData(false)
                getErpGuideWholesaleTop()
                getErpGuideWholesaleBottom(page, true)
            }
        }
    }

}
