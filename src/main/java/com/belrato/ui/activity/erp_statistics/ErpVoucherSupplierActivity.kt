/*
 * Shows supplier voucher statistics. The caller's BaseSearchBean arrives through the intent, its
 * date range fills two pickable text views, and each accepted date change queries the summary
 * again. getVoucherSupplierTop builds its request from getNetMap, which reads searchBean at call
 * time, so edits to searchBean.start or searchBean.end reach the next request. A successful
 * response rebuilds four ErpVoucherSupplierFragment pages in a ViewPager linked to the TabLayout.
 * Every page gets the same searchBean and the first summary row. findStartTime and findEndTime
 * hold the picked dates for the ordering checks, and zero means nothing has been picked yet.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.VoucherSupplierTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.fragment.erp_statistics.ErpVoucherSupplierFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.base.adapter.TabFragmentAdapter
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CustomDatePicker
import com.cybevo.common.weight.custom_view.ToolBarView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ErpVoucherSupplierActivity : BasicActivity(), View.OnClickListener {

    /**
     * Holds the tab that setFragment selects again after each rebuild.
     */
    private var indexPosition: Int = 0
    /**
     * When true, setFragment also calls setNewFragments on the new adapter.
     */
    private var isRefreshFragment: Boolean = false
    /**
     * Tab titles in page order, matched by position to the fragment indexes 0 to 3 in setFragment.
     */
    private var vpTitleList = arrayOf("全部单据", "付款单据", "进货单据", "退货单据").toMutableList()
    private var searchBean = BaseSearchBean()

    /**
     * Stays zero until a start is picked. The start check in selectTime runs only once findEndTime
     * is non-zero.
     */
    private var findStartTime: Long = 0L // 起始日期
    private var findEndTime: Long = 0L
    private var start: String = "${Utils.getCurDate("yyyy")}-01-01"
    private var end: String = Utils.getCurDate("yyyy-MM-dd")

    companion object {
        // Starts the activity directly. The keys must match the ones read in initView, and
        // BaseSearchBean must stay Serializable to go through the Bundle.
        fun newIntent(context: Context, bmmc: String, searchBean: BaseSearchBean) {
            val intent = Intent(context, ErpVoucherSupplierActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            bundle.putString("bmmc", bmmc)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_voucher_supplier_erp
    }

    override fun initView() {
        val bundle = intent.extras
        // The cast needs the searchBean extra: a null from getSerializable cannot be cast to the
        // non-null BaseSearchBean, so initView throws.
        searchBean = bundle?.getSerializable("searchBean") as BaseSearchBean
        var bmmc = bundle.getString("bmmc")
        val toolbarView = findViewById<ToolBarView>(R.id.TBVVoucherSupplier)
        toolbarView.setTitleText(bmmc)


        // The views start with the caller's range, not with the start and end fields.
        findViewById<TextView>(R.id.TvStartTime).text = searchBean.start
        findViewById<TextView>(R.id.TvEndTime).text = searchBean.end
        findViewById<TextView>(R.id.TvStartTime).setOnClickListener(this)
        findViewById<TextView>(R.id.TvEndTime).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is dereferenced with !!, and only the two date views register this listener.
        when (v!!.id) {
            R.id.TvStartTime -> {
                selectTime("st")
            }

            R.id.TvEndTime -> {
                selectTime("et")
            }

        }

    }

    private fun selectTime(isType: String) {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val time = now.format(Date())
        // The picker opens on the value currently stored for the chosen end of the range.
        val typeTime = if ("st" == isType) searchBean.start else searchBean.end
        val mDatePicker = CustomDatePicker(mContent, typeTime, "请选择日期", { timeValue ->

            // 去掉末尾的时间部分，只保留日期
            var valueMsg = timeValue.substring(0, timeValue.lastIndex - 5)

            // um is the key used by the ordering checks below.
            val um = Utils.getStringToDate(timeValue, "yyyy-MM-dd")

            when (isType) {
                "st" -> {
                    // Saved so that a rejected pick can restore the old value.
                    val prevStartTime = findStartTime
                    findStartTime = um
                    start = valueMsg
                    if (findEndTime != 0L) {
                        // Start and end are compared only once an end has been picked; a start
                        // later than the end restores the previous findStartTime and re-queries with the old
                        // searchBean.start, since searchBean is left unchanged on this path.
                        if (findStartTime > findEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findStartTime = prevStartTime
                            findViewById<TextView>(R.id.TvStartTime).text = "选择开始时间"
                            getVoucherSupplierTop()
                        } else {
                            searchBean.start = valueMsg
                            findViewById<TextView>(R.id.TvStartTime).text = valueMsg
                            getVoucherSupplierTop()
                        }

                    } else {
                        searchBean.start = valueMsg
                        findViewById<TextView>(R.id.TvStartTime).text = valueMsg
                        getVoucherSupplierTop()
                    }

                }
                "et" -> {
                    // A rejected end restores findEndTime, leaves searchBean.end unchanged and,
                    // unlike the start path, runs no query. While findStartTime is still zero, 0 >
                    // findEndTime is false, so any end is accepted.
                    val prevEndTime = findEndTime
                    findEndTime = um
                    end = valueMsg
                    if (findStartTime > findEndTime) {
                        ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                        findEndTime = prevEndTime
                        findViewById<TextView>(R.id.TvEndTime).text = "选择结束时间"
                    } else {
                        searchBean.end = valueMsg
                        findViewById<TextView>(R.id.TvEndTime).text = valueMsg
                        getVoucherSupplierTop()
                    }

                }

            }
        },
                "1900-01-01 00:00",
                "2100-12-12 00:00"
        )

        mDatePicker.showSpecificTime(false)
        mDatePicker.setIsLoop(false)
        mDatePicker.setDayIsLoop(true)
        mDatePicker.setMonIsLoop(true)
        mDatePicker.show(time)

    }

    override fun initData() {
        getVoucherSupplierTop()
    }

    private fun getVoucherSupplierTop() {
        // The loading dialog is hidden in both onSuccess and onDefeated.
        showBasicLoading("")
        ErpWorkManager.createService().getVoucherSupplierTop(getNetMap())
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<VoucherSupplierTopBean>>>() {

                    override fun onSuccess(result: ErpResponse<List<VoucherSupplierTopBean>>?) {
                        hideBaseLoadingDialog()
                        // result is dereferenced with !!, so a null response throws here.
                        val data = result!!.data
                        // Only the first row is used. An empty or null list shows a toast and
                        // leaves the current pages as they are.
                        if (data != null && data.size > 0) {
                            val it = data[0]
                            setFragment(it)
                        } else {
                            ToastTools.showToast("没有获取到单据")
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                        hideBaseLoadingDialog()
                    }
                })
    }

    private fun setFragment(voucherSupplierTop: VoucherSupplierTopBean) {
        // Each successful query rebuilds all four pages. The third argument is the page index,
        // which lines up with vpTitleList.
        val erpVoucherSupplierFragment1 = ErpVoucherSupplierFragment.newInstance(searchBean, voucherSupplierTop, 0)
        val erpVoucherSupplierFragment2 = ErpVoucherSupplierFragment.newInstance(searchBean, voucherSupplierTop, 1)
        val erpVoucherSupplierFragment3 = ErpVoucherSupplierFragment.newInstance(searchBean, voucherSupplierTop, 2)
        val erpVoucherSupplierFragment4 = ErpVoucherSupplierFragment.newInstance(searchBean, voucherSupplierTop, 3)
        val fragments = arrayOf<Fragment>(erpVoucherSupplierFragment1, erpVoucherSupplierFragment2, erpVoucherSupplierFragment3, erpVoucherSupplierFragment4)
        // A new adapter replaces the previous one on every successful query.
        val mFragmentAdapter = TabFragmentAdapter(supportFragmentManager, fragments, vpTitleList)
        findViewById<ViewPager>(R.id.VpVoucherSupplier).adapter = mFragmentAdapter
        findViewById<TabLayout>(R.id.TabVoucherSupplier).setupWithViewPager(findViewById<ViewPager>(R.id.VpVoucherSupplier))
        // A limit of 3 with four pages keeps every page alive next to the current one.
        findViewById<ViewPager>(R.id.VpVoucherSupplier).offscreenPageLimit = 3
        if (isRefreshFragment) mFragmentAdapter.setNewFragments()
        // Reselects the stored tab after the adapter swap, so a refresh does not jump back to the
        // first page.
        findViewById<ViewPager>(R.id.VpVoucherSupplier).currentItem = indexPosition
    }

    /**
     * Builds a new map on each call. erpToken, entid and zgh are not declared in this class,
     * dataid and sqlid are fixed, and the remaining entries copy searchBean.
     */
    private fun getNetMap(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map.put("token", erpToken)
        map.put("entid", entid)
        map.put("zgh", zgh)
        map.put("dataid", "13gyszm")
        map.put("sqlid", "gyszm003")
        map.put("start", searchBean.start)
        map.put("end", searchBean.end)
        map.put("ssrqstart", searchBean.ssrqstart)
        map.put("ssrqend", searchBean.ssrqend)
        map.put("lb", searchBean.lb)
        map.put("pp", searchBean.pp)
        map.put("gys", searchBean.gys)
        map.put("minqk", searchBean.minqk)
        map.put("maxqk", searchBean.maxqk)
        // The map minus operator returns a copy without "token", so only the log omits it and the
        // returned map keeps it.
        LogUtils.d("--------------${JsonUtil.parseMapToJson(map - "token")}")
        return map
    }

}
