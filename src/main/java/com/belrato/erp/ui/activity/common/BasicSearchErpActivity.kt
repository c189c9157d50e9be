/*
 * Collects report filter conditions on a form whose visible rows depend on the pageType extra, and
 * returns them to the caller as a BaseSearchBean with result code 1. Choices arrive by three
 * routes: dictionary lists fetched through the presenter and shown in a list dialog, picker
 * screens opened with ARouter that answer through EventBus RxBusEvent messages or
 * onActivityResult, and inline date and year pickers. Each route keeps a code in a field for the
 * search bean and a label in the matching view. Dictionary, class, brand and year choices are also
 * written to SPUtils, and getAlreadySelect rebuilds those, plus saved store, supplier and client
 * lists, when the screen opens. initView registers with EventBus, which onDestroy releases, and
 * runs setDefaultView, getAlreadySelect and setPageTypeView in that order.
 */
package com.belrato.erp.ui.activity.common

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.belrato.erp.bean.activity.ErpStoreNameSelectBean
import com.belrato.erp.ui.contract.BasicSearchErpContract
import com.belrato.erp.ui.presenter.BasicSearchErpPresenter
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.bean.base.StoreInfoBean
import com.cybevo.common.utils.common.AndroidBug5497Workaround
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.SwitchSetting
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CustomDatePicker
import com.cybevo.common.weight.custom_view.DatePickerView
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached by ARouter at the path used by newIntent. The activity is both the MVP view for
 * BasicSearchErpPresenter, which calls back into storageTypeSellModeSeason, classDataSuccess,
 * selectBrandSuccess and SelectSupplierSuccess, and the shared click listener for most form rows.
 * Nearly all filter state lives in the private String and Int fields below, which are copied into
 * one BaseSearchBean when the confirm button is pressed.
 */
