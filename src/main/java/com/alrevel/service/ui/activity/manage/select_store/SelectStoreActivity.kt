/*
 * Shows a list of stores to pick from and sends the picked ones back to the caller as the activity
 * result. The list comes either from the presenter or, in view-only mode, from the launching
 * intent. onCreate reads the mode, wires the listeners, builds the list and then loads data.
 * originalData keeps the full loaded list, storeList is what the adapter displays and is refilled
 * from originalData, and returnResult collects the choices. Each chosen bean is also flagged with
 * setSelect so the adapter can draw its check icon.
 */
package com.alrevel.service.ui.activity.manage.select_store

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrevel.service.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.custom_view.search.CustomSearch
import com.cybevo.common.weight.custom_view.search.OnCusEditTextListener
import com.cybevo.common.weight.load_page.CustomLayout
import com.cybevo.common.weight.recycle.RecycleViewDivider

class SelectStoreActivity : MVPBaseActivity<SelectStoreContract.SelectStoreView, SelectStorePresenter>(),
    SelectStoreContract.SelectStoreView,
    OnRefreshListener, OnItemClickListener {


    // 选项识别类型
    // 0  多项选择
    // 1     单选带跳转
    // 2     单项选择，不带跳转
    // 3 为单选，查看功能
    private var selectType = 0

    //门店查看使用
    private var showStores: ArrayList<StoreDeviceListBean>? = null

    /**
     * Built in initLoadAndRefresh around the storeList instance itself, so storeList must be
     * changed in place, followed by notifyDataSetChanged, and never reassigned.
     */
    private var storeListAdapter: StoreListAdapter? = null
    //数据
    private var originalData = mutableListOf<StoreDeviceListBean>()
    //显示数据
    private var storeList = mutableListOf<StoreDeviceListBean>()
    //返回数据
    private var returnResult = mutableListOf<StoreDeviceListBean>()

    override fun getLayoutId(): Int = R.layout.activity_select_item

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBundle has to run first, because the adapter takes selectType when it is built and
        // getStoreListData branches on it.
        initBundle()
        initOnClickListener()
        initLoadAndRefresh()
        getStoreListData()
    }

    private fun initOnClickListener() {
        //返回
        findViewById<ToolBarView>(R.id.tvSelectStore).setOnRightClick {
            // The right toolbar button returns whatever has been selected so far; it is hidden in
            // mode 3.
            returnResult()
        }
        //查询
        findViewById<CustomSearch>(R.id.csSearchStore).setOnEditTextListener(editTextListener)
    }

    // 搜索框
    private val editTextListener = object : OnCusEditTextListener {
        override fun edidValueText(value: String) {
            // Each edit rebuilds the view from originalData, so filters do not stack: typing "A"
            // and then "Ab" filters the full list by "Ab".
            storeList.clear()
            storeList.addAll(getSearchData(value))
            storeListAdapter?.notifyDataSetChanged()
        }

        override fun emptyEditText() {
            storeList.clear()
            storeList.addAll(originalData)
            storeListAdapter?.notifyDataSetChanged()
        }
    }

    //名字查询
    private fun getSearchData(value: String): List<StoreDeviceListBean> {
        // Case-sensitive substring match on the store name, in original order; no match leaves an
        // empty list rather than the empty-state view.
        val resultList: MutableList<StoreDeviceListBean> = ArrayList()
        for (storeBean: StoreDeviceListBean in originalData) {
            val name = storeBean.getStrStoreName()
            if (name.contains(value)) {
                resultList.add(storeBean)
            }
        }
        return resultList
    }

    private fun initBundle() {
        val extras = intent.extras
        // Falls back to mode 0 (multi-select) when the extras or the key are missing.
        selectType = extras?.getInt("more_single_select") ?: 0
        if (selectType == 3) {
            // In mode 3 the stores come from "member_range" instead of the network, and the right
            // button is hidden so there is no return action.
            showStores = extras?.getSerializable("member_range") as ArrayList<StoreDeviceListBean>?
            findViewById<ToolBarView>(R.id.tvSelectStore).setTitleText(Utils.getString(R.string.check_store))
            findViewById<ToolBarView>(R.id.tvSelectStore).setRightShow(false)
        }
    }

    private fun initLoadAndRefresh() {
        findViewById<CustomLayout>(R.id.clSelectStore).setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        findViewById<CustomLayout>(R.id.clSelectStore).setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        findViewById<CustomLayout>(R.id.clSelectStore).setLoadView()
        // State 3 is set right after setLoadView, before the first load; later loads set 0 for
        // empty, 1 for failure and 2 once content is shown.
        findViewById<CustomLayout>(R.id.clSelectStore).setState(3)
        // Only pull-to-refresh is enabled, and it reloads the whole list.
        findViewById<SmartRefreshLayout>(R.id.srlSelectStore).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srlSelectStore).setOnRefreshListener(this)

        findViewById<RecyclerView>(R.id.recySelectStore).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recySelectStore).addItemDecoration(RecycleViewDivider(this, 0,
            Utils.dip2px(1F), Utils.getColor(R.color.color_F5F5F5)))

        storeListAdapter =
            StoreListAdapter(R.layout.item_store_list, storeList, selectType)
        findViewById<RecyclerView>(R.id.recySelectStore).adapter = storeListAdapter
        storeListAdapter!!.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (selectType == 3) {
            return
        }
        // position indexes the displayed, possibly filtered, storeList, so this is the bean the
        // user actually tapped.
        val storeDeviceListBean = storeList[position]
        if (selectType == 1) {
            // Mode 1 finishes on the first tap, returning a one-element list.
            returnResult.add(storeDeviceListBean)
            returnResult()
        } else if (selectType == 2) {
            // Mode 2 keeps exactly one choice: tapping A and then B leaves returnResult = [B] with
            // only B flagged.
            for (element in returnResult) {
                element.setSelect(false)
            }
            returnResult.clear()
            returnResult.add(storeDeviceListBean)
            storeDeviceListBean.setSelect(true)
        } else if (selectType == 0) { // 多选
            // Mode 0 toggles the tapped bean in and out of returnResult, using the bean's equals.
            if (returnResult.contains(storeDeviceListBean)) {
                storeDeviceListBean.setSelect(false)
                returnResult.remove(storeDeviceListBean)
            } else {
                storeDeviceListBean.setSelect(true)
                returnResult.add(storeDeviceListBean)
            }
        } else {
            LogUtils.d("类型传输出错")
        }
        // Refreshes every row, because other rows' flags may have changed in mode 2.
        storeListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Packs returnResult under "store_result_list", sets RESULT_OK and closes the screen; an empty
     * list can be returned.
     */
    private fun returnResult() {
        if (returnResult.size >= 0) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("store_result_list", returnResult as ArrayList<StoreDeviceListBean>)
            intent.putExtras(bundle)
            this.setResult(RESULT_OK, intent)
            this.finish()
        } else {
            ToastTools.showToast(Utils.getString(R.string.place_select_store))
        }
    }


    private fun getStoreListData() {
        if (selectType == 3) {
            // A null or empty list passed in for mode 3 shows the empty state (0) without a
            // request.
            if (showStores != null && showStores!!.size > 0) {
                setSuccessView(showStores!!)
            } else {
                findViewById<CustomLayout>(R.id.clSelectStore).setState(0)
            }
        } else {
            // Passes an empty userId, so the presenter queries by the user's shop.
            mPresenter.getJdsStoreList(user.shopID, "")
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Simply reruns the load; in mode 3 this re-shows the list that was passed in.
        getStoreListData()
    }

    override fun getJdsStoreListSuccess(storeList: MutableList<StoreDeviceListBean>) {
        setSuccessView(storeList)
    }

    /**
     * Replaces both originalData and the displayed list with the new data and shows content (state
     * 2).
     */
    private fun setSuccessView(storeList: List<StoreDeviceListBean>) {
        if (findViewById<SmartRefreshLayout>(R.id.srlSelectStore) != null) {
            findViewById<SmartRefreshLayout>(R.id.srlSelectStore).finishRefresh(100)
        }
        this.storeList.clear()
        originalData.clear()
        originalData.addAll(storeList)

        this.storeList.addAll(originalData)

        storeListAdapter?.notifyDataSetChanged()
        findViewById<CustomLayout>(R.id.clSelectStore).setState(2)
    }

    override fun getJdsStoreListFail(string: String, errorIndex: String, netStateEnum: NetStateEnum) {
        if (findViewById<SmartRefreshLayout>(R.id.srlSelectStore) != null) {
            findViewById<SmartRefreshLayout>(R.id.srlSelectStore).finishRefresh(100)
        }
        // Only EMPTY and FAILED change the page state; any other value leaves the current view as
        // it is.
        if (netStateEnum == NetStateEnum.EMPTY) {
            findViewById<CustomLayout>(R.id.clSelectStore).setState(0)
        } else if (netStateEnum == NetStateEnum.FAILED) {
            findViewById<CustomLayout>(R.id.clSelectStore).setState(1)
        }
    }
}
