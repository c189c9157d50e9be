/*
 * Collects query conditions for an ERP statistics view and returns them to the screen that opened
 * it. A caller launches it for a result through newIntent, and the page type passed there decides
 * which inputs are visible. Dates come from a CustomDatePicker whose callback writes shared
 * timestamp fields, where 0 means "not chosen". Store codes arrive asynchronously as an EventBus
 * event once the store selection screen finishes, so the registration in initData must stay paired
 * with the unregistration in onDestroy. The inquire button validates the guide text and the
 * start/end dates, returns them with the store codes under result code 1, and closes.
 */
package com.belrato.ui.activity.erp_statistics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.belrato.R
import com.belrato.erp.bean.activity.ErpStoreNameSelectBean
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CustomDatePicker

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.erp_statistics_find_condition.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ErpFindConditionActivity : BasicActivity() {

    companion object {
        val guideRank = "guideRank"
        /**
         * Used as the extra key both when newIntent writes the page type and when initData reads
         * it back; because it is a var, reassigning it between the two calls would make the lookup
         * miss.
         */
        var pageType = "guideRank"
        fun newIntent(context: Activity, type: String) {
            // The caller receives request code 10000 in onActivityResult, together with result
            // code 1 from the inquire button; a back press returns without that result code.
            context.startActivityForResult(
                Intent(
                    context,
                    ErpFindConditionActivity::class.java
                ).apply {
                    putExtra(pageType, type)
                }, 10000
            )
        }
    }

    /**
     * A value of 0L means unset: the inquire button rejects an unset start or end, and selectTime
     * opens the picker at the current time instead.
     */
    private var findStartTime: Long = 0L
    private var findEndTime: Long = 0L
    /**
     * The market range is picked and ordered the same way as the main range, but it is never put
     * into the result bundle.
     */
    private var findMarketStartTime: Long = 0L
    private var findMarketEndTime: Long = 0L
    /**
     * Holds the selected stores' bmbh codes joined by commas. It is rebuilt on every non-empty
     * selection event and sent back as "storeName", possibly empty if nothing was chosen.
     */
    val storeName = StringBuffer()

    override fun getLayoutId(): Int = R.layout.erp_statistics_find_condition

    override fun initData() {
        EventBus.getDefault().register(this)
        TvFindStartTime.setOnClickListener { selectTime("st") }
        TvFindEndTime.setOnClickListener { selectTime("et") }
        TvErpFindStartTime.setOnClickListener { selectTime("mst") }
        TvErpFindEndTime.setOnClickListener { selectTime("met") }
        // A missing extra becomes "", which matches no page type, so initSearchView leaves the
        // layout as inflated.
        var type = intent.getStringExtra(pageType)
        initSearchView(type ?: "")
        /****商户名称选择********************************************************/
        CCVStoreSelect.setSelectEditClick {
            val bundle = Bundle().apply {
                putBoolean("bundle_save_select_store", true)//用来保存选中状态
            }
            ARouter.getInstance().build("/erp/ErpStoreNameSelectActivity")
                .with(bundle)
                .navigation(this)
        }
        // Checks run in order and stop at the first failure, so only one toast is shown: guide
        // text, then start time, then end time.
        sbutInquire.setOnClickListener {
            CCVGuideFind.run {
                val guide = editText
                if (guide.isEmpty()) {
                    ToastTools.showToast(R.string.place_search_condition)
                } else if (findStartTime == 0L) {
                    ToastTools.showToast(R.string.place_select_start_time)
                } else if (findEndTime == 0L) {
                    ToastTools.showToast(R.string.place_select_end_time)
                } else run {
                    val intent = Intent()
                    val bundle = Bundle().apply {
                        putLong("startTime", findStartTime)
                        putLong("endTime", findEndTime)
                        putString("guide", guide)
                        putString("storeName", storeName.toString())
                    }
                    intent.putExtras(bundle)
                    setResult(1, intent)
                    finish()
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<ArrayList<String>>) {
        when (rxBusEvent.type) {
            // Only event type 10036, the store selection result, is handled; other types are
            // ignored.
            10036 -> {//选择的商户
                val list =
                    rxBusEvent.data as MutableList<ErpStoreNameSelectBean>
                LogUtils.e("读取到的结果------------------------${list}")
                val sb = StringBuffer()
                // storeName is cleared only when a non-empty list arrives, so an empty or null
                // result keeps the previous selection. For beans with codes A1 and B2, storeName
                // becomes "A1,B2", while the display names are joined the same way into sb.
                if (list != null && list.size > 0) {
                    storeName.setLength(0)
                    for (currentItem in 0 until list.size) {
                        if (currentItem == list.size - 1) {
                            storeName.append(list[currentItem].bmbh)
                            sb.append(list[currentItem].bmmc)//商户名称
                        } else {
                            storeName.append(list[currentItem].bmbh).append(",")
                            sb.append(list[currentItem].bmmc).append(",")
                        }
                    }
                    LogUtils.e("拿到的结果------------------------${sb}")
                    CCVStoreSelect.setRightEditText(sb.toString())
                } else {
                    ToastTools.showToast("选取商户失败!!!")
                }
            }
        }
    }

    private fun selectTime(isType: String) {
        val dataper = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val currentTime = dataper.format(Date())
        val timeAndDate = when (isType) {
            "st" -> {
                findStartTime
            }
            "et" -> {
                findEndTime
            }
            "mst" -> {
                findMarketStartTime
            }
            else -> {
                findMarketEndTime
            }
        }
        // A stored timestamp is formatted as a date only, whereas the unset case passes the full
        // "yyyy-MM-dd HH:mm" string.
        val selectTimeDate = if (timeAndDate == 0L) {//判断有东西没有
            currentTime
        } else {
            Utils.getDateToString(timeAndDate, "yyyy-MM-dd")
        }
        // Choices are limited from the fixed lower bound up to now. The callback gets a
        // "yyyy-MM-dd HH:mm" string of 16 characters; lastIndex is 15, so substring(0, 10) keeps
        // just the date for display.
        val customDatePicker = CustomDatePicker(
            mContent,
            selectTimeDate,
            "请选择日期",
            { binarySearch1 ->
                val realDate = binarySearch1
                // 去掉末尾的时间部分，只保留日期
                val date = realDate.substring(
                    0,
                    realDate.lastIndex - 5
                )
                // The full string is parsed with a date-only pattern, and the resulting timestamp
                // is what the ordering checks compare and what the result returns.
                val binarySearch = Utils.getStringToDate(realDate, "yyyy-MM-dd")
                when (isType) {
                    "st" -> {
                        findStartTime = binarySearch
                        TvFindStartTime.text = date
                        // Choosing a start later than an existing end clears the end, rather than
                        // the new start, and makes the user pick it again.
                        if (findEndTime != 0L && findStartTime > findEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findEndTime = 0L
                            TvFindEndTime.text = ""
                        }
                    }
                    "et" -> {
                        findEndTime = binarySearch
                        TvFindEndTime.text = date
                        // With no start chosen (0), any end passes this check; an end earlier than
                        // the start is discarded immediately.
                        if (findStartTime > findEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findEndTime = 0L
                            TvFindEndTime.text = ""
                        }
                    }
                    "mst" -> {
                        findMarketStartTime = binarySearch
                        TvErpFindStartTime.text = date
                        if (findMarketEndTime != 0L && findMarketStartTime > findMarketEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findMarketEndTime = 0L
                            TvErpFindEndTime.text = ""
                        }
                    }
                    "met" -> {
                        findMarketEndTime = binarySearch
                        TvErpFindEndTime.text = date
                        if (findMarketStartTime > findMarketEndTime) {
                            ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                            findMarketEndTime = 0L
                            TvErpFindEndTime.text = ""
                        }
                    }
                }
            },
            "1940-01-01 00:00", currentTime
        )
        customDatePicker.showSpecificTime(false)
        customDatePicker.setIsLoop(false)
        customDatePicker.setDayIsLoop(true)
        customDatePicker.setMonIsLoop(true)
        // The picker is shown at the current time, not at selectTimeDate.
        customDatePicker.show(currentTime)
    }

    /**
     * 传进来的参数用来判断
     * 这个是控制界面的显示
     */
    fun initSearchView(pageType: String) {
        // Only the guideRank page changes visibility: it shows the guide field and store selector
        // and hides the time row, the divider and the market, classify, trademark and supplier
        // fields.
        if (pageType == guideRank) {
            CCVGuideFind.visibility = View.VISIBLE
            CCVStoreSelect.visibility = View.VISIBLE
            LLAppearTime.visibility = View.GONE
            ViewTwoLine.visibility = View.GONE

            CCVMarketMethod.visibility = View.GONE
            CCVClassify.visibility = View.GONE
            CCVTrademark.visibility = View.GONE
            CCVSupplier.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering prevents the finished activity from still receiving store selection
        // events.
        EventBus.getDefault().unregister(this)
    }

}