@Route(path = "/statistics/BasicSearchErpActivity")
class BasicSearchErpActivity : MVPBaseActivity<BasicSearchErpContract.BasicSearchErpView, BasicSearchErpPresenter>(),
    BasicSearchErpContract.BasicSearchErpView,
    View.OnClickListener {
    /**
     * Read from the launching intent in initView. It picks the visible rows in setPageTypeView,
     * and onClick checks it so that GUIDE_PERFORMANCE_DETAIL requires a guide name. It holds one
     * of the companion constants.
     */
    private var pageType: Int = 0
    /**
     * Both start at today's yyyy-MM-dd, but setDefaultView replaces them with the caller's values
     * before the user can interact. Afterwards they change only when a picked date passes the
     * range check in selectTime, or through selectEndTime.
     */
    private var start = Utils.getCurDate("yyyy-MM-dd")
    private var end = Utils.getCurDate("yyyy-MM-dd")
    /**
     * The listing-date range sent as ssrqstart and ssrqend. setDefaultView overwrites both
     * defaults from the incoming bean, and the "mst" and "met" branches of selectTime update them.
     */
    private var ssrqstart = "2010-01-01"
    private var ssrqend = Utils.getCurDate("yyyy-MM-dd")
    /**
     * Holds a four-digit year string chosen in selectYear or restored from SPUtils, and is empty
     * when no year is set. It goes into the search bean unchanged.
     */
    private var year: String = ""
    /**
     * lateinit: storageTypeSellModeSeason assigns it before the dialog is shown. The item listener
     * built in contentView reads it only when a row is tapped, which happens after the assignment.
     */
    private lateinit var cardDialog: CustomDialog
    /**
     * Despite its name, this holds the comma-joined department codes built by dealSelectStore, not
     * names. It becomes searchBean.bm on confirm, while the bm field below is not sent.
     */
    private var storeName: String = ""//部门编号
    private var xsfsbh = ""
    private var jjbh = ""
    private var lb = ""
    private var pp = ""
    /**
     * Comma-joined supplier codes from dealSelectSuppLier, for example two suppliers with codes A
     * and B give "A,B"; it is empty when none is chosen.
     */
    private var gys = "" //供应商
    /**
     * Comma-joined client codes from dealSelectWater. An empty or null client list leaves the
     * previous value in place.
     */
    private var kh = ""//合作方
    /**
     * Copied from the caller's search bean in setDefaultView. It is sent with every dictionary
     * request in getSellModeMap and passed as "department" to the supplier picker, but the
     * returned bean takes its bm from storeName instead.
     */
    private var bm = ""//部门编号
    private var zd = ""
    /**
     * 1 when the SpecificationAvailability switch is on and 0 when it is off. It is recomputed
     * after every toggle in onClick and sent as a string. initView turns the switch off so it
     * starts in step with 0.
     */
    private var ggkys = 0
    private var ltdBeans: MutableList<LTDBean> = ArrayList()
    /**
     * Scratch value for the year dialog. selectYear seeds it with the current year and the scroll
     * listener updates it, but it reaches year and SPUtils only when the finish button is pressed.
     */
    private var selectYear = ""
    private var rkfs = ""
    var cancelSearchDialog: CustomDialog? = null
    private var selectYearDialog: CustomDialog? = null
    /**
     * Milliseconds of the last accepted pick for each date row; 0 means nothing is picked in this
     * session. selectTime uses them to seed the picker and to reject a start after its end. They
     * are separate from the yyyy-MM-dd strings that are actually sent.
     */
    private var findEndTime: Long = 0
    private var findStartTime: Long = 0
    private var findMarketStartTime: Long = 0
    private var findMarketEndTime: Long = 0
    /**
     * Mirrors the SNoInventory switch as 1 or 0 in the same way as ggkys, and is sent as the
     * bxswkc string.
     */
    private var bxswkc = 0
    override fun getLayoutId(): Int = R.layout.activity_erp_search

    /**
     * Requires the intent extras to carry "pageType" and a non-null "searchBean" whose start, end,
     * ssrqstart, ssrqend and bm are all non-null. The !! calls in this method and in
     * setDefaultView throw otherwise. newIntent supplies both extras.
     */
    override fun initView() {
        // Registered before any picker can be opened, so the RxBusEvent replies handled by
        // initRxBus reach this screen; onDestroy unregisters.
        EventBus.getDefault().register(this)
        AndroidBug5497Workaround.assistActivity(this)
        findViewById<ToolBarView>(R.id.TbvToolbarTitle).setTitleText("查询条件")
        findViewById<SwitchSetting>(R.id.SpecificationAvailability).setSwitchState(false)
        findViewById<SwitchSetting>(R.id.SNoInventory).setSwitchState(false)
        val extras = intent.extras
        pageType = extras!!.getInt("pageType")
        val serializable = extras.getSerializable("searchBean") as BaseSearchBean?
        setDefaultView(serializable!!)
        getAlreadySelect()
        setPageTypeView(pageType)
        setViewListener()
        findViewById<TextView>(R.id.sButCancelSelect).setOnClickListener {
            // The reset dialog blanks each saved SPUtils entry, its matching view and the value
            // 确定 sends. The next getAlreadySelect then finds nothing to restore for those keys.
            cancelSearchDialog = CustomDialog.Builder(this)
                .setView(R.layout.dialog_common_alert)
                .setText(R.id.tv_common_dialog_msg, "是否重置所有查询条件？")
                .setViewOnClick(R.id.tv_cancel_dialog) {
                    cancelSearchDialog?.dismiss()
                }
                .setViewOnClick(R.id.tv_sure_dialog) {
                    //清除所有保存值
                    SPUtils.putString(this, "erp_select_supplier", "")
                    findViewById<TextView>(R.id.EtSelectSupplier).text = ""
                    SPUtils.putString(this, "sp_save_select_store", "")
                    findViewById<TextView>(R.id.EtSelectStore).text = ""
                    SPUtils.putString(this, "sp_save_select_qater", "")
                    findViewById<TextView>(R.id.EtSearchClient).text = ""
                    SPUtils.putString(this, "sp_erp_select_clazz", "")
                    findViewById<TextView>(R.id.EtSearchClass).text = ""
                    SPUtils.putString(this, "sp_erp_select_yeay", "")
                    findViewById<TextView>(R.id.EtSearchYear).text = ""
                    SPUtils.putString(this, "sp_erp_select_sales_type", "")
                    findViewById<TextView>(R.id.EtSellMode).text = ""
                    SPUtils.putString(this, "sp_erp_select_season", "")
                    findViewById<TextView>(R.id.EtSearchSeason).text = ""
                    SPUtils.putString(this, "sp_erp_select_warehousing", "")
                    findViewById<TextView>(R.id.EtSearchStorageType).text = ""
                    SPUtils.putString(this, "sp_erp_select_brand", "")
                    findViewById<TextView>(R.id.EtSearchBrand).text = ""
                    SPUtils.putString(this, "sp_erp_input_bill", "")
                    // EditText.text takes an Editable, so an empty one is built through the
                    // factory to clear the field.
                    findViewById<EditText>(R.id.EtInputBill).text = Editable.Factory.getInstance().newEditable("")
                    SPUtils.putString(this, "sp_erp_input_shop_name", "")
                    findViewById<EditText>(R.id.EtInputShop).text = Editable.Factory.getInstance().newEditable("")
                    SPUtils.putString(this, "sp_erp_search_operator", "")
                    SPUtils.putString(this, "sp_erp_search_account_type", "")
                    SPUtils.putString(this, "sp_erp_search_settlement_accounts", "")
                    // Only label keys are cleared above. The matching *_code keys are left in
                    // SPUtils, but getAlreadySelect reads a code only when its label is non-empty,
                    // so the stale codes are not restored. Date rows, switches, min/max inputs,
                    // ggkys and bxswkc keep their current values.
                    lb = ""; pp = ""; gys = ""; storeName = ""; xsfsbh = ""; jjbh = ""; year = ""; rkfs = ""; kh = ""
                    cancelSearchDialog?.dismiss()
                }.build()
            cancelSearchDialog?.show()
        }
    }

    /**
     * Runs once from initView. For each saved entry that is non-empty, it shows the reset button,
     * puts the code into the field that feeds the search bean and puts the label into the view.
     * The three lists go through the same join helpers used for live picker results, so saved and
     * fresh selections end up in the same form. Bill and shop text are restored only into their
     * EditTexts, because onClick reads those views directly on confirm.
     */
    private fun getAlreadySelect() {
        val selectStoreResult = SPUtils.getList(this, "erp_select_supplier")
        if (selectStoreResult != null&&selectStoreResult.isNotEmpty()) {
            cancelButShow(true)
            // getList returns an untyped list, which is cast here to the element type the supplier
            // picker produced. A list saved with another element type would fail when its items
            // are read.
            dealSelectSuppLier(selectStoreResult as MutableList<ErpStoreNameBean>?)
        }
        val store = SPUtils.getList(this, "sp_save_select_store")
        if (store != null&&store.isNotEmpty()) {
            cancelButShow(true)
            dealSelectStore(store as MutableList<ErpStoreNameSelectBean>)
        }
        val qater = SPUtils.getList(this, "sp_save_select_qater")
        if (qater != null && qater.size > 0) {
            cancelButShow(true)
            dealSelectWater(qater as MutableList<LTDBean>?)
        }
        //分类
        val className = SPUtils.getString(this, "sp_erp_select_clazz", "")
        val classCode = SPUtils.getString(this, "sp_erp_select_clazz_code", "")
        // The label decides whether anything is restored. A saved code whose label is empty is
        // ignored, which lets the reset dialog clear a choice by blanking only the label key.
        if (className.isNotEmpty()) {
            cancelButShow(true)
            lb = classCode
            findViewById<TextView>(R.id.EtSearchClass).text = className
        }
        //年份
        val year = SPUtils.getString(this, "sp_erp_select_yeay", "")
        if (year.isNotEmpty()) {
            cancelButShow(true)
            this.year = year
            findViewById<TextView>(R.id.EtSearchYear).text = year
        }
        //销售方式
        val saleType = SPUtils.getString(this, "sp_erp_select_sales_type", "")
        val saleTypeCode = SPUtils.getString(this, "sp_erp_select_sales_type_code", "")
        if (saleType.isNotEmpty()) {
            cancelButShow(true)
            xsfsbh = saleTypeCode
            findViewById<TextView>(R.id.EtSellMode).text = saleType
        }
        //季节
        val season_title = SPUtils.getString(this, "sp_erp_select_season", "")
        val season_code = SPUtils.getString(this, "sp_erp_select_season_code", "")
        if (season_title.isNotEmpty()) {
            cancelButShow(true)
            jjbh = season_code
            findViewById<TextView>(R.id.EtSearchSeason).text = season_title
        }
        //入库方式
        val warehousing_title = SPUtils.getString(this, "sp_erp_select_warehousing", "")
        val warehousing_code = SPUtils.getString(this, "sp_erp_select_warehousing_code", "")
        if (warehousing_title.isNotEmpty()) {
            cancelButShow(true)
            rkfs = warehousing_code
            findViewById<TextView>(R.id.EtSearchStorageType).text = warehousing_title
        }
        //品牌
        val brand_title = SPUtils.getString(this, "sp_erp_select_brand", "")
        val brand_code = SPUtils.getString(this, "sp_erp_select_brand_code", "")
        if (brand_title.isNotEmpty()) {
            cancelButShow(true)
            pp = brand_code
            findViewById<TextView>(R.id.EtSearchBrand).text = brand_title
        }
        // Bill number and guide/shop text are saved by the confirm button, not by a picker, so
        // they reflect what was typed at the last confirm.
        val billCode = SPUtils.getString(this, "sp_erp_input_bill", "")
        if (billCode.isNotEmpty()) {
            cancelButShow(true)
            findViewById<EditText>(R.id.EtInputBill).text = Editable.Factory.getInstance().newEditable(billCode)
        }
        val shopName = SPUtils.getString(this, "sp_erp_input_shop_name", "")
        if (shopName.isNotEmpty()) {
            cancelButShow(true)
            findViewById<EditText>(R.id.EtInputShop).text = Editable.Factory.getInstance().newEditable(shopName)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
     */
    private fun cancelButShow(show: Boolean) {
        findViewById<TextView>(R.id.sButCancelSelect).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Receives picker results posted on the EventBus, delivered on the main thread so views can be
     * touched directly. The type code picks the target: 10036 a store list, 10037 a class, 10038 a
     * brand, 10039 a supplier list. Any other type is ignored. Class and brand are saved to
     * SPUtils here, but store and supplier are not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        if (rxBusEvent.type == 10036) {//商店选择
            getStoreData(rxBusEvent)
        } else if (rxBusEvent.type == 10037) {//分类选择
            // A null payload or a null bmbh throws here, so the class picker is expected to send
            // an ErpStoreNameBean with a code.
            val biserialBean = rxBusEvent.data as ErpStoreNameBean?
            lb = biserialBean!!.bmbh!!
            SPUtils.putString(this, "sp_erp_select_clazz", biserialBean.bmmc)
            SPUtils.putString(this, "sp_erp_select_clazz_code", biserialBean.bmbh)
            findViewById<TextView>(R.id.EtSearchClass).text = biserialBean.bmmc
        } else if (rxBusEvent.type == 10038) {//品牌选择
            val data = rxBusEvent.data as ErpStoreNameBean
            pp = data.bmbh!!
            SPUtils.putString(this, "sp_erp_select_brand", data.bmmc)
            SPUtils.putString(this, "sp_erp_select_brand_code", data.bmbh)
            findViewById<TextView>(R.id.EtSearchBrand).text = data.bmmc
        } else if (rxBusEvent.type == 10039) {//供应商选择
            // Unchecked cast: the payload is assumed to be a list of ErpStoreNameBean, matching
            // the 10039 pageType given to the supplier picker in SelectSupplierSuccess.
            dealSelectSuppLier(rxBusEvent.data as MutableList<ErpStoreNameBean>)
        }
    }

    /**
     * Joins the codes into gys and the names into the supplier view, with a comma after every item
     * but the last. Three items X, Y, Z give "X,Y,Z". A null or empty list leaves both buffers
     * empty, so the supplier field and gys are cleared.
     */
    private fun dealSelectSuppLier(data: MutableList<ErpStoreNameBean>?) {
        val gysId = StringBuffer()
        val gysName = StringBuffer()
        if (data != null && data.size > 0) {
            for (i in data.indices) {
                if (i == data.size - 1) {
                    gysId.append(data[i].bmbh)
                    gysName.append(data[i].bmmc)
                } else {
                    gysId.append(data[i].bmbh).append(",")
                    gysName.append(data[i].bmmc).append(",")
                }
            }
        }
        gys = gysId.toString()
        findViewById<TextView>(R.id.EtSelectSupplier).text = gysName.toString()
    }

    private fun getStoreData(rxBusEvent: RxBusEvent<*>) {
        dealSelectStore(rxBusEvent.data as MutableList<ErpStoreNameSelectBean>)
    }

    /**
     * Builds two comma-joined strings in matching order: codes for the storeName field and names
     * for the view. A null code or name becomes an empty slot, so two stores where the first has
     * no code give ",B".
     */
    private fun dealSelectStore(resultData: MutableList<ErpStoreNameSelectBean>) {
        val storeName = StringBuffer()
        val bmbh = StringBuffer()
        if (resultData.size > 0) {
            for (i in resultData.indices) {
                if (i == resultData.size - 1) {
                    bmbh.append(if (resultData[i].bmbh == null) "" else resultData[i].bmbh)
                    storeName.append(if (resultData[i].bmmc == null) "" else resultData[i].bmmc)
                } else {
                    bmbh.append(if (resultData[i].bmbh == null) "" else resultData[i].bmbh).append(",")
                    storeName.append(if (resultData[i].bmmc == null) "" else resultData[i].bmmc).append(",")
                }
            }
            // The local buffer named storeName shadows the field, so the label qualifier is needed
            // to write the field. Without it, the codes would be assigned to nothing that the
            // confirm button reads.
            this@BasicSearchErpActivity.storeName = bmbh.toString()
            findViewById<TextView>(R.id.EtSelectStore).text = storeName.toString()
        } else {
            SPUtils.putString(this, "sp_save_select_store", "")
            this@BasicSearchErpActivity.storeName = ""
            findViewById<TextView>(R.id.EtSelectStore).text = ""
        }
    }

    /**
     * Copies the caller's current filter into the date views and fields. Both TvSelectEndTime and
     * TvEndTime show the same end value, because single-date and range pages share the end field.
     * Any null among end, start, ssrqstart, ssrqend and bm throws.
     */
    private fun setDefaultView(searchBean: BaseSearchBean) {
        findViewById<TextView>(R.id.TvSelectEndTime).text = searchBean.end
        end = searchBean.end!!
        findViewById<TextView>(R.id.TvStartTime).text = searchBean.start
        start = searchBean.start!!
        findViewById<TextView>(R.id.TvEndTime).text = searchBean.end
        findViewById<TextView>(R.id.TvStartListingTime).text = searchBean.ssrqstart
        ssrqstart = searchBean.ssrqstart!!
        findViewById<TextView>(R.id.TvEndListingTime).text = searchBean.ssrqend
        ssrqend = searchBean.ssrqend!!
        bm = searchBean.bm!!
    }

    /**
     * Date rows use lambdas that pass a type tag (st, et, mst, met) to selectTime. Every other
     * row, and its trailing ImageButton, routes to onClick, so a text view and its icon trigger
     * the same action. Rows hidden by setPageTypeView keep their listeners but cannot be tapped.
     */
    private fun setViewListener() {
        findViewById<TextView>(R.id.EtSelectStore).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbuStoreSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.TvStartTime).setOnClickListener { selectTime("st") }
        findViewById<TextView>(R.id.TvEndTime).setOnClickListener { selectTime("et") }
        findViewById<TextView>(R.id.TvStartListingTime).setOnClickListener { selectTime("mst") }
        findViewById<TextView>(R.id.TvEndListingTime).setOnClickListener { selectTime("met") }
        findViewById<TextView>(R.id.EtSellMode).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSellMode).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchSeason).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchSeason).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchClass).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchClass).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchBrand).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchBrand).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSelectSupplier).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSelectSupplier).setOnClickListener(this)
        findViewById<TextView>(R.id.TvSelectEndTime).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchStorageType).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchStorageType).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchYear).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchYear).setOnClickListener(this)
        findViewById<SuperButton>(R.id.sButSureSelect).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.IncludeGGKYS).setOnClickListener(this)
        findViewById<SwitchSetting>(R.id.SpecificationAvailability).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.IncludeNoInventory).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IButSearchScan).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbuStoreSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.EtSearchClient).setOnClickListener(this)
        findViewById<ImageButton>(R.id.IbSearchClient).setOnClickListener(this)
    }

    /**
     * One dispatcher for every row registered with `this`. Dictionary rows ask the presenter for
     * data, and the reply comes back through storageTypeSellModeSeason, classDataSuccess or
     * selectBrandSuccess. Picker rows navigate to another screen, and switches flip their flag.
     * The confirm branch is the only one that ends the activity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.TvSelectEndTime -> selectEndTime()
            // Request code 1200 pairs with the 1200 branch of onActivityResult, which writes the
            // scanned "spkhResult" into the shop/guide input.
            R.id.IButSearchScan -> ARouter.getInstance()
                .build("/erp/StatisticsSearchScanActivity")
                .navigation(this, 1200)

            R.id.EtSelectStore, R.id.IbuStoreSelect -> selectStoreRouter()
            // Each dictionary is requested by its sqlid string through getSellModeMap. The same
            // map also carries bm and the inherited credentials, so the presenter can send the
            // request as is.
            R.id.EtSellMode, R.id.IbSellMode -> mPresenter!!.getSellModeData(getSellModeMap("DICT0002"))
            R.id.EtSearchSeason, R.id.IbSearchSeason -> mPresenter!!.getSeasonData(getSellModeMap("DICT0006"))
            R.id.EtSearchClass, R.id.IbSearchClass -> mPresenter!!.getClassData(getSellModeMap("DICT0003"))
            R.id.EtSearchBrand, R.id.IbSearchBrand -> mPresenter!!.getSelectBrandData(getSellModeMap("DICT0004"))
            R.id.EtSelectSupplier, R.id.IbSelectSupplier -> getSupplierList()
            R.id.EtSearchClient, R.id.IbSearchClient -> selectCountParty()
            R.id.EtSearchStorageType, R.id.IbSearchStorageType -> mPresenter!!.getStorageType()
            R.id.EtSearchYear, R.id.IbSearchYear -> selectYear()
            // Tapping either the whole row or the switch itself toggles the switch once, and the
            // flag is then read back from the new state rather than flipped on its own, so the two
            // cannot drift apart.
            R.id.IncludeGGKYS, R.id.SpecificationAvailability -> {
                findViewById<SwitchSetting>(R.id.SpecificationAvailability).changeSwitchState()
                ggkys = if (findViewById<SwitchSetting>(R.id.SpecificationAvailability).switchState) {
                    1
                } else {
                    0
                }
            }

            R.id.IncludeNoInventory -> {
                findViewById<SwitchSetting>(R.id.SNoInventory).changeSwitchState()
                bxswkc = if (findViewById<SwitchSetting>(R.id.SNoInventory).switchState) {
                    1
                } else {
                    0
                }
            }

            // Reads the text inputs fresh from their views and the picker results from fields,
            // then packs everything into a new BaseSearchBean. Empty strings mean an unset filter,
            // because every field set here is non-null.
            R.id.sButSureSelect -> {
                val yyy = findViewById<EditText>(R.id.EtInputShop).text.toString().trim()
                // Shop and bill text are saved before the guide check below, so they persist even
                // when that check returns early and the screen stays open.
                SPUtils.putString(this, "sp_erp_input_shop_name", yyy)
                val zd = findViewById<EditText>(R.id.EtInputBill).text.toString().trim()
                SPUtils.putString(this, "sp_erp_input_bill", zd)
                // On the guide detail page a guide name is required; with an empty input a toast
                // is shown and nothing is returned or finished.
                if (pageType == BasicSearchErpActivity.GUIDE_PERFORMANCE_DETAIL && yyy.isEmpty()) {
                    ToastTools.showToast("请输入导购")
                    return
                }
                val minkc = findViewById<EditText>(R.id.EtSearchMinKc).text.toString().trim()
                val maxkc = findViewById<EditText>(R.id.EtSearchMaxKc).text.toString().trim()
                val maxqk = findViewById<EditText>(R.id.EtMaxDebt).text.toString().trim()
                val minqk = findViewById<EditText>(R.id.EtMinDebt).text.toString().trim()
                val searchBean = BaseSearchBean()
                // The selected store codes, not the bm field received from the caller. With no
                // store chosen, bm is sent as an empty string.
                searchBean.bm = this@BasicSearchErpActivity.storeName
                searchBean.start = start
                searchBean.end = end
                searchBean.yyy = yyy
                searchBean.xsfs = xsfsbh
                searchBean.lb = lb
                searchBean.pp = pp
                searchBean.gys = gys
                searchBean.ssrqstart = ssrqstart
                searchBean.ssrqend = ssrqend
                searchBean.season = jjbh
                searchBean.minqk = minqk
                searchBean.maxqk = maxqk
                searchBean.minkc = minkc
                searchBean.maxkc = maxkc
                searchBean.ggkys = ggkys.toString()
                searchBean.year = year
                searchBean.rkfs = this@BasicSearchErpActivity.rkfs
                searchBean.kh = kh
                searchBean.bxswkc = bxswkc.toString()
                // This zd is the local bill-number text read above, which shadows the unused zd
                // field.
                searchBean.zd = zd
                LogUtils.d("搜索参数---${Gson().toJson(searchBean)}")
                LogUtils.d(searchBean.toString())
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("searchBean", searchBean)
                intent.putExtras(bundle)
                // Result code 1 is the value that the caller's onActivityResult is expected to
                // check, the same convention this screen applies to its own pickers at the top of
                // onActivityResult.
                setResult(1, intent)
                finish()
            }
            else -> {}
        }
    }

    /**
     * The store picker is opened without a request code. Its answer comes back as an RxBusEvent of
     * type 10036, and the boolean extra is handed to that screen unchanged.
     */
    private fun selectStoreRouter() {
        val bundle = Bundle()
        bundle.putBoolean("bundle_save_select_store", true)
        ARouter.getInstance()
            .build("/erp/ErpStoreNameSelectActivity")
            .with(bundle)
            .navigation(this)
    }

    /**
     * Presenter callback for the sell mode, season and storage type dictionaries. It shows the
     * returned code/label pairs in a styled list dialog, and the pageType string tells the item
     * listener which field the chosen row fills.
     */
    override fun storageTypeSellModeSeason(
        storageTypeList: MutableList<BaseBiserialBean>,
        pageType: String
    ) {
        val dialogSellMode = Utils.getLayoutID(R.layout.dialog_card_diacount)
        contentView(dialogSellMode, storageTypeList, pageType)
        cardDialog = CustomDialog.Builder(this)
            .setView(dialogSellMode)
            .setStyle(R.style.MyDialogTheme)
            .setAnimation(R.style.dialogAnimation).build()
        cardDialog.show()
    }

    /**
     * Sets up the dialog's RecyclerView with a vertical layout, a 1dp F5F5F5 divider, an adapter
     * showing each label and a click listener bound to the same dataList. Sharing the list lets
     * the click position index the bean that was shown.
     */
    private fun contentView(
        dialogSellMode: View,
        dataList: MutableList<BaseBiserialBean>,
        pageType: String
    ) {
        val applyCode: RecyclerView = dialogSellMode.findViewById(R.id.recycle_apply_code)
        applyCode.layoutManager = LinearLayoutManager(this)
        applyCode.addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(1f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        ) //加分割线
        val baseQuickAdapter = baseQuickAdapterListener(dataList)
        baseQuickAdapter.setOnItemClickListener(baseDataOnItemClickListener(dataList, pageType))
        applyCode.adapter = baseQuickAdapter
    }

    /**
     * Renders twoParameter, the display label, for each row. A null label shows as an empty row
     * rather than the text "null".
     */
    private fun baseQuickAdapterListener(dataList: MutableList<BaseBiserialBean>): BaseQuickAdapter<BaseBiserialBean, BaseViewHolder> {
        return object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_open_apply_card, dataList) {
            override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                helper.getView<TextView>(R.id.tv_apply_card).text = if (item.twoParameter == null) "" else item.twoParameter
            }
        }
    }

    /**
     * 选择器点击事件
     */
    private fun baseDataOnItemClickListener(dataList: MutableList<BaseBiserialBean>, pageType: String): OnItemClickListener {
        // oneParameter is treated as the code sent in the search bean and twoParameter as the
        // visible label. Each branch saves the label under the base key and the code under the key
        // with a _code suffix, which are the pair getAlreadySelect reads back.
        return OnItemClickListener { _, _, position
            ->
            val bean = dataList[position]
            // Only "Market", "Season" and "Putaway" are handled. Any other pageType string changes
            // nothing, but the dialog is still dismissed below.
            when (pageType) {
                "Market" -> {
                    xsfsbh = if (bean.oneParameter == null) "" else bean.oneParameter
                    SPUtils.putString(
                        this,
                        "sp_erp_select_sales_type",
                        if (bean.twoParameter == null) "" else bean.twoParameter
                    )
                    SPUtils.putString(
                        this,
                        "sp_erp_select_sales_type_code",
                        if (bean.oneParameter == null) "" else bean.oneParameter
                    )
                    findViewById<TextView>(R.id.EtSellMode).text = if (bean.twoParameter == null) "" else bean.twoParameter
                }
                "Season" -> {
                    jjbh = if (bean.oneParameter == null) "" else bean.oneParameter
                    SPUtils.putString(
                        this,
                        "sp_erp_select_season",
                        if (bean.twoParameter == null) "" else bean.twoParameter
                    )
                    SPUtils.putString(
                        this,
                        "sp_erp_select_season_code",
                        if (bean.oneParameter == null) "" else bean.oneParameter
                    )
                    findViewById<TextView>(R.id.EtSearchSeason).text = if (bean.twoParameter == null) "" else bean.twoParameter
                }
                "Putaway" -> {
                    rkfs = if (bean.oneParameter == null) "" else bean.oneParameter
                    SPUtils.putString(
                        this,
                        "sp_erp_select_warehousing",
                        if (bean.twoParameter == null) "" else bean.twoParameter
                    )
                    SPUtils.putString(
                        this,
                        "sp_erp_select_warehousing_code",
                        if (bean.oneParameter == null) "" else bean.oneParameter
                    )
                    findViewById<TextView>(R.id.EtSearchStorageType).text = if (bean.twoParameter == null) "" else bean.twoParameter
                }
            }
            // Dismisses the dialog after every tap, so one choice is made per opening and choosing
            // again needs a new presenter request.
            cardDialog.dismiss()
        }
    }

    /**
     * Hands the class list to the shared picker screen as an ArrayList, which the cast requires
     * because putSerializable needs a Serializable list. The chosen item comes back as an
     * RxBusEvent of type 10037. The request code given to navigation has no branch in
     * onActivityResult.
     */
    override fun classDataSuccess(biserialBean: MutableList<ErpStoreNameBean>) {
        val bundle = Bundle()
        bundle.putSerializable("biserialBean", biserialBean as ArrayList<ErpStoreNameBean>)
        bundle.putInt("pageType", 10037)
        bundle.putString("toolbarTitle", "选择分类")
        bundle.putString("signSelect", "sign")
        ARouter.getInstance()
            .build("/erp/ErpSeasonClassSupplierActivity")
            .with(bundle)
            .navigation(this, 10037)
    }


    override fun selectBrandSuccess(brandBean: MutableList<ErpStoreNameBean>) {
        val bundle = Bundle()
        bundle.putSerializable("biserialBean", brandBean as ArrayList<ErpStoreNameBean>)
        bundle.putInt("pageType", 10038)
        bundle.putString("toolbarTitle", "选择品牌")
        bundle.putString("signSelect", "sign")
        ARouter.getInstance()
            .build("/erp/ErpSeasonClassSupplierActivity")
            .with(bundle)
            .navigation(this, 10038)
    }

    /**
     * Same picker screen as class and brand but with signSelect "more" and no request code. The
     * reply arrives as an RxBusEvent of type 10039 and is handled by dealSelectSuppLier.
     */
    override fun SelectSupplierSuccess(supplierBean: MutableList<ErpStoreNameBean>) {
        val bundle = Bundle()
        bundle.putSerializable("biserialBean", supplierBean as ArrayList<ErpStoreNameBean>)
        bundle.putInt("pageType", 10039)
        bundle.putString("toolbarTitle", "选择供应商")
        bundle.putString("signSelect", "more")
        ARouter.getInstance()
            .build("/erp/ErpSeasonClassSupplierActivity")
            .with(bundle)
            .navigation(this)
    }

    override fun counterPartySuccess(mutableList: MutableList<StoreInfoBean>) {

    }

    /**
     * Opens the supplier screen with the department code received from the caller. This screen's
     * bm field is passed through, not the stores picked on this form.
     */
    fun getSupplierList() {
        val bundle = Bundle()
        //部门编号
        bundle.putString("department", bm)
        ARouter.getInstance().build("/statistics/SelectSupplierActivity").with(bundle).navigation(this)

    }

    /**
     * Request code 10005 pairs with the onActivityResult branch that reads "ltdBeans" and fills kh
     * through dealSelectWater.
     */
    fun selectCountParty() {
        val bundle = Bundle()
        bundle.putBoolean("isMoreSelect", true)
        bundle.putBoolean("bundle_save_select_qater", true)
        bundle.putString("toolbarTitle", "选择客户")
        ARouter.getInstance()
            .build("/erp/SelectStoreWaterActivity")
            .with(bundle)
            .navigation(this, 10005)
    }

    /**
     * Shared date picker for the four range rows, selected by isType. The stored millis for that
     * row seed the picker, or the current time when it is 0. A picked date is accepted only if it
     * keeps start at or before end. A rejected pick resets its millis to 0 and its label to the
     * prompt, while the string field sent in the bean keeps its last accepted value.
     */
    private fun selectTime(isType: String) {
        val mDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val now = mDateFormat.format(Date())
        val time: Long = when (isType) {
            "st" -> findStartTime
            "et" -> findEndTime
            "mst" -> findMarketStartTime
            else -> findMarketEndTime
        }
        // The callback trims the picked text to its date part with lastIndex - 5. For a
        // 16-character yyyy-MM-dd HH:mm value, lastIndex is 15, so substring(0, 10) keeps exactly
        // the yyyy-MM-dd part that is shown and sent.
        val customDatePicker = CustomDatePicker(
            mContent, if (time == 0L) now else Utils.getDateToString(
                time,
                "yyyy-MM-dd"
            ), "请选择日期", { time ->
                val substring = time.substring(0, time.lastIndex - 5)
                val stringToDate = Utils.getStringToDate(time, "yyyy-MM-dd")
                when (isType) {
                    "st" -> {
                        findStartTime = stringToDate
                        findViewById<TextView>(R.id.TvStartTime).text = substring
                        // The end != 0 guard means a start is checked only once an end exists;
                        // with no end picked, any start is accepted.
                        if (findEndTime != 0L && findStartTime > findEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findStartTime = 0L
                            findViewById<TextView>(R.id.TvStartTime).text = "选择开始时间"
                        } else {
                            start = substring
                        }
                    }
                    "et" -> {
                        findEndTime = stringToDate
                        findViewById<TextView>(R.id.TvEndTime).text = substring
                        // No guard is needed here, because an unset start of 0 is never greater
                        // than a picked end. The check therefore only fires when both dates are
                        // set and the start is later.
                        if (findStartTime > findEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findEndTime = 0L
                            findViewById<TextView>(R.id.TvEndTime).text = "选择结束时间"
                        } else {
                            end = substring
                        }

                    }
                    "mst" -> {
                        findMarketStartTime = stringToDate
                        findViewById<TextView>(R.id.TvStartListingTime).text = substring
                        // Same rule as the query range, applied to the listing-date pair, whose
                        // accepted values go to ssrqstart and ssrqend.
                        if (findMarketEndTime != 0L && findMarketStartTime > findMarketEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findMarketStartTime = 0L
                            findViewById<TextView>(R.id.TvStartListingTime).text = "选择开始时间"
                        } else {
                            ssrqstart = substring
                        }
                    }
                    "met" -> {
                        findMarketEndTime = stringToDate
                        findViewById<TextView>(R.id.TvEndListingTime).text = substring
                        if (findMarketStartTime > findMarketEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findMarketEndTime = 0L
                            findViewById<TextView>(R.id.TvEndListingTime).text = "选择结束时间"
                        } else {
                            ssrqend = substring
                        }

                    }
                }
            },
            "1900-01-01 00:00",
            "2100-12-12 00:00"
        )
        // Date-only mode with a non-looping year column, while day and month wrap around. The
        // picker opens at the current time even when it was seeded from a stored value.
        customDatePicker.showSpecificTime(false)
        customDatePicker.setIsLoop(false) //设置是否循环滚动
        customDatePicker.setDayIsLoop(true)
        customDatePicker.setMonIsLoop(true)
        customDatePicker.show(now)
    }

    /**
     * Single-date variant for pages that show TvSelectEndTime. It writes the same end and
     * findEndTime fields as the "et" branch of selectTime, but with no start comparison, because
     * these pages show no start row.
     */
    private fun selectEndTime() {
        val mDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val now = mDateFormat.format(Date())

        val customDatePicker = CustomDatePicker(
            mContent, if (findEndTime == 0L) now else Utils.getDateToString(findEndTime, "yyyy-MM-dd"), "请选择日期", { time ->
                val substring = time.substring(0, time.lastIndex - 5)
                findEndTime = Utils.getStringToDate(time, "yyyy-MM-dd")
                end = substring
                findViewById<TextView>(R.id.TvSelectEndTime).text = substring
            },
            "1900-01-01 00:00",
            "2100-12-12 00:00"
        )
        customDatePicker.showSpecificTime(false)
        customDatePicker.setIsLoop(false) //设置是否循环滚动
        customDatePicker.setDayIsLoop(true)
        customDatePicker.setMonIsLoop(true)
        customDatePicker.show(now)
    }

    /**
     * Builds a year wheel over 1900–2100 and preselects the current year. The choice is committed
     * only when the finish button is pressed, which writes the year to SPUtils, the view and the
     * year field together. Cancelling discards the scroll.
     */
    private fun selectYear() {
        val dataList = initTime()
        val selectYearView = LayoutInflater.from(this).inflate(R.layout.search_select_year, null)
        val datePickerView = selectYearView.findViewById<DatePickerView>(R.id.DatePicViewSelectYear)
        datePickerView.setData(dataList)
        val curDate = Utils.getCurDate("yyyy")
        selectYear = curDate
        // The list starts at 1900, so year Y sits at index Y − 1900: 1900 is index 0 and 2100 is
        // index 200.
        datePickerView.setSelected(curDate.toInt() - 1900)
        datePickerView.setCanScroll(true)
        datePickerView.setIsLoop(true)
        // A null selection falls back to the current year, so selectYear is never left null.
        datePickerView.setOnSelectListener { text -> selectYear = text ?: curDate }

        selectYearDialog = CustomDialog.Builder(this)
            .setView(selectYearView)
            .setStyle(R.style.MyDialogTheme)
            .setAnimation(R.style.dialogAnimation)
            .setViewOnClick(R.id.iv_cancel) {
                selectYearDialog?.dismiss()
            }.setViewOnClick(R.id.tv_finish) {
                selectYearDialog?.dismiss()
                SPUtils.putString(this, "sp_erp_select_yeay", selectYear)
                findViewById<TextView>(R.id.EtSearchYear).text = selectYear
                year = selectYear

            }.build()
        selectYearDialog?.show()
    }

    /**
     * 201 entries from 1900 to 2100 inclusive, in ascending order, which the index arithmetic in
     * selectYear depends on.
     */
    private fun initTime(): List<String> {
        val timeList = ArrayList<String>()
        for (i in 1900..2100) {
            timeList.add(i.toString() + "")
        }
        return timeList
    }


    /**
     * 设置布局View
     */

    private fun setPageTypeView(pageType: Int) {
        // Reveals the rows each report uses; rows not mentioned keep the visibility set by the
        // layout. A pageType matching no branch changes nothing. Some branches also relabel the
        // shop row as a guide field or hide the scan button.
        when (pageType) {
            // Both guide pages turn the shop input into a guide search box. Only
            // GUIDE_PERFORMANCE_DETAIL makes it required, in onClick.
            BasicSearchErpActivity.GUIDE_PERFORMANCE, BasicSearchErpActivity.GUIDE_PERFORMANCE_DETAIL -> {
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                findViewById<TextView>(R.id.TvSelectStore).text = "导购"
                findViewById<EditText>(R.id.EtInputShop).hint = "按名称/账号查询"
            }
            BasicSearchErpActivity.GUIDE_MARKET_LIST -> {
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.STORE_PERFORMANCE -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //店铺
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                findViewById<ToolBarView>(R.id.TbvToolbarTitle).setRightImageShow(false)
            }
            BasicSearchErpActivity.PROFIT_ANALYZE -> {
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE                 //查询时间
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //店铺
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //季节
                findViewById<LinearLayout>(R.id.IncludeSelectSeason).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
            }
            // This page shows only the single end-date row instead of the range, so its date comes
            // from selectEndTime.
            BasicSearchErpActivity.INENTORY_ANALYSIS -> {
                findViewById<TextView>(R.id.TvSelectEndTime).visibility = View.VISIBLE 				//查询时间
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //店铺
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //季节
                findViewById<LinearLayout>(R.id.IncludeSelectSeason).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //最小库存
                findViewById<LinearLayout>(R.id.IncludeMinKc).visibility = View.VISIBLE
                //最大库存
                findViewById<LinearLayout>(R.id.IncludeMaxKc).visibility = View.VISIBLE
                //规格可用数
                findViewById<RelativeLayout>(R.id.IncludeGGKYS).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.ITEM_NUMBER_RANK -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //导购员、店铺
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //季节
                findViewById<LinearLayout>(R.id.IncludeSelectSeason).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //入库方式
                findViewById<LinearLayout>(R.id.IncludeSelectStorageType).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.CLASS_RANK -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.GONE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
            }
            // Adds the year row, whose value is sent as year.
            BasicSearchErpActivity.SINGLE_INVENTORY_QUERY -> {
                findViewById<TextView>(R.id.TvSelectEndTime).visibility = View.VISIBLE // 查询时间
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //季节
                findViewById<LinearLayout>(R.id.IncludeSelectSeason).visibility = View.VISIBLE
                //年份
                findViewById<LinearLayout>(R.id.IncludeSelectYear).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.RISK_WARNING -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //季节
                findViewById<LinearLayout>(R.id.IncludeSelectSeason).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //最小库存
                findViewById<LinearLayout>(R.id.IncludeMinKc).visibility = View.VISIBLE
                //最大库存
                findViewById<LinearLayout>(R.id.IncludeMaxKc).visibility = View.VISIBLE
                //规格可用数
                findViewById<RelativeLayout>(R.id.IncludeGGKYS).visibility = View.VISIBLE
            }
            // Shows the debt bounds, whose inputs are sent as minqk and maxqk.
            BasicSearchErpActivity.SUPPLIER_ACCOUNT -> {
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                // 欠款大于
                findViewById<LinearLayout>(R.id.IncludeMoreDebt).visibility = View.VISIBLE
                // 欠款小于
                findViewById<LinearLayout>(R.id.IncludeMinDebt).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.RETAIL_PRESENTATION -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //查询店铺
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.MEMBER_STATISTICS -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                findViewById<TextView>(R.id.TvSelectStore).text = "导购名"
                findViewById<EditText>(R.id.EtInputShop).hint = "按名称/账号查询"
                findViewById<ImageButton>(R.id.IButSearchScan).visibility = View.GONE
            }
            BasicSearchErpActivity.SUMMARY_OPERATIONS -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
            }
            BasicSearchErpActivity.SUPPLIER_INVOICING -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                // 欠货大于
                findViewById<LinearLayout>(R.id.IncludeMoreDebt).visibility = View.VISIBLE
                // 欠货小于
                findViewById<LinearLayout>(R.id.IncludeMinDebt).visibility = View.VISIBLE
            }
            // Shows the client row, whose codes reach the bean as kh through selectCountParty and
            // dealSelectWater.
            BasicSearchErpActivity.GUIDE_WHOLESALE -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //查询店铺
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.GONE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //合作方
                findViewById<LinearLayout>(R.id.llSelectClient).visibility = View.VISIBLE
                findViewById<TextView>(R.id.TvSelectStore).text = "导购名"
                findViewById<EditText>(R.id.EtInputShop).hint = "按名称/账号查询"
                findViewById<ImageButton>(R.id.IButSearchScan).visibility = View.GONE
            }
            BasicSearchErpActivity.SUMMARY_INVENTORY_COST -> {
                //查询时间
                findViewById<TextView>(R.id.TvSelectEndTime).visibility = View.VISIBLE
                //查询店铺
                findViewById<LinearLayout>(R.id.IncludeSelectShop).visibility = View.VISIBLE
                //门店店铺选择
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //季节
                findViewById<LinearLayout>(R.id.IncludeSelectSeason).visibility = View.VISIBLE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //年份
                findViewById<LinearLayout>(R.id.IncludeSelectYear).visibility = View.VISIBLE
            }
            // Adds the bill-number input, whose text is sent as zd and saved under
            // sp_erp_input_bill.
            BasicSearchErpActivity.CLIENT_BILL_CODE -> {
                //查询时间
                findViewById<ConstraintLayout>(R.id.includeSearchTime).visibility = View.VISIBLE
                //查询店铺
                findViewById<LinearLayout>(R.id.IncludeSelectStore).visibility = View.VISIBLE
                //上市日期
                findViewById<LinearLayout>(R.id.IncludeListingDate).visibility = View.VISIBLE
                //销售方式
                findViewById<LinearLayout>(R.id.Include_SellMode).visibility = View.GONE
                //商品分类
                findViewById<LinearLayout>(R.id.IncludeSelectClass).visibility = View.VISIBLE
                //品牌
                findViewById<LinearLayout>(R.id.IncludeSelectBrand).visibility = View.VISIBLE
                //供应商
                findViewById<LinearLayout>(R.id.IncludeSelectSupplier).visibility = View.VISIBLE
                //合作方
                findViewById<LinearLayout>(R.id.llSelectClient).visibility = View.VISIBLE
                //单号
                findViewById<LinearLayout>(R.id.IncludeInputBill).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 字典查询参数
     *
     * @param toString sqlid
     * @return 请求参数map
     */
    private fun getSellModeMap(toString: String): Map<String, Any> {
        // Builds the request map for one dictionary lookup, in insertion order, using the
        // inherited erpToken, entid and zgh, a fixed dataid of "excuteDict", the given sqlid and
        // the caller's bm. The parameter named toString is the sqlid.
        val sqlData = LinkedHashMap<String, Any>()
        val token = erpToken
        sqlData["token"] = token
        val entid = entid
        sqlData["entid"] = entid
        val dataid = "excuteDict"
        sqlData["dataid"] = dataid
        val sqlid = toString
        sqlData["sqlid"] = sqlid
        val zgh = zgh
        sqlData["zgh"] = zgh // 个人 工号
        sqlData["bm"] = bm // 部门
        // `sqlData - "token"` makes a new map without the token for the log line only; the
        // returned map still contains it.
        LogUtils.d("传递的json" + JsonUtil.parseMapToJson(sqlData - "token"))
        return sqlData
    }

    /**
     * Pairs with the register call in initView so the destroyed activity stops receiving
     * RxBusEvent posts.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles only picker screens that finish with result code 1; any other code, including a back
     * press, is ignored. Request code 1200 is the scan screen and 10005 the client picker. Other
     * request codes fall through, because those pickers answer over EventBus.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 1) { //传递的resultCode要和被返回的activity中设置的一样
            return
        }
        when (requestCode) {
            // Assumes a result intent with extras on success. The scanned text replaces whatever
            // was typed in the shop/guide input.
            1200 -> {
                val extras = data!!.extras
                val spkhResult = extras!!.getString("spkhResult", "")
                findViewById<EditText>(R.id.EtInputShop).setText(spkhResult)
            }
            10005 -> {
                val extras = data!!.extras
                // The returned list replaces ltdBeans and is joined into kh and the client view.
                // The result is not saved to SPUtils in this method.
                ltdBeans = extras!!.getSerializable("ltdBeans") as ArrayList<LTDBean>
                dealSelectWater(ltdBeans)
            }
            else -> {
            }
        }
    }

    /**
     * Joins client codes into kh and names into the client view, with commas between items and
     * null values turned into empty slots. Unlike the supplier helper, a null or empty list leaves
     * kh and the view as they were.
     */
    private fun dealSelectWater(ltdBeans: MutableList<LTDBean>?) {
        if (ltdBeans != null && ltdBeans.size > 0) {
            val stringBuffer = StringBuffer()
            val strings = StringBuffer()
            for (i in 0 until ltdBeans.size) {
                if (i == ltdBeans.size - 1) {
                    stringBuffer.append(if (ltdBeans[i].strDeviceCode == null) "" else ltdBeans[i].strDeviceCode)
                    strings.append(if (ltdBeans[i].strDeviceName == null) "" else ltdBeans[i].strDeviceName)
                } else {
                    stringBuffer.append(if (ltdBeans[i].strDeviceCode == null) "" else ltdBeans[i].strDeviceCode).append(",")
                    strings.append(if (ltdBeans[i].strDeviceName == null) "" else ltdBeans[i].strDeviceName).append(",")
                }
            }
            kh = stringBuffer.toString()
            findViewById<TextView>(R.id.EtSearchClient).text = strings.toString()
        }
    }

    /**
     * Page types 199–216 select the layout in setPageTypeView. newIntent also uses them as the
     * request code when launching this screen.
     */
    companion object {
        const val GUIDE_PERFORMANCE = 199 // 门店导购员业绩对比
        const val GUIDE_PERFORMANCE_DETAIL = 200 // 导购业绩明细
        const val GUIDE_MARKET_LIST = 201 // 新货上市表
        const val STORE_PERFORMANCE = 202 // 门店各店业绩对比表
        const val PROFIT_ANALYZE = 203 // 商品毛利分析表
        const val INENTORY_ANALYSIS = 204 // 库存分析表
        const val ITEM_NUMBER_RANK = 205 // 款号门店销量排行表
        const val CLASS_RANK = 206// 分类门店销量排行表
        const val SINGLE_INVENTORY_QUERY = 207 // 库存单项查询表
        const val RISK_WARNING = 208 // 库存预警表
        const val SUPPLIER_ACCOUNT = 209 // 供应商往来账
        const val RETAIL_PRESENTATION = 210 // 零售演示
        const val MEMBER_STATISTICS = 211 // 会员统计
        const val SUMMARY_OPERATIONS = 212 // 汇总营运表
        const val SUPPLIER_INVOICING = 213 // 供应商开单表
        const val GUIDE_WHOLESALE = 214 // 导购批发
        const val SUMMARY_INVENTORY_COST = 215 // 批次库存成本统计
        const val CLIENT_BILL_CODE = 216 // 客户订单根据单号查询明细表

        /**
         * Launches this screen for a result, using pageType as the request code. The caller's
         * onActivityResult therefore sees its own pageType, with result code 1 and a "searchBean"
         * extra when the user confirms.
         */
        fun newIntent(context: BasicActivity, pageType: Int, searchBean: BaseSearchBean) {
            val bundle = Bundle()
            bundle.putInt("pageType", pageType)
            bundle.putSerializable("searchBean", searchBean)
            ARouter.getInstance()
                .build("/statistics/BasicSearchErpActivity")
                .with(bundle)
                .navigation(context, pageType)
        }
    }
}
