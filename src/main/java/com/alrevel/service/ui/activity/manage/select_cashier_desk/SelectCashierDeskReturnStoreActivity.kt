/*
 * Lets the user pick cashier desks, grouped by store, from an expandable list and returns the
 * choice to the caller as a serializable list. The store list comes from the presenter. Stores
 * without desks are dropped and the rest are kept in originalData, while storeList, which the
 * adapter reads directly, is refilled from originalData by the search box. Desk taps and the
 * adapter's select-all callback edit storeStoreResult, which holds per-store copies that point at
 * the same desk objects whose isSelect flags the adapter draws. The toolbar's right button hands
 * storeStoreResult back with RESULT_OK.
 */
package com.alrevel.service.ui.activity.manage.select_cashier_desk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.alrevel.service.R
import com.alrevel.service.ui.activity.manage.select_store.SelectStoreContract
import com.alrevel.service.ui.activity.manage.select_store.SelectStorePresenter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.custom_view.search.CustomSearch
import com.cybevo.common.weight.custom_view.search.OnCusEditTextListener
import com.cybevo.common.weight.load_page.CustomLayout

class SelectCashierDeskReturnStoreActivity : MVPBaseActivity<SelectStoreContract.SelectStoreView, SelectStorePresenter>(), SelectStoreContract.SelectStoreView, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, OnSelectAllCashierDeskListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    /**
     * Created in initLoadAndrList over storeList and null until then, which is why every use is a
     * safe call.
     */
    private var deskAdapter: SelectCashierDeskAdapter? = null
    /**
     * Mode read from the intent. 1 returns the first tapped desk at once, 2 keeps one desk until
     * the user confirms, and 3 ignores desk taps. Any other value, including the default 0, allows
     * many desks.
     */
    private var selectType = 0
    /**
     * Full store list after stores with null or empty ltd are removed; search results are always
     * rebuilt from it.
     */
    private val originalData: MutableList<StoreDeviceListBean> = mutableListOf()
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged instead of being reassigned.
     */
    private val storeList: MutableList<StoreDeviceListBean> = mutableListOf()
    /**
     * Chosen desks, held as one StoreDeviceListBean per store that copies the name and code and
     * references the selected desk objects.
     */
    private val storeStoreResult: MutableList<StoreDeviceListBean> = mutableListOf()
    private val selectResult: MutableList<LTDBean> = mutableListOf()
    private var userId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_select_cashier_desk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBundle must run before initLoadAndrList because the adapter is built with
        // selectType, and the adapter must exist before the request so the success callback can
        // notify it.
        initBundle()
        initOnClickListener()
        initLoadAndrList()
        getCashierDeskData()
    }

    private fun initBundle() {
        val bundle = intent.extras
        // Missing extras or a missing key give 0, which selects the multi-select branch in
        // onChildClick.
        selectType = bundle?.getInt("more_single_select") ?: 0
        userId = bundle?.getString("user_id", "") ?: ""
    }

    private fun initOnClickListener() {
        findViewById<CustomSearch>(R.id.csSearchCashierDesk).setHintContent(Utils.getString(R.string.search_cashier_desk))

        findViewById<ToolBarView>(R.id.tvSelectCashierDesk).setTitleText(Utils.getString(R.string.select_cashier_desk))

        findViewById<ToolBarView>(R.id.tvSelectCashierDesk).setOnRightClick {
            returnResultFinish()
        }

        findViewById<CustomSearch>(R.id.csSearchCashierDesk).setOnEditTextListener(editTextListener)
    }

    /**
     * Search box callbacks. A typed value rebuilds storeList from getSearchData, and clearing the
     * box restores all of originalData.
     */
    private val editTextListener = object : OnCusEditTextListener {
        override fun edidValueText(value: String) {
            storeList.clear()
            storeList.addAll(getSearchData(value))
            deskAdapter?.notifyDataSetChanged()
        }

        override fun emptyEditText() {
            storeList.clear()
            storeList.addAll(originalData)
            deskAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Matching is a case-sensitive substring test via String.contains. A store whose name matches
     * is added whole. Otherwise a new bean is built holding only the matching desks: for example,
     * value "A" on store "North" with desks "A1" and "B2" yields a North bean with just A1. Stores
     * with null ltd and no name match are left out. Desks are the same objects, so their isSelect
     * flags carry over between searches.
     */
    private fun getSearchData(value: String): List<StoreDeviceListBean> {
        val beanList: MutableList<StoreDeviceListBean> = mutableListOf()
        originalData.forEach {
            if ((it.strStoreName ?: "").contains(value)) { // 门店名称可搜索
                beanList.add(it)
            } else { // 柜台名称可搜索
                val bean = StoreDeviceListBean()
                if (it.ltd != null) {
                    bean.ltd = mutableListOf()
                    bean.strStoreCode = it.strStoreCode
                    bean.strStoreName = it.strStoreName
                    it.ltd.forEach { ltd ->
                        if (ltd.strDeviceName.contains(value)) {
                            bean.ltd.add(ltd)
                        }
                    }
                    if (bean.ltd.size > 0) { // 有匹配的柜台则加入结果
                        beanList.add(bean)
                    }
                }
            }
        }
        return beanList
    }

    private fun initLoadAndrList() {
        findViewById<CustomLayout>(R.id.clSelectCashierDesk).setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        findViewById<CustomLayout>(R.id.clSelectCashierDesk).setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        findViewById<CustomLayout>(R.id.clSelectCashierDesk).setOnAgainRequestListener {
            getCashierDeskData()
        }
        findViewById<CustomLayout>(R.id.clSelectCashierDesk).setLoadView()
        // Shows the loading state until the presenter answers; the success and fail callbacks
        // switch to another state.
        findViewById<CustomLayout>(R.id.clSelectCashierDesk).setState(3)
        // 适配器
        deskAdapter = SelectCashierDeskAdapter(this, storeList, selectType)
        findViewById<ExpandableListView>(R.id.evFoldCashierDesk).setAdapter(deskAdapter)
        // 设置监听
        findViewById<ExpandableListView>(R.id.evFoldCashierDesk).setOnGroupClickListener(this)
        findViewById<ExpandableListView>(R.id.evFoldCashierDesk).setOnChildClickListener(this)
        findViewById<ExpandableListView>(R.id.evFoldCashierDesk).setOnGroupExpandListener(this)
        findViewById<ExpandableListView>(R.id.evFoldCashierDesk).setOnGroupCollapseListener(this)
        deskAdapter?.setOnSelectAllCashierDeskListener(this)
    }

    /**
     * 更新分组指示器状态，返回false以保留默认的展开/收起处理
     */
    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
        // Read before the list toggles the group, so it holds the state from before this click.
        val isExpand = parent!!.isGroupExpanded(groupPosition)
        deskAdapter?.setIndicatorState(groupPosition, isExpand)
        return false
    }

    /**
     * Returns true so the list treats the tap as handled; every branch ends with a redraw.
     */
    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val storeBean = storeList[groupPosition]
        val cashierDeskBean = storeBean.ltd[childPosition]
        when (selectType) {
            1 -> {
                // Mode 1 wraps the tapped desk in a copy of its store and closes straight away
                // through returnResultFinish.
                val bean = StoreDeviceListBean()
                bean.ltd = mutableListOf()
                bean.strStoreName = storeBean.strStoreName
                bean.strStoreCode = storeBean.strStoreCode
                bean.ltd.add(cashierDeskBean)
                storeStoreResult.add(bean)
                returnResultFinish()
            }
            3 -> {
            }
            2 -> {
                // Mode 2 keeps at most one store with one desk, so index 0,0 is the previous pick.
                // Its flag is cleared before the new desk is marked. The screen stays open until
                // the toolbar button is pressed.
                if (storeStoreResult.size > 0) { // 取消之前的选择
                    storeStoreResult[0].ltd[0].isSelect = false
                }
                storeStoreResult.clear()
                cashierDeskBean.isSelect = true
                val bean = StoreDeviceListBean()
                bean.ltd = mutableListOf()
                bean.strStoreName = storeBean.strStoreName
                bean.strStoreCode = storeBean.strStoreCode
                bean.ltd.add(cashierDeskBean)
                storeStoreResult.add(bean)
            }
            else -> {
                // 判断结果列表中是否包含次门店
                if (storeStoreResult.contains(storeBean)) {
                    // 有则选中或除去
                    var relBean: StoreDeviceListBean? = null
                    // Toggles the desk inside this store's entry and remembers an entry left with
                    // no desks. That entry is removed after the loop, because removing from an
                    // ArrayList inside forEach would throw ConcurrentModificationException.
                    storeStoreResult.forEach {
                        if (it == storeBean) {
                            if (it.ltd.contains(cashierDeskBean)) {
                                it.ltd.remove(cashierDeskBean)
                            } else {
                                it.ltd.add(cashierDeskBean)
                            }
                            if (it.ltd.size == 0) {
                                relBean = it
                            }
                        }
                    }
                    if (relBean != null) {
                        storeStoreResult.remove(relBean)
                    }
                } else {
                    // 没有则添加
                    val bean = StoreDeviceListBean()
                    bean.ltd = mutableListOf()
                    bean.strStoreName = storeBean.strStoreName
                    bean.strStoreCode = storeBean.strStoreCode
                    bean.ltd.add(cashierDeskBean)
                    storeStoreResult.add(bean)
                }
                // Flips the desk's own flag after the result list is updated. Then
                // storeBean.isSelect ends true only if every desk in the store is selected, which
                // is what selectAllCashierDesk later reads.
                cashierDeskBean.isSelect = !cashierDeskBean.isSelect
                storeBean.isSelect = true
                // 判断全选状态
                storeBean.ltd.forEach {
                    if (!it.isSelect) {
                        storeBean.isSelect = false
                        return@forEach
                    }
                }
                setToolbarTitle()
            }
        }
        deskAdapter?.notifyDataSetChanged()
        return true
    }

    /**
     * The title count is the sum of desks over all result entries; for example, stores with 2 and
     * 3 chosen desks show 5. With no entries it falls back to the plain title.
     */
    private fun setToolbarTitle() {
        if (storeStoreResult.size == 0) {
            findViewById<ToolBarView>(R.id.tvSelectCashierDesk).setTitleText(Utils.getString(R.string.select_cashier_desk))
        } else {
            var size = 0
            storeStoreResult.forEach {
                size += it.ltd.size
            }
            findViewById<ToolBarView>(R.id.tvSelectCashierDesk).setTitleText(String.format(Utils.getString(R.string.already_select_item), size))
        }
    }

    override fun onGroupExpand(groupPosition: Int) {
        deskAdapter?.notifyDataSetChanged()
    }

    override fun onGroupCollapse(groupPosition: Int) {
        deskAdapter?.notifyDataSetChanged()
    }

    /**
     * Called by the adapter through OnSelectAllCashierDeskListener. If the store is marked fully
     * selected, all its desks are cleared and its entry is removed. Otherwise any existing entry
     * is removed first and replaced by one holding every desk. The store flag is flipped last,
     * after the title is updated.
     */
    override fun selectAllCashierDesk(groupPosition: Int) {
        val storeBean = storeList[groupPosition]
        val cashierDeskList = storeBean.ltd
        val isSelect = storeBean.isSelect
        if (isSelect) { // 全选状态变未选
            cashierDeskList.forEach {
                it.isSelect = false
            }
            storeStoreResult.remove(storeBean)
        } else {
            storeStoreResult.remove(storeBean)
            val bean = StoreDeviceListBean()
            bean.ltd = mutableListOf()
            bean.strStoreName = storeBean.strStoreName
            bean.strStoreCode = storeBean.strStoreCode
            cashierDeskList.forEach {
                it.isSelect = true
                bean.ltd.add(it)
            }
            storeStoreResult.add(bean)
        }
        setToolbarTitle()
        storeBean.isSelect = !isSelect
        deskAdapter?.notifyDataSetChanged()
    }

    /**
     * 关闭页面
     */
    private fun returnResultFinish() {
        // With nothing chosen, a toast is shown and the screen stays open.
        if (storeStoreResult.size > 0) {
            val intent = Intent()
            val bundle = Bundle()
            // The cast holds because mutableListOf creates a java.util.ArrayList on the JVM, which
            // is Serializable.
            bundle.putSerializable("select_cashier_desk", storeStoreResult as ArrayList<StoreDeviceListBean>)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ToastTools.showToast(Utils.getString(R.string.must_select_store))
        }
    }

    /**
     * 请求数据
     */
    private fun getCashierDeskData() {
        // shopID comes from the base class's user; null is sent as an empty string.
        val jid = user.shopID ?: ""
        mPresenter.getJdsStoreList(jid, userId)
    }

    /**
     * The parameter hides the field, so the field is reached as this.storeList. Stores with null
     * or empty ltd are removed from the received list in place before it is copied into
     * originalData and the shown list.
     */
    override fun getJdsStoreListSuccess(storeList: MutableList<StoreDeviceListBean>) {
        findViewById<CustomLayout>(R.id.clSelectCashierDesk).setState(2)
        // 筛选无数据或为空的门店
        val iterator = storeList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val ltdList = next.ltd
            if (ltdList == null || ltdList.size <= 0) {
                iterator.remove()
            }
        }
        // Appends to the existing lists rather than replacing them.
        originalData.addAll(storeList)
        this.storeList.addAll(originalData)
        deskAdapter?.notifyDataSetChanged()
    }

    override fun getJdsStoreListFail(string: String, errorIndex: String, netStateEnum: NetStateEnum) {
        // NetStateEnum values other than EMPTY and FAILED leave the layout in its current state.
        if (netStateEnum == NetStateEnum.EMPTY) {
            findViewById<CustomLayout>(R.id.clSelectCashierDesk).setState(0)
        } else if (netStateEnum == NetStateEnum.FAILED) {
            findViewById<CustomLayout>(R.id.clSelectCashierDesk).setState(1)
        }
    }
}
