/*
 * Shows a paged, sortable list of supplier accounts together with a summary grid, and both load
 * from the same getSupplierAccount service. initData and onActivityResult first request the
 * summary through getTopMap and then page 1 of the list through geListMap. Both requests carry the
 * filters held in searchBean, and the list request also carries the sort key netType and the page
 * number. Sort-header taps in onClick and load-more in onLoadMore reuse getSupplierList. That
 * method either replaces or appends to resultData, which is the list the adapter renders. Tapping
 * a row, or any cell of its nested grid, opens ErpVoucherSupplierActivity with the current filters
 * narrowed to that row's gysbh.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.SupplierAccountBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.ui.adapter.activity.BaseBiserialAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Acts as the click listener for the four sort headers and as the load-more listener of the list
 * adapter.
 */
class ErpSupplierAccountsActivity : BasicActivity(), View.OnClickListener,
    OnLoadMoreListener {

    private lateinit var supplierAdapter: BaseQuickAdapter<SupplierAccountBean, BaseViewHolder>
    /**
     * Holds the next page to request for the list. Sort changes and new filters reset it to 1,
     * load-more increments it, and a failed load-more rolls it back.
     */
    private var page = 1
    /**
     * Each asc/desc pair is a px value sent with the list request. onClick cycles within one pair,
     * and a header that is not already active always starts at its desc value.
     */
    private val mrDesc = "mr desc"//默认排序
    private val mrAsc = "mr asc"//默认排序
    private val qkDesc = "qk desc"//欠款排序
    private val qkAsc = "qk asc"//欠款排序
    private val kcDesc = "kc desc"//库存排序
    private val kcAsc = "kc asc"//库存排序

    private val mlDesc = "ml desc"//毛利排序
    private val mlAsc = "ml asc"//毛利排序
    private var netType = mrDesc //默认排序
    /**
     * This list object is handed to the adapter, so clearing or filling it here changes the rows
     * shown once the adapter is notified.
     */
    private var resultData: MutableList<SupplierAccountBean> = ArrayList()
    /**
     * Starts with an empty BaseSearchBean and is replaced whenever the search screen returns a
     * result. All request maps and the detail screen read their filters from it.
     */
    private var searchBean: BaseSearchBean = BaseSearchBean()
    var layoutManager: LinearLayoutManager? = null

    companion object {
        /**
         * Starts the activity directly instead of returning the Intent.
         */
        fun newIntent(context: Context) {
            val intent = Intent(context, ErpSupplierAccountsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_supplier_accounts_erp
    }

    override fun initView() {
        findViewById<ToolBarView>(R.id.TbvSupplierAccounts).setOnRightClick {
            // The request code passed here must match the one checked in onActivityResult,
            // otherwise the returned filters are ignored.
            BasicSearchErpActivity.newIntent(this, 0X0d1, searchBean)
        }
        // Clears all four headers to plain text first, and the next statement then gives TvDefault
        // the desc icon because netType starts as mrDesc.
        setDefaultView()
        findViewById<TextView>(R.id.TvDefault)
            .text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_desc)
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleSupplierAccounts).layoutManager = layoutManager
        // Declared locally so it can call the activity's setItemSupplierRecycleView. It implements
        // LoadMoreModule so that supplierAdapter.loadMoreModule is available for the listener,
        // loadMoreEnd, loadMoreComplete and loadMoreFail.
        class SupplierAccountsAdapter(list: List<SupplierAccountBean>) :
            BaseQuickAdapter<SupplierAccountBean, BaseViewHolder>(
                R.layout.item_supplier_accounts,
                list as MutableList<SupplierAccountBean>
            ), LoadMoreModule {
            override fun convert(helper: BaseViewHolder, item: SupplierAccountBean) {
                // The position is captured at bind time and later used by the nested grid's click
                // handler to pick the row in resultData.
                val positionClick = helper.layoutPosition
                val tvTitle = helper.getView<TextView>(R.id.TvSupplierTitle)
                val tvPhone = helper.getView<TextView>(R.id.TvSupplierPhone)
                val recycleSupplierAccounts =
                    helper.getView<RecyclerView>(R.id.RecycleSupplierAccounts)
                tvTitle.text = item.gysmc.orEmpty()
                // A null or empty dh hides the phone view and clears its text, so a recycled
                // holder does not show the previous row's number and cannot start an empty call.
                if ((item.dh.orEmpty()).isEmpty()) {
                    tvPhone.visibility = View.GONE
                    tvPhone.text = ""
                } else {
                    tvPhone.visibility = View.VISIBLE
                    tvPhone.text = item.dh
                }
                setItemSupplierRecycleView(recycleSupplierAccounts, item, positionClick)
            }
        }
        supplierAdapter = SupplierAccountsAdapter(resultData)
        // Only TvSupplierPhone raises child clicks, and it is visible only when dh is non-empty.
        supplierAdapter.addChildClickViewIds(R.id.TvSupplierPhone)
        supplierAdapter.setOnItemChildClickListener { _, _, position ->
            val supplierAccountBean = resultData[position]
            Utils.callPhone(mContent, supplierAccountBean.dh)
        }
        findViewById<RecyclerView>(R.id.recycleSupplierAccounts).adapter = supplierAdapter
        supplierAdapter.setOnItemClickListener { _, _, position ->
            goChilderActivity(position)
        }

        // Draws a 4dp divider in the given colour between rows.
        findViewById<RecyclerView>(R.id.recycleSupplierAccounts).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(4f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        // Load-more only triggers once the adapter has rows, and each trigger goes through
        // onLoadMore.
        supplierAdapter.loadMoreModule.setOnLoadMoreListener(this)
        //点击事件

        findViewById<TextView>(R.id.TvDefault).setOnClickListener(this)
        findViewById<TextView>(R.id.TvSalesVolume).setOnClickListener(this)
        findViewById<TextView>(R.id.TvInventory).setOnClickListener(this)
        findViewById<TextView>(R.id.ButGrossProfit).setOnClickListener(this)


    }

    override fun onLoadMore() {
        // A list shorter than 20 rows is taken as a single page and load-more ends
        // without a request. This hardcoded 20 is separate from the pageSize sent in geListMap
        // (Constant.CONSTANT_PAGE_NUM).
        if (resultData.size < 20) {
            supplierAdapter.loadMoreModule.loadMoreEnd()
        } else {
            // Increments page before the request, so the request asks for the next page. If it
            // fails, onDefeated decrements page again and a retry asks for the same page.
            getSupplierList(++page, false)
        }
    }

    /**
     * Builds a new BaseSearchBean, so the screen's own searchBean is not changed. It copies the
     * date, range and category filters and replaces gys with the tapped row's gysbh, which narrows
     * the detail screen to that one supplier.
     */
    private fun goChilderActivity(position: Int) {
        val supplierAccountBean = resultData[position]
        val baseSearchBean = BaseSearchBean()
        baseSearchBean.bm = searchBean.bm
        baseSearchBean.start = searchBean.start
        baseSearchBean.end = searchBean.end
        baseSearchBean.ssrqstart = searchBean.ssrqstart
        baseSearchBean.ssrqend = searchBean.ssrqend
        baseSearchBean.lb = searchBean.lb
        baseSearchBean.pp = searchBean.pp
        baseSearchBean.gys = supplierAccountBean.gysbh.orEmpty()
        baseSearchBean.minqk = searchBean.minqk
        baseSearchBean.maxqk = searchBean.maxqk

        ErpVoucherSupplierActivity.newIntent(
            mContent,
            supplierAccountBean.gysmc.orEmpty(),
            baseSearchBean
        )
    }

    /**
     * Starts both requests at once, and their results are applied in whichever order they arrive.
     */
    override fun initData() {
        getSupplierTop()
        getSupplierList(page, true)
    }

    /**
     * 设置二级recycle
     */
    private fun setItemSupplierRecycleView(
        recycleSupplierAccounts: RecyclerView,
        item: SupplierAccountBean,
        positionClick: Int
    ) {
        // Each row gets its own 4-column grid. Its eight cells fill two rows, with balances in the
        // first and quantities and margin in the second.
        recycleSupplierAccounts.layoutManager = GridLayoutManager(this, 4)
        val list: MutableList<BaseBiserialBean> = ArrayList()
        list.add(
            BaseBiserialBean(
                "上期结余",
                StringUtils.disposeDecimalsDouble(item.sqjy)
            )
        )
        list.add(
            BaseBiserialBean(
                "本期应付",
                StringUtils.disposeDecimalsDouble(item.bqyf)
            )
        )
        list.add(
            BaseBiserialBean(
                "本期付款",
                StringUtils.disposeDecimalsDouble(item.bqfk)
            )
        )
        list.add(
            BaseBiserialBean(
                "本期结余",
                StringUtils.disposeDecimalsDouble(item.bqjy)
            )
        )
        // Quantity fields go through disposeDecimalsInt and money fields through
        // disposeDecimalsDouble, in both this grid and the summary grid.
        list.add(
            BaseBiserialBean(
                "进货数量",
                StringUtils.disposeDecimalsInt(item.jhsl)
            )
        )
        list.add(
            BaseBiserialBean(
                "销售数量",
                StringUtils.disposeDecimalsInt(item.xssl)
            )
        )
        list.add(
            BaseBiserialBean(
                "当前库存",
                StringUtils.disposeDecimalsInt(item.dqkc)
            )
        )
        list.add(
            BaseBiserialBean(
                "毛利金额",
                StringUtils.disposeDecimalsDouble(item.mlje)
            )
        )
        val adapter = BaseBiserialAdapter(
            R.layout.item_erp_performance_child,
            list, R.color.color_333333, R.color.color_333333
        )
        recycleSupplierAccounts.adapter = adapter
        // Cells of the nested grid would otherwise swallow the tap, so this handler forwards it to
        // the same detail screen as a row tap.
        adapter.setOnItemClickListener { _, _, _ ->
            goChilderActivity(positionClick)
        }
    }

    //类型点击事件

    override fun onClick(v: View) {
        // Resets every header to the inactive colour before the matched branch highlights only the
        // tapped one.
        findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvSalesVolume).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvInventory).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.ButGrossProfit).setTextColor(Utils.getColor(R.color.color_333333))
        // Any header tap restarts paging at 1 and reloads with isHand true, so the list is
        // replaced rather than appended.
        page = 1
        setDefaultView()
        when (v.id) {
            R.id.TvDefault -> {

                // For example, with netType at mrDesc the first tap gives mrAsc and a second tap
                // gives mrDesc again. If netType came from another pair, such as qkAsc, the tap
                // gives mrDesc.
                netType = if (netType == mrAsc) {
                    mrDesc
                } else {
                    if (netType != mrDesc) {
                        mrDesc
                    } else {
                        mrAsc
                    }
                }
                findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvDefault)
                    .text = CMethod.getSpanAbleImage("默认图", if (netType != mrDesc) R.mipmap.paixu_asc else R.mipmap.paixu_desc)
            }
            R.id.TvSalesVolume -> {
                // Same toggle as the default header, applied to the qk pair.
                netType =
                    if (netType == qkAsc) {
                        qkDesc
                    } else {
                        if (netType != qkDesc) {
                            qkDesc
                        } else {
                            qkAsc
                        }
                    }
                findViewById<TextView>(R.id.TvSalesVolume).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvSalesVolume)
                    .text =
                    CMethod.getSpanAbleImage("欠款图", if (netType != qkDesc) R.mipmap.paixu_asc else R.mipmap.paixu_desc)
            }
            R.id.TvInventory -> {


                // Same toggle, applied to the kc pair.
                netType =
                    if (netType == kcAsc) {
                        kcDesc
                    } else {
                        if (netType != kcDesc) {
                            kcDesc
                        } else {
                            kcAsc
                        }
                    }
                findViewById<TextView>(R.id.TvInventory).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvInventory)
                    .text =
                    CMethod.getSpanAbleImage("库存量图", if (netType != kcDesc) R.mipmap.paixu_asc else R.mipmap.paixu_desc)
            }
            R.id.ButGrossProfit -> {

                // Same toggle, applied to the ml pair.
                netType =
                    if (netType == mlAsc) {
                        mlDesc
                    } else {
                        if (netType != mlDesc) {
                            mlDesc
                        } else {
                            mlAsc
                        }
                    }
                findViewById<TextView>(R.id.ButGrossProfit).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.ButGrossProfit)
                    .text =
                    CMethod.getSpanAbleImage("毛利润图", if (netType != mlDesc) R.mipmap.paixu_asc else R.mipmap.paixu_desc)
            }
            else -> {
            }
        }
        // Runs for every click, including ids that match no branch, which only reset the headers
        // and reload.
        getSupplierList(page, true)
    }


    private fun setDefaultView() {
        // A drawable id of 0 is passed so the four headers show text only, and the caller then
        // adds an icon to the active one.
        findViewById<TextView>(R.id.TvDefault).text = CMethod.getSpanAbleImage("默认", 0)
        findViewById<TextView>(R.id.TvSalesVolume)
            .text = CMethod.getSpanAbleImage("欠款", 0)
        findViewById<TextView>(R.id.TvInventory)
            .text = CMethod.getSpanAbleImage("库存量", 0)
        findViewById<TextView>(R.id.ButGrossProfit)
            .text = CMethod.getSpanAbleImage("毛利润", 0)
    }


    /**
     * Fetches the summary with the gyszm001 query. Unlike the list request it sends no bm, sort or
     * paging fields, and it shows no loading dialog.
     */
    private fun getSupplierTop() {
        ErpWorkManager.createService().getSupplierAccount(getTopMap())
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((this as LifecycleOwner), Lifecycle.Event.ON_DESTROY)))
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<List<SupplierAccountBean>>>() {
                override fun onSuccess(result: ErpResponse<List<SupplierAccountBean>>) {
                    // A null or empty result leaves the previous summary grid in place and only
                    // shows a toast.
                    if (null == result.data || result.data!!.isEmpty()) {
                        ToastTools.showToast("获取数据失败")
                        return
                    }
                    // Only the first returned row is used for the summary.
                    setTopDataView(result.data!![0])
                }

                override fun onDefeated(errorMsg: String, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }

            })
    }

    private fun setTopDataView(accountBean: SupplierAccountBean) {
        // A 4-column grid holding the same eight figures as each row's nested grid.
        findViewById<RecyclerView>(R.id.recucleCoToolbar).layoutManager =
            GridLayoutManager(this, 4)
        val list: MutableList<BaseBiserialBean> = ArrayList()
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsDouble(accountBean.sqjy),
                "上期结余"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsDouble(accountBean.bqyf),
                "本期应付"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsDouble(accountBean.bqfk),
                "本期付款"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsDouble(accountBean.bqjy),
                "本期结余"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsInt(accountBean.jhsl),
                "进货数量"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsInt(accountBean.xssl),
                "销售数量"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsInt(accountBean.dqkc),
                "当前库存"
            )
        )
        list.add(
            BaseBiserialBean(
                StringUtils.disposeDecimalsDouble(accountBean.mlje),
                "毛利金额"
            )
        )
        val adapter: BaseQuickAdapter<BaseBiserialBean, BaseViewHolder> =
            object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(
                R.layout.item_supplier_accounts_child, list
            ) {
                override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                    val tv1 = helper.getView<TextView>(R.id.TvSupplierTop)
                    val tv2 = helper.getView<TextView>(R.id.TvSupplierBottom)
                    // The text is set to white for both lines of each cell.
                    tv1.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                    tv2.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                    tv1.text = item.oneParameter
                    tv2.text = item.twoParameter
                }
            }
        findViewById<RecyclerView>(R.id.recucleCoToolbar).adapter = adapter
    }

    /**
     * When isHand is true the result replaces resultData and an empty or failed result shows an
     * empty or error view. When it is false the result is appended and an empty or failed result
     * is reported to the load-more footer.
     */
    private fun getSupplierList(page: Int, isHand: Boolean) {
        showBasicLoading("")
        ErpWorkManager.createService().getSupplierAccount(geListMap(page))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((this as LifecycleOwner), Lifecycle.Event.ON_DESTROY)))
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<List<SupplierAccountBean>>>() {
                override fun onSuccess(result: ErpResponse<List<SupplierAccountBean>>) {
                    // The old rows are cleared only once a response arrives, so they stay visible
                    // while a refresh is in flight, and a failed refresh keeps them while showing
                    // the error view.
                    if (isHand) resultData.clear()
                    hideBaseLoadingDialog()
                    if (null == result.data || result.data!!.isEmpty()) {
                        if (isHand) {
                            // This is a first page with no rows, so the empty layout is shown
                            // instead of ending load-more.
                            supplierAdapter.setEmptyView(R.layout.load_empty_layout)
                        } else {
                            // A later page with no rows means there is nothing more to load, so
                            // the footer shows its end state.
                            supplierAdapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        resultData.addAll(result.data!!)
                        supplierAdapter.notifyDataSetChanged()
                        // The footer is marked complete so onLoadMore can fire again at the next
                        // scroll to the bottom.
                        supplierAdapter.loadMoreModule.loadMoreComplete()
                    }
                    supplierAdapter.notifyDataSetChanged()
                }

                override fun onDefeated(errorMsg: String, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    if (isHand) {
                        supplierAdapter.setEmptyView(R.layout.base_error_layout)
                    } else {
                        // Undoes the increment made in onLoadMore, so the footer's retry requests
                        // the same page number.
                        this@ErpSupplierAccountsActivity.page--
                        supplierAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    private fun getTopMap(): MutableMap<String, Any> {
        // LinkedHashMap keeps the keys in insertion order, which fixes the order of the fields in
        // the logged JSON.
        val map = LinkedHashMap<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["zgh"] = getZgh()
        map["dataid"] = "13gyszm"
        map["sqlid"] = "gyszm001"
        map["maxqk"] = searchBean.maxqk
        map["minqk"] = searchBean.minqk
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["ssrqend"] = searchBean.ssrqend
        map["ssrqstart"] = searchBean.ssrqstart
        map["gys"] = searchBean.gys
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        // The token entry is filtered out before the map is logged.
        LogUtils.d("--------------筛选条件${JsonUtil.parseMapToJson(map.filterKeys { it != "token" })}")
        return map
    }

    private fun geListMap(page: Int): MutableMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["zgh"] = getZgh()
        map["dataid"] = "13gyszm"
        // The list uses the gyszm002 query and, unlike the summary, adds bm, the sort key px and
        // paging. pageSize comes from Constant.CONSTANT_PAGE_NUM.
        map["sqlid"] = "gyszm002"
        map["bm"] = searchBean.bm
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["gys"] = searchBean.gys
        map["lb"] = searchBean.lb
        map["maxqk"] = searchBean.maxqk
        map["minqk"] = searchBean.minqk
        map["pp"] = searchBean.pp
        map["ssrqend"] = searchBean.ssrqend
        map["ssrqstart"] = searchBean.ssrqstart
        map["px"] = netType
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        LogUtils.d("--------------筛选条件333${JsonUtil.parseMapToJson(map.filterKeys { it != "token" })}")
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other code, such as a cancelled search, leave the filters and data
        // unchanged.
        if (resultCode != 0X001) {
            return
        }
        if (requestCode == 0X0d1) {
            // This replaces every filter at once. netType is kept, so the current sort order
            // carries over, and both the summary and page 1 of the list are reloaded.
            searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
            page = 1
            getSupplierTop()
            getSupplierList(page, true)
        }
    }
}
