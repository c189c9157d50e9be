/*
 * Lets the user pick cash registers, which are the LTDBean entries in each store's ltd list, from
 * stores loaded through the presenter and shown in a two-level ExpandableListView. The picked
 * entries go back to the caller as an ArrayList under "select_cashier_desk". onCreate reads the
 * launch mode and user id, wires the views and the adapter, then requests data. The success
 * callback drops stores without devices and fills originalData and storeList. Searching rebuilds
 * storeList from originalData but reuses the same device objects, so their isSelect flags survive
 * filtering. Child taps, group select-all and the title's right action all work on selectResult,
 * the list that is returned.
 */
package com.alrevel.service.ui.activity.manage.select_cashier_desk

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
import com.cybevo.common.weight.custom_view.search.OnCusEditTextListener
import kotlinx.android.synthetic.main.activity_select_cashier_desk.*

class SelectCashierDeskActivity : MVPBaseActivity<SelectStoreContract.SelectStoreView, SelectStorePresenter>(), SelectStoreContract.SelectStoreView, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, OnSelectAllCashierDeskListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_select_cashier_desk
    }

    // Holds every store left after empty stores are removed. It is never filtered, so both
    // searching and clearing the search rebuild storeList from it.
    private var originalData = mutableListOf<StoreDeviceListBean>() // 用来装后台返回的原始数据
    // Holds the rows the adapter shows. It is changed in place with clear and addAll, so the list
    // object handed to the adapter at construction stays the one in use.
    private var storeList = mutableListOf<StoreDeviceListBean>() // 处理过后的数据

    private var deskAdapter: SelectCashierDeskAdapter? = null
    // Per the code: 1 returns after the first tap, 2 keeps a single selection, 3 ignores child
    // taps, and any other value, including the default 0, toggles several.
    private var selectType: Int = 0 // 多选/单选   1/2/3

    private var storeStoreResult = mutableListOf<StoreDeviceListBean>()
    // Holds the devices the user has chosen. It is both the payload returned to the caller and the
    // count shown in the title.
    private var selectResult = mutableListOf<LTDBean>()

    private var userId: String? = "" // 用户ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras must be read before initLoadAndrList, because the adapter receives selectType
        // when it is built. The adapter must also exist before the request, so the success
        // callback has something to refresh.
        initBundle()
        initOnClickListener()
        initLoadAndrList()
        getCashierDeskData()
    }

    private fun initBundle() {
        // With no extras the mode falls back to 0, which takes the multi-toggle branch of
        // onChildClick.
        selectType = intent.extras?.getInt("more_single_select") ?: 0
        userId = intent.extras?.getString("user_id", "") ?: ""
    }

    private fun initOnClickListener() {
        csSearchCashierDesk.setHintContent(Utils.getString(R.string.search_cashier_desk))
        tvSelectCashierDesk.setTitleText(Utils.getString(R.string.select_cashier_desk))
        // The right action returns whatever is selected at that moment, even an empty list.
        tvSelectCashierDesk.setOnRightClick {
            returnResultFinish()
        }
        csSearchCashierDesk.setOnEditTextListener(editTextListener)
    }

    private val editTextListener = object : OnCusEditTextListener {
        // Typing "A1" replaces the rows with getSearchData("A1") and redraws the list.
        override fun edidValueText(s: String) {
            storeList.clear()
            storeList.addAll(getSearchData(s))
            if (deskAdapter != null)
                deskAdapter?.notifyDataSetChanged()
        }

        // An emptied search box puts back the full, unfiltered store list.
        override fun emptyEditText() {
            storeList.clear()
            storeList.addAll(originalData)
            if (deskAdapter != null)
                deskAdapter?.notifyDataSetChanged()
        }
    }

    // Keeps a store whole when its name contains the text, which is case-sensitive. Otherwise it
    // builds a trimmed copy holding only matching devices. For example, store "Main" with devices
    // "A1" and "B2" and the search "A1" yields a copy of "Main" with just "A1".
    private fun getSearchData(searchValue: String): MutableList<StoreDeviceListBean> {
        val searchData = mutableListOf<StoreDeviceListBean>()
        for (item in originalData) {
            val strStoreName = item.strStoreName ?: ""
            if (strStoreName.contains(searchValue)) {
                searchData.add(item)
            } else {
                // 门店名不匹配时，只保留名字匹配的收银机
                val bean = StoreDeviceListBean()
                val ltd = item.ltd
                if (ltd != null) {
                    // The copy takes only the code and name, but its ltd holds the same LTDBean
                    // objects. Selecting a device in search results therefore also marks it in
                    // originalData.
                    bean.ltd = mutableListOf()
                    bean.strStoreCode = item.strStoreCode
                    bean.strStoreName = item.strStoreName
                    for (dItem in ltd) {
                        val deviceName = dItem.strDeviceName
                        if (deviceName.contains(searchValue)) {
                            bean.ltd.add(dItem)
                        }
                    }
                    // A store with no matching devices is left out of the results.
                    if (bean.ltd.size > 0) searchData.add(bean)
                }
            }
        }
        return searchData
    }

    private fun initLoadAndrList() {
        clSelectCashierDesk.setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        clSelectCashierDesk.setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        clSelectCashierDesk.setOnAgainRequestListener {
            getCashierDeskData()
        }
        clSelectCashierDesk.setLoadView()
        clSelectCashierDesk.setState(3)// 先是加载中
        deskAdapter = SelectCashierDeskAdapter(this, storeList, selectType)
        evFoldCashierDesk.setAdapter(deskAdapter)
        evFoldCashierDesk.setOnGroupClickListener(this)
        evFoldCashierDesk.setOnChildClickListener(this)
        evFoldCashierDesk.setOnGroupExpandListener(this)
        evFoldCashierDesk.setOnGroupCollapseListener(this)
        deskAdapter?.setOnSelectAllCashierDeskListener(this)
    }

    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
        // The expanded state is read before the list toggles it. Returning false lets
        // ExpandableListView carry out its normal expand or collapse.
        val groupExpanded = parent!!.isGroupExpanded(groupPosition)
        deskAdapter?.setIndicatorState(groupPosition, groupExpanded)
        return false
    }

    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val group = storeList[groupPosition]
        val child = group.ltd[childPosition]
        when (selectType) {
            1 -> {
                // Mode 1 returns the single tapped device at once.
                selectResult.add(child)
                returnResultFinish()
            }
            2 -> {
                // Mode 2: tapping A and then B sets A.isSelect to false and leaves selectResult as
                // [B]. Tapping the same device again clears and then resets its flag, so it stays
                // selected.
                if (selectResult.isNotEmpty()) selectResult[0].isSelect = false
                selectResult.clear()
                child.isSelect = true
                selectResult.add(child)
                deskAdapter?.notifyDataSetChanged()
            }
            // Mode 3 ignores the tap but still consumes it.
            3 -> {
            }
            else -> {
                // Toggles the tapped device's membership in selectResult and its flag. The group
                // is marked only when every device in it is selected: with 3 devices, 2 already
                // chosen, tapping the third marks the group.
                if (selectResult.contains(child))
                    selectResult.remove(child)
                else
                    selectResult.add(child)
                // 是否需要选中该组
                child.isSelect = !child.isSelect
                group.isSelect = true
                for (childItem in group.ltd) {
                    if (!childItem.isSelect) {
                        group.isSelect = false
                        break
                    }
                }
                setToolbarTitle()
                deskAdapter?.notifyDataSetChanged()
            }
        }
        // Returning true marks every child tap as handled by this listener.
        return true
    }

    private fun setToolbarTitle() {
        if (selectResult.size == 0) {
            tvSelectCashierDesk.setTitleText(Utils.getString(R.string.select_cashier_desk))
        } else {
            // The title shows the selection count, for example 3 with three devices chosen. With
            // none it goes back to the default title.
            tvSelectCashierDesk.setTitleText(String.format(Utils.getString(R.string.already_select_item), selectResult.size))
        }
    }

    // Expanding or collapsing a group redraws the whole list.
    override fun onGroupExpand(groupPosition: Int) {
        deskAdapter?.notifyDataSetChanged()
    }

    override fun onGroupCollapse(groupPosition: Int) {
        deskAdapter?.notifyDataSetChanged()
    }

    override fun selectAllCashierDesk(groupPosition: Int) {
        val group = storeList[groupPosition]
        val groupChild = group.ltd
        // The group's current flag decides the direction. If it is set, every device is cleared
        // and removed. Otherwise every device is set and added without duplicates: with 4 devices
        // and 1 already chosen, selectResult grows by 3.
        val groupIsSelect = group.isSelect
        if (groupIsSelect) {
            for (item in groupChild) {
                item.isSelect = false
                selectResult.remove(item)
            }
        } else {
            for (item in groupChild) {
                item.isSelect = true
                if (!selectResult.contains(item)) {
                    selectResult.add(item)
                }
            }
        }
        setToolbarTitle()
        // The group flag is flipped only after its devices have been updated to match.
        group.isSelect = !groupIsSelect
        deskAdapter?.notifyDataSetChanged()
    }

    /**
     * 返回结果信息下一界面
     */
    private fun returnResultFinish() {
        val intent = Intent()
        val bundle = Bundle()
        // On the JVM, mutableListOf creates an ArrayList, so this cast succeeds and the list can
        // go into the bundle as Serializable.
        bundle.putSerializable("select_cashier_desk", selectResult as ArrayList)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)// 指定返回结果
        finish()
    }

    private fun returnResultStoreFinish() {
        // 遍历门店
        for (item in originalData) {
            val childList = item.ltd
            // 遍历收银机
            for (child in childList) {
                for (select in selectResult) {
                    if (!storeStoreResult.contains(item)) {
                        val storeBean = StoreDeviceListBean()
                        storeBean.strStoreCode = item.strStoreCode
                        storeBean.strStoreName = item.strStoreName
                        storeBean.ltd.add(select)
                        storeStoreResult.add(storeBean)
                    }
                }
            }
        }
        // 遍历选中的收银机
        for (lead in selectResult) {
            // 遍历门店
            for (store in originalData) {
                // 通过收银机寻找门店
                store.ltd.contains(lead)
            }
        }
        // Sends back the same selectResult payload, under the same key, as returnResultFinish.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("select_cashier_desk", selectResult as ArrayList)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)// 指定返回结果
        finish()
    }

    private fun getCashierDeskData() {
        // A null shopID or userId is sent as an empty string. The retry listener set in
        // initLoadAndrList calls this again.
        mPresenter.getJdsStoreList(user.shopID
                ?: "", userId ?: "")
    }

    override fun getJdsStoreListSuccess(storeList: MutableList<StoreDeviceListBean>) {
        clSelectCashierDesk.setState(2)
        // 去掉没有收银机的门店
        val iterator = storeList.iterator()
        while (iterator.hasNext()) {
            val ltd = iterator.next().ltd
            if (ltd == null || ltd.size <= 0) iterator.remove()
        }
        // New stores are appended to originalData, and storeList is then filled from it before the
        // list is redrawn.
        this.originalData.addAll(storeList)
        this.storeList.addAll(originalData)
        deskAdapter?.notifyDataSetChanged()
    }

    override fun getJdsStoreListFail(string: String, errorIndex: String, netStateEnum: NetStateEnum) {
        // Only EMPTY and FAILED change the container state; any other value leaves it as it was.
        when (netStateEnum) {
            NetStateEnum.EMPTY -> clSelectCashierDesk.setState(0)// 空数据
            NetStateEnum.FAILED -> clSelectCashierDesk.setState(1)// 数据加载失败
            else -> {
            }
        }
    }
}
