/*
 * Lets the user pick suppliers from a list grouped by the first letter of each name's pinyin, with
 * a side letter index for jumping. On create it restores the last saved selection, then asks the
 * presenter for suppliers. The presenter's callback marks the restored entries as selected and
 * fills the list. Tapping rows toggles them in the selection, and the toolbar's right button saves
 * the selection, posts it over EventBus and closes the screen. A single-select mode, where a tap
 * posts that one row and closes, is switched off in onCreate.
 */
package com.belrato.erp.ui.activity.supplier

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_select_supplier.*
import org.greenrobot.eventbus.EventBus

class SelectSupplierActivity : MVPBaseActivity<SelectSupplierContract.SelectSupplierView, SelectSupplierPresenter>(), SelectSupplierContract.SelectSupplierView {
    /**
     * Saves the selection under the same key onCreate reads, so reopening the screen shows it
     * again; the event carries the whole list with pageType and index 0.
     */
    private val rightListener = ToolBarView.OnToolBarClick {
        SPUtils.putList(this, "erp_select_supplier", supplierLise)
        EventBus.getDefault().post(RxBusEvent(supplierLise, pageType, 0))
        finish()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_select_supplier
    }
    private var linearLayoutManager: LinearLayoutManager? = null
    private var storeNameAdapter: BaseQuickAdapter<ErpStoreNameBean, BaseViewHolder>? = null
    /**
     * Rows shown by the adapter, which holds this same list, so changes only need a notify; filled
     * only in SelectSupplierSuccess.
     */
    val listData = ArrayList<ErpStoreNameBean>()
    /**
     * True means single-select, with check icons hidden and a tap returning that row at once;
     * false means multi-select with toggling.
     */
    var signSelect = true
    private var pageType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageType = 10039
        // Must be set before rows bind, since convert reads it for every row.
        signSelect = false
        TbvStoreName.setTitleText("选择供应商")
        TbvStoreName.setOnRightClick(rightListener)
        initRecycleView()
        // Saved selection from an earlier confirm; it is loaded before the request so
        // SelectSupplierSuccess can mark these rows.
        val list = SPUtils.getList(this, "erp_select_supplier") as List<ErpStoreNameBean>?
        if(list != null && list.isNotEmpty()) {
            for(bean in list) {
                LogUtils.d(bean.toString())
            }
            supplierLise.addAll(list)
        }
        mPresenter.getSelectSupplierData(getSellModeMap("DICT0005"))
    }
    /**
     * Builds request parameters in insertion order from the base activity's token, enterprise and
     * staff helpers; bm is sent empty.
     */
    private fun getSellModeMap(sqlid: String) : Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = "excuteDict"
        map["sqlid"] = sqlid
        map["zgh"] = getZgh()
        map["bm"] = ""
        return map
    }
    private fun initRecycleView() {
        linearLayoutManager = LinearLayoutManager(this)
        RecycleStoreName.layoutManager = linearLayoutManager
        RecycleStoreName.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_E5E5E5)))
        storeNameAdapter = object : BaseQuickAdapter<ErpStoreNameBean, BaseViewHolder>(R.layout.item_erp_store_select, listData) {
            override fun convert(holder: BaseViewHolder, item: ErpStoreNameBean) {
                // The holder's position is used to read the previous row in listData, because the
                // header depends on it.
                val position = holder.layoutPosition
                val tvListTitle = holder.getView<TextView>(R.id.TvListTitle)
                val tvNameTitle = holder.getView<TextView>(R.id.TvNameTitle)
                val ivSelectStore = holder.getView<ImageView>(R.id.ivSelectStore)
                if(signSelect) {
                    ivSelectStore.visibility = View.GONE
                } else {
                    ivSelectStore.visibility = View.VISIBLE
                }
                val bean = listData[position]
                // A null pinyin falls back to #, which is not a letter, so the row takes the
                // non-letter branch.
                val pingp = bean.pingP ?: "#"
                if(pingp.isNotEmpty()) {
                    val firstTitle = pingp.substring(0, 1)
                    val isTitle = StringUtils.stringToAscii(firstTitle).toInt()
                    // Letters A-Z get a group header shown only on the first item of each initial
                    if(isTitle in 65..90) {
                        // Example: previous row pinyin AN..., this row BEI... shows header B; when
                        // two consecutive rows both start with B, the second hides its header.
                        if(position == 0) {
                            tvListTitle.visibility = View.VISIBLE
                        } else{
                            if(listData[position - 1].pingP.isNotEmpty()) {
                                val lastTitle = listData[position - 1].pingP?.substring(0, 1)
                                if(firstTitle == lastTitle) {
                                    tvListTitle.visibility = View.GONE
                                } else {
                                    tvListTitle.visibility = View.VISIBLE
                                }
                            }
                        }
                        tvListTitle.text = firstTitle
                    } else{
                        // Non-letter initials share one # header, shown only at the top of the
                        // list.
                        if(position == 0) {
                            tvListTitle.text = "#"
                            tvListTitle.visibility = View.VISIBLE
                        } else{
                            tvListTitle.text = firstTitle
                            tvListTitle.visibility = View.GONE
                        }
                    }
                }
                tvNameTitle.text = bean.bmmc
                val select = bean.select
                if(select) {
                    ivSelectStore.setBackgroundResource(R.mipmap.ticket_select)
                } else {
                    ivSelectStore.setBackgroundResource(R.mipmap.ticket_normal)
                }
            }
        }
        RecycleStoreName.adapter = storeNameAdapter
        storeNameAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = listData[position]
            if(signSelect) {
                EventBus.getDefault().post(RxBusEvent(bean, pageType, position))
                finish()
            } else {
                // Membership uses the bean's equality; the select flag picks the tick icon in
                // convert, and the notify redraws all rows.
                if(supplierLise.contains(bean)) {
                    supplierLise.remove(bean)
                    bean.select = false
                } else {
                    supplierLise.add(bean)
                    bean.select = true
                }
                storeNameAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private val supplierLise = mutableListOf<ErpStoreNameBean>()
    /**
     * Called by the presenter with a sorted list; restored selections are matched by bmbh and
     * flagged before the rows are added.
     */
    override fun SelectSupplierSuccess(supplierBean: MutableList<ErpStoreNameBean>) {
        for(bean in supplierLise) {
            LogUtils.d(bean.toString())
        }
        if(supplierLise.isNotEmpty()) {
            for (bean in supplierBean) {
                for(select in supplierLise) {
                    if(bean.bmbh == select.bmbh) {
                        bean.select = true
                    }
                }
            }
        }
        listData.addAll(supplierBean)
        // # jumps to the top; a letter scrolls to the first supplier whose pinyin starts with it,
        // and a letter with no match leaves the list where it is.
        QIBErpStoreName.setOnWordChangeListener {title ->
            if (title == "#") {
                linearLayoutManager!!.scrollToPositionWithOffset(0, 0)
                linearLayoutManager!!.stackFromEnd = true
            } else {
                for (i in supplierBean.indices) {
                    if (supplierBean[i].pingP.isNotEmpty()) {
                        val pingp = supplierBean[i].pingP.substring(0, 1)
                        if (title == pingp) {
                            linearLayoutManager!!.scrollToPositionWithOffset(i, 0)
                            linearLayoutManager!!.stackFromEnd = true
                            return@setOnWordChangeListener
                        }
                    }
                }
            }
        }
        if(storeNameAdapter != null) {
            storeNameAdapter!!.notifyDataSetChanged()
        }
    }
}
