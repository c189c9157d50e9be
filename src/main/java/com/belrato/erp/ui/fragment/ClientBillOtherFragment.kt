/*
 * Shows a customer's other bills in a paged, pull-to-refresh list and opens a bill's detail screen
 * when a row is tapped. On the first lazy load it builds the list, reads the search filters, page
 * type and customer ID from the arguments, maps the page type to a query id and asks the presenter
 * for page 1. The presenter answers through getOtherBillsSuccess or getOtherBillsFailed. Both
 * callbacks end the refresh and load-more animations and close the loading dialog, then either
 * fill the shared clientBillDetailList or switch the LoadingPager state. The page counter is
 * shared between the request path and the failure handler.
 */
package com.belrato.erp.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.belrato.erp.ui.contract.ClientBillOtherContract
import com.belrato.erp.ui.presenter.ClientBillOtherPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_all_client_bill.*
import java.util.ArrayList

/*
 * 其他单据
 */
class ClientBillOtherFragment : MVPLazyLoadFragment<ClientBillOtherContract.ClientBillOtherView, ClientBillOtherPresenter>(), ClientBillOtherContract.ClientBillOtherView,
    OnRefreshLoadMoreListener {

    /**
     * PAGE_TYPE is the argument key, and the other four constants are the values it can hold;
     * getPageType maps each of those values to a query id.
     */
    companion object{
        //pageTypeId为进来传过来的pageType是判断加载其它单据
        const val PAGE_TYPE = "page_type"
        //其它入库
        const val OTHER_WAREHOUSE = "other_warehouse"
        //收款单
        const val OTHER_PAYMENT = "other_payment"
        //欠款表
        const val OTHER_ARREARAGES = "other_arrearages"
        const val OTHER_SALES_RETURN = "other_sales_return"
    }

    /**
     * The page index starts at 1 and is sent as "page". It is reset to 1 on refresh, raised on
     * load-more and lowered again when that load-more fails.
     */
    private var page: Int = 1
    /**
     * Stays empty until onLazyLoad reads it. A missing or unlisted value makes getPageType return
     * an empty sqlid.
     */
    private var pageTypeId: String = ""
    //search存储之前搜索界面所有传的值
    private var searchBean: BaseSearchBean = BaseSearchBean()
    //客户ID
    private var customerID: String = ""
    /**
     * The adapter is given this list itself, so clearing or adding to it and then calling
     * notifyDataSetChanged updates the rows. Item clicks read from it by position.
     */
    var clientBillDetailList: MutableList<ClientBillDetailListBean> = ArrayList()
    private var clientBillListener: BaseQuickAdapter<ClientBillDetailListBean, BaseViewHolder>? = null
    override fun getLayoutId(): Int = R.layout.fragment_all_client_bill

    /**
     * The views and adapter are set up before the arguments are read. The "!!" and the cast mean
     * the arguments must hold a BaseSearchBean under the key "BaseSearchBean".
     */
    override fun onLazyLoad() {
        initLoadAndRecycle()
        //获取数据
        searchBean = arguments!!.getSerializable("BaseSearchBean") as BaseSearchBean
        pageTypeId = arguments!!.getString(PAGE_TYPE, "")
        //获取客户ID
        customerID = arguments!!.getString("Customer_ID","")
        // The first request is sent as a refresh, so its rows replace the list and an EMPTY answer
        // shows the empty view.
        getBillOtherData(page,getPageType(),true)
    }

    private fun initLoadAndRecycle() {
        slAllClientBill.setOnRefreshLoadMoreListener(this)
        lpAllClientBill.setEmptyView(R.string.no_data, R.mipmap.no_member)
        lpAllClientBill.setErrorView()
        // Shows the list (state 2); setState(1) shows the empty view and setState(3) the error
        // view, and a later success shows the list again.
        lpAllClientBill.setState(2)
        recycleAllClientBill.layoutManager = LinearLayoutManager(context)
        //添加所有分割线
        recycleAllClientBill.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(4f), Utils.getColor(R.color.color_FFFFFF)))
        // Each row shows null text fields as empty strings and passes both amounts and the
        // quantity through StringUtils formatting. CMethod.setColorText gives each labelled field
        // a grey label and a coloured value.
        clientBillListener = object : BaseQuickAdapter<ClientBillDetailListBean, BaseViewHolder>(R.layout.item_erp_order_detail_new, clientBillDetailList) {
            override fun convert(helper: BaseViewHolder, item: ClientBillDetailListBean) {
                val typeStrView = helper.getView(R.id.sbOrderDetailType) as SuperButton
                typeStrView.text = item.lx ?: ""
                helper.setText(R.id.tvOrderDetailTime, item.kdrq ?: "")
                helper.setText(R.id.tvOrderDetailPayName, item.skfs ?: "")
                helper.setText(R.id.tvOrderDetailOdd, CMethod.setColorText("单号:　", item.dh ?: "", R.color.color_999999, R.color.color_333333))
                helper.setText(R.id.tvAmountPaid, CMethod.setColorText("实收金额:　", StringUtils.disposeDecimalsDouble(item.sfje), R.color.color_999999, R.color.color_FF6565))
                helper.setText(R.id.tvOrderOperator, CMethod.setColorText("操作人:　", item.czr ?: "", R.color.color_999999, R.color.color_333333))
                helper.setText(R.id.tvAmountPayable, CMethod.setColorText("应收金额:　", StringUtils.disposeDecimalsDouble(item.yfje), R.color.color_999999, R.color.color_333333))
                helper.setText(R.id.tvTradingParty, CMethod.setColorText("交易方:　", item.jyf ?: "", R.color.color_999999, R.color.color_333333))
                helper.setText(R.id.tvOrderNumber, CMethod.setColorText("数量:　", StringUtils.disposeDecimalsInt(item.sl), R.color.color_999999, R.color.color_333333))

                //按单据类型设置标签颜色
                if ("销货费用" == item.lx) {
                    typeStrView.setShapeSolidColor(Utils.getColor(R.color.color_5ab4ea)).setUseShape()
                } else if ("销货收款" == item.lx) {
                    typeStrView.setShapeSolidColor(Utils.getColor(R.color.color_ca84ea)).setUseShape()
                } else if ("批发出库" == item.lx) {
                    typeStrView.setShapeSolidColor(Utils.getColor(R.color.color_56afa0)).setUseShape()
                } else if ("批发退库" == item.lx){
                    typeStrView.setShapeSolidColor(Utils.getColor(R.color.color_e5a35f)).setUseShape()
                }else{
                    typeStrView.setShapeSolidColor(Utils.getColor(R.color.color_e5a35f)).setUseShape()
                }

            }
        }
        recycleAllClientBill.adapter = clientBillListener
        // Builds a new BaseSearchBean for the detail screen from the clicked row's bill number and
        // the current filters. It then adds routing extras chosen by the bill type.
        clientBillListener!!.setOnItemClickListener { _, _, position ->
            val clientDate = clientBillDetailList[position]
            val search = BaseSearchBean()
            search.dh = clientDate.dh ?: ""
            search.start = searchBean.start
            search.end = searchBean.end
            search.bm = searchBean.bm
            search.ssrqstart = searchBean.ssrqstart
            search.ssrqend = searchBean.ssrqend
            search.lb = searchBean.lb
            search.pp = searchBean.pp
            search.gys = searchBean.gys
            search.xsfs = searchBean.xsfs
            search.yyy = searchBean.yyy

            search.dataid = "16khwlz"

            val bundle = Bundle()
            bundle.putSerializable("baseSearchBean", search)
            //销货收款和销货费用使用单独的详情页类型
            if("销货收款" == clientDate.lx ||"销货费用" == clientDate.lx ){
                bundle.putString("sqlid", "khwlz008,0,0")
                bundle.putInt("pageMark", 1006)
                bundle.putString("toolbarTitle", "")
            }else{
                bundle.putString("sqlid", "khwlz005,khwlz006,khwlz007")
                bundle.putInt("pageMark", 0)
                bundle.putString("toolbarTitle", "")
            }

            ARouter.getInstance().build("/erp/ErpOrderDetailActivity").with(bundle).navigation(context)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears an earlier end-of-list flag so load-more works again after a refresh.
        slAllClientBill.setNoMoreData(false)
        page = 1
        getBillOtherData(page,getPageType(),true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Compares the total number of rows held against the page size of 20 sent in getNetData.
        // For example, 15 rows after page 1 marks the end of the list with no request. With 20
        // rows, page 2 is requested as a non-refresh load.
        if(clientBillDetailList.size < 20){
            slAllClientBill.finishLoadMoreWithNoMoreData()
        }else{
            page += 1
            getBillOtherData(page,getPageType(),false)
        }
    }

    //获取单据的列表数据
    private fun getBillOtherData(page: Int, sqlid: String,
                                      ifRefresh: Boolean) {
        // Both presenter callbacks close this dialog.
        showBasicLoading("")
        mPresenter.getOtherBills(getNetData(page,sqlid),ifRefresh)
    }
    override fun getOtherBillsSuccess(data: MutableList<ClientBillDetailListBean>, isRefresh: Boolean) {
        // Both the load-more and refresh animations are finished whichever request ran. The null
        // checks skip this when the synthetic view lookup finds no view.
        if( slAllClientBill!=null){
            slAllClientBill.finishLoadMore()
        }
        if( slAllClientBill!=null){
            slAllClientBill.finishRefresh(100)
        }
        closeBaseLoadingDialog()
        if(clientBillListener == null){
            return
        }
        // A refresh replaces the rows and a load-more appends them. For example, a page-2 success
        // with 20 rows grows the list from 20 to 40.
        if(isRefresh){
            clientBillDetailList.clear()
        }
        clientBillDetailList.addAll(data)
        // Brings the list back into view after an earlier empty or error state.
        lpAllClientBill.setState(2)
        clientBillListener!!.notifyDataSetChanged()
    }

    override fun getOtherBillsFailed(StringText: String, failedType: NetStateEnum, isRefresh: Boolean) {
        if( slAllClientBill!=null){
            slAllClientBill.finishLoadMore()
        }
        if( slAllClientBill!=null){
            slAllClientBill.finishRefresh(100)
        }
        closeBaseLoadingDialog()
        // On a refresh, EMPTY shows the empty view; on a load-more it marks the end of the list.
        // On a refresh, FAILED shows the error view. On a load-more, FAILED steps page back so the
        // next attempt asks for the same page again: a failed page 3 sets page to 2, and the next
        // load-more requests 3. Any other state only ends the animations and the dialog.
        if (failedType == NetStateEnum.EMPTY) {
            if (isRefresh) {
                lpAllClientBill.setState(1)
            } else {
                slAllClientBill.finishLoadMoreWithNoMoreData()
            }
        } else if (failedType == NetStateEnum.FAILED) {
            if (isRefresh) {
                lpAllClientBill.setState(3)
            } else {
                page -= 1
                slAllClientBill.finishLoadMore(false)
            }
        }
    }
    /**
     * Turns the page type from the arguments into the sqlid sent with every request. Any value not
     * listed gives "".
     */
    private fun getPageType(): String{
        return when(pageTypeId){
            //其它入库
            OTHER_WAREHOUSE -> "KHWLZ009"
            //收款单
            OTHER_PAYMENT -> "khwlz011"
            //欠款表
            OTHER_ARREARAGES -> "khwlz012"
            OTHER_SALES_RETURN -> "KHWLZ010"
            else -> ""
        }
    }
    /**
     * Builds the request parameters. erpToken, entid and zgh are not declared in this class. Each
     * searchBean field read with "!!" must be non-null. pageSize is fixed at "20", which the check
     * in onLoadMore depends on. The map is logged as JSON before it is returned.
     */
    private fun getNetData(page: Int,sqlid: String): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["token"] = erpToken       //获取保存token
        params["entid"] = entid        //ID
        params["dataid"] = "16khwlz"
        params["sqlid"] = sqlid
        params["start"] = searchBean.start!!                     //开始时间
        params["end"] = searchBean.end!!                          //结束时间
        params["kh"] = customerID                       //客户ID
        params["lb"] = searchBean.lb!!                              //类别
        params["pp"] = searchBean.pp!!                               //品牌
        params["ssrqstart"] = searchBean.ssrqstart!!           //送货日期 1
        params["ssrqend"] = searchBean.ssrqend!!          // 送货日期 2
        params["zgh"] = zgh                               //职工号
        params["bm"] = searchBean.bm!!                               //部门
        params["zd"] = searchBean.zd!!                              //制单人
        params["gys"] = searchBean.gys!!                              //供应商
        params["pageSize"] = "20"                     //每页数量
        params["page"] = page.toString() + ""         //第几页
        LogUtils.d("------其他单据" + JsonUtil.parseMapToJson(params))
        return params
    }
}
