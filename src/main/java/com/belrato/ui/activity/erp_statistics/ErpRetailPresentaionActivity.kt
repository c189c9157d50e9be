/*
 * Shows a retail overview screen built from two independent network requests that share one filter
 * held in searchBean. initData fires both requests, and a changed filter coming back from the
 * search screen fires both again. The first request drives a per-payment-type list plus a
 * three-column grid of six totals, while the second fills the member text fields and the circular
 * progress bar. Each subscription is bound to the activity lifecycle so that it is disposed at
 * ON_DESTROY. The loading dialog covers only the first request.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.RetailTypeBean
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.RetailPresentaionBean
import com.belrato.erp.bean.activity.RetailVipBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.ui.adapter.activity.ErpRetailPresentaionAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CircleProgressBar
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlin.math.roundToInt

/**
 *
 * 零售概况
 *
 */
class ErpRetailPresentaionActivity : BasicActivity() {

    /**
     * The current filter, read by both request-map builders and handed to the search and
     * business-water screens. It is replaced whole in onActivityResult, so a later refresh sends
     * the new values. It starts as a default BaseSearchBean because newIntent passes no extras.
     */
    private var searchBean = BaseSearchBean()


    override fun initView() {

        // The toolbar's right action opens the filter screen with request code 210, the same code
        // onActivityResult checks before taking a new filter.
        findViewById<ToolBarView>(R.id.TbvRetailPresentation)

            .setOnRightClick {
                BasicSearchErpActivity.newIntent(this@ErpRetailPresentaionActivity, 210, searchBean)
            }


        //会员储值
        findViewById<View>(R.id.IncludeRetailVip).setOnClickListener {
            // Passes the current filter so the opened screen starts from the same search
            // conditions.
            ErpRetailBusinessWaterActivity.newIntent(this, searchBean)
        }

    }

    /**
     * Both requests start at once with no ordering between them, and each writes only its own
     * views, so either may finish first.
     */
    override fun initData() {
        getNetData()

        getVipNetData()
    }

    private fun getNetData() {
        // Only this request shows the loading dialog. onDefeated and onComplete both hide it, so
        // it is closed whether the stream fails or completes.
        showBasicLoading("")
        //获取网络数据
        ErpWorkManager.createService()
            .getRetailPresentaion(getRetailPresentaionMap())
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<RetailPresentaionBean>>>() {

                override fun onSuccess(result: ErpResponse<List<RetailPresentaionBean>>?) {
                    // Only the first element of the response list is used; any further rows are
                    // ignored.
                    val bean = result!!.data[0]

                    // Visibility is reset to "has data" before setChartData runs, because
                    // setChartData may turn the no-data image back on when every payment amount is
                    // zero.
                    findViewById<ImageView>(R.id.TvNoData).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.rvSellMoneyList).visibility = View.VISIBLE

                    //更新图表数据
                    setChartData(bean)

                    //更新底部数据
                    val biserialBeanList = ArrayList<BaseBiserialBean>()
                    // The six entries fill the three-column grid as two rows in this insertion
                    // order. Sales volume is formatted as an integer and the other five as
                    // decimals.
                    biserialBeanList.add(BaseBiserialBean("销售量", StringUtils.disposeDecimalsInt(bean.xsl)))
                    biserialBeanList.add(
                        BaseBiserialBean(
                            "销售额",
                            StringUtils.disposeDecimalsDouble(bean.xse)
                        )
                    )
                    biserialBeanList.add(
                        BaseBiserialBean(
                            "总回款",
                            StringUtils.disposeDecimalsDouble(bean.zhk)
                        )
                    )
                    biserialBeanList.add(
                        BaseBiserialBean(
                            "会员充值",
                            StringUtils.disposeDecimalsDouble(bean.hycz)
                        )
                    )
                    biserialBeanList.add(
                        BaseBiserialBean(
                            "定金",
                            StringUtils.disposeDecimalsDouble(bean.dj)
                        )
                    )
                    biserialBeanList.add(
                        BaseBiserialBean(
                            "毛利润",
                            StringUtils.disposeDecimalsDouble(bean.mlr)
                        )
                    )
                    // The bottom grid is rebuilt on every success, even when the chart shows no
                    // data.
                    setBottomRecycle(biserialBeanList)

                }

                // On failure the list is hidden behind the no-data image. The bottom grid keeps
                // whatever it showed before.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                    findViewById<ImageView>(R.id.TvNoData).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rvSellMoneyList).visibility = View.INVISIBLE

                    hideBaseLoadingDialog()
                }

