/*
 * Shows stock quantities for one order detail as nested lists: stores, then colors within each
 * store, then a quantity per size. Lazy loading reads the arguments and asks the presenter for
 * data. The success callback refills dataResult, and setOrderResult groups a copy of it on a
 * background thread into horizontalResult, which showSizeLayout binds on the main thread. Three
 * toggles change the grouping and layout: merge all stores into one entry, drop rows whose
 * quantity is zero, and show sizes side by side or stacked. Three tabs reload the data, each with
 * a different query id taken from the comma-separated sqlid argument.
 */
package com.belrato.erp.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ColorBean
import com.belrato.erp.bean.activity.ErpOrderDetailTwoBean
import com.belrato.erp.bean.activity.ErpStoreScreenBean
import com.belrato.erp.bean.activity.SizeBean
import com.belrato.erp.ui.contract.TotalInventoryContract
import com.belrato.erp.ui.presenter.TotalInventoryPresenter
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.ListUtils
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.ThreadUtils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.MaxRecyclerView
import kotlinx.android.synthetic.main.fragment_total_inventory.*

class TotalInventoryFragment :  MVPLazyLoadFragment<TotalInventoryContract.TotalInventoryView, TotalInventoryPresenter>(), TotalInventoryContract.TotalInventoryView, View.OnClickListener {

    // When true, setMergeStore puts every store under one combined entry instead of one entry per
    // dp value.
    private var mergeStore= false
    // When true, both grouping methods skip rows whose sl is 0, so those rows add no colors or
    // sizes to the lists.
    private var showZeroRepertory = false
    var searchBean = BaseSearchBean()
    // Sent as the dataid request field, read from the "dataid" argument.
    private var detailDataid =""
    // Query ids from splitting the "sqlid" argument on commas. The tabs use indexes 1, 2 and 3, so
    // the argument needs at least four comma-separated parts.
    private var sqlidNet: List<String> = emptyList()
    // Chooses the row layout in showSizeLayout: true shows sizes side by side in
    // item__horizontal_store, false stacks them in item_vertical_store.
    private var sizeHorizontal=true

    override fun getLayoutId(): Int {
        return R.layout.fragment_total_inventory
    }
    // iniViewRecycle has to run first because it fills sqlidNet. Before that, sqlidNet is empty
    // and indexing it would throw. The first load uses index 1, the same query as the
    // current-inventory tab.
    override fun onLazyLoad() {
        iniViewRecycle()
        getTotalInventoryData(sqlidNet[1])
    }

    private fun iniViewRecycle() {
        // The arguments must be set. The !! throws if they are missing, and the searchBean cast
        // throws if that entry is absent or of another type.
        detailDataid = arguments!!.getString("dataid","")
        sqlidNet = arguments!!.getString("sqlid","").split(",")
        searchBean = arguments!!.getSerializable("searchBean") as BaseSearchBean
        StvMergeStore.setOnClickListener (this)
        StvNoShowZero.setOnClickListener (this)
        StvHorizontal.setOnClickListener (this)
        TvCurrentInventory.setOnClickListener (this)
        TvAvailableInventory.setOnClickListener (this)
        TvOutboundQuantity.setOnClickListener (this)
        RecycleCommodityDetaiol.layoutManager= LinearLayoutManager(context)
    }

