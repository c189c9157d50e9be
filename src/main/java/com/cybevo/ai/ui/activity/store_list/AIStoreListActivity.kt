/*
 * Lets the user pick one or several stores from a list loaded through the presenter, then posts
 * the choice on EventBus and closes the page. onCreate reads the extras, builds the list, index
 * bar and search box, then asks for the stores. The success callback fills storeList with every
 * store and searchList with the shown subset, which the adapter shares by reference. Typing in the
 * search box rebuilds searchList from storeList and clears every selection. Item clicks, the
 * select-all bar and the toolbar confirm button update selectList and the isSelect flags, unless a
 * page route was given, in which case a click opens that page with the store's ids.
 */
package com.cybevo.ai.ui.activity.store_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.DepartmentBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.KeyboardUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.fast_index.SideBar
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_store_list_ai.*
import org.greenrobot.eventbus.EventBus

/**
 *   页面描述：门店选择列表页面
 */
class AIStoreListActivity :
    MVPBaseActivity<AIStoreListContract.AIStoreListView, AIStoreListPresenter>(),
    AIStoreListContract.AIStoreListView, SideBar.OnSelectIndexItemListener, View.OnClickListener,
    OnItemClickListener {

    //流程相关
    companion object {
        const val BUNDLE_SELECT_ITEM_NUMBER = "select_Item_Number"
        const val BUNDLE_SHOW_ALL_SELECT = "show_all_select"
        const val BUNDLE_EVENTBUS_SELECT = "event_bus_select"
        const val BUNDLE_PAGE_SKIP = "page_skip"
        const val BUNDLE_SHOW_NO_BIND = "show_no_bind"
    }

    //组件
    private var linearLayoutManager: LinearLayoutManager? = null
    private var aiStoreAdapter: AIStoreAdapter? = null

    //数据相关
    private var storeList = mutableListOf<DepartmentBean>()
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned, and each change must be followed by notifyDataSetChanged.
     */
    private var searchList = mutableListOf<DepartmentBean>()
    /**
     * Stores picked in multi-select mode, in click order; confirm joins them in that order.
     */
    private var selectList = mutableListOf<DepartmentBean>()
    /**
     * The most stores that can be picked; a value above 1 turns on multi-select mode and the
     * toolbar confirm button, and 1 or less makes a single click return at once.
     */
    private var selectItemNumber = 1
    private var isShowAllSelect = true
    /**
     * Sent with the result as the second argument of RxBusEvent.
     */
    private var eventbusSelect = 0
    /**
     * True after select-all, or once every shown item has been picked one by one.
     */
    private var isAllSelect = false
    /**
     * A non-empty route makes item clicks open that page instead of selecting.
     */
    private var pageSkip = ""
    /**
     * When 1, clicks on stores whose isBindAI is 0 are refused with a toast.
     */
    private var showNoBind = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_store_list_ai

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initLoadRecycleAndIndex, which reads selectItemNumber, showNoBind and
        // isShowAllSelect to set up the adapter, toolbar and select-all bar.
        initBundle()

        initLoadRecycleAndIndex()

        getStoreList()

    }

    /**
     * 接收上一个页面传来的数据
     * */
    private fun initBundle() {
        //获取参数
        intent?.extras!!.apply {
            // With no default, a missing extra gives 0, which every check below treats as
            // single-select, just like 1.
            selectItemNumber = getInt(BUNDLE_SELECT_ITEM_NUMBER)//是否多选，默认单选
            isShowAllSelect = getBoolean(BUNDLE_SHOW_ALL_SELECT, false)//是否显示全部选项
            eventbusSelect = getInt(BUNDLE_EVENTBUS_SELECT, 0)//传值区别参数
            pageSkip = getString(BUNDLE_PAGE_SKIP, "")
            showNoBind = getInt(BUNDLE_SHOW_NO_BIND, 1)
        }
    }

    private fun initLoadRecycleAndIndex() {

        lpStoreList.setEmptyView(R.string.no_store, R.mipmap.no_member)//无数据页面展示
        lpStoreList.setErrorView()//异常页面
        lpStoreList.setState(2)

        //设置recycle
        linearLayoutManager = LinearLayoutManager(this)
        recycleStoreList.layoutManager = linearLayoutManager
        recycleStoreList.addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(0.5f),
                Utils.getColor(R.color.color_F0F4F7)
            )
        )
        // selectItemNumber and showNoBind are passed by value here, so later changes to the fields
        // do not reach the adapter.
        aiStoreAdapter = AIStoreAdapter(R.layout.item_ai_store_list, searchList, selectItemNumber, showNoBind)
        recycleStoreList.adapter = aiStoreAdapter
        aiStoreAdapter!!.setOnItemClickListener(this)
        //组件
        sbQuickIndex.setOnSelectIndexItemListener(this)
        etSearchStore.addTextChangedListener(textChangedListener)//设置搜索框
        stvAllSelectStore.setOnClickListener(this)//设置全部选择框属性

        // The confirm button only shows in multi-select mode; in single mode a click on an item
        // returns at once.
        tbvStoreList.setRightShow(selectItemNumber>1)
        //设置确认按钮
        tbvStoreList.setOnRightClick(onSureClickListener)

        //判断是否显示指定全选框
        if (isShowAllSelect) {
            stvAllSelectStore.visibility = View.VISIBLE
            if (selectItemNumber > 1) {
                stvAllSelectStore.rightIconIV.visibility = View.VISIBLE
            } else {
                stvAllSelectStore.rightIconIV.visibility = View.GONE
            }
        } else {
            stvAllSelectStore.visibility = View.GONE
        }
    }

    //确认按钮的回调
    private val onSureClickListener = ToolBarView.OnToolBarClick {
        onSureClick()
    }

    private fun onSureClick() {
        // The all-stores result with ids "0" is sent only when select-all is on and no filter
        // hides any store. For example, with 10 stores of which 4 are shown, select-all picks the
        // 4 and sends them as a list.
        if (isAllSelect && searchList.size == storeList.size) {//当选择了全部按钮，则之后传递给那边显示为全部门店
            onEventBusResult("0", "0", "全部门店")
        } else {
            if (selectList.size > 0) {//不选直接点确认,则进行提示
                val departmentIdBuffer = StringBuffer()
                val storeIdBuffer = StringBuffer()
                val departmentNameBuffer = StringBuffer()
                // Joins the values with commas and no trailing comma, such as ids 12 and 34 giving
                // "12,34"; all three strings are built in the same order, so entry i matches
                // across them.
                for (i in 0..selectList.size.minus(1)) {
                    if (i == selectList.size.minus(1)) {
                        departmentIdBuffer.append(selectList[i].departmentId)
                        storeIdBuffer.append(selectList[i].erpStoreId)
                        departmentNameBuffer.append(selectList[i].departmentName)
                    } else {
                        departmentIdBuffer.append(selectList[i].departmentId).append(",")
                        storeIdBuffer.append(selectList[i].erpStoreId).append(",")
                        departmentNameBuffer.append(selectList[i].departmentName).append(",")
                    }
                }

                val departmentId = departmentIdBuffer.toString()
                val storeId = storeIdBuffer.toString()
                val departmentName = departmentNameBuffer.toString()
                onEventBusResult(departmentId, storeId, departmentName)
            } else {
                ToastTools.showToast("至少选择一个店铺")
            }
        }
    }

    //设置搜索框的值变化监听
    private val textChangedListener: TextWatcher = object : TextWatcherListener() {
        override fun afterTextChanged(s: Editable?) {
            val key = s?.toString()?.trim()

            searchList.clear()//清空搜索的集合

            // Each search clears the isSelect flag on every item, and selectList and isAllSelect
            // are reset with it.
            for (storeBean in storeList) {//储存的集合所有部门全部为未选中的样式
                storeBean.isSelect = false
            }
            selectList.clear()
            isAllSelect = false
            stvAllSelectStore.setLeftString(Utils.getString(R.string.all_select))
            stvAllSelectStore.setRightIcon(R.mipmap.ticket_normal)

            // The key is trimmed, so a box holding only spaces also brings back the full list.
            if (null == key || "" == key) { //当搜索的内容为空的话,就重新将集合添加回来
                searchList.addAll(storeList)
                //刷新
                if (null != aiStoreAdapter) {
                    aiStoreAdapter!!.notifyDataSetChanged()
                }
            } else {
                //遍历找到位置
                for (storeBean in storeList) {
                    // A case-sensitive substring match; a store with a null departmentName never
                    // matches.
                    if (storeBean.departmentName?.contains(key) == true) {
                        searchList.add(storeBean)
                    }
                }
                //刷新
                if (null != aiStoreAdapter) {
                    aiStoreAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 右侧快捷索引选择
     */
    override fun onSelectIndexItem(word: String?) {
        //关闭键盘
        KeyboardUtils.closeKeyboardCommAct(this)
        //获取位置
        word?.let {
            // "#" scrolls to the top.
            if ("#" == word) {
                this.linearLayoutManager!!.scrollToPositionWithOffset(0, 0)
                this.linearLayoutManager!!.stackFromEnd = true
                return
            }
            // Scrolls to the index of the first entry in storeList whose pinName equals the chosen
            // letter; with no match, the list stays where it is.
            for (i in storeList.indices) {
                if (word == this.storeList[i].pinName) {
                    this.linearLayoutManager!!.scrollToPositionWithOffset(i, 0)
                    this.linearLayoutManager!!.stackFromEnd = true
                    break
                }
            }
        }
    }

    /**
     * 点击回调
     */
    override fun onClick(v: View?) {
        if (null != v) {
            when (v.id) {
                R.id.stvAllSelectStore -> { //全选按钮
                    // Flips every shown item to the opposite of isAllSelect. For example, with 5
                    // shown and isAllSelect false, all five are marked and selectList receives
                    // exactly those five.
                    if (selectItemNumber > 1) {//多选模式
                        selectList.clear()
                        for (departmentBean in searchList) {
                            departmentBean.isSelect = !isAllSelect
                        }
                        if (isAllSelect) {
                            selectList.clear()
                            stvAllSelectStore.setLeftString(Utils.getString(R.string.all_select))
                            stvAllSelectStore.setRightIcon(R.mipmap.ticket_normal)
                        } else {
                            selectList.addAll(searchList)
                            stvAllSelectStore.setLeftString(Utils.getString(R.string.cancel_all_select))
                            stvAllSelectStore.setRightIcon(R.mipmap.ticket_select)
                        }
                        isAllSelect = !isAllSelect
                        aiStoreAdapter!!.notifyDataSetChanged()

                    } else {//单选模式,点了全选按钮之后就直接结束页面
                        // In single-select mode, the bar returns the all-stores result at once.
                        onEventBusResult("0", "0", "全部门店")
                    }
                }
            }
        }
    }

    /**
     * 内部的item点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = searchList[position]

        // The device check comes before both the navigation and the selection branches, so an
        // unbound store can do neither while showNoBind is 1.
        if (showNoBind == 1 && item.isBindAI == 0){
            ToastTools.showToast("此门店未绑定设备，请绑定设备后在试。")
            return
        }

        if ("" != pageSkip) {//指定了跳转页面时直接跳转
            val bundle = Bundle()
            bundle.putString("ai_department_id", item.departmentId)
            bundle.putString("ai_department_name", item.departmentName)
            bundle.putString("ai_store_id", item.erpStoreId)
            // Opens the route with the store's ids and leaves this page open, so no EventBus
            // result is sent.
            ARouter.getInstance().build("/ai/MembersToVisitActivity").with(bundle).navigation()
        } else {
            if (selectItemNumber > 1) {//当为多选的模式下,首先判断满数量了没,没满就继续加,满了就提示
                // Once the limit is reached, clicks that would add an item are refused; clicks
                // that deselect an item that is already chosen still go through.
                if (selectList.size >= selectItemNumber && !selectList.contains(item)) {//已达到可选数量上限
                    ToastTools.showToast("最多选择${selectItemNumber}个店铺")
                } else {
                    item.isSelect = !item.isSelect
                    if (selectList.contains(item)) {
                        selectList.remove(item)
                        item.isSelect = false
                    } else {
                        selectList.add(item)
                        item.isSelect = true
                    }
                    //设置全选按钮属性
                    if (searchList.size == selectList.size) {
                        isAllSelect = true
                        stvAllSelectStore.setLeftString(Utils.getString(R.string.cancel_all_select))
                        stvAllSelectStore.setRightIcon(R.mipmap.ticket_select)
                    } else {
                        isAllSelect = false
                        stvAllSelectStore.setLeftString(Utils.getString(R.string.all_select))
                        stvAllSelectStore.setRightIcon(R.mipmap.ticket_normal)
                    }
                    aiStoreAdapter!!.notifyDataSetChanged()
                }
            } else {//单选模式点击直接结束页面
                // In single-select mode, returns the clicked store.
                onEventBusResult(item.departmentId, item.erpStoreId, item.departmentName)
            }
        }
    }

    /**
     * 获取门店列表
     */
    private fun getStoreList() {
        showBasicLoading("")
        this.mPresenter.getStoreList(user.userID, user.shopID)
    }

    override fun getStoreListSuccess(storeList: MutableList<DepartmentBean>) {
        hideBaseLoadingDialog()

        // Adds to the lists without clearing them, and both lists get the same bean objects, so
        // isSelect set through one list shows in the other.
        this.storeList.addAll(storeList)
        this.searchList.addAll(storeList)
        aiStoreAdapter?.notifyDataSetChanged()
        lpStoreList.setState(2)//设置数据成功的状态
    }

    override fun getStoreListFailed(errorMsg: String, code: String, netStateEnum: NetStateEnum) {
        ToastTools.showToast(errorMsg)
        hideBaseLoadingDialog()
        //对网络状态的判断进行状态设置
        if (netStateEnum == NetStateEnum.EMPTY) {//数据为空
            lpStoreList.setState(1)
        } else {//请求异常设置错误页面
            lpStoreList.setState(3)
        }
    }

    /**
     * 发送数据后返回上层界面
     */
    private fun onEventBusResult(departmentId: String, storeId: String, departmentName: String) {
        // Every way out (single, multiple or all stores) ends here: the result is posted on the
        // default EventBus, tagged with eventbusSelect, and then the page is finished.
        SelectStoreEventBean().apply {
            this.departmentId = departmentId
            this.departmentName = departmentName
            this.erpStoreId = storeId
        }.let {
            EventBus.getDefault().post(RxBusEvent(it, eventbusSelect))
        }
        finish()
    }
}
