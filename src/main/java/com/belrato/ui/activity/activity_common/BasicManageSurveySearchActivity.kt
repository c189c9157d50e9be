/*
 * Collects filter choices for an income or expense summary search and hands them back to the
 * calling screen. The caller opens it through newIntent with a page type, which sets the
 * counterparty label, hides some rows and picks which selector the counterparty field opens. On
 * start, earlier picks are read from SPUtils preferences into both the text fields and the
 * in-memory code fields. Later picks arrive from a server-loaded list dialog, an EventBus event or
 * onActivityResult, and each path writes the same four code fields. Confirming copies those four
 * codes into a fresh BaseSearchBean, sets result code 1 and finishes.
 */
package com.belrato.ui.activity.activity_common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.belrato.erp.bean.activity.OperatorBean
import com.belrato.erp.bean.activity.ReceiptBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasicManageSurveySearchActivity : BasicActivity(), View.OnClickListener {

    companion object {

        /**
         * These values serve both as page types and as the request code passed to
         * startActivityForResult. A page type of 213 matches no branch in initView,
         * getAlreadySelect or the counterparty click, so it falls through every else branch.
         */
        const val SUMMARY_OPERATIONS_INVENTORY = 213
        const val SUMMARY_OPERATIONS_INCOME = 214 //收入
        const val SUMMARY_OPERATIONS_EXPEND = 215 // 支出

        /**
         * Starts the activity instead of returning an Intent. pageType doubles as the request
         * code, so the caller's onActivityResult can tell which summary the result belongs to.
         */
        fun newIntent(context: BasicActivity, pageType: Int, searchBean: BaseSearchBean) {
            val intent = Intent(context, BasicManageSurveySearchActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            bundle.putInt("pageType", pageType)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, pageType)
        }
    }

    /**
     * Holds the list picker that is currently open; both adapter click handlers in contentView
     * dismiss through it, which works because showSellModeView assigns it before showing the
     * dialog.
     */
    private var cardDialog: CustomDialog? = null
    var cancelSearchDialog: CustomDialog? = null
    /**
     * Last customer list returned by the picker under request code 10005. It is kept only so it
     * can be passed on to dealSelectWater.
     */
    private var ltdBeans: List<LTDBean> = ArrayList()

    //操作人编号
    private var operatorCode: String = ""

    //对方编号
    private var counterPartyCode: String = ""

    //帐类型
    private var accountType: String = ""

    //结算账户
    private var settlementAccount: String = ""

    //传入的查询条件
    private var searchBean = BaseSearchBean()

    //跳转类型
    private var pageType: Int = SUMMARY_OPERATIONS_INCOME

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_survey_search
    }

    /**
     * Needs extras holding a serializable "searchBean" and an int "pageType", as newIntent
     * supplies; extras!! throws when the activity is started without extras. The EventBus
     * registration made here is undone in onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        val extras = intent.extras
        val serializable = extras!!.getSerializable("searchBean")
        searchBean = serializable as BaseSearchBean
        pageType = extras.getInt("pageType")
        // The income page labels the counterparty as customers. The expense page labels it as
        // suppliers and hides the receipt and account-type rows.
        when (pageType) {
            SUMMARY_OPERATIONS_INCOME -> {
                findViewById<TextView>(R.id.TvJyfName).text = Utils.getString(R.string.clientele)
            }
            SUMMARY_OPERATIONS_EXPEND -> {
                findViewById<TextView>(R.id.TvJyfName).text = Utils.getString(R.string.supplier)
                findViewById<LinearLayout>(R.id.LLReceiptType).visibility = View.GONE
                findViewById<LinearLayout>(R.id.IncludeAccountsType).visibility = View.GONE
            }
            else -> {}
        }
        // Must run after pageType is read, because it picks the saved customer or supplier list by
        // page type.
        getAlreadySelect()
        findViewById<TextView>(R.id.EtSearchReceipt).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchReceipt).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchAccounts).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchAccounts).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchOperator).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchOperator).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchCounterParty).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchCounterParty).setOnClickListener(this)

        findViewById<SuperButton>(R.id.sButSureSearchSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.sButCancelSelect).setOnClickListener {
            // Reset clears the stored preference strings, the visible text and the in-memory
            // codes. The goods-search keys
            // are cleared too, so that screen's saved filters reset as well.
            cancelSearchDialog = CustomDialog.Builder(this)
                .setView(R.layout.dialog_common_alert)
                .setText(R.id.tv_common_dialog_msg, "是否重置所有查询条件？")
                .setViewOnClick(R.id.tv_cancel_dialog) {
                    cancelSearchDialog?.dismiss()
                }
                .setViewOnClick(R.id.tv_sure_dialog) {
                    // The in-memory codes are cleared as well as the stored strings, so confirming
                    // right after a reset sends empty filters.
                    operatorCode = ""
                    counterPartyCode = ""
                    accountType = ""
                    settlementAccount = ""
                    //清除本地缓存
                    SPUtils.putString(this, "erp_select_supplier", "")
                    findViewById<TextView>(R.id.EtSearchCounterParty).text = ""
                    //商品搜索条件
                    SPUtils.putString(this, "sp_save_select_store", "")
                    SPUtils.putString(this, "sp_save_select_qater", "")
                    findViewById<TextView>(R.id.EtSearchCounterParty).text = ""
                    SPUtils.putString(this, "sp_erp_select_clazz", "")
                    SPUtils.putString(this, "sp_erp_select_yeay", "")
                    SPUtils.putString(this, "sp_erp_select_sales_type", "")
                    SPUtils.putString(this, "sp_erp_select_season", "")
                    SPUtils.putString(this, "sp_erp_select_warehousing", "")
                    SPUtils.putString(this, "sp_erp_select_brand", "")
                    SPUtils.putString(this, "sp_erp_input_bill", "")
                    SPUtils.putString(this, "sp_erp_input_shop_name", "")
                    SPUtils.putString(this, "sp_erp_search_operator", "")
                    findViewById<TextView>(R.id.EtSearchOperator).text = ""
                    SPUtils.putString(this, "sp_erp_search_account_type", "")
                    findViewById<TextView>(R.id.EtSearchAccounts).text = ""
                    SPUtils.putString(this, "sp_erp_search_settlement_accounts", "")
                    findViewById<TextView>(R.id.EtSearchReceipt).text = ""
                    cancelSearchDialog?.dismiss()

                }.build()
            cancelSearchDialog?.show()
        }
    }

    /**
     * Restores saved picks one field at a time. Each field found non-empty also makes the reset
     * button visible, so the button shows whenever at least one saved filter exists.
     */
    private fun getAlreadySelect() {
        if (pageType == SUMMARY_OPERATIONS_INCOME) {
            // The income page reads a saved customer list and the expense page reads a saved
            // supplier list. A missing or empty list leaves the counterparty field untouched.
            val selectStore = SPUtils.getList(this, "sp_save_select_qater") as List<LTDBean>?
            if (selectStore != null && selectStore.size > 0) {
                cancelButShow(true)
                dealSelectWater(selectStore)
            }
        } else if (pageType == SUMMARY_OPERATIONS_EXPEND) {
            val selectSupplier = SPUtils.getList(this, "erp_select_supplier") as List<ErpStoreNameBean>?
            if (selectSupplier != null && selectSupplier.size > 0) {
                cancelButShow(true)
                dealSelectSuppLier(selectSupplier)
            }
        }

        // Name and code are kept under separate keys. Only the name decides whether the pick is
        // restored, and the code is then taken as stored.
        val operator = SPUtils.getString(this, "sp_erp_search_operator", "")
        val operatorCode = SPUtils.getString(this, "sp_erp_search_operator_code", "")
        if (operator.isNotEmpty()) {
            cancelButShow(true)
            this.operatorCode = operatorCode
            findViewById<TextView>(R.id.EtSearchOperator).text = operator
        }

        val accountType = SPUtils.getString(this, "sp_erp_search_account_type", "")
        val accountTypeCode = SPUtils.getString(this, "sp_erp_search_account_type_code", "")
        if (accountType.isNotEmpty()) {
            cancelButShow(true)
            // The field shows the label, such as 零售, while accountType holds its code, such as
            // "1"; the code is what confirm sends as zmlx.
            this.accountType = accountTypeCode
            findViewById<TextView>(R.id.EtSearchAccounts).text = accountType
        }

        // The saved receipt name is both the display text and the settlementAccount value.
        val settlementAccounts = SPUtils.getString(this, "sp_erp_search_settlement_accounts", "")
        if (settlementAccounts.isNotEmpty()) {
            cancelButShow(true)
            settlementAccount = settlementAccounts
            findViewById<TextView>(R.id.EtSearchReceipt).text = settlementAccounts
        }
    }

    /**
     * INVISIBLE keeps the button's layout space. Within this class it is only ever called with
     * true.
     */
    private fun cancelButShow(isShow: Boolean) {
        findViewById<TextView>(R.id.sButCancelSelect).visibility =
            if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Receives selections posted on EventBus, delivered on the main thread. Type 10040 carries one
     * ErpStoreNameBean and is the same number getOperatorNetData passes to the operator picker;
     * type 10039 carries a list handled as the supplier selection. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        if (rxBusEvent.type == 10040) {
            val storeNameBean = rxBusEvent.data as ErpStoreNameBean
            // A null bmbh becomes "" in memory, while the raw bmbh and bmmc values are written to
            // preferences.
            operatorCode = storeNameBean.bmbh ?: ""
            SPUtils.putString(this, "sp_erp_search_operator", storeNameBean.bmmc)
            SPUtils.putString(this, "sp_erp_search_operator_code", storeNameBean.bmbh)
            findViewById<TextView>(R.id.EtSearchOperator).text = storeNameBean.bmmc ?: ""
        } else if (rxBusEvent.type == 10039) {
            val selectSupplier = rxBusEvent.data as MutableList<ErpStoreNameBean>
            dealSelectSuppLier(selectSupplier)
        }
    }

    /**
     * Each text field and its image button share a branch, so tapping either opens the same
     * selector.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.EtSearchReceipt, R.id.IbSearchReceipt -> getReceipt()

            // Account-type choices are a fixed local list, so no request is made. The first
            // parameter is the code ("0", "1", "2") and the second is the label shown in the
            // dialog.
            R.id.EtSearchAccounts, R.id.IbSearchAccounts -> {
                val listOf: MutableList<BaseBiserialBean> = ArrayList()
                listOf.add(BaseBiserialBean("0", "全部"))
                listOf.add(BaseBiserialBean("1", "零售"))
                listOf.add(BaseBiserialBean("2", "批发"))
                showSellModeView(listOf, null)
            }

            // The counterparty selector depends on the page: a multi-select customer screen for
            // income and a supplier screen for expense. Other page types do nothing.
            R.id.EtSearchCounterParty, R.id.IbSearchCounterParty -> {
                when (pageType) {
                    SUMMARY_OPERATIONS_INCOME -> {
                        //客户
                        getCounterParty()
                    }
                    SUMMARY_OPERATIONS_EXPEND -> {
                        //供应商
                        getSupplierData()
                    }
                    else -> {}
                }
            }

            R.id.EtSearchOperator, R.id.IbSearchOperator -> getOperatorNetData()


            // Builds a new bean instead of editing the incoming searchBean, so only these four
            // fields are set in the returned bean. Result code 1 is the value the caller is
            // expected to check.
            R.id.sButSureSearchSelect -> {
                val baseSearchBean = BaseSearchBean()
                baseSearchBean.zmlx = accountType //账类型
                baseSearchBean.jszm = settlementAccount //结算账目
                baseSearchBean.czrbh = operatorCode //操作人
                baseSearchBean.jyfbh = counterPartyCode //交易方

                val mIntent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("searchBean", baseSearchBean)
                mIntent.putExtras(bundle)
                setResult(1, mIntent)
                finish()
            }

            else -> {}
        }
    }

    /**
     * 获取操作人
     */
    private fun getOperatorNetData() {
        showBasicLoading("")
        // Request parameters come from getSellModeMap with this dictionary id. AutoDispose ends
        // the subscription at ON_DESTROY, so no callback reaches a destroyed activity.
        ErpWorkManager.createService().getOperator(getSellModeMap("DICT0007")).compose(RxJavaUtlis.setThread()).`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<OperatorBean>>>() {
            override fun onSuccess(result: ErpResponse<List<OperatorBean>>?) {
                hideBaseLoadingDialog()
                val data = result!!.data

                if (data != null && data.size > 0) {
                    val listName: MutableList<ErpStoreNameBean> = ArrayList()
                    for (i in data.indices) {
                        val operatorBean = data[i]
                        val bmbh = operatorBean.ygbh ?: ""
                        val bmmc = operatorBean.ygmc ?: ""
                        // Upper-cases the name and converts it to pinyin with no separator. The
                        // string is stored as the third field of each entry, and the sort below
                        // uses ErpStoreNameBean's own ordering.
                        val allPinyin = Pinyin.toPinyin((operatorBean.ygmc ?: "").uppercase(Locale.getDefault()), "")
                        listName.add(ErpStoreNameBean(bmbh, bmmc, allPinyin))
                    }

                    //名字排序
                    listName.sort()
                    //操作人
                    ErpSeasonClassSupplierActivity.newIntent(
                        mContent as BasicActivity, listName as ArrayList<ErpStoreNameBean>, "选择操作人",
                        10040, "sign"
                    )
                } else {
                    // An empty list gets the same failure toast as a null one.
                    ToastTools.showToast("数据获取失败")
                }
            }

            override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                hideBaseLoadingDialog()
                ToastTools.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取结算账目
     */
    private fun getReceipt() {
        showBasicLoading("")
        // Same request pattern as the operator list, with a different dictionary id. The result
        // fills the receipt picker.
        ErpWorkManager.createService().getReceiptType(getSellModeMap("DICT011")).compose(RxJavaUtlis.setThread()).`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ReceiptBean>>>() {
            override fun onSuccess(result: ErpResponse<List<ReceiptBean>>?) {
                hideBaseLoadingDialog()
                val data = result!!.data
                if (data != null && data.size > 0) {
                    // Passing null as the first list makes contentView build the receipt adapter.
                    showSellModeView(null, data)
                } else {
                    ToastTools.showToast("数据获取失败")
                }
            }

            override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                hideBaseLoadingDialog()
                ToastTools.showToast(errorMsg)
            }
        })
    }

    //交易方（客户）
    private fun getCounterParty() {
        // Opens the customer picker in multi-select mode with request code 10005. onActivityResult
        // reads the chosen list from the "ltdBeans" extra.
        val bundle = Bundle()
        bundle.putBoolean("isMoreSelect", true) //多选
        bundle.putBoolean("bundle_save_select_qater", true)
        bundle.putString("toolbarTitle", "选择客户")
        ARouter.getInstance().build("/erp/SelectStoreWaterActivity")
            .with(bundle)
            .navigation(this, 10005)
    }

    /**
     * 供应商
     */
    private fun getSupplierData() {
        //供应商
        val bundle = Bundle()
        // The caller's department is passed on. Navigation uses no request code, so no result
        // comes back through onActivityResult; the supplier path handled in this class is event
        // 10039 in initRxBus.
        bundle.putString("department", searchBean.bm)
        ARouter.getInstance().build("/statistics/SelectSupplierActivity")
            .with(bundle)
            .navigation(this)
    }

    /**
     * 选择对话框
     */
    private fun showSellModeView(sellModeResult: List<BaseBiserialBean>?, seasonResult: List<ReceiptBean>?) {
        // Inflates a fresh dialog view on each call, so a divider and adapter are added only to
        // that new view.
        val dialogSellMode = Utils.getLayoutID(R.layout.dialog_card_diacount)
        contentView(dialogSellMode, sellModeResult, seasonResult)
        cardDialog =
            CustomDialog.Builder(this).setView(dialogSellMode).setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation).build()
        cardDialog!!.show()
    }

    /**
     * Each caller passes exactly one non-null list. If both were given, the account-type adapter
     * would win at the final assignment.
     */
    private fun contentView(
        dialogSellMode: View,
        sellModeResult: List<BaseBiserialBean>?,
        seasonResult: List<ReceiptBean>?
    ) {
        val recycleViewCard = dialogSellMode.findViewById<RecyclerView>(R.id.recycle_apply_code)
        recycleViewCard.layoutManager = LinearLayoutManager(this)
        recycleViewCard.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayout.HORIZONTAL,
                Utils.dip2px(1f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        var sellModeAdapter: BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>? = null
        var seasonAdapter: BaseQuickAdapter<ReceiptBean, BaseViewHolder>? = null
        sellModeAdapter = if (sellModeResult != null) {
            object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(
                R.layout.item_open_apply_card,
                sellModeResult as MutableList<BaseBiserialBean>
            ) {
                override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                    helper.getView<TextView>(R.id.tv_apply_card).text = item.twoParameter ?: ""
                }
            }
        } else null
        // Example: tapping 批发 sets accountType to "2", saves "批发" and "2" under the label and code
        // keys, shows "批发" and closes the dialog.
        sellModeAdapter?.setOnItemClickListener { _, _, i ->
            val baseBiserialBean = sellModeResult!![i]
            accountType = baseBiserialBean.oneParameter
            SPUtils.putString(this, "sp_erp_search_account_type", baseBiserialBean.twoParameter)
            SPUtils.putString(this, "sp_erp_search_account_type_code", baseBiserialBean.oneParameter)
            findViewById<TextView>(R.id.EtSearchAccounts).text = baseBiserialBean.twoParameter
            cardDialog!!.dismiss()
        }
        seasonAdapter = if (seasonResult != null) {
            object : BaseQuickAdapter<ReceiptBean, BaseViewHolder>(
                R.layout.item_open_apply_card,
                seasonResult as MutableList<ReceiptBean>
            ) {
                override fun convert(helper: BaseViewHolder, item: ReceiptBean) {
                    helper.getView<TextView>(R.id.tv_apply_card).text = item.csmc ?: ""
                }
            }
        } else null
        seasonAdapter?.setOnItemClickListener { _, _, i ->
            val receiptBean = seasonResult!![i]
            // The receipt name csmc acts as both the stored value and the filter value. Unlike
            // account type, no separate code is saved.
            settlementAccount = receiptBean.csmc
            SPUtils.putString(this, "sp_erp_search_settlement_accounts", receiptBean.csmc)
            findViewById<TextView>(R.id.EtSearchReceipt).text = receiptBean.csmc
            cardDialog!!.dismiss()
        }
        // Only one adapter is non-null for a given call, so this picks whichever list was
        // supplied.
        recycleViewCard.adapter = if (sellModeAdapter != null) sellModeAdapter else seasonAdapter
    }

    /**
     * Builds the dictionary request body. LinkedHashMap keeps the keys in insertion order, and bm
     * comes from the caller's searchBean, so lists are scoped to the department the caller passed
     * in.
     */
    private fun getSellModeMap(sqlid: String): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "excuteDict"
        map["sqlid"] = sqlid
        map["zgh"] = zgh
        map["bm"] = searchBean.bm
        return map
    }

    /**
     * Only result code 1 together with request 10005 is handled. For that case the data and its
     * extras are asserted non-null, and the list is read from the "ltdBeans" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1 -> {
                val extras = data!!.extras!!
                when (requestCode) {
                    10005 -> {
                        ltdBeans = extras.getSerializable("ltdBeans") as ArrayList<LTDBean>
                        dealSelectWater(ltdBeans)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Joins codes and names with commas and no trailing comma. Example: codes A01 and B02 give
     * counterPartyCode "A01,B02". A null or empty list sets both the code and the field text to
     * "".
     */
    private fun dealSelectSuppLier(data: List<ErpStoreNameBean>?) {
        val selectId = StringBuffer()
        val selectName = StringBuffer()
        if (data != null && data.isNotEmpty()) {
            for (i in data.indices) {
                if (i == data.size - 1) {
                    selectId.append(data[i].bmbh)
                    selectName.append(data[i].bmmc)
                } else {
                    selectId.append(data[i].bmbh).append(",")
                    selectName.append(data[i].bmmc).append(",")
                }
            }
        }
        counterPartyCode = selectId.toString()
        findViewById<TextView>(R.id.EtSearchCounterParty).text = selectName.toString()
    }

    /**
     * 处理多人时的数据
     */
    private fun dealSelectWater(ltdBeans: List<LTDBean>?) {
        if (ltdBeans != null && ltdBeans.size > 0) {
            val selectId = StringBuffer()
            val selectName = StringBuffer()
            for (i in ltdBeans.indices) {
                if (i == ltdBeans.size - 1) {
                    selectId.append(ltdBeans[i].strDeviceCode ?: "")
                    selectName.append(ltdBeans[i].strDeviceName ?: "")
                } else {
                    selectId.append(ltdBeans[i].strDeviceCode ?: "").append(",")
                    selectName.append(ltdBeans[i].strDeviceName ?: "").append(",")
                }
            }

            counterPartyCode = selectId.toString()
            findViewById<TextView>(R.id.EtSearchCounterParty).text = selectName.toString()
        }
    }

    /**
     * Pairs with the register call in initView, so events stop reaching this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }
}
