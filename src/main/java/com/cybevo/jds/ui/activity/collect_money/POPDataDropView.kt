/*
 * Drop-down popup that picks a date range in one of two ways: tapping one of three preset periods
 * in a list, or choosing a custom start and end in date pickers and confirming. onCreate fills the
 * preset list, then builds the list view and wires the four text views. All results go out through
 * the listener given to setPOPDataDropListener; without it, taps change only local state. Preset
 * taps and confirmed custom ranges both send a map built by setDataDropMap. Reset sends a null map
 * with isResetType 1.
 */
package com.cybevo.jds.ui.activity.collect_money

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.impl.PartShadowPopupView
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CustomDatePicker
import com.cybevo.common.weight.recycle.RecycleViewDivider
import com.cybevo.jds.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class POPDataDropView(context: Context) : PartShadowPopupView(context), View.OnClickListener, OnItemClickListener {
    private var mContext: Context = context
    private val popDataDropList: MutableList<POPDataDropBean> = ArrayList()
    private var dropListener: POPDataDropListener? = null
    /**
     * Picked start and end timestamps. 0 means unset, and that is the value the checks in
     * sureSelectDate and the reset look for.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Last text chosen in each picker, given back to that picker when it opens again. Reset does
     * not clear these.
     */
    private var startTimeText = ""
    private var endTimeText = ""
    /**
     * Code of the last tapped preset. It survives later custom picks and is sent as FixTime by
     * both kinds of result.
     */
    private var selectDropType = ""
    private val timeTypeYes = "yes" //是大时间选择，


    private val timeTypeNo = "no" //不是大时间选择
    override fun getImplLayoutId(): Int {
        return R.layout.pop_data_drop
    }

    override fun onCreate() {
        super.onCreate()
        // initData runs first so the adapter is built on an already filled list.
        initData()
        initRecycleView()

        findViewById<TextView>(R.id.tvStartData).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEndData).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSureSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.tvResetData).setOnClickListener(this)
    }

    private fun initData() {
        // dataCode is sent as FixTime. dataTitle is shown in the list and also sent as the tab
        // title.
        popDataDropList.add(POPDataDropBean("今日", "Today"))
        popDataDropList.add(POPDataDropBean("本周", "ThisWeek"))
        popDataDropList.add(POPDataDropBean("本月", "ThisMonth"))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvStartData -> {
                selectBirthdayTime(true)
            }
            R.id.tvEndData -> {
                selectBirthdayTime(false)
            }
            R.id.tvSureSelect -> {
                sureSelectDate()
            }
            R.id.tvResetData -> {
                // Reset clears only the timestamps and their labels, then tells the listener with
                // a null map, isResetType 1 and an empty title.
                startTime = 0
                endTime = 0
                findViewById<TextView>(R.id.tvStartData).text = ""
                findViewById<TextView>(R.id.tvEndData).text = ""
                dropListener?.selectDataDrop(null, 1, "", 0)
            }
        }
    }

    private fun sureSelectDate() {
        // The checks run in this order, so with neither time set the end-time toast shows. For
        // example, endTime 5000 and startTime 8000 pass the first two checks and stop at the
        // third.
        if (0L == endTime) {
            ToastTools.showToast(Utils.getString(R.string.place_select_end_time))
            return
        }
        if (0L == startTime) {
            ToastTools.showToast(Utils.getString(R.string.place_select_start_time))
            return
        }
        if (endTime < startTime) {
            ToastTools.showToast(Utils.getString(R.string.startTime_NotMore_EndTime))
            return
        }
        val timeDifference = endTime - startTime
        // A span at or above this many milliseconds between the two timestamps is refused with a
        // toast.
        if (timeDifference >= 2678399999) {
            ToastTools.showToast(Utils.getString(R.string.search_data_restrict))
            return
        }
        val dataDropMap = setDataDropMap(timeTypeNo)
        // A custom range is sent with TimeType no, isResetType -1 and the custom_data string as
        // the tab title.
        dropListener?.selectDataDrop(dataDropMap, -1, Utils.getString(R.string.custom_data), 0)
    }

    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.rvDataDrop).layoutManager = LinearLayoutManager(mContext)
        val popDataDropAdapter = POPDataDropAdapter(popDataDropList)
        findViewById<RecyclerView>(R.id.rvDataDrop)
            .addItemDecoration(
                RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5))
            )
        findViewById<RecyclerView>(R.id.rvDataDrop).adapter = popDataDropAdapter
        // Taps go to onItemClick, which reads the bean from popDataDropList at the tapped
        // position.
        popDataDropAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val popDataDropBean = popDataDropList[position]
        selectDropType = popDataDropBean.dataCode
        // A preset tap sends its result at once, without the checks in sureSelectDate. The map
        // carries whatever startTime and endTime hold at that moment, 0 if unset.
        val dataDropMap = setDataDropMap(timeTypeYes)
        dropListener?.selectDataDrop(dataDropMap, -1, popDataDropBean.dataTitle, 0)
    }

    private fun selectBirthdayTime(isStart: Boolean) {
        val nowTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(
            Date()
        )
        // The picker is given the text last chosen for the field being edited.
        val endTime1 = if (isStart) startTimeText else endTimeText
        val customDatePicker =
            CustomDatePicker(
                context,
                endTime1,
                "请选择日期",
                { time ->
                    if (isStart) {
                        startTime = Utils.getStringToDate(time, "yyyy-MM-dd HH:mm")
                        startTimeText = time
                        findViewById<TextView>(R.id.tvStartData).text = time
                        // 如果结束时间还没有值 那就给个结束时间的默认值
                        if (endTime == 0L) {
                            // endTimeText is left unchanged here, so the end picker is not seeded
                            // with this default.
                            endTime = System.currentTimeMillis()
                            val dateToString = Utils.getDateToString(endTime, "yyyy-MM-dd HH:mm")
                            findViewById<TextView>(R.id.tvEndData).text = dateToString
                        }
                    } else {
                        endTime = Utils.getStringToDate(time, "yyyy-MM-dd HH:mm")
                        endTimeText = time
                        findViewById<TextView>(R.id.tvEndData).text = time
                    }

                    // 开始时间晚于结束时间时清空结束时间
                    if (endTime != 0L && startTime > endTime) {
                        ToastTools.showToast("开始时间不能晚于结束时间")
                        // This runs after either pick. For example, choosing a start later than an
                        // end already set clears the end and its label, so sureSelectDate will ask
                        // for a new end.
                        endTime = 0
                        findViewById<TextView>(R.id.tvEndData).text = ""
                    }
                },
                "1940-01-01 00:00",
                nowTime
            )
        customDatePicker.showSpecificTime(true) //显示时和分

        customDatePicker.setIsLoop(false) //不允许循环滚动
        customDatePicker.setDayIsLoop(true)
        customDatePicker.setMonIsLoop(true)
        customDatePicker.show(nowTime)
    }

    private fun setDataDropMap(timeType: String): Map<String, Any> {
        // LinkedHashMap keeps the keys in the order they are put.
        val dataDropMap = LinkedHashMap<String, Any>()
        dataDropMap["TimeType"] = timeType // 是否大时间选择
        dataDropMap["FixTime"] = selectDropType
        // Times go out as decimal strings, so an unset time is sent as "0".
        dataDropMap["StartTime"] = startTime.toString()
        dataDropMap["EndTime"] = endTime.toString()
        return dataDropMap
    }

    fun setPOPDataDropListener(dropListener: POPDataDropListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.dropListener = dropListener
    }
}
