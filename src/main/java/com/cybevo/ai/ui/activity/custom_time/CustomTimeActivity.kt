/*
 * Lets the user pick a custom day, month or year range and returns it to the calling screen as
 * formatted start and end strings. Three tabs choose the granularity, and the start and end labels
 * choose which bound the wheels edit. A single selectMode value holds both choices, and every
 * wheel listener and the confirm handler branch on it. Each granularity keeps its own start and
 * end strings in the same display pattern as its wheel items. These strings are parsed only when
 * the user confirms, which turns them into "yyyy-MM-dd HH:mm:ss" bounds.
 */
package com.cybevo.ai.ui.activity.custom_time

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cybevo.ai.R
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.utils.common.Utils
import kotlinx.android.synthetic.main.custom_time_activity.*

/**
 * 自定义时间页面
 */
class CustomTimeActivity :
    MVPBaseActivity<CustomTimeContract.CustomTimeView, CustomTimePresenter>(),
    CustomTimeContract.CustomTimeView, View.OnClickListener {

    // Keys and request code for the result: the three values are put into the result intent's
    // extras as strings.
    companion object {
        const val REQUEST_CODE = 3101;
        const val BUNDLE_START_TIME = "start_time";
        const val BUNDLE_END_TIME = "end_time";
        const val BUNDLE_TIME_TYPE = "time_type";
    }


    // Modes come in start/end pairs: 0/1 for day, 2/3 for month, 4/5 for year. The confirm handler
    // and the tab handlers treat each pair as one granularity.
    private var SELECT_DAY_START_TIME = 0;

    /** 选择时间的item数据 */
    private val selectDateTime = mutableListOf<String>();

    //选择年份的item数据
    private val selectDateYear = mutableListOf<String>();

    //选择月份的item数据
    private val selectDateMonth = mutableListOf<String>();

    //开始天
    private var selectDayStartTime = Utils.getCurDate("yyyy M月dd日");

    //结束天
    private var selectDayEndTime = Utils.getCurDate("yyyy M月dd日");

    //开始月
    private var selectMonthStartTime = Utils.getCurDate("yyyy年 M月");

    //结束月
    private var selectMonthEndTime = Utils.getCurDate("yyyy年 M月");

    //开始年
    private var selectYearStartTime = Utils.getCurDate("yyyy");

    //结束年
    private var selectYearEndTime = Utils.getCurDate("yyyy");

    //选择模式
    private val SELECT_DAY_END_TIME = 1;
    private val SELECT_MONTH_START_TIME = 2;
    private val SELECT_MONTH_END_TIME = 3;
    private val SELECT_YEAR_START_TIME = 4;
    private val SELECT_YEAR_END_TIME = 5;

    //当前选择状态
    private var selectMode = SELECT_DAY_START_TIME;

    override fun getLayoutId(): Int {
        return R.layout.custom_time_activity;
    }

    // initTimeData must run before setLoopDate, because the wheel is given selectDateTime and must
    // then select today's string from it. The screen opens in day mode with the start bound
    // highlighted.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        initTimeData();
        initViewAndClick();
        selectMode = SELECT_DAY_START_TIME;

        tvStartTime.text = selectDayStartTime;
        tvEndTime.text = selectDayEndTime;
        setLoopDate(selectDateTime, selectDayStartTime);
        tvStartTime.setTextColor(Utils.getColor(R.color.color_258FFA));
        DatePicViewSelectDayAndYear.visibility = View.VISIBLE;

        // Confirm reads only the granularity of selectMode, not whether start or end is being
        // edited. It uses the stored start and end strings of that granularity and ignores the
        // other two.
        tbvTimeSet.setOnRightClick {
            var startTime = "";
            var endTime = "";
            var timeType = "";
            when (selectMode) {
                SELECT_DAY_START_TIME, SELECT_DAY_END_TIME -> {
                    startTime =
                        timeFormatTransition(selectDayStartTime, "yyyy M月dd日") + " 00:00:00";
                    // Day bounds cover whole days: the start is extended with 00:00:00 and the end
                    // with 23:59:59 after both are turned into yyyy-MM-dd.
                    endTime = timeFormatTransition(selectDayEndTime, "yyyy M月dd日") + " 23:59:59";
                    timeType = "6";
                }
                SELECT_MONTH_START_TIME, SELECT_MONTH_END_TIME -> {
                    startTime =
                        timeFormatTransition(selectMonthStartTime, "yyyy年 M月") + " 00:00:00";
                    // The start of a month is parsed directly from "yyyy年 M月". The end date
                    // instead comes from Utils.getMonthEndDate, given the same pattern.
                    endTime = Utils.getMonthEndDate(selectMonthEndTime, "yyyy年 M月") + " 23:59:59";
                    timeType = "6";
                }
                SELECT_YEAR_START_TIME, SELECT_YEAR_END_TIME -> {
                    startTime = timeFormatTransition(selectYearStartTime, "yyyy") + " 00:00:00";
                    // The year end is turned into a day string ending in 12月31日, so the day
                    // pattern's parser can give the last day of that year.
                    endTime = timeFormatTransition("$selectYearEndTime 12月31日", "yyyy M月dd日") + " 23:59:59";
                    timeType = "6";
                }
            }
            // The same three keys from the companion carry the values. timeType is "6" in every
            // branch.
            val intent: Intent = Intent();
            val bundle: Bundle = Bundle();
            bundle.apply {
                putString(BUNDLE_START_TIME, startTime);
                putString(BUNDLE_END_TIME, endTime);
                putString(BUNDLE_TIME_TYPE, timeType)
            }
            intent.putExtras(bundle);
            // RESULT_OK followed by finish hands the intent back to the caller.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //点击事件
    private fun initViewAndClick() {
        tvCustomSelectDayTime.setOnClickListener(this);
        tvCustomSelectMonthTime.setOnClickListener(this);
        tvCustomSelectYearTime.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    //初始化数据
    private fun initTimeData() {
        // Wheel items use the same patterns as the stored strings, so setSelected can find the
        // current value by text. Year items carry a trailing 年.
        selectDateTime.addAll(Utils.getReckonTime(5, 365, "yyyy M月dd日"));
        selectDateYear.addAll(Utils.getReckonTime(1, 20, "yyyy年"));
        // Month labels match the second space-separated token of "yyyy年 M月", which
        // setMonthLoopData passes to setSelected.
        selectDateMonth.addAll(
            mutableListOf(
                "1月",
                "2月",
                "3月",
                "4月",
                "5月",
                "6月",
                "7月",
                "8月",
                "9月",
                "10月",
                "11月",
                "12月"
            )
        );
    }

    override fun onClick(v: View?) {
        // A null view is handled as a tap on the day tab.
        when (v?.id ?: R.id.tvCustomSelectDayTime) {
            // Each tab first resets all tabs and hides all wheels, then highlights itself and
            // reloads the wheels with its stored start value. Switching tabs therefore always
            // returns to editing the start bound.
            R.id.tvCustomSelectDayTime -> {
                selectMode = SELECT_DAY_START_TIME;
                setSelectButTextBackage();
                tvCustomSelectDayTime.setTextColor(Utils.getColor(R.color.color_FFFFFF));
                tvCustomSelectDayTime.setBackgroundResource(R.drawable.shap_custom_time_left);
                tvStartTime.text = selectDayStartTime;
                tvEndTime.text = selectDayEndTime;
                setLoopDate(selectDateTime, selectDayStartTime);
                DatePicViewSelectDayAndYear.visibility = View.VISIBLE;
            }
            R.id.tvCustomSelectMonthTime -> {
                selectMode = SELECT_MONTH_START_TIME;
                setSelectButTextBackage();
                tvCustomSelectMonthTime.setTextColor(Utils.getColor(R.color.color_FFFFFF));
                tvCustomSelectMonthTime.setBackgroundResource(R.drawable.shap_custom_time_centre);
                tvStartTime.text = selectMonthStartTime;
                tvEndTime.text = selectMonthEndTime;
                setMonthLoopData(selectDateYear, selectDateMonth, selectMonthStartTime);
                // Month mode uses two wheels, year and month, instead of the shared day/year
                // wheel.
                DatePicViewSelectYear.visibility = View.VISIBLE
                DatePicViewSelectMonth.visibility = View.VISIBLE;
            }
            R.id.tvCustomSelectYearTime -> {
                selectMode = SELECT_YEAR_START_TIME;
                setSelectButTextBackage();
                tvCustomSelectYearTime.setTextColor(Utils.getColor(R.color.color_FFFFFF));
                tvCustomSelectYearTime.setBackgroundResource(R.drawable.shap_custom_time_right);
                // Year strings are stored without 年, so the suffix is added back here for the
                // labels and for matching the year wheel items.
                tvStartTime.text = "${selectYearStartTime}年";
                tvEndTime.text = "${selectYearEndTime}年";
                setLoopDate(selectDateYear, "${selectYearStartTime}年");
                DatePicViewSelectDayAndYear.visibility = View.VISIBLE
            }
            // Tapping the start label moves an end mode back to the start mode of the same
            // granularity. It then greys both labels and highlights the start label.
            R.id.tvStartTime -> {
                if (selectMode == SELECT_DAY_END_TIME) {
                    selectMode = SELECT_DAY_START_TIME;
                } else if (selectMode == SELECT_MONTH_END_TIME) {
                    selectMode = SELECT_MONTH_START_TIME;
                } else if (selectMode == SELECT_YEAR_END_TIME) {
                    selectMode = SELECT_YEAR_START_TIME;
                }
                setStartAndEndTimeView();
                tvStartTime.setTextColor(Utils.getColor(R.color.color_258FFA));
                viewStartTimeLine.setBackgroundColor(Utils.getColor(R.color.color_258FFA));
            }
            R.id.tvEndTime -> {
                // This is the mirror of the start label: a start mode becomes the end mode of the
                // same granularity.
                if (selectMode == SELECT_DAY_START_TIME) {
                    selectMode = SELECT_DAY_END_TIME;
                } else if (selectMode == SELECT_MONTH_START_TIME) {
                    selectMode = SELECT_MONTH_END_TIME;
                } else if (selectMode == SELECT_YEAR_START_TIME) {
                    selectMode = SELECT_YEAR_END_TIME;
                }
                setStartAndEndTimeView();
                tvEndTime.setTextColor(Utils.getColor(R.color.color_258FFA));
                viewEndTimeLine.setBackgroundColor(Utils.getColor(R.color.color_258FFA));
            }
        }
    }

    // Resets tab styling to the state where the start bound is being edited and hides all three
    // wheels. Each tab branch then shows only the wheels it needs.
    private fun setSelectButTextBackage() {
        tvCustomSelectDayTime.setTextColor(Utils.getColor(R.color.color_333333));
        tvCustomSelectMonthTime.setTextColor(Utils.getColor(R.color.color_333333));
        tvCustomSelectYearTime.setTextColor(Utils.getColor(R.color.color_333333));
        tvCustomSelectDayTime.setBackgroundResource(0);
        tvCustomSelectMonthTime.setBackgroundResource(0);
        tvCustomSelectYearTime.setBackgroundResource(0);
        viewStartTimeLine.setBackgroundColor(Utils.getColor(R.color.color_258FFA));
        viewEndTimeLine.setBackgroundColor(Utils.getColor(R.color.color_999999));
        tvStartTime.setTextColor(Utils.getColor(R.color.color_258FFA));
        tvEndTime.setTextColor(Utils.getColor(R.color.color_999999));
        DatePicViewSelectDayAndYear.visibility = View.INVISIBLE;
        DatePicViewSelectYear.visibility = View.INVISIBLE;
        DatePicViewSelectMonth.visibility = View.INVISIBLE;
    }

    // Greys both labels and underlines. The caller then highlights the active one.
    private fun setStartAndEndTimeView() {
        tvStartTime.setTextColor(Utils.getColor(R.color.color_999999));
        tvEndTime.setTextColor(Utils.getColor(R.color.color_999999));
        viewStartTimeLine.setBackgroundColor(Utils.getColor(R.color.color_999999));
        viewEndTimeLine.setBackgroundColor(Utils.getColor(R.color.color_999999));
    }

    // Day mode and year mode share one wheel. The listener checks selectMode when a value is
    // picked, so one listener serves both bounds of both granularities. Picks made in month mode
    // are ignored here.
    private fun setLoopDate(listTime: List<String>, showTime: String) {
        DatePicViewSelectDayAndYear.setData(listTime);
        DatePicViewSelectDayAndYear.setSelected(showTime);
        DatePicViewSelectDayAndYear.setCanScroll(true);
        DatePicViewSelectDayAndYear.setIsLoop(true);
        DatePicViewSelectDayAndYear.setOnSelectListener {
            if (selectMode == SELECT_DAY_START_TIME) {
                selectDayStartTime = it;
                tvStartTime.text = it;
            } else if (selectMode == SELECT_DAY_END_TIME) {
                selectDayEndTime = it;
                tvEndTime.text = it;
            } else if (selectMode == SELECT_YEAR_START_TIME) {
                // Year items end in 年. The suffix is stripped so the stored value fits the "yyyy"
                // parse in the confirm handler.
                selectYearStartTime = it.removeSuffix("年");
                tvStartTime.text = "${selectYearStartTime}年"
            } else if (selectMode == SELECT_YEAR_END_TIME) {
                selectYearEndTime = it.removeSuffix("年");
                tvEndTime.text = "${selectYearEndTime}年"
            }
        }
    }

    private fun setMonthLoopData(
        listTime: List<String>,
        listMonthTime: List<String>,
        showTime: String
    ) {
        // showTime must hold exactly one space, so that index 0 is the "yyyy年" year item and index
        // 1 is the "M月" month label.
        val dateArray: List<String> = showTime.split(" ");
        DatePicViewSelectYear.setData(listTime);
        DatePicViewSelectYear.setSelected(dateArray[0]);
        DatePicViewSelectYear.setCanScroll(true);
        DatePicViewSelectYear.setIsLoop(true);
        // A year pick keeps the stored month token and replaces only the year token of the bound
        // being edited.
        DatePicViewSelectYear.setOnSelectListener {
            if (selectMode == SELECT_MONTH_START_TIME) {
                val selectMonthArray = selectMonthStartTime.split(" ");
                selectMonthStartTime = "$it ${selectMonthArray[1]}";
                tvStartTime.text = "$it ${selectMonthArray[1]}";
            } else if (selectMode == SELECT_MONTH_END_TIME) {
                val selectMonthArray = selectMonthEndTime.split(" ");
                selectMonthEndTime = "$it ${selectMonthArray[1]}";
                tvEndTime.text = "$it ${selectMonthArray[1]}";
            }
        }
        DatePicViewSelectMonth.setData(listMonthTime);
        DatePicViewSelectMonth.setSelected(dateArray[1]);
        DatePicViewSelectMonth.setCanScroll(true);
        DatePicViewSelectMonth.setIsLoop(true);
        // A month pick keeps the stored year token and replaces only the month token.
        DatePicViewSelectMonth.setOnSelectListener {
            if (selectMode == SELECT_MONTH_START_TIME) {
                selectMonthStartTime = "${selectMonthStartTime.split(" ")[0]} $it";
                tvStartTime.text = "${selectMonthStartTime.split(" ")[0]} $it";
            } else if (selectMode == SELECT_MONTH_END_TIME) {
                selectMonthEndTime = "${selectMonthEndTime.split(" ")[0]} $it";
                tvEndTime.text = "${selectMonthEndTime.split(" ")[0]} $it";
            }
        }
    }

    // Parses time with the given display pattern and reformats it as yyyy-MM-dd. The confirm
    // handler appends the clock part.
    private fun timeFormatTransition(time: String, format: String): String {
        return Utils.getDateToString(
            Utils.getStringToDate(
                time,
                format
            ), "yyyy-MM-dd"
        );
    }
}