                override fun onComplete() {
                    hideBaseLoadingDialog()
                }
            })
    }

    private fun getVipNetData() {

        //获取网络数据
        ErpWorkManager.createService()
            .getRetailVip(getVipDataMap())
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<RetailVipBean>>>() {

                // Fills every member field from the first element of the response. Each ratio
                // field picks between raw text and a percentage using a checkCountname test.
                override fun onSuccess(result: ErpResponse<List<RetailVipBean>>?) {
                    val bean = result!!.data[0]

                    //毛利润
                    findViewById<TextView>(R.id.TvMaoLiRun).text = CMethod.setColorText("毛利润：", StringUtils.disposeDecimalsDouble(bean.mlr), R.color.color_999999, R.color.color_258FFA)

                    //同比
                    val tq = bean.tq ?: "0"
                    // When checkCountname accepts the value it is shown as-is. Otherwise it is
                    // parsed as a double and scaled by 100 with "%" appended, so "0.125" becomes
                    // 12.5 before Utils.saveString formats it. A null value becomes "0" for the
                    // test and "0.00" for parsing, and both paths give 0.
                    if (com.cybevo.common.constant.CMethod.checkCountname(tq)) {
                        //不是数字 直接显示
                        findViewById<TextView>(R.id.TvOnYearOnYearBasis).text = "同比：" + tq
                    } else {
                        findViewById<TextView>(R.id.TvOnYearOnYearBasis).text = CMethod.setColorText("同比：", Utils.saveString((bean.tq ?: "0.00").toDouble() * 100) + "%", R.color.color_999999, R.color.color_333333)
                    }

                    //环比
                    val hb = bean.hb ?: "0"
                    // The month-on-month ratio uses the same raw-or-percentage choice as the
                    // year-on-year value above.
                    if (com.cybevo.common.constant.CMethod.checkCountname(hb)) {
                        //不是数字 直接显示
                        findViewById<TextView>(R.id.TvLinkRelativeRatio).text = "环比：" + hb
                    } else {
                        findViewById<TextView>(R.id.TvLinkRelativeRatio).text = CMethod.setColorText("环比：", Utils.saveString((bean.hb ?: "0.00").toDouble() * 100) + "%", R.color.color_999999, R.color.color_333333)
                    }

                    //充值金额
                    findViewById<TextView>(R.id.TvRechargeMoney).text = CMethod.setColorText("充值金额：", StringUtils.disposeDecimalsDouble(bean.czje), R.color.color_999999, R.color.color_258FFA)
                    //消费金额
                    findViewById<TextView>(R.id.TvConsumeMoney).text = CMethod.setColorText("消费金额：", StringUtils.disposeDecimalsDouble(bean.xfje), R.color.color_999999, R.color.color_258FFA)

                    //VIP新增
                    findViewById<TextView>(R.id.TvVipAdd).text = CMethod.setColorText("VIP新增：", StringUtils.disposeDecimalsInt(bean.vipxz), R.color.color_999999, R.color.color_333333)

                    //回访占比
                    val hfzb = bean.hfzb ?: ""
                    // This test calls the app's own CMethod.checkCountname, while the other ratio
                    // fields call the common library's CMethod. A null value becomes an empty
                    // string for the test.
                    if (CMethod.checkCountname(hfzb)) {
                        //不是数字 直接显示
                        findViewById<TextView>(R.id.TvReturnVisit).text = CMethod.setColorText("回访占比：", hfzb, R.color.color_999999, R.color.color_333333)
                    } else {
                        // Parsed the same way as the other ratios: "0.4" is scaled to 40.0 and
                        // shown with "%".
                        findViewById<TextView>(R.id.TvReturnVisit).text = CMethod.setColorText("回访占比：", Utils.saveString((bean.hfzb ?: "0.00").toDouble() * 100) + "%", R.color.color_999999, R.color.color_333333)
                    }


                    //vip占比
                    val vipzb = bean.vipzb ?: ""
                    // In the raw-text branch the progress bar is set to 0, so it does not keep a
                    // value from an earlier filter.
                    if (com.cybevo.common.constant.CMethod.checkCountname(vipzb)) {
                        //不是数字 直接显示
                        findViewById<TextView>(R.id.TvVipNumber).text = vipzb
                        findViewById<CircleProgressBar>(R.id.CpbRetailVip).setFirstProgress(0)
                    } else {
                        // The text and the progress bar use the same scaled value. For example,
                        // "0.347" shows 34.7 formatted by Utils.saveString and sets progress to 35
                        // after roundToInt.
                        findViewById<TextView>(R.id.TvVipNumber).text = Utils.saveString((bean.vipzb ?: "0.00").toDouble() * 100) + "%"

                        //设置会员零售进度条
                        findViewById<CircleProgressBar>(R.id.CpbRetailVip).setFirstProgress(((bean.vipzb ?: "0.00").toDouble() * 100).roundToInt(), 1000)
                    }

                }

                // On failure only a toast is shown; member fields keep their previous contents.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }
            })
    }


    /**
     * 设置数据
     */
    private fun setChartData(data: RetailPresentaionBean) {

        // Builds one row per payment type whose amount is non-zero. Rows keep the fixed order
        // below, and each type has its own pair of colours.
        val retailTypeList = ArrayList<RetailTypeBean>()

        //现金
        val xjsum = data.xj ?: 0.00
        //信用卡
        val xyksum = data.xyk ?: 0.00
        //购物券
        val gwqsum = data.gwq ?: 0.00
        //会员卡
        val hyksum = data.hyk ?: 0.00
        //宁购
        val ngsum = data.ng ?: 0.00
        //宁购券
        val ngqsum = data.ngq ?: 0.00
        //优惠券
        val yhesum = data.yhe ?: 0.00
        //收益定金
        val sydjsum = data.sydj ?: 0.00
        //积分金额
        val jfjesum = data.jfje ?: 0.00
        //自定义支付
        val zdyzfsum = data.zdyzf ?: 0.00

        // The total of all ten payment amounts, with null amounts counted as 0.0. Each row's share
        // is computed against it.
        val sum = xjsum + xyksum + gwqsum + hyksum + ngsum + ngqsum + yhesum + sydjsum + jfjesum + zdyzfsum
        // An exact zero total means nothing to chart: the list is hidden behind the no-data image
        // and no adapter is set. The early return also keeps the divisions below from running with
        // a zero divisor.
        if (sum == 0.00) {

            findViewById<ImageView>(R.id.TvNoData).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvSellMoneyList).visibility = View.INVISIBLE
            return
        }


        // Each type's name falls back to an empty string, and its share comes from
        // Utils.calculateDivideDouble(amount, sum, 6). With cash 300, credit card 100 and the rest
        // zero, sum is 400 and only those two rows are added.
        val xjmc = data.xjmc ?: ""
        val xjsum1 = Utils.calculateDivideDouble(xjsum, sum, 6)
        if (xjsum != 0.00) {
            retailTypeList.add(RetailTypeBean(xjmc, xjsum, xjsum1, Utils.getColor(R.color.color_008CFC), Utils.getColor(R.color.color_F0F8FF)))
        }

        // Credit card row, built and skipped by the same rule as cash.
        val xykmc = data.xykmc ?: ""
        val xyksum1 = Utils.calculateDivideDouble(xyksum, sum, 6)
        if (xyksum != 0.00) {
            retailTypeList.add(RetailTypeBean(xykmc, xyksum, xyksum1, Utils.getColor(R.color.color_FFB73A), Utils.getColor(R.color.color_FFFBF4)))
        }

        // Same pattern for the remaining types: the share is always computed, but the row is only
        // added when the amount is non-zero.
        val gwqmc = data.gwqmc ?: ""
        val gwqsum1 = Utils.calculateDivideDouble(gwqsum, sum, 6)
        if (gwqsum != 0.00) {
            retailTypeList.add(RetailTypeBean(gwqmc, gwqsum, gwqsum1, Utils.getColor(R.color.color_7FD050), Utils.getColor(R.color.color_F7FCF5)))
        }

        val hykmc = data.hykmc ?: ""
        val hyksum1 = Utils.calculateDivideDouble(hyksum, sum, 6)
        if (hyksum != 0.00) {
            retailTypeList.add(RetailTypeBean(hykmc, hyksum, hyksum1, Utils.getColor(R.color.color_FF7383), Utils.getColor(R.color.color_FFF4F5)))
        }

        val ngmc = data.ngmc ?: ""
        val ngsum1 = Utils.calculateDivideDouble(ngsum, sum, 6)
        if (ngsum != 0.00) {
            retailTypeList.add(RetailTypeBean(ngmc, ngsum, ngsum1, Utils.getColor(R.color.color_8F7BFF), Utils.getColor(R.color.color_F6F5FE)))
        }

        val ngqmc = data.ngqmc ?: ""
        val ngqsum1 = Utils.calculateDivideDouble(ngqsum, sum, 6)
        if (ngqsum != 0.00) {
            retailTypeList.add(RetailTypeBean(ngqmc, ngqsum, ngqsum1, Utils.getColor(R.color.color_3FB0FF), Utils.getColor(R.color.color_F4FAFE)))
        }

        val yhemc = data.yhemc ?: ""
        val yhesum1 = Utils.calculateDivideDouble(yhesum, sum, 6)
        if (yhesum != 0.00) {
            retailTypeList.add(RetailTypeBean(yhemc, yhesum, yhesum1, Utils.getColor(R.color.color_58BF6C), Utils.getColor(R.color.color_F5FBF6)))
        }

        val sydjmc = data.sydjmc ?: ""
        val sydjsum1 = Utils.calculateDivideDouble(sydjsum, sum, 6)
        if (sydjsum != 0.00) {
            retailTypeList.add(RetailTypeBean(sydjmc, sydjsum, sydjsum1, Utils.getColor(R.color.color_FD865E), Utils.getColor(R.color.color_FFF8F6)))
        }

        val jfjemc = data.jfjemc ?: ""
        val jfjesum1 = Utils.calculateDivideDouble(jfjesum, sum, 6)
        if (jfjesum != 0.00) {
            retailTypeList.add(RetailTypeBean(jfjemc, jfjesum, jfjesum1, Utils.getColor(R.color.color_EC70EA), Utils.getColor(R.color.color_FEF7FE)))
        }

        val zdyzfmc = data.zdyzfmc ?: ""
        val zdyzfsum1 = Utils.calculateDivideDouble(zdyzfsum, sum, 6)
        if (zdyzfsum != 0.00) {
            retailTypeList.add(RetailTypeBean(zdyzfmc, zdyzfsum, zdyzfsum1, Utils.getColor(R.color.color_5AB7BF), Utils.getColor(R.color.color_F5FFFF)))
        }


        // The adapter receives only the non-zero rows, so the list can hold anywhere from one to
        // ten items.
        val erpRetailPresentaionAdapter = ErpRetailPresentaionAdapter(retailTypeList)

        // With more than three rows the list height is switched to WRAP_CONTENT. With three or
        // fewer the height from the layout file is kept.
        if (retailTypeList.size > 3) {
            val layoutParams = findViewById<RecyclerView>(R.id.rvSellMoneyList).layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<RecyclerView>(R.id.rvSellMoneyList).layoutParams = layoutParams
        }

        // A new layout manager, divider decoration and adapter are attached on every successful
        // load.
        findViewById<RecyclerView>(R.id.rvSellMoneyList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSellMoneyList).addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(4.0f),
                Utils.getColor(R.color.color_FFFFFF)
            )
        )
        // Setting the adapter last means the list is drawn with the layout manager and divider
        // already in place.
        findViewById<RecyclerView>(R.id.rvSellMoneyList).adapter = erpRetailPresentaionAdapter

    }

    /**
     * Lays the totals out in a three-column grid, so the six entries from getNetData take two
     * rows.
     */
    private fun setBottomRecycle(baserialBeanList: List<BaseBiserialBean>) {
        findViewById<RecyclerView>(R.id.RecycleRetailPresenteration).layoutManager = GridLayoutManager(this, 3)
        // The cast works because the caller passes an ArrayList.
        findViewById<RecyclerView>(R.id.RecycleRetailPresenteration).adapter = object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_erp_performance_child, baserialBeanList as MutableList<BaseBiserialBean>) {
            override fun convert(holder: BaseViewHolder, item: BaseBiserialBean) {
                // The upper text shows twoParameter and the lower shows oneParameter, each blank
                // when null.
                holder.getView<TextView>(R.id.TvErpTop).text = item.twoParameter ?: ""
                holder.getView<TextView>(R.id.TvErpBottom).text = item.oneParameter ?: ""
            }
        }
    }

    /**
     * Request parameters for the main overview: session identifiers, fixed dataid and sqlid
     * values, then the filter fields. The spkh key is filled from searchBean.yyy.
     */
    private fun getRetailPresentaionMap(): Map<String, Any> {
        val map: MutableMap<String, Any> = mutableMapOf()

        map["token"] = erpToken
        map["entid"] = entid
        map["zgh"] = zgh
        map["dataid"] = "09lsjb"
        map["sqlid"] = "LSJB001"

        map["bm"] = searchBean.bm
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["spkh"] = searchBean.yyy
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["xsfs"] = searchBean.xsfs

        return map
    }

    /**
     * Sends the same session identifiers and filter fields as getRetailPresentaionMap. Only the
     * sqlid value differs, and it selects the member query.
     */
    private fun getVipDataMap(): Map<String, Any> {
        val map: MutableMap<String, Any> = mutableMapOf()

        map["token"] = erpToken
        map["entid"] = entid
        map["zgh"] = zgh
        map["dataid"] = "09lsjb"
        map["sqlid"] = "lsjb002"

        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["spkh"] = searchBean.yyy
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["xsfs"] = searchBean.xsfs

        return map
    }



    /**
     * Acts only when the result code is 1 and the request code is 210. Any other combination,
     * including a cancelled filter screen, leaves the filter and the data unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1 -> when (requestCode) {
                210 -> {
                    val bundle = data!!.extras
                    // The new filter must be stored before both requests are rebuilt, because
                    // their parameter maps read searchBean when they are called.
                    searchBean = bundle!!.getSerializable("searchBean") as BaseSearchBean

                    getNetData()
                    getVipNetData()
                }
            }
        }
    }

    /**
     * The layout must contain every view id looked up in this activity.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_retail_presentation_erp
    }



    companion object {

        /**
         * Starts the screen with no extras, so it always opens with the default filter.
         */
        fun newIntent(context: Context) {
            context.startActivity(Intent(context, ErpRetailPresentaionActivity::class.java))
        }
    }
}
