/*
 * Builds a member-filter side panel with seven chip sections: birthday, recent activity, dormancy,
 * purchase count, spend range, last-purchase date and member labels. Six sections are filled from
 * the string tables below, and the label section is filled from a server request. Chip taps either
 * toggle a single selected value held in a String field or fill the count, money and date boxes.
 * The confirm button turns all of this into a request map and posts it on EventBus; reset clears
 * it. Each section header toggles an open flag, and that flag list is saved in SPUtils and applied
 * back to the views.
 */
package com.belrato.ui.activity.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.allen.library.SuperTextView;
import com.belrato.R;
import com.belrato.bean.activity.SelectMemberTicketBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.bean.fragment.RecTagInfoBean;
import com.belrato.bean.fragment.SpTagOpenBean;
import com.belrato.ui.adapter.FilterFragmentAdapter;
import com.belrato.ui.adapter.FilterTagAdapter;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.belrato.ui.weight.MoneyEditText;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.fragment.BasicFragment;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.CustomDatePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class FilterFragments extends BasicFragment {

    /**
     * One FilterFragmentAdapter per fixed section; yaearBirthDayAdapter is bound to
     * activeMemberList, not to a birthday list.
     */
    private FilterFragmentAdapter birthDayAdapter, yaearBirthDayAdapter, sleepMemberAdapter, buyTimeAdapter, consumeMoneyAdapter, recentBuy;
    private FilterTagAdapter memberTag;
    private MoneyEditText tv_start_money, tv_end_money;
    private TextView tv_start_time, tv_end_time;
    private TagFlowLayout fl_birthday_screen, fl_active_member, fl_sleep_member, fl_buy_time, fl_consume_money, fl_recent_buy, fl_member_tag;
    private SuperTextView sTv_birthday_screen, sTv_active_member, sTv_sleep_member, sTv_buy_time, sTv_consume_money, sTv_recent_buy, sTv_member_tag;
    private EditText et_buy_time;
    private LinearLayout ll_start_money, ll_recent_buy;
    private View view_Active_line, view_Sleep_line, view_recent_buy_line;

    //本月生日
    private String[][] birthdayMoneh = {{"今日生日", "TodayBirth"}, {"本月生日", "ThisMonthBirth"}, {"下月生日", "NextMonthBirth"}};
    //最近活跃
    private String[][] activeMember = {{"一个月", "OneMonthOn"}, {"三个月", "ThreeMonthOn"}, {"六个月", "SixMonthOn"},};
    //沉睡会员
    private String[][] sleepMember = {{"新注册", "CreateCard"}, {"三个月", "ThreeMonthNo"}, {"六个月", "SixMonthNo"},
            {"九个月", "NineMonthNo"}, {"十二个月", "TwelveMonthNo"}, {"二十四个月", "TwentyFourMonthNo"}};

    /**
     * One-column table, so each entry becomes both title and tag; tapping one copies that value
     * into et_buy_time.
     */
    private String[] buyTime = {"0", "1", "2", "3", "4", "5", "8", "10",};
    /**
     * A tapped range is split on "-" into the start and end money boxes; "3000+" has no dash and
     * takes a separate branch that leaves the end box empty.
     */
    private String[] consumeMoney = {"0-500", "500-1000", "1000-3000", "3000+"};
    /**
     * The second column is the count passed to getConversionTime, which picks the unit from the
     * title: "一周内" contains "周", giving getMonthAgo("周", -7), while "三个月内" gives getMonthAgo("月",
     * -3).
     */
    private String[][] selectTime = {{"一周内", "7"}, {"两周内", "14"}, {"一个月内", "1"},
            {"两个月内", "2"}, {"三个月内", "3"}, {"六个月内", "6"},};

    /**
     * Filled once by initTagData before the adapters are built; each adapter keeps this same list
     * instance.
     */
    private List<SelectMemberTicketBean> monthBirthday = new ArrayList<>();
    private List<SelectMemberTicketBean> activeMemberList = new ArrayList<>();
    private List<SelectMemberTicketBean> sleepMemberList = new ArrayList<>();
    private List<SelectMemberTicketBean> buyTimeList = new ArrayList<>();
    private List<SelectMemberTicketBean> consumeMoneyList = new ArrayList<>();
    private List<SelectMemberTicketBean> recentBuyList = new ArrayList<>();
    /**
     * Starts empty; getNetTag appends the server labels to this list and then notifies memberTag.
     */
    private List<LabeListBean> labeList = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 传递选中的参数
    ///////////////////////////////////////////////////////////////////////////
    private long lastSaleStart = 0, LastSaleEnd = 0;

    /**
     * Tag of the selected birthday chip, or "" when none is selected; it is sent as "Birth".
     */
    private String birthParameter = "";
    private String activeMemberParameter = "";
    private String sleepMemberParameter = "";
    /**
     * Title of the last tapped spend chip, kept only so a second tap on the same chip clears it;
     * the amounts actually sent are read from the money boxes.
     */
    private String consumeMoneyRecord = "";
    /**
     * Start-date string of the last tapped recent-buy chip, used the same way to detect a second
     * tap on the same chip.
     */
    private String recentBuyRecord = "";
    /**
     * Selected label ids in tap order, each present at most once; getParameter joins them with
     * commas.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    private String PAGE_SEND_TICKET = "sendTicket";
    /**
     * In this class only PAGE_NEW_MEMBER is compared against the "pageType" argument; any other
     * value gets the full layout.
     */
    private String PAGE_NEW_MEMBER = "newMember";
    private String PAGE_GUIDE_ALL_MEMBER = "guideAllMember";

    //手动打开选中关闭
    private List<Boolean> tag;
    /**
     * One open flag per section, in header order 0 to 6; viewGsonClickListener and setViewGson
     * share this list, and it is stored under the key "spTagOpenBean".
     */
    private ArrayList<SpTagOpenBean> spTagOpenBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.select_member_right_layout;
    }

    @Override
    protected void initData(View v) {
        // initTagData has to run before the adapters below are created, because they take these
        // lists. The label request starts here, but its result is posted to the main thread, so
        // onNext runs after this method has assigned memberTag.
        initTagData();//初始化标签数据
        getNetTag();
        SuperTextView sButSureLayout = (SuperTextView) v.findViewById(R.id.sBut_sure_layout);
        SuperTextView sButReSetLayout = (SuperTextView) v.findViewById(R.id.sBut_reset_layout);
        fl_birthday_screen = (TagFlowLayout) v.findViewById(R.id.fl_birthday_screen);
        fl_active_member = (TagFlowLayout) v.findViewById(R.id.fl_active_member);
        fl_sleep_member = (TagFlowLayout) v.findViewById(R.id.fl_sleep_member);
        fl_buy_time = (TagFlowLayout) v.findViewById(R.id.fl_buy_time);
        fl_consume_money = (TagFlowLayout) v.findViewById(R.id.fl_consume_money);
        fl_recent_buy = (TagFlowLayout) v.findViewById(R.id.fl_recent_buy);
        fl_member_tag = (TagFlowLayout) v.findViewById(R.id.fl_member_tag);
        sTv_birthday_screen = (SuperTextView) v.findViewById(R.id.sTv_birthday_screen);
        sTv_active_member = (SuperTextView) v.findViewById(R.id.sTv_active_member);
        sTv_sleep_member = (SuperTextView) v.findViewById(R.id.sTv_sleep_member);
        sTv_buy_time = (SuperTextView) v.findViewById(R.id.sTv_buy_time);
        sTv_consume_money = (SuperTextView) v.findViewById(R.id.sTv_consume_money);
        sTv_recent_buy = (SuperTextView) v.findViewById(R.id.sTv_recent_buy);
        sTv_member_tag = (SuperTextView) v.findViewById(R.id.sTv_member_tag);
        et_buy_time = v.findViewById(R.id.et_buy_time);
        tv_start_money = (MoneyEditText) v.findViewById(R.id.tv_start_money);
        tv_end_money = (MoneyEditText) v.findViewById(R.id.tv_end_money);
        tv_start_time = v.findViewById(R.id.tv_start_time);
        tv_end_time = v.findViewById(R.id.tv_end_time);
        ll_start_money = v.findViewById(R.id.ll_start_money);
        ll_recent_buy = v.findViewById(R.id.ll_recent_buy);
        view_Active_line = v.findViewById(R.id.view_Active_line);
        view_Sleep_line = v.findViewById(R.id.view_Sleep_line);
        view_recent_buy_line = v.findViewById(R.id.view_recent_buy_line);

        // Each adapter wraps the backing list directly, so later additions only need
        // notifyDataChanged.
        birthDayAdapter = new FilterFragmentAdapter(context, monthBirthday);
        fl_birthday_screen.setAdapter(birthDayAdapter);

        yaearBirthDayAdapter = new FilterFragmentAdapter(context, activeMemberList);
        fl_active_member.setAdapter(yaearBirthDayAdapter);

        sleepMemberAdapter = new FilterFragmentAdapter(context, sleepMemberList);
        fl_sleep_member.setAdapter(sleepMemberAdapter);

        buyTimeAdapter = new FilterFragmentAdapter(context, buyTimeList);
        fl_buy_time.setAdapter(buyTimeAdapter);

        consumeMoneyAdapter = new FilterFragmentAdapter(context, consumeMoneyList);
        fl_consume_money.setAdapter(consumeMoneyAdapter);

        recentBuy = new FilterFragmentAdapter(context, recentBuyList);
        fl_recent_buy.setAdapter(recentBuy);

        memberTag = new FilterTagAdapter(context, labeList);
        fl_member_tag.setAdapter(memberTag);

        // A single listener serves all seven chip groups and dispatches on the parent's id.
        fl_birthday_screen.setOnTagClickListener(birthdayOnCliskListener);
        fl_active_member.setOnTagClickListener(birthdayOnCliskListener);
        fl_sleep_member.setOnTagClickListener(birthdayOnCliskListener);
        fl_buy_time.setOnTagClickListener(birthdayOnCliskListener);
        fl_consume_money.setOnTagClickListener(birthdayOnCliskListener);
        fl_recent_buy.setOnTagClickListener(birthdayOnCliskListener);
        fl_member_tag.setOnTagClickListener(birthdayOnCliskListener);
        // Reset, confirm and the two date boxes share one click listener, which dispatches on the
        // view id.
        sButReSetLayout.setOnClickListener(onclickReSetAndSureListener);
        tv_start_time.setOnClickListener(onclickReSetAndSureListener);
        tv_end_time.setOnClickListener(onclickReSetAndSureListener);
        sButSureLayout.setOnClickListener(onclickReSetAndSureListener);
        // Section headers share one listener that flips that section's open flag.
        sTv_birthday_screen.setOnClickListener(viewGsonClickListener);
        sTv_active_member.setOnClickListener(viewGsonClickListener);
        sTv_sleep_member.setOnClickListener(viewGsonClickListener);
        sTv_buy_time.setOnClickListener(viewGsonClickListener);
        sTv_consume_money.setOnClickListener(viewGsonClickListener);
        sTv_recent_buy.setOnClickListener(viewGsonClickListener);
        sTv_member_tag.setOnClickListener(viewGsonClickListener);


        // Must run before setViewgson, which reads tag as its default open flags.
        initViewBundleData();

        setViewgson();

    }

    /**
     * 根据fragment显示的页面设置状态
     */
    private void initViewBundleData() {
        //根据页面类型区分
        String pageType = getArguments().getString("pageType", "");

        // The new-member page hides the active, sleep and recent-buy sections completely,
        // including their divider lines and extra input rows.
        if (PAGE_NEW_MEMBER.equals(pageType)) {//新会员页面 关闭沉睡等多个框
            sTv_active_member.setVisibility(View.GONE);
            fl_active_member.setVisibility(View.GONE);
            view_Active_line.setVisibility(View.GONE);
            sTv_sleep_member.setVisibility(View.GONE);
            fl_sleep_member.setVisibility(View.GONE);
            view_Sleep_line.setVisibility(View.GONE);
            sTv_recent_buy.setVisibility(View.GONE);
            ll_recent_buy.setVisibility(View.GONE);
            fl_recent_buy.setVisibility(View.GONE);
            view_recent_buy_line.setVisibility(View.GONE);

            // Default open flags in header order: birthday, active, sleep, buy count, spend,
            // recent buy, labels. On the new-member page active and sleep also start closed, and
            // recent buy and labels start closed on every page.
            tag = Arrays.asList(true, false, false, true, true, false, false);
        } else {
            tag = Arrays.asList(true, true, true, true, true, false, false);
        }

    }


    private void setViewgson() {

        // Returns the list last saved by viewGsonClickListener. The key does not depend on the
        // page type, so every page type shares one saved state.
        spTagOpenBeans = (ArrayList<SpTagOpenBean>) SPUtils.getObject(context, "spTagOpenBean");

        // The saved list is used when it holds one entry per flag. Otherwise the defaults are
        // rebuilt from tag.
        if (spTagOpenBeans == null || spTagOpenBeans.size() != tag.size()) {

            spTagOpenBeans = new ArrayList<>();
            //默认值
            for (boolean b : tag) {
                SpTagOpenBean spTagOpenBean = new SpTagOpenBean();
                spTagOpenBean.setOpen(b);
                spTagOpenBeans.add(spTagOpenBean);
            }
        }

        LogUtils.d(spTagOpenBeans.toString());

        setViewGson(spTagOpenBeans);
    }

    /**
     * The first three sections are single-select toggles. For example, tapping "本月生日" sets
     * birthParameter to "ThisMonthBirth", tapping it again resets it to "", and tapping another
     * chip replaces the value.
     */
    private TagFlowLayout.OnTagClickListener birthdayOnCliskListener = (view, position, parent) -> {

        int parentId = parent.getId();
        if (parentId == R.id.fl_birthday_screen) {//本月生日

            String mark = monthBirthday.get(position).getTag();

            if (mark.equals(birthParameter)) {
                birthParameter = "";
            } else {
                birthParameter = mark;
            }

        } else if (parentId == R.id.fl_active_member) {//最近活跃

            String mark = activeMemberList.get(position).getTag();

            if (mark.equals(activeMemberParameter)) {
                activeMemberParameter = "";
            } else {
                activeMemberParameter = mark;
            }
        } else if (parentId == R.id.fl_sleep_member) {//沉睡会员

            String mark = sleepMemberList.get(position).getTag();

            if (mark.equals(sleepMemberParameter)) {
                sleepMemberParameter = "";
            } else {
                sleepMemberParameter = mark;
            }
        } else if (parentId == R.id.fl_buy_time) {//购买次数
            // Compares against the current text of the box, not a stored field. If the user typed
            // "3", tapping chip "3" clears the box.
            String mark = buyTimeList.get(position).getTitle();
            if (et_buy_time.getText().toString().trim().equals(mark)) {
                et_buy_time.setText("");
            } else {
                et_buy_time.setText(mark);
                et_buy_time.setSelection(mark.length());
            }
        } else if (parentId == R.id.fl_consume_money) {//消费金额
            String mark = consumeMoneyList.get(position).getTitle();

            if (consumeMoneyRecord.equals(mark)) {
                consumeMoneyRecord = "";
                tv_start_money.setText("");
                tv_end_money.setText("");
            } else {
                consumeMoneyRecord = mark;
                // "500-1000" splits into "500" and "1000"; both boxes are filled and each cursor
                // is moved to the end of its text.
                if (mark.contains("-")) {
                    String[] split = mark.split("-");
                    tv_start_money.setText(split[0]);
                    tv_end_money.setText(split[1]);

                    tv_start_money.setSelection(split[0].length());
                    tv_end_money.setSelection(split[1].length());
                } else {
                    // "3000+" case: the start is 3000 and the end is left open; a selection of 4
                    // is the length of "3000".
                    tv_start_money.setText(String.valueOf(3000));
                    tv_end_money.setText("");
                    tv_start_money.setSelection(4);
                }
            }

        } else if (parentId == R.id.fl_recent_buy) {//最近消费
            // The chip gives a computed start date string. Tapping the same chip again on the same
            // day gives the same string, which clears both date boxes and both stored times.
            String mark = getConversionTime(recentBuyList.get(position));

            if (recentBuyRecord.equals(mark)) {
                recentBuyRecord = "";
                tv_start_time.setText("");
                tv_end_time.setText("");
                lastSaleStart = 0;
                LastSaleEnd = 0;
            } else {
                recentBuyRecord = mark;
                lastSaleStart = Utils.changeData(mark);
                // The end of the range is today as yyyy-MM-dd; getParameter later reads these text
                // boxes rather than the long fields.
                String nowDate = Utils.getCurDate("yyyy-MM-dd");
                tv_start_time.setText(mark);
                tv_end_time.setText(nowDate);

                LastSaleEnd = Utils.changeData(nowDate);

            }
        } else if (parentId == R.id.fl_member_tag) {//会员标签
            // This local tag hides the List<Boolean> field of the same name. Label chips are
            // multi-select: each tap adds or removes that id.
            String tag = labeList.get(position).getId();

            if (tagList.contains(tag)) {
                tagList.remove(tag);
            } else {
                tagList.add(tag);
            }
        }

        // Returning true reports the tap as handled to TagFlowLayout.
        return true;
    };


    View.OnClickListener onclickReSetAndSureListener = view -> {
        int id = view.getId();
        if (id == R.id.sBut_sure_layout) {
            Map<String, Object> parameter = getParameter();
            // The filter map goes out as an RxBusEvent with code 10028 and 0 on the default
            // EventBus, so the result reaches the caller through that event, not through a return
            // value.
            EventBus.getDefault().post(new RxBusEvent<>(parameter, 10028, 0));

        } else if (id == R.id.sBut_reset_layout) {
            reSetView();

        } else if (id == R.id.tv_start_time) {
            // The boolean tells the picker callback whether to update lastSaleStart or
            // LastSaleEnd.
            selectBirthdayTime(tv_start_time, true);


        } else if (id == R.id.tv_end_time) {
            selectBirthdayTime(tv_end_time, false);


        }
    };

    private View.OnClickListener viewGsonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The header-to-index mapping must match the flag order in tag and the indexes read by
            // setViewGson; an unmatched id falls back to 0.
            int position = 0;
            int id = v.getId();
            if (id == R.id.sTv_birthday_screen) {
                position = 0;
            } else if (id == R.id.sTv_active_member) {
                position = 1;
            } else if (id == R.id.sTv_sleep_member) {
                position = 2;
            } else if (id == R.id.sTv_buy_time) {
                position = 3;
            } else if (id == R.id.sTv_consume_money) {
                position = 4;
            } else if (id == R.id.sTv_recent_buy) {
                position = 5;
            } else if (id == R.id.sTv_member_tag) {
                position = 6;
            }

            SpTagOpenBean spTagOpenBean = spTagOpenBeans.get(position);

            // The flag is flipped, the views are updated, and then the whole list is saved, so the
            // state returns the next time the panel is built.
            spTagOpenBean.setOpen(!spTagOpenBean.isOpen());

            setViewGson(spTagOpenBeans);

            SPUtils.putObject(context, "spTagOpenBean", spTagOpenBeans);


        }
    };


    /**
     * 获取选择的参数
     */
    private Map<String, Object> getParameter() {
        // Every filter not set is sent as "-1"; the three single-select fields and Label are sent
        // as "" instead.
        String buyTime = et_buy_time.getText().toString().trim();
        String start_money = tv_start_money.getMoneyText().trim();
        String end_money = tv_end_money.getMoneyText().trim();
        //防止用户输错
        if (!"".equals(start_money) && !"".equals(end_money)) {

            //如果开始金额大于结束金额互换开始和结束的金额
            if (Utils.saveDouble(start_money) > Utils.saveDouble(end_money)) {
                String temp = end_money;//结束金额
                end_money = start_money;
                start_money = temp;

                tv_start_money.setText(start_money);
                tv_end_money.setText(end_money);

                tv_start_money.setSelection(start_money.length());
                tv_end_money.setSelection(end_money.length());
            }
        }

        String start_time = tv_start_time.getText().toString().trim();
        String end_time = tv_end_time.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", user.getUserID());
        map.put("ShopId", user.getShopID());
        map.put("Search", "");
        map.put("Birth", birthParameter);
        map.put("MonthOn", activeMemberParameter);
        map.put("MonthNo", sleepMemberParameter);
        map.put("BuyNum", "".equals(buyTime) ? "-1" : buyTime);
        map.put("SaleSumStart", "".equals(start_money) ? "-1" : start_money);
        map.put("SaleSumEnd", "".equals(end_money) ? "-1" : end_money);
        // The box's yyyy-MM-dd text gets " 00:00" added and is parsed as midnight, so both ends of
        // the range are day starts.
        map.put("LastSaleStart", "".equals(start_time) ? "-1" : Utils.getStringToDate(start_time + " 00:00", "yyyy-MM-dd HH:mm") + "");
        map.put("LastSaleEnd", "".equals(end_time) ? "-1" : Utils.getStringToDate(end_time + " 00:00", "yyyy-MM-dd HH:mm") + "");


        // Joins the ids with commas: ["a","b","c"] becomes "a,b,c", and an empty list becomes "".
        StringBuilder tag = new StringBuilder();

        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (i == tagList.size() - 1) {
                    tag.append(tagList.get(i));
                } else {
                    tag.append(tagList.get(i));
                    tag.append(",");
                }
            }
        }


        map.put("Label", tag.toString());
        // The filter always asks for the first page with 20 rows.
        map.put("PageIndex", "1");
        map.put("PageNum", "20");
        return map;
    }

    /**
     * 重置列表选中状态
     */
    private void reSetView() {
        // The chip views are refreshed from their adapters, which is how the chip highlights are
        // dropped on reset.
        birthDayAdapter.notifyDataChanged();
        yaearBirthDayAdapter.notifyDataChanged();
        sleepMemberAdapter.notifyDataChanged();
        buyTimeAdapter.notifyDataChanged();
        consumeMoneyAdapter.notifyDataChanged();
        recentBuy.notifyDataChanged();
        memberTag.notifyDataChanged();

        // Clearing the boxes makes getParameter send "-1" for count, money and dates.
        et_buy_time.setText("");
        tv_start_money.setText("");
        tv_end_money.setText("");
        tv_start_time.setText("");
        tv_end_time.setText("");

        birthParameter = "";
        sleepMemberParameter = "";
        activeMemberParameter = "";
        consumeMoneyRecord = "";
        recentBuyRecord = "";
        tagList.clear();
    }


    /**
     * Two-column tables give a separate title and tag; one-column tables reuse the value for both.
     */
    private void initTagData() {

        monthBirthday.addAll(gatherToList(birthdayMoneh));
        activeMemberList.addAll(gatherToList(activeMember));
        sleepMemberList.addAll(gatherToList(sleepMember));
        buyTimeList.addAll(gatherToList(buyTime));
        consumeMoneyList.addAll(gatherToList(consumeMoney));
        recentBuyList.addAll(gatherToList(selectTime));
    }

    private void selectBirthdayTime(TextView textView, boolean isStartDay) {
        // The current minute is the picker's upper bound, and its date part is the date the picker
        // opens on.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = dateFormat.format(new Date());
        String[] split = now.split(" ");
        String day = split[0];

        CustomDatePicker customDatePicker = new CustomDatePicker(getActivity(),
                "", "请选择日期", now1 -> {
            //当前要获取的时间
            if (isStartDay) {//开始时间
                // The start time is taken without checks. An end earlier than the stored start
                // shows a toast, resets LastSaleEnd to 0 and returns before the box is updated.
                lastSaleStart = Utils.changeData(now1);
            } else {//结束时间

                LastSaleEnd = Utils.changeData(now1);

                if (LastSaleEnd < lastSaleStart) {
                    ToastTools.showToast("结束时间不能小于开始时间");
                    LastSaleEnd = 0;
                    return;
                }
            }
            //设置给textView
            textView.setText(now1.split(" ")[0]);
        }, "1940-01-01 00:00", now);

        // All options are set before show(day) opens the picker at today's date.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.setDayIsLoop(true);
        customDatePicker.setMonIsLoop(true);
        customDatePicker.show(day);
    }

    //动态设置gson框
    private void setViewGson(ArrayList<SpTagOpenBean> gson) {
        // The new-member page forces sections 1, 2 and 5 closed whatever the saved flags say,
        // because the saved list is shared with other page types.
        boolean newMemberPage = PAGE_NEW_MEMBER.equals(getArguments().getString("pageType", ""));

        // Each section follows the same rule: open makes the chips visible with the down_top icon,
        // and closed sets them GONE with the down_bottom icon.
        if (gson.get(0).isOpen()) {
            fl_birthday_screen.setVisibility(View.VISIBLE);
            sTv_birthday_screen.setRightIcon(R.mipmap.down_top_yzhg);

        } else {
            fl_birthday_screen.setVisibility(View.GONE);
            sTv_birthday_screen.setRightIcon(R.mipmap.down_bottom_yzhg);

        }

        if (gson.get(1).isOpen() && !newMemberPage) {
            fl_active_member.setVisibility(View.VISIBLE);
            sTv_active_member.setRightIcon(R.mipmap.down_top_yzhg);

        } else {
            fl_active_member.setVisibility(View.GONE);
            sTv_active_member.setRightIcon(R.mipmap.down_bottom_yzhg);

        }

        if (gson.get(2).isOpen() && !newMemberPage) {
            fl_sleep_member.setVisibility(View.VISIBLE);
            sTv_sleep_member.setRightIcon(R.mipmap.down_top_yzhg);

        } else {
            fl_sleep_member.setVisibility(View.GONE);
            sTv_sleep_member.setRightIcon(R.mipmap.down_bottom_yzhg);

        }

        // Buy count, spend and recent buy also show or hide their extra input rows together with
        // the chips.
        if (gson.get(3).isOpen()) {
            sTv_buy_time.setRightIcon(R.mipmap.down_top_yzhg);

            et_buy_time.setVisibility(View.VISIBLE);
            fl_buy_time.setVisibility(View.VISIBLE);

        } else {
            et_buy_time.setVisibility(View.GONE);
            fl_buy_time.setVisibility(View.GONE);


            sTv_buy_time.setRightIcon(R.mipmap.down_bottom_yzhg);

        }

        if (gson.get(4).isOpen()) {
            ll_start_money.setVisibility(View.VISIBLE);
            fl_consume_money.setVisibility(View.VISIBLE);

            sTv_consume_money.setRightIcon(R.mipmap.down_top_yzhg);

        } else {
            ll_start_money.setVisibility(View.GONE);
            fl_consume_money.setVisibility(View.GONE);


            sTv_consume_money.setRightIcon(R.mipmap.down_bottom_yzhg);

        }

        if (gson.get(5).isOpen() && !newMemberPage) {
            ll_recent_buy.setVisibility(View.VISIBLE);
            fl_recent_buy.setVisibility(View.VISIBLE);

            sTv_recent_buy.setRightIcon(R.mipmap.down_top_yzhg);

        } else {
            ll_recent_buy.setVisibility(View.GONE);
            fl_recent_buy.setVisibility(View.GONE);


            sTv_recent_buy.setRightIcon(R.mipmap.down_bottom_yzhg);

        }

        if (gson.get(6).isOpen()) {
            fl_member_tag.setVisibility(View.VISIBLE);
            sTv_member_tag.setRightIcon(R.mipmap.down_top_yzhg);

        } else {
            fl_member_tag.setVisibility(View.GONE);
            sTv_member_tag.setRightIcon(R.mipmap.down_bottom_yzhg);

        }
    }

    /**
     * 根据标题中的单位(周/月)和数量计算起始日期
     */
    private String getConversionTime(SelectMemberTicketBean selectMemberTicketBean) {
        // The tag must be a numeric string; Integer.valueOf throws on anything else. Every
        // selectTime row has a numeric second column.
        String tag = selectMemberTicketBean.getTag();

        String unit = "月";
        String title = selectMemberTicketBean.getTitle();
        // Only titles containing "周" use the week unit; "两周内" calls getMonthAgo("周", -14). All
        // other titles use the month unit.
        if (title.contains("周")) {
            unit = "周";
        } else {
            unit = "月";
        }

        int timeInterval = Integer.valueOf(tag);
        String time = Utils.getMonthAgo(unit, -timeInterval);
        return time;
    }


    /**
     * 数组转list
     */
    private List<SelectMemberTicketBean> gatherToList(String[][] data) {
        // Each row must have at least two columns: column 0 becomes the title and column 1 the
        // tag.
        List<SelectMemberTicketBean> data1 = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            SelectMemberTicketBean spTagAdapterBean = new SelectMemberTicketBean();
            spTagAdapterBean.setTitle(data[i][0]);
            spTagAdapterBean.setTag(data[i][1]);
            data1.add(spTagAdapterBean);

        }
        return data1;
    }

    /**
     * 数组转list
     */
    private List<SelectMemberTicketBean> gatherToList(String[] data) {
        List<SelectMemberTicketBean> data1 = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            SelectMemberTicketBean spTagAdapterBean = new SelectMemberTicketBean();
            spTagAdapterBean.setTitle(data[i]);
            spTagAdapterBean.setTag(data[i]);
            data1.add(spTagAdapterBean);

        }
        return data1;
    }

    /**
     * Fetches this shop's member labels for the label section. The request goes out on the io
     * scheduler, parsing runs there too, and the result is delivered on the main thread.
     */
    private void getNetTag() {
        Map<String, Object> map = new HashMap<>();
        map.put("ShopId", user.getShopID());
        map.put("Version", "3.0");
        map.put("ReqType", "Android");

        YHttp.getInstance()
                .requestPostRx("api/appapi/LabelList", map)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, RecTagInfoBean>() {
                    @Override
                    public RecTagInfoBean apply(ResponseBody responseBody) throws Exception {

                        if (responseBody != null) {
                            RecTagInfoBean recTagInfoBean = (RecTagInfoBean) JsonUtil.parseJsonToBean(responseBody.string(), RecTagInfoBean.class);

                            return recTagInfoBean;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(FilterFragments.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new NewBasicObserver<RecTagInfoBean>() {

                    @Override
                    public void onNext(RecTagInfoBean tagInfoBean) {

                        // Only errcode 10000 counts as success, and only a non-empty label list is
                        // appended to the adapter's list before the refresh.
                        if (tagInfoBean.getErrcode() == 10000) {
                            List<LabeListBean> labeList1 = tagInfoBean.getData().getLabeList();
                            if (labeList1 != null && labeList1.size() > 0) {
                                labeList.addAll(labeList1);
                                memberTag.notifyDataChanged();
                            }
                        }
                    }
                });
    }


}
