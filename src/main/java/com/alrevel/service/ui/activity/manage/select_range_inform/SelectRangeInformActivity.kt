/*
 * A screen that lets the user pick a range option from a list and returns the choice to the
 * calling screen as an activity result. The selectType value read from the intent sets the mode: 0
 * loads the options from the server and uses cashier desks for the specific option, and any other
 * value uses a fixed local list and stores instead. Options arrive through the presenter's
 * rangeInformDataSuccess or rangeInformDataFailed callbacks, which refill the shared
 * rangeInFormList that the adapter draws. Choosing key 3 opens a second picker, and its result
 * renames the key 3 row; the title bar's right action then returns key 3 together with that
 * selection.
 */
package com.alrevel.service.ui.activity.manage.select_range_inform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrevel.service.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_select_item.*

class SelectRangeInformActivity : MVPBaseActivity<SelectRangeInformContract.SelectRangeInformView, SelectRangeInformPresenter>(),
        SelectRangeInformContract.SelectRangeInformView, OnRefreshListener, OnItemClickListener{



    override fun getLayoutId(): Int {
        return R.layout.activity_select_item
    }







    // This is read once in initBundle, and every later branch compares it with 0: 0 is
    // cashier-desk mode, and any other value is store mode.
    private var selectType: Int = 0// 选择的回传 类枚举

    // This is the same list instance the adapter was built with, so it is cleared and refilled in
    // place. Reassigning it would leave the adapter showing the old list.
    private var  rangeInFormList = mutableListOf<RangeInFormBean>()
    private var informAdapter:SelectRangeInformAdapter? = null
    // This stays null until the cashier desk picker returns a list, and the right action refuses
    // to confirm in mode 0 while it is null.
    private var cashierDeskList:ArrayList<LTDBean>? = null
    // This stays null until the store picker returns a list, and the right action refuses to
    // confirm in store mode while it is null.
    private var selectStore:ArrayList<StoreDeviceListBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initBundle must run first, because the title text, the click handling and the data
        // request all read selectType.
        initBundle()
        initViewClickListener()
        initLoadAndRefresh()
        getRangeInformData()
    }

    private fun initBundle() {
        val bundle = intent.extras
        // Missing extras or a missing key both give 0, so the screen falls back to cashier-desk
        // mode.
        selectType = bundle?.getInt("select_range_inform",0)?: 0

    }

    private fun initViewClickListener() {

        if (selectType ==0){
            tvSelectStore.setTitleText(Utils.getString(R.string.select_cashier_desk))
        }else{
            tvSelectStore.setTitleText(Utils.getString(R.string.select_store))
        }

        csSearchStore.visibility = View.GONE

        // The right action only confirms key 3. It requires a selection for the current mode;
        // otherwise it shows a toast and the screen stays open.
        tvSelectStore.setOnRightClick {
            if (selectType == 0){
                if (cashierDeskList  == null ){
                    ToastTools.showToast("请选择指定门店会员")
                    return@setOnRightClick
                }
            }else{
                if (selectStore == null ){
                    ToastTools.showToast("请选择指定门店会员")
                    return@setOnRightClick
                }
            }

            // This sends a new key 3 bean with the default label, not the renamed row. The
            // selected list is attached in returnResultFinish.
            returnResultFinish(RangeInFormBean(3,"查看指定门店会员"))
        }

    }

    private fun initLoadAndRefresh() {
        clSelectStore.setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        clSelectStore.setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        clSelectStore.setOnAgainRequestListener { getRangeInformData() }
        clSelectStore.setLoadView()
        // The state codes as used in this class are: 3 before a request, 2 after success, 0 when
        // the list is empty, and 1 on any other failure.
        clSelectStore.setState(3)

        // Load-more is off, so only pull-to-refresh reloads, and it always reloads the whole list.
        srlSelectStore.setEnableLoadMore(false)
        srlSelectStore.setOnRefreshListener(this)
        recySelectStore.layoutManager = LinearLayoutManager(this)
        recySelectStore.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1F), Utils.getColor(R.color.color_F5F5F5)))
        informAdapter = SelectRangeInformAdapter(R.layout.item_range_inform,rangeInFormList)
        recySelectStore.adapter = informAdapter
        informAdapter!!.setOnItemClickListener(this)
    }

    // Key 3 opens a picker and waits for its result. The request code is 40506 for cashier desks
    // and 40503 for stores, matching the branches in onActivityResult. Any other key returns the
    // result at once.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = rangeInFormList[position]
        if (item.key==3){

            val bundle = Bundle()
            bundle.putInt("more_single_select",0)
            if (selectType == 0){
                bundle.putString("user_id","")
                ARouter.getInstance().build("/service/SelectCashierDeskActivity").with(bundle).navigation(this, 40506)
            }else{
                ARouter.getInstance().build("/service/SelectStoreActivity").with(bundle).navigation(this, 40503)
            }


        }else{
            returnResultFinish(item)
        }

    }

    // The result always holds the bean under "select_member" plus the current mode's list. That
    // list is null when the user picks a key other than 3 before any selection has been made.
    private fun returnResultFinish(inFormBean: RangeInFormBean) {
        val  resultIntent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("select_member",inFormBean)

        if (selectType == 0){
            bundle.putSerializable("select_cashier_desk",cashierDeskList)
        }else{
            bundle.putSerializable("store_result_list",selectStore)
        }

        resultIntent.putExtras(bundle)

        setResult(Activity.RESULT_OK,resultIntent)
        finish()
    }


    //刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getRangeInformData()
    }

    // The loading state is shown before every request, including a retry from the failed view and
    // a pull-to-refresh.
    private fun getRangeInformData() {

        clSelectStore.setState(3)

        mPresenter.getRangeInformData(selectType)

    }

    // The parameter has the same name as the field, so this. is needed to refill the adapter's
    // list instead of the incoming one.
    override fun rangeInformDataSuccess(rangeInFormList: MutableList<RangeInFormBean>) {
        //刷新数据成功
        if (srlSelectStore != null) {
            srlSelectStore.finishRefresh(100)
        }

        this.rangeInFormList.clear()
        this.rangeInFormList.addAll(rangeInFormList)

        clSelectStore.setState(2)
        informAdapter?.notifyDataSetChanged()
    }

    override fun rangeInformDataFailed(string: String, code: String, netStateEnum: NetStateEnum) {
        //刷新失败
        if (srlSelectStore != null) {
            srlSelectStore.finishRefresh(100)
        }

        // EMPTY shows the empty view. Every other failure shows the failed view, whose retry calls
        // getRangeInformData again.
        if (netStateEnum === NetStateEnum.EMPTY) {
            clSelectStore.setState(0)

        } else {
            clSelectStore.setState(1)

        }

    }







    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker returns here and leaves any earlier selection unchanged.
        if (resultCode !== Activity.RESULT_OK) {
            return
        }
        val bundle = data?.extras
        when (requestCode) {
            40506//选择收银台返回的结果
            -> {
                    selectCashierDesk(bundle)

            }

            40503 ->{//选择门店返回的结果

                selectStoreResultList(bundle)
            }
            else -> {
            }
        }

    }




    //单门店选择收银台---selectCashierDesk
    private fun selectCashierDesk(bundle: Bundle?) {
        // A null bundle or a missing entry both give null, which shows a failure toast and keeps
        // the previous selection.
        val cashierDeskList = bundle?.getSerializable("select_cashier_desk") as ArrayList<LTDBean>?
        if (cashierDeskList == null) {
            ToastTools.showToast(Utils.getString(R.string.select_cashier_desk_fail))
            return
        }

        this.cashierDeskList = cashierDeskList
        // The label is the first desk's name; for any count other than 1, customStoreList is
        // filled with that name and the count. For example, three desks with "A" first give
        // format(customStoreList, "A", 3).
        var title = cashierDeskList[0]?.strDeviceName.orEmpty()
        if (this.cashierDeskList!!.size != 1) {
            val strCustomStoreList = Utils.getString(R.string.customStoreList)
            title = String.format(strCustomStoreList, title, cashierDeskList.size)
        }
        // Only the key 3 row is renamed, and the change appears after notifyDataSetChanged. A
        // later refresh rebuilds the list with the default label, but the selection is kept.
        rangeInFormList?.forEach {
            if (it?.key==3){
                it?.value=title
            }
        }
        informAdapter?.notifyDataSetChanged()
    }

    // 选择门店的回传---selectStoreResultList
    private fun selectStoreResultList(bundle: Bundle?) {
        // This mirrors selectCashierDesk for stores: a null result shows a toast and keeps the
        // previous store selection.
        val storeList = bundle?.getSerializable("store_result_list") as ArrayList<StoreDeviceListBean>?
        if (storeList == null) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }

        this.selectStore = storeList
        // The label is the first store's name, with the count added through customStoreList when
        // more or fewer than one store is returned.
        var title = storeList[0]?.strStoreName.orEmpty()
        if (this.selectStore!!.size != 1) {
            val strCustomStoreList = Utils.getString(R.string.customStoreList)
            title = String.format(strCustomStoreList, title, storeList.size)
        }
        rangeInFormList?.forEach {
            if (it?.key==3){
                it?.value=title
            }
        }
        informAdapter?.notifyDataSetChanged()
    }



}
