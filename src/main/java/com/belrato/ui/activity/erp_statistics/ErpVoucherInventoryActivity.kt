/*
 * Shows supplier vouchers for one store in four tabs, each an ErpVoucherInventoryFragment built
 * from the same BaseSearchBean with type 0–3. The search bean and the toolbar title arrive through
 * the intent bundle written by newIntent and are read in initView. The two date labels open a date
 * picker. A valid pick writes the date into searchBean and calls setFragment, which rebuilds all
 * four tabs so they pick up the new range. A start date later than the end date, or the reverse,
 * is rejected with a toast, and the search is left unchanged.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.ui.fragment.erp_statistics.ErpVoucherInventoryFragment
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.base.adapter.TabFragmentAdapter
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CustomDatePicker
import com.cybevo.common.weight.custom_view.ToolBarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//erp  供应商单据  子页面
class ErpVoucherInventoryActivity : BasicActivity(), View.OnClickListener {

    /**
     * The titles line up with the fragment types 0–3 created in setFragment.
     */
    private var vpTitleList: List<String> = mutableListOf("全部单据", "付款单据", "进货单据", "退货单据")

    /**
     * Defaults to January 1 of the current year, as "yyyy-MM-dd".
     */
    private var start: String = Utils.getCurDate("yyyy") + "-01-01"

    private var end: String = Utils.getCurDate("yyyy-MM-dd")

    private var searchBean: BaseSearchBean? = null

    /**
     * Parsed values of dates picked on this screen; 0 means that end has not been picked yet.
     * Dates that came in with searchBean are not compared.
     */
    private var findStartTime: Long = 0
    private var findEndTime: Long = 0

    /**
     * Tab reselected after every rebuild; 0 selects the first tab.
     */
    private var indexPosition = 0

    /**
     * setNewFragments is called on the new adapter only while this is true.
     */
    private var isRefreshFragment = false

    override fun getLayoutId(): Int = R.layout.activity_voucher_supplier_erp

    override fun initView() {
        val bundle = intent.extras
        // setFragment reads searchBean, so this must run before the first setFragment call.
        searchBean = bundle?.getSerializable("searchBean") as BaseSearchBean
        val bmmc = bundle.getString("bmmc")

        findViewById<ToolBarView>(R.id.TBVVoucherSupplier).setTitleText(bmmc ?: "")

        findViewById<TextView>(R.id.TvStartTime).text = searchBean!!.start
        findViewById<TextView>(R.id.TvEndTime).text = searchBean!!.end

        findViewById<TextView>(R.id.TvStartTime).setOnClickListener(this)
        findViewById<TextView>(R.id.TvEndTime).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.TvStartTime -> {//开始时间
                selectTime("st")
            }
            R.id.TvEndTime -> {//结束时间
                selectTime("et")
            }
        }
    }

    /**
     * 选择开始结束时间
     * */
    private fun selectTime(isType: String) {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
        // The picker opens on whichever end of the current search range is being edited.
        val time = if ("st" == isType) searchBean!!.start else searchBean!!.end
        val customDatePicker1 = CustomDatePicker(mContent, time, "请选择日期", { timestamp ->
            // 回调接口，获得选中的时间
            val startTime = timestamp.substring(0, timestamp.lastIndex - 5)
            // The parsed value is used only to compare the start and end dates.
            val newTime = Utils.getStringToDate(timestamp, "yyyy-MM-dd")

            if ("st" == isType) {
                findStartTime = newTime
                start = startTime
                // The start date is checked only after an end date has been picked here. On
                // rejection, searchBean and the tabs keep the previous range.
                if (findEndTime != 0L) {
                    if (newTime > findEndTime) {
                        ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                        findStartTime = 0L
                        findViewById<TextView>(R.id.TvStartTime).text = "选择开始时间"
                        return@CustomDatePicker
                    }
                }
                searchBean!!.start = startTime
                findViewById<TextView>(R.id.TvStartTime).text = startTime
                setFragment()
            } else if ("et" == isType) {
                findEndTime = newTime
                end = startTime
                // findStartTime is 0 until a start date is picked, so before then this check does
                // not reject the end date.
                if (findStartTime > newTime) {
                    ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                    findEndTime = 0L
                    findViewById<TextView>(R.id.TvEndTime).text = "选择结束时间"
                    return@CustomDatePicker
                }
                searchBean!!.end = startTime
                findViewById<TextView>(R.id.TvEndTime).text = startTime
                setFragment()
            }
        }, "1900-01-01 00:00", "2100-12-12 00:00")
        customDatePicker1.showSpecificTime(false)
        customDatePicker1.setIsLoop(false)
        customDatePicker1.setDayIsLoop(true)
        customDatePicker1.setMonIsLoop(true)
        customDatePicker1.show(now)
    }

    override fun initData() {
        setFragment()
    }


    private fun setFragment() {
        val fragment1 = ErpVoucherInventoryFragment.newInstance(searchBean!!, 0)
        val fragment2 = ErpVoucherInventoryFragment.newInstance(searchBean!!, 1)
        val fragment3 = ErpVoucherInventoryFragment.newInstance(searchBean!!, 2)
        val fragment4 = ErpVoucherInventoryFragment.newInstance(searchBean!!, 3)
        val fragments: Array<Fragment> = arrayOf(fragment1, fragment2, fragment3, fragment4)
        val tabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, fragments, vpTitleList)
        findViewById<ViewPager>(R.id.VpVoucherSupplier).adapter = tabFragmentAdapter
        findViewById<TabLayout>(R.id.TabVoucherSupplier).setupWithViewPager(findViewById(R.id.VpVoucherSupplier))
        // A limit of 3 keeps the other three pages alive, so all four tab fragments stay created.
        findViewById<ViewPager>(R.id.VpVoucherSupplier).offscreenPageLimit = 3
        if (isRefreshFragment) {
            tabFragmentAdapter.setNewFragments()
        }
        findViewById<ViewPager>(R.id.VpVoucherSupplier).currentItem = indexPosition
    }

    companion object {
        /**
         * The bundle keys "searchBean" and "bmmc" must match the ones initView reads back.
         */
        fun newIntent(context: Context, bmmc: String, searchBean: BaseSearchBean) {
            val intent = Intent(context, ErpVoucherInventoryActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            bundle.putString("bmmc", bmmc)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
