/*
 * Shows the speaker devices for the record passed in the intent, in one of two modes chosen by the
 * page-type extra. In mode 0 (manage), tapping a row opens its detail page and a row can unbind
 * all its stores; in any other mode (select), taps toggle rows and the select button sends the
 * chosen ids to be bound. Presenter callbacks fill sourceDataBugle (the full last load) and
 * bugleDeviceList (what the adapter shows), and the search box rebuilds the second from the first.
 * EventBus registration lasts from onCreate to onDestroy, and event 10068 is both posted and
 * handled here to trigger a reload.
 */
package com.cybevo.jds.ui.activity.bugle_device_list

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.dialog.CommonDialog
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider
import com.cybevo.jds.R
import kotlinx.android.synthetic.main.activity_device_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*******************
* 文件说明:设备管理页面
*
*
*******************/
class BugleDeviceListActivity:MVPBaseActivity<BugleDeviceListContract.BugleDeviceListView,BugleDeviceListPresenter>(), BugleDeviceListContract.BugleDeviceListView,
    OnRefreshListener,OnItemClickListener,View.OnClickListener{


    override fun getLayoutId(): Int {
        return R.layout.activity_device_list
    }

    /**
     * Read from the "store_cashier_desk" extra; its strDeviceCode keys both the list request and
     * the bind request, and the whole bean is forwarded to the bind page.
     */
    private var ltdBean: LTDBean? = null

    private var bugleDeviceListAdapter: BugleDeviceListAdapter? = null //适配器

    /*页面来源类型*/
    private var buglePageType: Int? = 0 //0 表示设备列表管理页   其他值表示选择云喇叭进行绑定的页面

    /**
     * Unfiltered copy of the last successful load, kept only as the source that search filters
     * from.
     */
    private val sourceDataBugle: MutableList<BugleDeviceListBean> = mutableListOf()
    /**
     * Rows currently shown; every position from the adapter or dialog indexes this list, not
     * sourceDataBugle.
     */
    private val bugleDeviceList: MutableList<BugleDeviceListBean> = mutableListOf()
    /**
     * Rows picked in select mode; emptied on every successful load so stale picks are never sent.
     */
    private val isSelectBugle: MutableList<BugleDeviceListBean> = mutableListOf()

    /**
     * initBundleData must run before initViewClickListener, because the adapter reads
     * buglePageType once when it is built and the list request needs ltdBean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initBundleData()
        initViewClickListener()
        getBugleDeviceList() //获取云喇叭列表
        tvSelectDevice.setOnClickListener(this)
    }

    /**
     * Runs on the main thread because the handler touches views; it also receives the 10068 events
     * this activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        when (rxBusEvent.request) {

            /*添加或者修改云喇叭成功刷新页面*/
            10068->{
                // State 3 is set before reloading, so the container leaves its previous empty or
                // failed state while the request runs.
                clDeviceLList.setState(3)
                getBugleDeviceList()
            }
        }
    }

    /*******************
     * 函数说明:初始化参数
     *
     *
     *******************/
    private fun initBundleData() {
        // The !! means the activity must be started with extras; a missing page-type key makes
        // getInt return 0, which selects manage mode.
        val bundle = intent.extras!!
        ltdBean = bundle.getSerializable("store_cashier_desk") as LTDBean?
        buglePageType = bundle.getInt("bugle_list_page_type")
        setPageView() //设置页面样式
    }

    /*设置页面基本样式*/
    private fun setPageView(){
        // Only select mode shows the select button and a right-title action that leads to binding
        // a new device.
        when(buglePageType){
            0->{
                tvSelectDevice.visibility = View.GONE

            }
            else->{
                tvSelectDevice.visibility = View.VISIBLE
                tbvDerviceList.setRightTitle(Utils.getString(R.string.bind_device))
                tbvDerviceList.setRightShow(true)
                tbvDerviceList.setOnRightClick {
                    bindNewDevice()
                }
            }
        }
    }


    /*******************
     * 函数说明:绑定设备
     *
     *
     *******************/
    private fun bindNewDevice() {
        // Opens the bind page with an empty device id and the current record, then closes this
        // list; no result comes back, and a new list page has to be opened to see changes.
        val bundle = Bundle()
        bundle.putSerializable("store_cashier_desk",ltdBean)
        bundle.putString("bundle_bugle_info", "") //跳转到页面ID设为空
        ARouter.getInstance().build("/jds/BingBugleActivity").with(bundle).navigation(this)
        finish()
    }

    /*******************
     * 函数说明:初始化点击事件
     *
     *
     *******************/
    private fun initViewClickListener() {
        initLoadPage()
        initEdListener()
    }

    //输入框的监听事件
    private fun initEdListener() {
        etSearchCashierDesk.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                val searchContent = s?.toString()
                bugleDeviceList.clear()
                // An empty query restores every row; otherwise a row stays when its speakerId
                // contains the query, case-sensitively, e.g. "12" keeps "A123" but not "1-2".
                if (searchContent == null || searchContent == "") {
                    bugleDeviceList.addAll(sourceDataBugle)
                } else {
                    for (storeBugleList in sourceDataBugle) {
                        // A null speakerId becomes "", which never contains a non-empty query, so
                        // such rows are hidden while searching.
                        val bugleId: String? = storeBugleList.speakerId ?: ""
                        if (bugleId?.contains(searchContent) == true) {
                            bugleDeviceList.add(storeBugleList)
                        }
                    }
                }
                // Selections survive filtering because isSelectBugle holds the beans themselves,
                // not positions.
                bugleDeviceListAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun initLoadPage() {
        clDeviceLList.setLoadView()
        clDeviceLList.setEmptyView(Utils.getString(R.string.no_device), Utils.getString(R.string.bind_device), R.mipmap.no_member)
        clDeviceLList.setFailedView(Utils.getString(R.string.brvah_load_end), R.mipmap.load_error)
        // The empty view's button leads to binding a new device rather than retrying the request.
        clDeviceLList.setOnAgainRequestListener {
            bindNewDevice()
        }
        // Only pull-to-refresh is enabled; it calls onRefresh, which reloads the whole list.
        srlDeviceLList.setEnableLoadMore(false)
        srlDeviceLList.setOnRefreshListener(this)
        recycleDeviceLList.layoutManager = LinearLayoutManager(this)
        recycleDeviceLList.addItemDecoration(RecycleViewDivider(this,0,Utils.dip2px(1F),Utils.getColor(R.color.color_F5F5F5)))
        // The page type is fixed at construction; a null falls back to 0, manage mode.
        bugleDeviceListAdapter = BugleDeviceListAdapter(R.layout.item_device_list, bugleDeviceList,buglePageType?:0)
        recycleDeviceLList.adapter = bugleDeviceListAdapter
        bugleDeviceListAdapter!!.setOnItemClickListener(this)
        bugleDeviceListAdapter!!.setUnbindStore(object : BugleDeviceListAdapter.UnbindStore{
            override fun unbindStore(position: Int) {
                unbindAllStore(position)
            }
        })
    }

    private fun unbindAllStore(pos: Int){
        // The row's count is formatted into the confirm text, and the span colours the single
        // character nine places from the end; counting from the end keeps it aligned whatever the
        // digit width of the count.
        val string = String.format(Utils.getString(R.string.unbind_bugle_alert), bugleDeviceList[pos].count)
        val groupTextSpanded: SpannableString = SpannableString(string)
        val sourceTextColor = Utils.getColor(R.color.color_FF5555)
        groupTextSpanded.setSpan(
            ForegroundColorSpan(sourceTextColor),
            groupTextSpanded.length - 9,
            groupTextSpanded.length - 8,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        /*解绑确认弹窗*/
        val dialog: CommonDialog = CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_common_alert)
        dialog.setConvertListener { holder, likesSheetDialog ->
            val tvTipsDialog=holder!!.getView<TextView>(R.id.tv_common_dialog_msg)
            tvTipsDialog.text = groupTextSpanded
            holder.setOnClickListener(R.id.tv_cancel_dialog){
                dialog.dismissDialog()
            }
            holder.setOnClickListener(R.id.tv_sure_dialog){
                dialog.dismissDialog()
                // The speaker id is read from bugleDeviceList when confirm is tapped, and pos is
                // handed back in unbindAllBugleSuccess.
                mPresenter.unbindAllBugle(user.shopID,user.userID,"2",bugleDeviceList[pos].speakerId?:"",pos)
            }

        }
        dialog.setDimAmout(0.5f)
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Manage mode opens the detail page for the tapped id; select mode toggles membership in
     * isSelectBugle and the isSelect flag the adapter draws its icon from.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (buglePageType == 0){
            val bundle = Bundle()
            bundle.putString("bundle_bugle_info", bugleDeviceList[position].speakerId ?: "") //传递云喇叭ID
            ARouter.getInstance().build("/jds/BugleDetailCheckActivity").with(bundle).navigation(this)
        }else{
            // Membership uses the bean's equality, so tapping the same row twice removes it again.
            if (isSelectBugle.contains(bugleDeviceList[position])){
                isSelectBugle.remove(bugleDeviceList[position])
                bugleDeviceList[position].isSelect = false
            }else{
                isSelectBugle.add(bugleDeviceList[position])
                bugleDeviceList[position].isSelect = true
            }
            bugleDeviceListAdapter?.notifyDataSetChanged()
        }

    }

    override fun onClick(v: View?) {
        when(v?.id?:tvSelectDevice){
            R.id.tvSelectDevice->{ //选择设备进行绑定
                // At least one device must be picked; otherwise only a toast is shown and nothing
                // is sent.
                if (isSelectBugle.size > 0){
                    val deviceIds = getDeviceIds()
                    // Sends the comma-joined ids with the record's device code, which is "" if
                    // ltdBean is null.
                    mPresenter.bindMoreBugleAndCheckstand(user.shopID,user.userID,ltdBean?.strDeviceCode?:"",deviceIds?:"")
                }else{
                    ToastTools.showToast(Utils.getString(R.string.place_select_bind_bugle))
                }
            }
        }
    }

    /**
     * Joins selected ids in selection order with commas and no trailing comma, e.g. picks A, B, C
     * give "A,B,C" and a single pick gives "A".
     */
    private fun getDeviceIds(): String{
        val sb=StringBuilder()
        for (i in 0 until isSelectBugle.size){
            if (i == isSelectBugle.size -1){
                sb.append(isSelectBugle[i].speakerId)
            }else{
                sb.append(isSelectBugle[i].speakerId).append(",")
            }
        }
        return sb.toString()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        getBugleDeviceList()
    }

    private fun getBugleDeviceList() { //获取云喇叭列表
        // Sends the shop id from the logged-in user and the record's device code, "" if no record
        // was passed.
        mPresenter.getStoreBugleList(user.shopID, ltdBean?.strDeviceCode ?: "")
    }

    /*获取云喇叭列表成功*/
    override fun getStoreBugleListSuccess(bugleList: List<BugleDeviceListBean>) {
        // The refresh view is checked for null because the callback may arrive when the view is
        // gone; the refresh indicator closes after a 100 ms delay.
        if (srlDeviceLList!=null) srlDeviceLList.finishRefresh(100)
        // Both lists are rebuilt from the response, so any search text still in the box is not
        // reapplied until it changes again.
        bugleDeviceList.clear()
        sourceDataBugle.clear()
        isSelectBugle.clear()
        sourceDataBugle.addAll(bugleList)
        bugleDeviceList.addAll(bugleList)
        bugleDeviceListAdapter?.notifyDataSetChanged()
        clDeviceLList.setState(2)
    }

    /*获取云喇叭列表失败*/
    override fun getStoreBugleListFailed(netStateEnum: NetStateEnum, returnMessage: String?, code: String?) {
        if (srlDeviceLList!=null) srlDeviceLList.finishRefresh(100)

        // An EMPTY result shows state 0, which carries the bind-device button; every other failure
        // shows state 1.
        when(netStateEnum){
            NetStateEnum.EMPTY->{
                clDeviceLList.setState(0)
            }
            else->{
                clDeviceLList.setState(1)
            }
        }

    }

    /*解绑门店所有云喇叭成功*/
    override fun unbindAllBugleSuccess(pos: Int) {
        // The posted event also reaches this activity's own subscriber, which reloads too, in
        // addition to the direct reload on the next line.
        EventBus.getDefault().post(RxBusEvent<Any>(10068))
        getBugleDeviceList()
    }

    /*解绑门店所有云喇叭失败*/
    override fun unbindAllBugleFailed(returnMessage: String?, code: String?) {
        ToastTools.showToast(returnMessage?:Utils.getString(R.string.unbind_failed))
    }

    /*绑定设备成功*/
    override fun bindMoreBugleSuccess() {
        ToastTools.showToast(Utils.getString(R.string.bind_success))
        // Tells other listeners that bindings changed, then closes this picker page.
        EventBus.getDefault().post(RxBusEvent<Any>(10068))
        finish()
    }

    /*绑定设备失败*/
    override fun bindMoreBugleFailed(returnMessage: String?, code: String?) {
        ToastTools.showToast(returnMessage?:Utils.getString(R.string.bind_failed))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters to match the registration in onCreate, so the bus no longer delivers events
        // to this destroyed page.
        EventBus.getDefault().unregister(this)
    }
}
