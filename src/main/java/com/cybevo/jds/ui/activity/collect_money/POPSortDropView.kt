/*
 * Shows a drop-down popup with two options chosen by dropType and reports the option the user taps
 * to a registered listener. onCreate first fills popDataDropList and then binds it to the
 * RecyclerView. A tap turns the chosen option's code into a one-entry request map, whose key also
 * depends on dropType. It then passes that map, the option title and dropType to the listener.
 */
package com.cybevo.jds.ui.activity.collect_money

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.impl.PartShadowPopupView
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.RecycleViewDivider
import com.cybevo.jds.R

/**
 * @description POPDrop列表
 */

class POPSortDropView(context: Context, private val dropType: Int)
    : PartShadowPopupView(context), OnItemClickListener {

    private var mContext = context

    /**
     * Filled once in onCreate; its indices match the adapter's positions, which onItemClick relies
     * on.
     */
    private var popDataDropList: MutableList<POPDataDropBean> = arrayListOf()
    /**
     * Stays null until setPOPDataDropListener is called, so taps made before that are dropped
     * silently.
     */
    private var dropListener: POPDataDropListener? = null

    override fun getImplLayoutId() = R.layout.pop_sort_drop

    override fun onCreate() {
        super.onCreate()
        // The data must be filled first because the adapter is built over this same list.
        initDropData()
        initRecycleView()
    }

    /**
     * 数据初始化
     */
    private fun initDropData() {
        // Only 1 gives the grouping options, with codes "1" and "2"; any other value gives the
        // amount sort options.
        when (dropType) {
            1 -> {
                popDataDropList.add(POPDataDropBean("按店铺", "1"))
                popDataDropList.add(POPDataDropBean("按收银台", "2"))
            }
            else -> {
                popDataDropList.add(POPDataDropBean("正序(金额)", "moneyasc"))
                popDataDropList.add(POPDataDropBean("倒序(金额)", "moneydesc"))
            }
        }
    }

    /**
     * 初始化列表控件
     */
    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.rvSortDrop).layoutManager = LinearLayoutManager(mContext)
        val popDataDropAdapter = POPDataDropAdapter(popDataDropList)
        findViewById<RecyclerView>(R.id.rvSortDrop).addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,
            Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5)))
        findViewById<RecyclerView>(R.id.rvSortDrop).adapter = popDataDropAdapter
        popDataDropAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the list directly, since the adapter displays exactly this list.
        val popDataDropBean = popDataDropList[position]
        // The map is built here with a non-null String value, so casting away the nullable value
        // type holds.
        val map = setDataDropMap(popDataDropBean.dataCode) as Map<String, Any>
        dropListener?.selectDataDrop(map, -1, popDataDropBean.dataTitle, dropType)
    }

    /**
     * map参数封装
     * @param selectCode String
     * @return Map<String, Any?>
     */
    private fun setDataDropMap(selectCode: String): Map<String, Any?> {
        val map = linkedMapOf<String, Any?>()
        // For example, dropType 1 with "按收银台" tapped gives {"storegrouptype": "2"}, while dropType
        // 2 with the second option gives {"SortType": "moneydesc"}.
        when (dropType) {
            1 -> map["storegrouptype"] = selectCode
            else -> map["SortType"] = selectCode
        }
        return map
    }

    /**
     * 设置点击监听器
     * @param dropListener POPDataDropListener
     */
    fun setPOPDataDropListener(dropListener: POPDataDropListener) {
        // Replaces any listener set earlier; only one receives selections.
        this.dropListener = dropListener
    }

}
