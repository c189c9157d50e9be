/*
 * Shows stores ranked by one metric, which the user picks by tab, with a search box that filters
 * rows by store name. The launching intent supplies the request parameters, which go once to the
 * presenter; the result comes back through getPFSRankSuccess or getPFSRankFailed. pfsRankOrigin
 * keeps every fetched row, while pfsRankList holds the filtered rows on screen. Both tab changes
 * and search edits re-sort pfsRankList in place by sortRule and then refresh the adapter.
 */
package com.cybevo.ai.ui.activity.pf_statistic_rank

import android.os.Bundle
import android.text.Editable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.cybevo.ai.R
import com.cybevo.ai.bean.PFSRankBean
import com.cybevo.ai.ui.adapter.PFSRankAdapter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TabLayoutListener
import com.cybevo.common.weight.listener.TextWatcherListener

import kotlinx.android.synthetic.main.activity_passenger_flow_rank.*

import java.util.Collections
import java.util.Comparator

class PFSRankActivity : MVPBaseActivity<PFSRankContract.PFSRankView, PFSRankPresenter>(),
        PFSRankContract.PFSRankView {
    companion object {
        /**
         * Extra keys read by initBundle; BUNDLE_ANLYSE_TYPE is read as an Int and picks the
         * starting tab and sort rule, while the rest are Strings that default to empty.
         */
        const val BUNDLE_STORE_ID = "departmentId"
        const val BUNDLE_TIME_TYPE = "time_type"
        const val BUNDLE_START_TIME = "start_time"
        const val BUNDLE_END_TIME = "end_time"
        const val BUNDLE_STORE_NAME = "store_name"
        const val BUNDLE_ANLYSE_TYPE = "ANLYSE_TYPE"
    }

    /**
     * Tab titles in display order; a tab's position is also its sort rule and indexes this array
     * for the page title, so reordering entries changes which field each tab sorts by.
     */
    private var tabList: Array<Int> = arrayOf(
            R.string.customer_flow,
            R.string.saleroom,
            R.string.per_customer_transaction,
            R.string.percent_conversion,
            R.string.customer_price,
            R.string.associated_purchase_rate,
            R.string.make_a_bargain_number
    )
    private var pfsRankAdapter: PFSRankAdapter? = null
    private var departmentId: String = ""
    private var time_type: String = ""
    private var start_time: String = ""
    private var end_time: String = ""
    private var store_name: String = ""
    private var anlyseType: Int = 0

    /**
     * Every row from successful fetches; search results are always rebuilt from this list, never
     * from pfsRankList.
     */
    private var pfsRankOrigin: MutableList<PFSRankBean.ListBean> = mutableListOf()
    /**
     * Rows currently shown, filtered and sorted in place; it is handed to the adapter once, so it
     * is cleared and refilled rather than reassigned.
     */
    private var pfsRankList: MutableList<PFSRankBean.ListBean> = mutableListOf()

    /**
     * Sort rules matching tab positions in tabList; any other sortRule value falls to the
     * store-name ordering in pfsRankSort.
     */
    private var SORT_CUSTOMER_FLOW = 0
    private var SORT_SALEROOM = 1
    private var SORT_PER_CUSTOMER_TRANSACTION = 2
    private var SORT_PERCENT_CONVERSION = 3
    private var SORT_CUSTOMER_PRICE = 4
    private var SORT_ASSOCIATED_PURCHASE_RATE = 5
    private var SORT_MAKE_A_BARGAIN_NUMBER = 6
    private var sortRule = SORT_CUSTOMER_FLOW

    /** 获取Layout */
    override fun getLayoutId() = R.layout.activity_passenger_flow_rank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the extras set anlyseType before the tabs use it, and the adapter exists
        // before a tab selection reaches sortNotifyDataSetChanged, which dereferences it with !!.
        initBundle()
        initViewRecycle()
        initTablayout()
        getPFSRankNetData(departmentId, time_type, start_time, end_time, store_name)
    }

    private fun initTablayout() {
        // The listener is attached before tabs are added, so selections made during setup,
        // including the one below, set the title and sort through it.
        tabPassengerFlowRank.addOnTabSelectedListener(tabListener)
        tabList.forEach {
            val newTab = tabPassengerFlowRank.newTab()
            val inflate = layoutInflater.inflate(R.layout.tab_pfs_rank, null)
            newTab.customView = inflate
            val tvTabTitle = inflate.findViewById<TextView>(R.id.tvTabTitle)
            tvTabTitle.text = Utils.getString(it)
            val ivTabIcon = inflate.findViewById<ImageView>(R.id.ivTabIcon)
            ivTabIcon.setImageResource(R.drawable.tab_pfs_selector)
            tabPassengerFlowRank.addTab(newTab)
        }
        // getTabAt returns null for a position outside the seven tabs, so a value of 7 selects
        // nothing here.
        if (anlyseType <= 7) { // 分析类型 0客流 1销售额 2客单价 3转化率 4客件单价 5连带率 6成交人次
            val tabAt = tabPassengerFlowRank.getTabAt(anlyseType)
            tabAt?.select()
        }
        // Set after selection, so it overrides the position the listener wrote; with anlyseType 7
        // no tab matches, and rows sort by store name.
        sortRule = anlyseType
    }

    private var tabListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab falls back to rule 0, customer flow.
            sortRule = tab?.position ?: 0
            tbvRankTitle.setTitleText(Utils.getString(tabList[sortRule]) + Utils.getString(R.string.ranking))
            sortNotifyDataSetChanged()
        }
    }

    private fun initBundle() {
        intent?.extras?.also {
            departmentId = it.getString(BUNDLE_STORE_ID) ?: ""
            time_type = it.getString(BUNDLE_TIME_TYPE) ?: ""
            start_time = it.getString(BUNDLE_START_TIME) ?: ""
            end_time = it.getString(BUNDLE_END_TIME) ?: ""
            store_name = it.getString(BUNDLE_STORE_NAME) ?: ""
            // getInt yields 0 when the key is absent, which gives the first tab.
            anlyseType = it.getInt(BUNDLE_ANLYSE_TYPE)
        }
    }

    private fun initViewRecycle() {
        lpPassengerFlowRank.setEmptyView(R.string.empty_text, R.mipmap.no_member)
        lpPassengerFlowRank.setErrorView()
        lpPassengerFlowRank.setState(2)
        etSearchText.addTextChangedListener(watcherListener)
        recyclePassengerFlowRank.layoutManager = LinearLayoutManager(this)
        pfsRankAdapter = PFSRankAdapter(pfsRankList)
        recyclePassengerFlowRank.adapter = pfsRankAdapter
    }

    private var watcherListener = object : TextWatcherListener() {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable leaves the list untouched; otherwise the visible list is rebuilt
            // from pfsRankOrigin.
            val orginStr = s?.toString() ?: return
            pfsRankList.clear()
            if ("" != orginStr) {
                pfsRankOrigin.forEach {
                    val storeName = it.storeName ?: ""
                    // Case-sensitive substring match; a null store name becomes an empty string,
                    // so for example the query "A" keeps "Store A" but drops a row with no name.
                    if (storeName.contains(orginStr)) {
                        pfsRankList.add(it)
                    }
                }
            } else {
                pfsRankList.addAll(pfsRankOrigin)
            }
            sortNotifyDataSetChanged()
        }
    }

    /** 网络请求入口方法 */
    private fun getPFSRankNetData(
            departmentId: String,
            time_type: String,
            start_time: String,
            end_time: String,
            store_name: String,
    ) {
        showBasicLoading("")
        // A null uniqueID is sent as an empty string.
        mPresenter.getPFSRank(departmentId, time_type, start_time, end_time, store_name, user.uniqueID ?: "")
    }

    /** 获取List成功 */
    override fun getPFSRankSuccess(pfsRankList: List<PFSRankBean.ListBean>) {
        hideBaseLoadingDialog()
        // Rows are appended to both lists and then sorted by the current rule; text already typed
        // in the search box is not applied to them.
        pfsRankOrigin.addAll(pfsRankList)
        this.pfsRankList.addAll(pfsRankList)
        sortNotifyDataSetChanged()
        lpPassengerFlowRank.setState(2)
    }

    /** 获取List失败 */
    override fun getPFSRankFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        ToastTools.showToast(errorMsg)
        hideBaseLoadingDialog()
        // Only EMPTY and FAILED change the layout state; any other NetStateEnum keeps the current
        // state after the toast.
        when {
            netStateEnum === NetStateEnum.EMPTY -> lpPassengerFlowRank.setState(1)
            netStateEnum === NetStateEnum.FAILED -> lpPassengerFlowRank.setState(3)
        }
    }

    //排序 0 客流 1 销售额 2 客单价 3转化率 4客件单价 5连带率 6成交人次 7门店名称
    private fun pfsRankSort() {
        // Each metric branch compares the raw strings first. If they differ, both are parsed as
        // doubles and ordered descending by swapping the operands: left "12" and right "9" give
        // 9.0 compared with 12.0, which is -1, so "12" ranks first. Equal strings fall back to
        // ascending store name.
        val comparator = Comparator<PFSRankBean.ListBean> { left, right ->
            when (sortRule) {
                SORT_CUSTOMER_FLOW -> {
                    val left2 = left?.customerFlow ?: ""
                    val right2 = right?.customerFlow ?: ""
                    if (left2 != right2) {
                        (right?.customerFlow ?: "").toDouble().compareTo((left!!.customerFlow ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                SORT_SALEROOM -> {
                    val left2 = left?.salesMoney ?: ""
                    val right2 = right?.salesMoney ?: ""
                    if (left2 != right2) {
                        (right?.salesMoney ?: "").toDouble().compareTo((left!!.salesMoney ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                SORT_PER_CUSTOMER_TRANSACTION -> {
                    val left2 = left?.customerPrice ?: ""
                    val right2 = right?.customerPrice ?: ""
                    if (left2 != right2) {
                        (right?.customerPrice ?: "").toDouble().compareTo((left!!.customerPrice ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                SORT_PERCENT_CONVERSION -> {
                    val left2 = left?.turnoverRatio ?: ""
                    val right2 = right?.turnoverRatio ?: ""
                    if (left2 != right2) {
                        (right?.turnoverRatio ?: "").toDouble().compareTo((left!!.turnoverRatio ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                SORT_CUSTOMER_PRICE -> {
                    val left2 = left?.logisticsPrice ?: ""
                    val right2 = right?.logisticsPrice ?: ""
                    if (left2 != right2) {
                        (right?.logisticsPrice ?: "").toDouble().compareTo((left!!.logisticsPrice ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                SORT_ASSOCIATED_PURCHASE_RATE -> {
                    val left2 = left?.associatedPurchaseRate ?: ""
                    val right2 = right?.associatedPurchaseRate ?: ""
                    if (left2 != right2) {
                        (right?.associatedPurchaseRate ?: "").toDouble()
                                .compareTo((left!!.associatedPurchaseRate ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                SORT_MAKE_A_BARGAIN_NUMBER -> {
                    val left2 = left?.transactionNumber ?: ""
                    val right2 = right?.transactionNumber ?: ""
                    if (left2 != right2) {
                        (right?.transactionNumber ?: "").toDouble()
                                .compareTo((left!!.transactionNumber ?: "").toDouble())
                    } else {
                        (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                    }
                }
                else -> {
                    (left?.storeName ?: "").compareTo(right?.storeName ?: "")
                }
            }
        }
        // Collections.sort is stable, so rows that compare as equal, such as "5" and "5.0", keep
        // their current relative order.
        Collections.sort(pfsRankList, comparator)
    }

    private fun sortNotifyDataSetChanged() {
        pfsRankSort()
        // The adapter must already be built by initViewRecycle; the list is sorted in place before
        // the refresh.
        pfsRankAdapter!!.notifyDataSetChanged()
    }
}