    // Each toggle flips its flag before calling setOrderResult, so the regrouping already sees the
    // new value. It then swaps the right icon between icon12_3x for on and icon13_3x for off.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.StvMergeStore -> {
                mergeStore=!mergeStore
                setOrderResult(dataResult)
                StvMergeStore.setRightIcon(if (mergeStore) R.mipmap.icon12_3x else R.mipmap.icon13_3x).useShape()
                // INVISIBLE keeps the marker's space in the layout while merged, whereas LlMarking
                // below uses GONE and frees its space.
                TvStoreMarking.visibility=if (mergeStore) View.INVISIBLE else View.VISIBLE
            }
            R.id.StvNoShowZero -> {
                showZeroRepertory=!showZeroRepertory
                setOrderResult(dataResult)
                StvNoShowZero.setRightIcon(if (showZeroRepertory) R.mipmap.icon12_3x else R.mipmap.icon13_3x).useShape()
            }
            R.id.StvHorizontal -> {
                sizeHorizontal=!sizeHorizontal
                setOrderResult(dataResult)
                StvHorizontal.setRightIcon(if (sizeHorizontal) R.mipmap.icon12_3x else R.mipmap.icon13_3x).useShape()
                LlMarking.visibility= if (sizeHorizontal) View.VISIBLE else View.GONE
            }
            R.id.TvCurrentInventory ->{
                // Clears the highlight from all three tabs first, so only the tapped tab ends up
                // highlighted before its query reloads the list.
                setDefaultView()
                TvCurrentInventory.setBackgroundResource(R.color.color_258FFA)
                TvCurrentInventory.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                getTotalInventoryData(sqlidNet[1])
            }
            R.id.TvAvailableInventory ->{
                setDefaultView()
                TvAvailableInventory.setBackgroundResource(R.color.color_258FFA)
                TvAvailableInventory.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                getTotalInventoryData(sqlidNet[2])
            }
            R.id.TvOutboundQuantity ->{
                setDefaultView()
                TvOutboundQuantity.setBackgroundResource(R.color.color_258FFA)
                TvOutboundQuantity.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                getTotalInventoryData(sqlidNet[3])
            }
        }
    }

    private fun setDefaultView(){
        TvCurrentInventory.setBackgroundResource(R.color.color_F5F5F5)
        TvAvailableInventory.setBackgroundResource(R.color.color_F5F5F5)
        TvOutboundQuantity.setBackgroundResource(R.color.color_F5F5F5)
        TvCurrentInventory.setTextColor(Utils.getColor(R.color.color_333333))
        TvAvailableInventory.setTextColor(Utils.getColor(R.color.color_333333))
        TvOutboundQuantity.setTextColor(Utils.getColor(R.color.color_333333))
    }

    private fun getTotalInventoryData(sqlid:String){
        mPresenter.getTotalInventoryData(getNetMap(sqlid))
    }

    // A null list is not accepted, because !! throws. The list is copied into dataResult rather
    // than kept, so the toggles can regroup the last result without another request.
    override fun totalInventorySuccess(data: List<ErpOrderDetailTwoBean>?) {
        this.dataResult.clear()
        this.dataResult.addAll(data!!)
        setOrderResult(this.dataResult)
    }

    override fun totalInventoryFailed(failedText: String, failedType: NetStateEnum) {
        ToastTools.showToast(failedText)
    }

    // The last server result, ungrouped. It changes only in totalInventorySuccess and is reused
    // every time a toggle regroups.
    private val dataResult = mutableListOf<ErpOrderDetailTwoBean>()
    // The grouped rows that the list adapters display. They are rewritten only on the main thread,
    // after a background grouping finishes.
    private val horizontalResult = mutableListOf<ErpStoreScreenBean>()

    private fun setOrderResult(dataResult: MutableList<ErpOrderDetailTwoBean>){
        // The grouping runs on a copy, so a later clear and refill of dataResult cannot change the
        // list while the background thread is still reading it.
        val snapshot = dataResult.toMutableList()
        if (mergeStore){
            ThreadUtils.runOnSubThread{
                val result = setMergeStore(snapshot)
                ThreadUtils.runOnMainThread{
                    horizontalResult.clear()
                    horizontalResult.addAll(result)
                    showSizeLayout()
                }
            }
        }else{
            ThreadUtils.runOnSubThread{
                val results = selectHorizontalResult(snapshot)
                ThreadUtils.runOnMainThread{
                    horizontalResult.clear()
                    horizontalResult.addAll(results)
                    showSizeLayout()
                }
            }
        }
    }

    // Builds a new adapter over horizontalResult on every call and sets it on the outer list. Each
    // store row then builds its own inner color list through setColorRecycleView or
    // setVerticalRecycle.
    private fun showSizeLayout(){
        if (sizeHorizontal) {
            val adapter = object : BaseQuickAdapter<ErpStoreScreenBean, BaseViewHolder>(R.layout.item__horizontal_store, horizontalResult) {
                override fun convert(helper: BaseViewHolder, item: ErpStoreScreenBean) {
                    val layoutPosition = helper.layoutPosition
                    val tvStoreName = helper.getView<TextView>(R.id.TvStoreName)
                    val tvStoreNumber = helper.getView<TextView>(R.id.TvStoreNumber)
                    val recycleStore = helper.getView<RecyclerView>(R.id.RecycleStore)
                    tvStoreName.text = item.storeName ?: ""
                    tvStoreNumber.text = "(" + (item.storeNumber ?: "") + ")"
                    // Reads the same entry as item, by position in horizontalResult, and hands its
                    // colors to the nested list.
                    val colorBeans = horizontalResult[layoutPosition].colorBeans
                    setColorRecycleView(recycleStore, colorBeans)
                }
            }
            RecycleCommodityDetaiol.adapter = adapter
        }else{
            val adapter = object : BaseQuickAdapter<ErpStoreScreenBean,BaseViewHolder>(R.layout.item_vertical_store,horizontalResult){

                override fun convert(helper: BaseViewHolder, item: ErpStoreScreenBean) {
                    val tvStoreName = helper.getView<TextView>(R.id.TvStoreName)
                    tvStoreName.text = CMethod.setColorText(item.storeName?:"","   ("+ (item.storeNumber?:"") +")",R.color.color_333333,R.color.color_FF6565)

                    val recycleVertical = helper.getView<MaxRecyclerView>(R.id.RecycleVertical)
                    setVerticalRecycle(recycleVertical, item.colorBeans)
                }

            }
            RecycleCommodityDetaiol.adapter = adapter
        }
    }

    //尺码竖排显示
    private fun setVerticalRecycle(recycleVertical: MaxRecyclerView, colorBeans: ArrayList<ColorBean>) {
        // Each color row shows its name and total, followed by one stacked child view per size
        // with its name and quantity.
        recycleVertical.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.item_vertical_color_erp, colorBeans) {
            override fun convert(helper: BaseViewHolder, item: ColorBean) {
                val tvColorName = helper.getView<TextView>(R.id.TvVerticalColorName)
                val tvColorNumber = helper.getView<TextView>(R.id.TvVerticalColorNumber)
                val llVertical = helper.getView<LinearLayout>(R.id.linearLayoutVertical)
                tvColorName.text = if (item.colorName == null) "" else item.colorName
                tvColorNumber.text = if (item.colorNumber == null) "" else item.colorNumber
                // Row views are reused by the list, so the size views from a previously bound
                // color are removed before this color's sizes are added.
                llVertical.removeAllViews()
                if (item.sizeBeans != null) {
                    for (item in item.sizeBeans) {
                        val inflate = Utils.getLayoutID(R.layout.item_vertical_size_son)
                        val tvSizeName = inflate.findViewById<TextView>(R.id.TvSizeName)
                        val tvSizeNumber = inflate.findViewById<TextView>(R.id.TvTvSizeNumber)
                        val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        // Margins are in pixels: 12 above and below each size line, with no side
                        // margin.
                        layoutParams.setMargins(0, 12, 0, 12)
                        inflate.layoutParams = layoutParams
                        tvSizeName.text = if (item.sizeNamme == null) "" else item.sizeNamme
                        tvSizeNumber.text = if (item.sizeNumber == null) "" else item.sizeNumber
                        llVertical.addView(inflate)
                    }
                }
            }
        }
        recycleVertical.adapter = adapter
    }

    // Lays out each color as a title line with its name and total in brackets, followed by its
    // sizes placed side by side in LLHorizontal.
    private fun setColorRecycleView(recycleStore: RecyclerView, erpStoreScreenBean: MutableList<ColorBean>?) {
        recycleStore.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.item_horizontal_color_erp, erpStoreScreenBean) {

            override fun convert(helper: BaseViewHolder, item: ColorBean) {
                val layoutPosition = helper.layoutPosition
                val tvColorMc = helper.getView<TextView>(R.id.TvColorMc)
                val llHorizontal = helper.getView<LinearLayout>(R.id.LLHorizontal)
                tvColorMc.text = (if (item.colorName == null) "" else item.colorName) + "  (" +
                        (if (item.colorNumber == null) "" else item.colorNumber) + ")"
                // Clears size views left from an earlier binding of this reused row. Each size is
                // then added with 20 pixels of margin on the left and right.
                llHorizontal.removeAllViews()
                if (erpStoreScreenBean != null) {
                    for (it in erpStoreScreenBean[layoutPosition].sizeBeans) {
                        val inflate = Utils.getLayoutID(R.layout.item_erp_size)
                        val tvErpTop = inflate.findViewById<TextView>(R.id.TvErpTop)
                        val tvErpBottom = inflate.findViewById<TextView>(R.id.TvErpBottom)
                        val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.setMargins(20, 0, 20, 0)
                        inflate.layoutParams = layoutParams
                        tvErpTop.text = if (it.sizeNamme == null) "" else it.sizeNamme
                        tvErpBottom.text = if (it.sizeNumber == null) "" else it.sizeNumber
                        llHorizontal.addView(inflate)
                    }
                }
            }
        }
        recycleStore.adapter = adapter
    }

    // Builds a single combined entry with colors grouped by ys, where a missing ys becomes "0".
    // Within each color the rows are grouped by cm, and sl is summed at each level. Example: rows
    // (Red,38,2), (Red,39,3) and (Blue,38,0) give Red 5 with 38:2 and 39:3, Blue 0 with 38:0, and
    // a total of 5. With zero rows hidden, Blue is left out.
    private fun setMergeStore(dataResult: MutableList<ErpOrderDetailTwoBean>):ArrayList<ErpStoreScreenBean>{
        val resultMap = linkedMapOf<String,MutableList<ErpOrderDetailTwoBean>>()
        for (it in dataResult){
            if (showZeroRepertory && it.sl==0){
                //没有货不显示
            }else{
                var arrayList = resultMap[it.ys?:"0"]
                if (arrayList==null){
                    arrayList = mutableListOf<ErpOrderDetailTwoBean>()
                    arrayList.add(it)
                    resultMap[it.ys?:"0"]=arrayList
                }else{
                    arrayList.add(it)
                }
            }
        }
        val list = ArrayList<ErpStoreScreenBean>()
        // Only one bean is created, so the returned list always holds exactly one entry, even when
        // the map is empty.
        val bean = ErpStoreScreenBean()
        for (key in resultMap.keys){

            val colorBean = ColorBean()
            val result= resultMap[key]
            val groupss = ListUtils.groupBy(result) { row -> row?.cm ?: "" }

            for (resultGroup in groupss.keys) {
                val sizeBean = SizeBean()
                sizeBean.sizeNamme=resultGroup
                val groupSubs = groupss[resultGroup]
                var sizeNumber=0
                for (data in groupSubs!!) {
                    sizeNumber += data.sl
                }
                sizeBean.sizeNumber=sizeNumber.toString()
                colorBean.sizeBeans.add(sizeBean)
            }

            var colorNumber=0
            for (it in result!!) {
                colorNumber += it.sl
            }
            colorBean.colorName=key
            colorBean.colorNumber=colorNumber.toString()
            bean.colorBeans.add(colorBean)
        }
        bean.storeName="总库存"
        // Sums sl over every row, including skipped ones. Skipped rows have sl 0, so the total
        // matches the sum of the shown colors.
        var storeNumber = 0
        for (data in dataResult) {
            storeNumber +=data.sl
        }
        bean.storeNumber= storeNumber.toString()
        list.add(bean)
        return list
    }

    // Groups rows by store (dp), then by color (ys), then by size (cm), and sums sl at each level.
    // The insertion-ordered map keeps stores in the order they first appear. Example:
    // (A,Red,38,2), (A,Red,39,3) and (B,Red,38,5) give store A 5 with Red 5 (38:2, 39:3), and
    // store B 5 with Red 5 (38:5).
    private fun selectHorizontalResult(dataResult: MutableList<ErpOrderDetailTwoBean>):ArrayList<ErpStoreScreenBean>{
        val list = ArrayList<ErpStoreScreenBean>()
        val resultMap = linkedMapOf<String,MutableList<ErpOrderDetailTwoBean>>()
        for (it in dataResult){
            if (showZeroRepertory && it.sl==0){
                //没有货不显示
            }else{
                // A null dp becomes the empty string, so all rows without a store fall into one
                // group whose name shows as blank.
                var arrayList = resultMap[it.dp?:""]
                if (arrayList==null){
                    arrayList = mutableListOf<ErpOrderDetailTwoBean>()
                    arrayList.add(it)
                    resultMap[it.dp?:""]=arrayList
                }else{
                    arrayList.add(it)
                }
            }
        }

        //分仓
        for (key in resultMap.keys) {
            val result = resultMap[key]!!
            //存储颜色
            val resultsMap = ListUtils.groupBy(result) { row -> row?.ys ?: "" }
            val erpScreen = ErpStoreScreenBean()
            for (resultGroup in resultsMap.keys) {
                val groupSub = resultsMap[resultGroup]!!
                //存鞋码
                val groupSubs = ListUtils.groupBy(groupSub) { row -> row?.cm ?: "" }
                val colorBean = ColorBean()
                for (subKeyNum in groupSubs.keys) {
                    val sizeBean = SizeBean()
                    sizeBean.sizeNamme=subKeyNum

                    val groupSubs1 = groupSubs[subKeyNum]
                    var sizeNumber=0
                    for (it in groupSubs1!!) {
                        sizeNumber += it.sl
                    }
                    sizeBean.sizeNumber=sizeNumber.toString()
                    colorBean.sizeBeans.add(sizeBean)
                }
                colorBean.colorName= resultGroup
                var colorNumber=0
                for (it in groupSub) {
                    colorNumber += it.sl
                }
                colorBean.colorNumber= colorNumber.toString()
                erpScreen.colorBeans.add(colorBean)
            }
            erpScreen.storeName=key
            var storeNumber=0
            for (it in result) {
                storeNumber += it.sl
            }
            erpScreen.storeNumber= storeNumber.toString()
            list.add(erpScreen)
        }
        return list
    }

    // Builds the request fields: the account values, the dataid argument and the date and bm
    // filters from searchBean. Both spkh and kh take searchBean.yyy.
    private fun getNetMap(sqlid:String):MutableMap<String,Any>{
        val map = mutableMapOf<String,Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = detailDataid
        map["zgh"] = getZgh()
        map["sqlid"] =sqlid
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["spkh"] = searchBean.yyy
        map["kh"] = searchBean.yyy

        // Only this query id also sends the extra searchBean filters. Every other id sends just
        // the common fields.
        if ("fxyj002".equals(sqlid)){
            map["ggkys"]= searchBean.ggkys
            map["ssrqstart"]= searchBean.ssrqstart
            map["ssrqend"]= searchBean.ssrqend
            map["lb"]= searchBean.lb
            map["pp"]= searchBean.pp
            map["gys"]= searchBean.gys
            map["season"]= searchBean.season
        }
        // the token is kept out of the log
        LogUtils.d("获取部门汇总信息" + JsonUtil.parseMapToJson(map.filterKeys { it != "token" }))
        return map
    }
}
