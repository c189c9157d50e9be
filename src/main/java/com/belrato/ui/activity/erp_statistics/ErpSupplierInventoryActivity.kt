/*
 * Shows supplier purchase, sales and inventory statistics: a summary block at the top and a paged,
 * sortable list of suppliers below it. Each supplier card holds its own nested table of quantities
 * and purchase-price amounts. initData sends two requests through the same service call with
 * different sqlid values. One fills the summary from the first returned record, and the other
 * fills the list. The list request reads shared state (the searchBean filters, the netType sort
 * key and page), so the sort tabs, load-more and the search result each change that state before
 * requesting again. Tapping a card, or any row inside it, opens a per-supplier detail screen with
 * the current filters narrowed to that supplier.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.SupplierInventoryBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider

class ErpSupplierInventoryActivity:BasicActivity(),View.OnClickListener,OnItemClickListener,OnLoadMoreListener {
    companion object {
        /**
         * Starts the screen straight from the given context instead of returning an Intent. No
         * extras are passed, so the screen always opens with an empty BaseSearchBean and the
         * default sort.
         */
        fun newIntent(context: Context) {
            context.startActivity(Intent(context,ErpSupplierInventoryActivity::class.java))
        }
    }
    var layoutManager: LinearLayoutManager?=null;

    override fun getLayoutId(): Int {
        return R.layout.activity_supplier_accounts_erp
    }
    /**
     * Built in initView. Every later use dereferences it with !!, so network callbacks and clicks
     * depend on initView having run first.
     */
    private var supplierAdapter:BaseQuickAdapter<SupplierInventoryBean,BaseViewHolder> ?=null
    /**
     * One-based page number, sent as "page". It is reset to 1 on a sort change or a new search,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private var page = 1
    /**
     * Filters shared by both requests and copied into the detail search. onActivityResult replaces
     * the whole object with the search screen's result.
     */
    private var searchBean= BaseSearchBean()
    /**
     * Sort values are sent as "px". Each tab toggles between its own desc/asc pair. netType starts
     * at mrDesc, which matches the descending arrow drawn on the default tab in initView.
     */
    private val mrDesc="mr desc";//默认
    private val mrAsc="mr asc";//默认
    private val qkDesc="qk desc"
    private val qkAsc="qk asc"
    private val kcDesc="kcl desc"
    private val kcAsc="kcl asc"
    private val mlDesc="mlr desc"
    private val mlAsc="mlr asc"
    private var netType:String= mrDesc;
    /**
     * Backing list handed to the supplier adapter. It is changed in place and then
     * notifyDataSetChanged is called. If the field were reassigned, the adapter would keep the old
     * list object.
     */
    private var resultData:MutableList<SupplierInventoryBean> = arrayListOf();

    override fun initView() {
        // Draws all four tab labels without an arrow. The default tab is then redrawn with the
        // descending arrow so it matches the starting netType.
        setDefaultView()
        findViewById<ToolBarView>(R.id.TbvSupplierAccounts)!!.setTitleText("供应商进销存")
        findViewById<ToolBarView>(R.id.TbvSupplierAccounts)!!.setOnRightClick(ToolBarView.OnMagnifyingGlass{
            // Request code 213 is the one onActivityResult handles. The current searchBean is
            // passed so the search screen opens with the active filters.
            BasicSearchErpActivity.newIntent(this,213,searchBean)
        })
        findViewById<TextView>(R.id.TvDefault)!!.text=CMethod.getSpanAbleImage("默认图",R.mipmap.paixu_desc)
        layoutManager= LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleSupplierAccounts).layoutManager=layoutManager!!

        //设置供应商账单
        supplierAdapter=object :BaseQuickAdapter<SupplierInventoryBean,BaseViewHolder>(R.layout.include_supplier_inventory,resultData),
            LoadMoreModule {
            // Runs each time a supplier card is bound. It fills the header text, with empty
            // fallbacks for phone and address, and builds a new nested adapter from this card's
            // bean.
            override fun convert(helper: BaseViewHolder,  accountBean:SupplierInventoryBean) {
                val recycleSupplierInventory = helper.getView<RecyclerView>(R.id.RecycleSupplierInventory)
                val TvSupplierTitle: TextView = helper.getView<TextView>(R.id.TvSupplierTitle)
                val TvSupplierPhone: TextView = helper.getView<TextView>(R.id.TvSupplierPhone)
                val TvSupplierAddress : TextView= helper.getView<TextView>(R.id.TvSupplierAddress)
                TvSupplierTitle.text=accountBean.gysmc
                TvSupplierPhone.text="电话："+(accountBean.dh?:"")
                TvSupplierAddress.text="地址："+(accountBean.dz?:"")
                recycleSupplierInventory.layoutManager= LinearLayoutManager(context)
                val arrayDataList = arrayListOf<BaseBiserialBean>()
                // Position captured at bind time. The nested click handler below uses this value
                // to index resultData.
                var position = helper.layoutPosition
                //供应商进销存信息设置
                arrayDataList.add(BaseBiserialBean("","数量","进价金额"))
                
                arrayDataList.add(BaseBiserialBean("上期库存",StringUtils.disposeDecimalsInt(accountBean.sqkc),StringUtils.disposeDecimalsDouble(accountBean.sqjjje)))
                arrayDataList.add(BaseBiserialBean("采购入库",StringUtils.disposeDecimalsInt(accountBean.cgrk),StringUtils.disposeDecimalsDouble(accountBean.crje)))
                arrayDataList.add(BaseBiserialBean("采购退库",StringUtils.disposeDecimalsInt(accountBean.cgtk),StringUtils.disposeDecimalsDouble(accountBean.ctje)))
                arrayDataList.add(BaseBiserialBean("批发出库",StringUtils.disposeDecimalsInt(accountBean.pfck),StringUtils.disposeDecimalsDouble(accountBean.pcje)))
                arrayDataList.add(BaseBiserialBean("批发退货",StringUtils.disposeDecimalsInt(accountBean.pftk),StringUtils.disposeDecimalsDouble(accountBean.ptje)))
                arrayDataList.add(BaseBiserialBean("零售",StringUtils.disposeDecimalsInt(accountBean.ls),StringUtils.disposeDecimalsDouble(accountBean.lsje)))
                arrayDataList.add(BaseBiserialBean("当前库存",StringUtils.disposeDecimalsInt(accountBean.dqkc),StringUtils.disposeDecimalsDouble(accountBean.dqje)))
                arrayDataList.add(BaseBiserialBean("供应商余额","",StringUtils.disposeDecimalsDouble(accountBean.gysye)))
                //供应商进销存适配器
                var supplierInventoryAdapter=object :BaseQuickAdapter<BaseBiserialBean,BaseViewHolder>(R.layout.item_supplier_inventory,arrayDataList),
                    LoadMoreModule {
                    override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                        var TvSupplierLeft=helper.getView<TextView>(R.id.TvSupplierLeft)
                        var TvSupplierCenter=helper.getView<TextView>(R.id.TvSupplierCenter)
                        var TvSupplierRight=helper.getView<TextView>(R.id.TvSupplierRight)
                        TvSupplierLeft.text=item.oneParameter
                        TvSupplierCenter.text=item.twoParameter
                        TvSupplierRight.text=item.threeParameter
                    }
                }
                recycleSupplierInventory.adapter=supplierInventoryAdapter
                //供应商进销存子项点击事件，打开所在供应商
                supplierInventoryAdapter.setOnItemClickListener { _, _, _ ->
                    goChilderActivity(position)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycleSupplierAccounts).adapter=supplierAdapter!!
        // The activity handles card taps in onItemClick.
        supplierAdapter!!.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.recycleSupplierAccounts).addItemDecoration(
            RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5))
        )
        // Calls onLoadMore when the list is scrolled to its end.
        supplierAdapter!!.loadMoreModule.setOnLoadMoreListener(this)

        // All four sort tabs share one handler, onClick, which tells them apart by view id.
        findViewById<TextView>(R.id.TvDefault).setOnClickListener(this)
        findViewById<TextView>(R.id.TvSalesVolume).setOnClickListener(this)
        findViewById<TextView>(R.id.TvInventory).setOnClickListener(this)
        findViewById<TextView>(R.id.ButGrossProfit).setOnClickListener(this)
    }

    /**
     * position is the card's adapter position. It indexes resultData directly because the list and
     * the adapter hold the same items in the same order.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goChilderActivity(position)
    }

    /**
     * Builds a child filter that copies the date ranges, bm, lb, pp and the arrears bounds from
     * searchBean. gys is replaced with the tapped supplier's gysbh, or an empty string if that is
     * null, so the detail screen shows only that supplier under the same filters.
     */
    private fun goChilderActivity(positionClick:Int) {
        var section=resultData.get(positionClick);
        var searChild=BaseSearchBean()
            searChild.bm=searchBean.bm
            searChild.start=searchBean.start
            searChild.end=searchBean.end
            searChild.ssrqstart=searchBean.ssrqstart
            searChild.ssrqend=searchBean.ssrqend
            searChild.lb=searchBean.lb
            searChild.pp=searchBean.pp
            searChild.gys=section.gysbh?:""
            searChild.minqk=searchBean.minqk
            searChild.maxqk=searchBean.maxqk
        // Passes the supplier name, or an empty string if it is null, together with the narrowed
        // filter.
        ErpVoucherInventoryActivity.newIntent(mContent,section.gysmc?:"",searChild)
    }

    /**
     * Both requests start at once and are handled separately, so a failure in one does not stop
     * the other from filling its part of the screen.
     */
    override fun initData() {
        getSupplierTop()
        getSupplierList(page,true)
    }

    /**
     * Every sort tab ends here. All four tabs are reset to plain dark labels and the page goes
     * back to 1. Only the tapped tab is then highlighted and given an arrow. Tapping the active
     * tab again flips its direction, and tapping a different tab starts that key at desc. Example:
     * with netType "mr desc", tapping TvInventory gives "kcl desc", and tapping it again gives
     * "kcl asc".
     */
    override fun onClick(v: View?) {
        findViewById<TextView>(R.id.TvDefault)!!.setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvSalesVolume)!!.setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvInventory)!!.setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.ButGrossProfit)!!.setTextColor(Utils.getColor(R.color.color_333333))
        page=1;
        setDefaultView()
        when(v!!.id){
            R.id.TvDefault -> {
                netType= if (netType==mrAsc){
                    mrDesc
                }else if (netType==mrDesc){
                    mrAsc
                }else{
                    mrDesc
                }
                findViewById<TextView>(R.id.TvDefault)!!.setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvDefault)!!.text=CMethod.getSpanAbleImage("默认图", if (netType==mrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            R.id.TvSalesVolume -> {
                netType= if (netType==qkAsc){
                    qkDesc
                }else if (netType==qkDesc){
                    qkAsc
                }else{
                    qkDesc
                }
                findViewById<TextView>(R.id.TvSalesVolume)!!.setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvSalesVolume)!!.text=CMethod.getSpanAbleImage("欠款图", if (netType==qkDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                
            }
            R.id.TvInventory -> {
                netType= if (netType==kcAsc){
                    kcDesc
                }else if (netType==kcDesc){
                    kcAsc
                }else{
                    kcDesc
                }
                findViewById<TextView>(R.id.TvInventory)!!.setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvInventory)!!.text=CMethod.getSpanAbleImage("库存量图", if (netType==kcDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                
            }
            R.id.ButGrossProfit -> {
                netType= if (netType==mlAsc){
                    mlDesc
                }else if (netType==mlDesc){
                    mlAsc
                }else{
                    mlDesc
                }
                findViewById<TextView>(R.id.ButGrossProfit)!!.setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.ButGrossProfit)!!.text=CMethod.getSpanAbleImage("毛利润图", if (netType==mlDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                
            }
        }
        // Refresh mode, so the response replaces the list instead of being appended to it.
        getSupplierList(page,true)
    }

    override fun onLoadMore() {
        // Compares the total number of loaded suppliers with 20, not the size of the last page.
        // For example, a first page of 15 suppliers ends load-more at once without another
        // request.
        if (resultData.size<20){
            supplierAdapter!!.loadMoreModule.loadMoreEnd()
        }else{
            // The page is advanced before the request; a failed load-more steps it back, so a
            // later retry asks for the page that failed.
            getSupplierList(++page,false)
        }
    }
    private fun setDefaultView() {
        findViewById<TextView>(R.id.TvDefault)!!.text=CMethod.getSpanAbleImage("默认",0)
        findViewById<TextView>(R.id.TvSalesVolume)!!.text=CMethod.getSpanAbleImage("欠款",0)
        findViewById<TextView>(R.id.TvInventory)!!.text=CMethod.getSpanAbleImage("库存量",0)
        findViewById<TextView>(R.id.ButGrossProfit)!!.text=CMethod.getSpanAbleImage("毛利润",0)
    }
    /**
     * 获取顶部对账单
     */
    private fun getSupplierTop() {
        // Uses sqlid gysjxc001 with no page or sort parameters. Only the first record of the
        // response is shown.
        ErpWorkManager.createService().getSupplierInventory(getTopMap())
            .compose(RxJavaUtlis.setThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this,  Lifecycle.Event.ON_DESTROY))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<SupplierInventoryBean>?>>() {
                override fun onSuccess(result: ErpResponse<List<SupplierInventoryBean>?>?) {
                    val data = result!!.data
                    if (data!=null&&data.size>0){
                        var accountBean=data[0]
                        setTopDataView(accountBean)
                    }else{
                        // A null or empty data list is reported in a toast, and the summary keeps
                        // whatever it showed before.
                        ToastTools.showToast("获取数据失败")
                    }

                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }
            })
    }

    /**
     * Fills the summary with the same nine rows as each card, in white text. A null cell falls
     * back to "0.00" in the label column and to an empty string in the other two.
     */
    private fun setTopDataView(accountBean: SupplierInventoryBean) {
        findViewById<RecyclerView>(R.id.recucleCoToolbar).layoutManager=GridLayoutManager(this,4)
        val arrayDataList = arrayListOf<BaseBiserialBean>()
        //供应商进销存信息设置
        arrayDataList.add(BaseBiserialBean("","数量","进价金额"))
        arrayDataList.add(BaseBiserialBean("上期库存",StringUtils.disposeDecimalsInt(accountBean.sqkc),StringUtils.disposeDecimalsDouble(accountBean.sqjjje)))
        arrayDataList.add(BaseBiserialBean("采购入库",StringUtils.disposeDecimalsInt(accountBean.cgrk),StringUtils.disposeDecimalsDouble(accountBean.crje)))
        arrayDataList.add(BaseBiserialBean("采购退库",StringUtils.disposeDecimalsInt(accountBean.cgtk),StringUtils.disposeDecimalsDouble(accountBean.ctje)))
        arrayDataList.add(BaseBiserialBean("批发出库",StringUtils.disposeDecimalsInt(accountBean.pfck),StringUtils.disposeDecimalsDouble(accountBean.pcje)))
        arrayDataList.add(BaseBiserialBean("批发退货",StringUtils.disposeDecimalsInt(accountBean.pftk),StringUtils.disposeDecimalsDouble(accountBean.ptje)))
        arrayDataList.add(BaseBiserialBean("零售",StringUtils.disposeDecimalsInt(accountBean.ls),StringUtils.disposeDecimalsDouble(accountBean.lsje)))
        arrayDataList.add(BaseBiserialBean("当前库存",StringUtils.disposeDecimalsInt(accountBean.dqkc),StringUtils.disposeDecimalsDouble(accountBean.dqje)))
        arrayDataList.add(BaseBiserialBean("供应商余额","",StringUtils.disposeDecimalsDouble(accountBean.gysye)))

        // This LinearLayoutManager replaces the GridLayoutManager set above before the adapter is
        // attached, so the summary rows are laid out one per line.
        findViewById<RecyclerView>(R.id.recucleCoToolbar)!!.layoutManager=LinearLayoutManager(this)
        //供应商进销存适配器
        var supplierInventoryAdapter=object :BaseQuickAdapter<BaseBiserialBean,BaseViewHolder>(R.layout.item_supplier_inventory,arrayDataList),
            LoadMoreModule {
            override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                var TvSupplierLeft=helper.getView<TextView>(R.id.TvSupplierLeft)
                var TvSupplierCenter=helper.getView<TextView>(R.id.TvSupplierCenter)
                var TvSupplierRight=helper.getView<TextView>(R.id.TvSupplierRight)
                TvSupplierLeft.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                TvSupplierCenter.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                TvSupplierRight.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                TvSupplierLeft.text=item.oneParameter?:"0.00"
                TvSupplierCenter.text=item.twoParameter?:""
                TvSupplierRight.text=item.threeParameter?:""
            }
        }
        findViewById<RecyclerView>(R.id.recucleCoToolbar)!!.adapter=supplierInventoryAdapter
    }
    /**
     * 获取item对账单
     */
    private fun getSupplierList(page:Int,state:Boolean) {
        // The loading dialog is hidden in both callbacks, on success and on failure.
        showBasicLoading("")
        ErpWorkManager.createService().getSupplierInventory(geListMap(page))
            .compose(RxJavaUtlis.setThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this,  Lifecycle.Event.ON_DESTROY))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<SupplierInventoryBean>?>>() {
                override fun onSuccess(result: ErpResponse<List<SupplierInventoryBean>?>?) {
                    hideBaseLoadingDialog()
                    val data = result!!.data
                    if (data!=null&&data.size>0){
                        if (state){
                            // The list is cleared only after new data arrives, so the old rows
                            // stay visible while a refresh is in progress.
                            resultData.clear()
                        }
                        resultData.addAll(data)
                        supplierAdapter!!.notifyDataSetChanged()
                        // Marks this load-more as finished so the next scroll to the end can ask
                        // for another page.
                        supplierAdapter!!.loadMoreModule.loadMoreComplete()
                    }else{
                        // Empty result: a refresh clears the list and shows the empty layout,
                        // while a load-more only marks the end and keeps the rows already loaded.
                        if (state){
                            resultData.clear()
                            supplierAdapter!!.notifyDataSetChanged()
                            supplierAdapter!!.setEmptyView(R.layout.load_empty_layout)
                        }else{
                            supplierAdapter!!.loadMoreModule.loadMoreEnd(false)
                        }
                    }

                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    if (state){
                        // A failed refresh shows the error layout in place of the list content. A
                        // failed load-more keeps the rows and lets the user retry.
                        supplierAdapter!!.setEmptyView(R.layout.base_error_layout)
                    }else{
                        // Qualified with the activity because the parameter named page hides the
                        // field. This undoes the increment made in onLoadMore.
                        this@ErpSupplierInventoryActivity.page--
                        supplierAdapter!!.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    /**
     * Summary query: session values from the base activity, plus every searchBean filter, with
     * sqlid gysjxc001.
     */
    private fun getTopMap():MutableMap<String, Any>{
        var  map=mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] =entid
        map["zgh"] =zgh
        map["dataid"] ="14gysjxc"
        map["sqlid"] ="gysjxc001"
        map["maxqk"] =searchBean.maxqk
        map["minqk"] =searchBean.minqk
        map["start"] =searchBean.start
        map["end"] =searchBean.end
        map["ssrqend"] =searchBean.ssrqend
        map["ssrqstart"] =searchBean.ssrqstart
        map["gys"] =searchBean.gys
        map["lb"] =searchBean.lb
        map["pp"] =searchBean.pp
        return map;
    }
    /**
     * Same filters as getTopMap but with sqlid gysjxc002. The sort key, the page number and the
     * page size are added as strings.
     */
    private fun geListMap(page: Int):MutableMap<String, Any>{
        var  map=mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] =entid
        map["zgh"] =zgh
        map["dataid"] ="14gysjxc"
        map["sqlid"] ="gysjxc002"
        map["start"] =searchBean.start
        map["end"] =searchBean.end
        map["gys"] =searchBean.gys
        map["lb"] =searchBean.lb
        map["maxqk"] =searchBean.maxqk
        map["minqk"] =searchBean.minqk
        map["pp"] =searchBean.pp
        map["ssrqend"] =searchBean.ssrqend
        map["ssrqstart"] =searchBean.ssrqstart
        map["px"] =netType
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        return map;
    }

    /**
     * Only result code 1 is accepted. Any other code, including leaving the search screen without
     * a result, keeps the current filters and list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 1) {
            return
        }
        when (requestCode) {
            // 搜索页返回的筛选条件
            213 -> {
                // data and its extras are dereferenced with !!, so the search screen must return a
                // "searchBean" extra whenever it answers with result code 1.
                val bundle = data!!.extras
                searchBean= bundle!!.getSerializable("searchBean") as BaseSearchBean

                // netType is kept, so the new filters apply with the current sort. Both the
                // summary and the first page are requested again.
                page=1;

                getSupplierTop()
                getSupplierList(page,true)
            }
        }
    }
}
