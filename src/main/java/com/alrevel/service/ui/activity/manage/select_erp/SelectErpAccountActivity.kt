/*
 * Screen that lets the user pick ERP accounts for a store and hands them back to the caller as an
 * activity result. onCreate reads the mode and store code from the intent, wires the title bar and
 * search box, and builds the list and loading layout. It then asks the presenter for data, which
 * answers through getErpListInfoSuccess or getErpListInfoFail. originalData keeps the full loaded
 * list, erpListInfo holds the rows currently shown and backs the adapter, and returnResult
 * collects the picks that returnResultFinish packs into the result intent.
 */
package com.alrevel.service.ui.activity.manage.select_erp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrevel.service.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.erp_info.ErpNoListBase
import com.cybevo.common.bean.activity.erp_info.ErpNoListBean
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.search.OnCusEditTextListener
import com.cybevo.common.weight.load_page.CustomLayout
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_select_item.*

class SelectErpAccountActivity : MVPBaseActivity<SelectErpAccountContract.SelectErpAccountView, SelectErpAccountPresenter>(), SelectErpAccountContract.SelectErpAccountView, OnRefreshListener,
        OnItemClickListener{
    private var accountAdapter : SelectAccountAdapter? = null
    private var selectType = 0
    // Full list from the last successful load; every search filters from here, so clearing the
    // search box restores all rows.
    private var originalData : ArrayList<ErpNoListBean> = ArrayList()
    private var storeCode = ""
    // Rows currently displayed; the adapter is built on this same list, so it is only cleared and
    // refilled in place, never reassigned.
    private var erpListInfo : ArrayList<ErpNoListBean> = ArrayList()
    // Accounts picked so far; it holds the bean objects rather than positions, so filtering the
    // list does not change which accounts are picked.
    private var returnResult : ArrayList<ErpNoListBean> = ArrayList()
    //记录刷新数据的accountId
    private var erpAccoumt = ""
    // Together with erpAccoumt, holds the store id and name from the response, returned alongside
    // the picks; both are empty when the response has none.
    private var erpAccountName = ""
    override fun getLayoutId(): Int = R.layout.activity_select_item

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBundle must run first: the title bar's right button and the adapter both read
        // selectType, and the data request uses storeCode.
        initBundle()
        initViewListener()
        initLoadAndRefresh()
        getErpAccountData()
    }

    //初始化数据
    private fun initBundle(){
        // Missing extras fall back to mode 0 (multi-select) and an empty store code.
        this.selectType = intent?.extras?.getInt("more_single_select")  ?: 0
        this.storeCode = intent?.extras?.getString("select_store_code","") ?: ""
    }

    //初始化各种点击事件
    private fun initViewListener(){
        tvSelectStore.setTitleText(Utils.getString(R.string.selcte_erp_account))
        csSearchStore.setHintContent(Utils.getString(R.string.search_erp))
        //1 表示只能单选，选择即返回，不显示右侧按钮；其他类型显示右侧按钮用于完成选择

        tvSelectStore.setRightShow(selectType!=1)
        tvSelectStore.setOnRightClick({
            returnResultFinish()
        })

        //搜索输入监听
        csSearchStore.setOnEditTextListener(editTextListener)
    }

    private val editTextListener = object: OnCusEditTextListener{
        // Each change rebuilds the shown rows from originalData, e.g. typing "ab" keeps only
        // accounts whose name contains "ab", matched case-sensitively.
        override fun edidValueText(value: String) {
            erpListInfo.clear()
            //搜索框输入字正进行搜索任务
            erpListInfo.addAll(getSearchData(value))
            if(accountAdapter!=null){
                accountAdapter!!.notifyDataSetChanged()
            }
        }
        //如果输入空取到上一次数据
        override fun emptyEditText() {
            erpListInfo.clear()
            erpListInfo.addAll(originalData)
            if(accountAdapter!=null){
                accountAdapter!!.notifyDataSetChanged()
            }
        }
    }
    //本地搜索门店
    private fun getSearchData(value : String):MutableList<ErpNoListBean>{
        var mutableErpInFo:ArrayList<ErpNoListBean> = ArrayList()
        for(erpData in originalData){
            if(erpData.getErpUserName().contains(value)){
                mutableErpInFo.add(erpData)
            }
        }
        return mutableErpInFo
    }

    //界面刷新以及界面不同状态显示
    private fun initLoadAndRefresh(){
        clSelectStore.setEmptyView(Utils.getString(R.string.no_data),R.mipmap.no_member)
        clSelectStore.setFailedView(Utils.getString(R.string.data_failed),R.mipmap.load_error)

        // The retry action on the empty or failed page reruns the same request.
        clSelectStore.setOnAgainRequestListener(object : CustomLayout.OnAgainRequestListener{
            override fun onAgainRequestClick() {
                getErpAccountData()
            }
        })
        clSelectStore.setLoadView()
        //3：加载中
        clSelectStore.setState(3)

        // Only pull-to-refresh is enabled; the whole list comes in one request with no paging.
        srlSelectStore.setEnableLoadMore(false)
        srlSelectStore.setOnRefreshListener(this)


        recySelectStore.layoutManager = LinearLayoutManager(this)
        //分割线样式修改
        recySelectStore.addItemDecoration(RecycleViewDivider(this,
                0,
                Utils.dip2px(1f),
                Utils.getColor(R.color.color_F5F5F5)))
        accountAdapter = SelectAccountAdapter(R.layout.item_store_list,erpListInfo,selectType)
        recySelectStore.adapter = accountAdapter
        accountAdapter?.setOnItemClickListener(this)

    }
    /*点击 根据selectType 操作选择的门店
                            * selectType==1 单选，点击直接返回
                            * 2: 选择后可以在更改，以最后选择的门店为准
                            * 0：多选，点击后刷新数据
                            * */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes erpListInfo, the displayed and possibly filtered list, so the bean
        // taken is the one the user tapped.
        var erpData = erpListInfo[position]
        //已绑定的ERP不能选择
        if(erpData.getIsBind()!=0) {
            ToastTools.showToast(Utils.getString(R.string.account_alert_bind))
            return
        }

        if(selectType==1){
            //单选直接返回
            returnResult.add(erpData)
            returnResultFinish()
        }else if(selectType==2){
            // Mode 2 keeps at most one pick: the previous one is unmarked and replaced. It is the
            // only mode that sets isSelect, which the adapter draws.
            for(erp in returnResult){
                erp.setSelect(false)
            }
            returnResult.clear()
            returnResult.add(erpData)
            erpData.setSelect(true)
        }else if(selectType==0){
            // Mode 0 toggles membership, so tapping the same account twice removes it again;
            // contains and remove use the bean's equals.
            if(returnResult.contains(erpData)){
                returnResult.remove(erpData)
            }else{
                returnResult.add(erpData)
            }
        }else{
            LogUtils.d("类型传输出错")
        }


        // Redraws the rows so changed isSelect flags become visible.
        accountAdapter!!.notifyDataSetChanged()
    }


    //选择完成，透传数据
    private fun returnResultFinish(){
        // Finishing with no pick only shows a prompt and keeps the screen open.
        if(returnResult.size<=0){
            ToastTools.showToast(Utils.getString(R.string.place_select_erp_account))
            return
        }
        var intent = Intent()
        var bundle = Bundle()
        // The caller reads the picks under "account_result_list" and the store id and name under
        // "erp_account" and "account_name".
        bundle.putSerializable("account_result_list",returnResult)
        bundle.putString("erp_account",erpAccoumt)
        bundle.putString("account_name",erpAccountName)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    private fun getErpAccountData(){
        // Shows the loading state before every request, including retries and pull-to-refresh.
        clSelectStore.setState(3)
        //获取ERP账号列表
        mPresenter.getErpListInfo(storeCode)
    }
    //下拉刷新获取数据
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getErpAccountData()
    }

    override fun getErpListInfoSuccess(erpListInfo: ErpNoListBase) {
        if(srlSelectStore!=null){
            // Stops any running pull-to-refresh animation after 100 ms; the failure path does the
            // same, so it stops on either outcome.
            srlSelectStore!!.finishRefresh(100)
        }
        // Both lists are replaced from the response, so a reload drops any search filter that was
        // applied to the shown rows.
        this.erpListInfo.clear()
        originalData.clear()
        erpAccoumt = erpListInfo.getErpStoreId() ?: ""
        erpAccountName = erpListInfo.getErpStoreName() ?: ""
        originalData.addAll(erpListInfo.getErpListInfo())
        this.erpListInfo.addAll(originalData)
        //2：加载成功
        clSelectStore.setState(2)
        accountAdapter?.notifyDataSetChanged()
    }

    override fun getErpListInfoFail(string: String, code: String, netStateEnum: NetStateEnum) {
        if(srlSelectStore!=null){
            srlSelectStore!!.finishRefresh(100)
        }
        //0：无数据，1：加载失败
        if(netStateEnum == NetStateEnum.EMPTY){
            clSelectStore.setState(0)
        }else if(netStateEnum == NetStateEnum.FAILED){
            clSelectStore.setState(1)
        }
    }

}
