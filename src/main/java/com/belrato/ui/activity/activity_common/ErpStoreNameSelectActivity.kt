/*
 * An Android screen loads a flat store list from the ERP department request and groups it by
 * category name into an expandable list. The user can search it and pick stores, and the picks are
 * returned. onCreate reads the flag, restores earlier picks, starts the request and then wires the
 * adapter and listeners. The response is grouped by screenNetData and lands in both dataOriginList
 * and screenData. screenData backs the adapter and is what every group and child callback indexes
 * into. selectResult collects picks across searches and is posted over EventBus with code 10036
 * when the title bar right action is tapped.
 */
package com.belrato.ui.activity.activity_common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView

import androidx.lifecycle.Lifecycle

import com.belrato.R
import com.belrato.erp.bean.activity.ErpStoreNameSelectBean
import com.belrato.erp.bean.activity.ErpStoreNameSelectGroupBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.adapter.activity.ErpStoreNameSelectAdapter
import com.belrato.ui.listener.TextWatcherListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools

import kotlinx.android.synthetic.main.activity_collect_money.*

import org.greenrobot.eventbus.EventBus

/**
 * 店铺选择页面
 */
class ErpStoreNameSelectActivity : BasicActivity(), ExpandableListView.OnGroupClickListener,
    ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener,
    ExpandableListView.OnGroupCollapseListener, ErpStoreNameSelectAdapter.OnAllSelectClick {

    /**
     * Reassigned on every search, so the callbacks always notify whichever adapter is currently
     * attached.
     */
    private lateinit var selectNameAdapter: ErpStoreNameSelectAdapter
    /**
     * Decides both whether earlier picks are restored from SPUtils and whether the picks are saved
     * again on confirm.
     */
    var isSelectStore = false
    /**
     * Holds the full grouped data set, appended only in onSuccess; the search watcher always
     * filters from this, never from screenData.
     */
    var dataOriginList: MutableList<ErpStoreNameSelectGroupBean>? = ArrayList()
    /**
     * The list the adapter shows; positions handed to the group and child listeners are indexes
     * into this list, not into dataOriginList.
     */
    private val screenData = ArrayList<ErpStoreNameSelectGroupBean>()
    /**
     * Picked stores across all groups and searches; membership checks use contains, so duplicates
     * are judged by the bean's equality.
     */
    private val selectResult = ArrayList<ErpStoreNameSelectBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is false if the activity was started without extras. newIntent starts it with none,
        // so callers that want it have to supply "bundle_save_select_store".
        isSelectStore = intent.getBooleanExtra("bundle_save_select_store", false)

        tbv_collect_money.setTitleText(R.string.store_select)
        tbv_collect_money.setOnRightClick {
        }

        checkBox_default.visibility = View.GONE

        lp_collect_money.setErrorView()
        lp_collect_money.setEmptyView("没有发现店铺", R.mipmap.no_shopping)
        lp_collect_money.setState(2)

        // Must run after isSelectStore is read and before the request, so that onSuccess can mark
        // previously picked stores in the fresh data.
        getAlreadySelectStore()

        //先获取默认数据
        getErpDepartment(
            getErpToken(),
            getEntid(),
            "excuteDict",
            "DICT0001",
            getZgh()
        )

        // The request above is only subscribed at this point; its callbacks touch this lateinit
        // field, so they rely on arriving after this line.
        selectNameAdapter = ErpStoreNameSelectAdapter(this, screenData)
        list_collect_money.setAdapter(selectNameAdapter)
        selectNameAdapter.setOnAllSelectClick(this)
        list_collect_money.setOnGroupClickListener(this)
        list_collect_money.setOnChildClickListener(this)
        list_collect_money.setOnGroupExpandListener(this)
        list_collect_money.setOnGroupCollapseListener(this)
        et_search_collect.addTextChangedListener(textChangeListener)
        // Replaces the empty handler set earlier. When the flag is set the picks are saved before
        // the same selectResult instance is posted and the screen closes.
        tbv_collect_money.setOnRightClick {
            if (isSelectStore)
                SPUtils.putList(this, "sp_save_select_store", selectResult)
            EventBus.getDefault().post(RxBusEvent(selectResult, 10036, 0))
            finish()
        }
    }

    /**
     * 获取之前选择的店铺
     */
    private fun getAlreadySelectStore() {
        if (!isSelectStore) return
        // Unchecked cast of whatever SPUtils stored under this key; a missing or empty list leaves
        // selectResult empty.
        val selectStore: MutableList<ErpStoreNameSelectBean>? =
            SPUtils.getList(this, "sp_save_select_store") as MutableList<ErpStoreNameSelectBean>?
        if (selectStore.isNullOrEmpty()) {
            return
        } else {
            selectResult.addAll(selectStore)
        }
    }

    /**
     *搜索店铺名称
     */
    private val textChangeListener = object : TextWatcherListener() {
        override fun afterTextChanged(s: Editable?) {
            // Cleared first so each text change rebuilds the visible list from dataOriginList
            // instead of narrowing the previous result.
            screenData.clear()
            s.toString().trim().let {
                if (TextUtils.isEmpty(it)) {
                    // Empty text restores every group and collapses them, matching the initial
                    // look.
                    screenData.addAll(dataOriginList!!)
                    // A fresh adapter is attached instead of notifying the old one, which also
                    // resets the list's own expand state.
                    selectNameAdapter = ErpStoreNameSelectAdapter(mContent, screenData)
                    list_collect_money.setAdapter(selectNameAdapter)
                    for (i in 0 until list_collect_money.count) {
                        list_collect_money.collapseGroup(i)
                    }
                } else {
                    // This local shadows the field: it holds search matches, not picked stores.
                    val selectResult = searchStoreName(it, dataOriginList!!)
                    if (selectResult.size > 0) {
                        screenData.addAll(selectResult)
                    }
                    selectNameAdapter = ErpStoreNameSelectAdapter(mContent, screenData)
                    list_collect_money.setAdapter(selectNameAdapter)
                    // Every matching group is expanded so hits are visible; each expandGroup call
                    // goes through onGroupExpand, which toasts for a group without stores.
                    for (i in 0 until list_collect_money.count) {
                        list_collect_money.expandGroup(i)
                    }
                }
            }
        }
    }

    override fun onGroupCollapse(groupPosition: Int) {
        // The group's isSelect follows expansion: false on collapse, true on expand or click.
        screenData[groupPosition].isSelect = false
        selectNameAdapter.notifyDataSetChanged()
    }

    override fun onGroupExpand(groupPosition: Int) {
        // Only groups with at least one store are flagged; an empty or null store list just shows
        // a toast.
        screenData[groupPosition].apply {
            if (storeNameSelectList != null && storeNameSelectList!!.size > 0) {
                //展开
                this.isSelect = true
                selectNameAdapter.notifyDataSetChanged()
            } else {
                ToastTools.showToast("暂无店铺")
            }
        }
    }

    override fun onGroupClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        l: Long
    ): Boolean {
        // The expanded state is read before the list applies the click, so the adapter gets the
        // state prior to this tap.
        screenData[groupPosition].apply {
            if (storeNameSelectList != null && storeNameSelectList!!.size > 0) {
                val groupExpanded = parent!!.isGroupExpanded(groupPosition)
                selectNameAdapter.setIndicatorState(groupPosition, groupExpanded)
                this.isSelect = true
                selectNameAdapter.notifyDataSetChanged()
            } else {
                ToastTools.showToast("该店铺暂无收银员")
            }
        }
        // Returning false lets ExpandableListView perform its default expand or collapse, which
        // then fires onGroupExpand or onGroupCollapse.
        return false
    }

    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        l: Long
    ): Boolean {
        // The child's isSelect flag and selectResult are kept in step: a selected child is
        // removed, an unselected one added, then the flag is flipped. Example: tapping an
        // unselected store adds it and sets isSelect to true.
        val child: ErpStoreNameSelectBean =
            screenData[groupPosition].storeNameSelectList!!.get(childPosition)
        if (child.isSelect) {
            if (selectResult.contains(child)) {
                selectResult.remove(child)
            }
        } else {
            if (!selectResult.contains(child)) {
                selectResult.add(child)
            }
        }
        child.isSelect = !child.isSelect
        selectNameAdapter.notifyDataSetChanged()
        // Returning true consumes the click so the list does nothing further.
        return true
    }

    override fun selectClick(groupPosition: Int) {
        screenData[groupPosition].apply {
            // isAllClick is only read here; when true all the group's stores are deselected and
            // removed, otherwise all are selected and added without duplicates.
            if (this.isAllClick == true) {
                //删除
                for (child in this.storeNameSelectList!!) {
                    child.isSelect = false
                    if (selectResult.contains(child)) {
                        selectResult.remove(child)
                    }
                }
            } else {
                //添加
                for (child in this.storeNameSelectList!!) {
                    child.isSelect = true
                    if (!selectResult.contains(child)) {
                        selectResult.add(child)
                    }
                }
            }
            selectNameAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, so isSelectStore is false and nothing is restored or
         * saved.
         */
        fun newIntent(
            context: Activity
        ) {
            context.startActivity(Intent(context, ErpStoreNameSelectActivity::class.java))
        }
    }

    /**
     * 接口获取部门列表
     */
    private fun getErpDepartment(
        token: String,
        entid: String,
        dataid: String,
        sqlid: String,
        zgh: String
    ) {
        // The loading dialog is hidden again in onDefeated or onComplete.
        showBasicLoading("")
        // AutoDispose disposes the subscription at ON_DESTROY so the callbacks do not touch views
        // of a destroyed screen.
        ErpWorkManager.createService()
            .getErpDepartment(token, entid, dataid, sqlid, zgh)
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<List<ErpStoreNameSelectBean>>>() {
                override fun onSuccess(result: ErpResponse<List<ErpStoreNameSelectBean>>?) {
                    val dataResult = result!!.data
                    val listNameBean = dataResult as List<ErpStoreNameSelectBean>
                    // Previously picked stores are matched to the fresh beans by bmbh, so the
                    // checkmarks show even though selectResult holds restored copies rather than
                    // these objects.
                    if (isSelectStore && selectResult.isNotEmpty()) {
                        for (bean in selectResult) {
                            LogUtils.d(bean.toString())
                        }
                        for (bean in listNameBean) {
                            for (selectBean in selectResult) {
                                if (bean.bmbh == selectBean.bmbh) {
                                    bean.isSelect = true
                                }
                            }
                        }
                    }
                    // An empty response becomes null here, which onSuccess reports with a toast.
                    onSuccess(screenNetData(listNameBean))
                }

                override fun onDefeated(errorMsg: String, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                    // The error state is set on the same panel that starts in state 2.
                    lp_collect_money.setState(3)
                    hideBaseLoadingDialog()
                }

                override fun onComplete() {
                    hideBaseLoadingDialog()
                }
            })
    }

    /**
     * 接收到了数据回调
     */
    private fun onSuccess(result: List<ErpStoreNameSelectGroupBean>?) {
        LogUtils.e("得到的所有数据-----$result")
        if (result != null) {
            // Appends rather than replaces, so every call adds to both lists; here it runs once
            // per screen.
            dataOriginList!!.addAll(result)
            screenData.addAll(dataOriginList!!)
            selectNameAdapter.notifyDataSetChanged()
        } else {
            ToastTools.showToast("没有查询到店铺信息")
        }
    }

    /**
     * 从数据中筛选出2级分类信息
     */
    private fun screenNetData(storeNameSelectList: List<ErpStoreNameSelectBean>): List<ErpStoreNameSelectGroupBean>? {
        if (storeNameSelectList.size <= 0) {
            return null
        }
        // A LinkedHashMap keeps categories in first-appearance order. Example: stores with flmc A,
        // B, A give group A with the first and third store, then group B with the second.
        val ll = LinkedHashMap<String, MutableList<ErpStoreNameSelectBean>>()
        val groupBeans = ArrayList<ErpStoreNameSelectGroupBean>()
        for (i in storeNameSelectList.indices) {
            val namesBean = storeNameSelectList[i]
            // Stores without a category name are dropped and appear in no group.
            if (namesBean.flmc != null) {
                val s = namesBean.flmc!!
                //1.获取分类列表
                val flBean = ll[s]
                if (flBean == null) {
                    //如果查询不到就添加一条新的
                    val bean = ArrayList<ErpStoreNameSelectBean>()
                    bean.add(namesBean)
                    ll[namesBean.flmc ?: ""] = bean
                } else {
                    flBean.add(namesBean)
                }
            }
        }
        //2.根据key得到value遍历
        //第一个大的遍历key得到值
        for (name in ll.keys) {
            // Each group starts collapsed (isSelect false) and shares the store objects from the
            // response, so selection flags set later are seen through any list that holds them.
            val groupBean: ErpStoreNameSelectGroupBean = ErpStoreNameSelectGroupBean().apply {
                guoupName = name
                this.storeNameSelectList = ll[name]
                isSelect = false
            }
            groupBeans.add(groupBean)
        }
        return groupBeans
    }

    /**
     * 搜索店铺名称
     */
    private fun searchStoreName(
        searchText: String,
        dataOriginList: List<ErpStoreNameSelectGroupBean>
    ): ArrayList<ErpStoreNameSelectGroupBean> {
        val result = ArrayList<ErpStoreNameSelectGroupBean>()
        for (originGrounp in dataOriginList) {
            val groupChild = originGrounp.storeNameSelectList
            val groupTileName = originGrounp.guoupName!!
            // A title match keeps the original group with all its stores. Otherwise each matching
            // store becomes its own new group with just that store. Example: searching "X" in
            // group "Y" holding stores "X1" and "X2" yields two groups named "Y" with one store
            // each.
            if (groupTileName.contains(searchText)) {
                //如果标题中存在，则直接显示所有标题
                result.add(originGrounp)
            } else {
                //查询所有名称
                for (child in groupChild!!) {
                    val storeName = child.bmmc!!
                    if (storeName.contains(searchText)) {
                        val dataBean = ErpStoreNameSelectGroupBean()
                        dataBean.isSelect = false
                        dataBean.isAllClick = false
                        dataBean.guoupName = child.flmc!!
                        // Relies on a new group bean already having a non-null store list; the
                        // child is the same object as in dataOriginList, so toggling it in results
                        // changes the original.
                        dataBean.storeNameSelectList!!.add(child)
                        // contains compares the fresh group with earlier ones, so deduplication
                        // depends on the group bean's equality.
                        if (!result.contains(dataBean)) {
                            result.add(dataBean)
                        }
                    }
                }
            }
        }
        return result
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collect_money
    }
}
