/*
 * Shows one customer's bill details as five tabbed fragment pages, titled from vpTitleList.
 * initDataView reads the customer ID, name and filter passed by ClientBillActivity, and
 * initTabFragment then hands the ID and filter to each page, so the two must run in that order.
 */
package com.belrato.erp.ui.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.ui.contract.ClientBillDetailContract
import com.belrato.erp.ui.presenter.ClientBillDetailPresenter
import com.cybevo.common.base.adapter.TabFragmentAdapter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity

import kotlinx.android.synthetic.main.activity_client_bill_detail.*

@Route(path = "/statistics/ClientBillDetailActivity")
class ClientBillDetailActivity :MVPBaseActivity<ClientBillDetailContract.ClientBillDetailView,ClientBillDetailPresenter>(),ClientBillDetailContract.ClientBillDetailView{
    private var customerID:String=""
    private var customerName:String=""
    // Tab titles, matched by index to the fragment array built in initTabFragment, so both must
    // keep the same order and count.
    private val vpTitleList = arrayOf("全部单据","销货费用","销货收款","批发出库","批发退货").toMutableList()
    private var searchBean= BaseSearchBean()//客户信息筛选

    override fun getLayoutId(): Int {
        return R.layout.activity_client_bill_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataView()
        initTabFragment()
    }

    private fun initDataView(){
        // Both string values default to empty when their keys are absent, while the filter is cast
        // from the BaseSearchBean entry.
        intent!!.extras!!.let {
            customerID = it.getString(customerBundleID,"")
            customerName = it.getString(customerBundleName,"")
            searchBean = it.getSerializable("BaseSearchBean") as BaseSearchBean
        }
        tbClientBillDetail.setTitleText(customerName)
    }

    private fun initTabFragment(){
        val bundle = Bundle()
        bundle.putSerializable("BaseSearchBean",searchBean)
        bundle.putString(customerBundleID,customerID)
        // The first page gets its arguments as a bundle; the other four share one route and differ
        // only in page_type.
        val allFrg = ARouter.getInstance().build("/statistics/ClientBillAllFragment").with(bundle).navigation() as Fragment
        val otherArrFrg =  ARouter.getInstance().build("/statistics/ClientBillOtherFragment")
            .withString("page_type","other_arrearages")
            .withSerializable("BaseSearchBean",searchBean)
            .withString(customerBundleID,customerID)
            .navigation() as Fragment
        val otherPreFrg =  ARouter.getInstance().build("/statistics/ClientBillOtherFragment")
            .withString("page_type","other_payment")
            .withSerializable("BaseSearchBean",searchBean)
            .withString(customerBundleID,customerID)
            .navigation() as Fragment
        val otherOutFrg =  ARouter.getInstance().build("/statistics/ClientBillOtherFragment")
            .withString("page_type","other_warehouse")
            .withSerializable("BaseSearchBean",searchBean)
            .withString(customerBundleID,customerID)
            .navigation() as Fragment
        val otherReturnFrg =  ARouter.getInstance().build("/statistics/ClientBillOtherFragment")
            .withString("page_type","other_sales_return")
            .withSerializable("BaseSearchBean",searchBean)
            .withString(customerBundleID,customerID)
            .navigation() as Fragment
        val vpFrgList = arrayOf(allFrg,otherArrFrg,otherPreFrg,otherOutFrg,otherReturnFrg)
        val adapter = TabFragmentAdapter(supportFragmentManager,vpFrgList,vpTitleList)
        vpClientBillDetail.adapter = adapter
        tabClientBillDetail.setupWithViewPager(vpClientBillDetail)
        // A limit of 4 keeps the other four pages alive beside the current one, so all five
        // fragments stay loaded while switching tabs.
        vpClientBillDetail.offscreenPageLimit = 4
    }

    // Bundle keys shared with ClientBillActivity, which writes them, and with the tab fragments,
    // which receive the customer ID.
    companion object{
        const val customerBundleID = "Customer_ID"
        const val customerBundleName = "Customer_Name"
    }
}
