/*
 * Walks the ERP bulletin, member statistics, business overview and profit reports through their
 * screens with the "erp" login data. ErpTab.report opens each report, and sent(sqlid) narrows the
 * recorded Face/ExecuteJson requests to one query. The member statistics report needs its requests
 * run one after another, so openMemberStatistics swaps RxJava's IO scheduler for trampoline and
 * tearDown restores it. pickDate and openConditions drive the query-conditions screen. Its result
 * is handed back to the report by hand, which is what makes the report send its next request.
 */
package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.erp_statistics.AnalysisProfitActivity;
import com.belrato.ui.activity.erp_statistics.ErpMarketParticularsActivity;
import com.belrato.ui.activity.erp_statistics.ErpMemberStatisticsActivity;
import com.belrato.ui.activity.erp_statistics.ErpMemberStoreStatisticsActivity;
import com.belrato.ui.activity.erp_statistics.ErpOrderDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpRetailBusinessWaterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.StandInServer;

/** ERP bulletin, member, overview and profit reports, the document detail and the query conditions, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ErpBulletinAndDocumentsTest extends LoggedInTest {
    public ErpBulletinAndDocumentsTest() {
        super("erp");
    }

    @After
    public void tearDown() {
        // Restores the default schedulers after each test, because openMemberStatistics replaces
        // the IO scheduler globally.
        RxJavaPlugins.reset();
    }

    /**
     * The member statistics report. Its chart row reads the chart's points as soon as store rows
     * come, and fails when they have not come yet; so its requests run one after another, in the
     * order it sends them (chart before rows).
     */
    private ErpMemberStatisticsActivity openMemberStatistics() throws InterruptedException {
        // Trampoline runs each IO subscription on the thread that subscribes, queued one after
        // another, so the chart request finishes before the store rows arrive.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return ErpTab.report(login, "会员统计", "22011", "916612");
    }

    /** The ERP requests of one sqlid, in the order sent. */
    private List<StandInServer.Request> sent(String sqlid) {
        List<StandInServer.Request> found = login.sent("Face/ExecuteJson");
        // A request without a sqlid parameter is dropped as well, because equals(null) is false.
        found.removeIf(r -> !sqlid.equals(r.params.get("sqlid")));
        return found;
    }

    /** J44: stores' profit; a store opens its retail and wholesale orders; an order opens its detail. */
    @Test
    public void profitAnalysis() throws Exception {
        Activity screen = ErpTab.report(login, "利润分析", "22003", "916603");
        ShopLogin.assertShows(screen, "一号店", "利润额：1500.00", "25.00%");
        // Row 0 of the store list opens that store's AnalysisProfitActivity.
        ShopLogin.tap(ShopLogin.row(screen.findViewById(R.id.recycle_base_activity), 0));
        AnalysisProfitActivity orders = (AnalysisProfitActivity) ShopLogin.next(screen);
        ShopLogin.assertShows(orders, "零售订单", "单号：LS001", "实付金额：280.00");
        // The store tapped sends bm D01 with the retail order query.
        assertEquals("D01", sent("lrfx02ls").get(0).params.get("bm"));

        // Fragment 0 is the retail tab; its rows live in that fragment's own view, not in the
        // activity's layout.
        View retail = orders.getSupportFragmentManager().getFragments().get(0).getView();
        ShopLogin.tap(ShopLogin.row(retail.findViewById(R.id.recycle_base_layout), 0));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ErpOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail receives three query ids joined by commas in one extra, in this order.
        assertEquals("lrfx03ls1,lrfx03ls3,lrfx03ls2", detail.getStringExtra("sqlid"));
        assertEquals("LS001", ((BaseSearchBean) detail.getSerializableExtra("baseSearchBean")).getDh());

        // Tab 1 switches the screen to the wholesale orders.
        ShopLogin.tap(((TabLayout) orders.findViewById(R.id.TabStoreDetailErp)).getTabAt(1).view);
        ShopLogin.assertShows(orders, "单号：PF001");
    }

    /** J51: the retail bulletin's figures; a tap on the member figures opens the business flow. */
    @Test
    public void retailBulletin() throws Exception {
        Activity screen = ErpTab.report(login, "零售简报", "22010", "916611");
        ShopLogin.assertShows(screen, "2400.00", "销售额", "消费金额：1200.00", "VIP新增：3");
        // The tap goes to the view showing this text; it opens ErpRetailBusinessWaterActivity.
        ShopLogin.tapText(screen, "消费金额：1200.00");
        Activity flow = ShopLogin.next(screen);
        assertEquals(ErpRetailBusinessWaterActivity.class, flow.getClass());
        ShopLogin.assertShows(flow, "单号：XF001", "会员：赵六", "实付金额：180.00");
    }

    /** J52: member statistics per store; a store opens its guides' figures. */
    @Test
    public void memberStatistics() throws Exception {
        ErpMemberStatisticsActivity screen = openMemberStatistics();
        ShopLogin.assertShows(screen, "总体均值", "VIP总值");
        View store = ShopLogin.row(screen.findViewById(R.id.recycle_base_activity), 2);
        // The tap goes to ClMemberStatisticsOnclick inside the row, not to the row itself.
        ShopLogin.tap(store.findViewById(R.id.ClMemberStatisticsOnclick));
        Activity guides = ShopLogin.next(screen);
        assertEquals(ErpMemberStoreStatisticsActivity.class, guides.getClass());
        ShopLogin.assertShows(guides, "一号店", "李四", "600.00");
        // The guides' query hytj006 carries the tapped store's department code.
        assertEquals("D01", sent("hytj006").get(0).params.get("bm"));
    }

    /** J53 and J58: the business overview; the income block opens the sales particulars; a sale opens its document. */
    @Test
    public void businessOverviewToDocument() throws Exception {
        Activity screen = ErpTab.report(login, "经营概况", "22012", "916613");
        ShopLogin.assertShows(screen, "账户余额   10000.00", "销售笔数：30", "采购金额：4000.00");
        // Tapping the income block opens ErpMarketParticularsActivity.
        ShopLogin.tap(screen.findViewById(R.id.LlIncomeOnclick));
        Activity income = ShopLogin.next(screen);
        assertEquals(ErpMarketParticularsActivity.class, income.getClass());
        ShopLogin.assertShows(income, "销售额：9000.00", "单号：XS001", "毛利润：120.00");

        ShopLogin.tap(ShopLogin.row(income.findViewById(R.id.recycle_base_layout), 0));
        Activity document = ShopLogin.next(income);
        ShopLogin.assertShows(document, "订单详情", "张先生", "王五", "¥ 360.00", "毛利润：120", "品名：跑鞋", "¥ 180.00x2");
        assertEquals("XS001", sent("jyzk012").get(0).params.get("jyh"));
        RecyclerView images = document.findViewById(R.id.recycleOrderDetail);
        // The document's images come from a separate DICT0016 request, so their list fills later
        // than the text.
        assertTrue(ShopLogin.waitFor(() -> images.getAdapter().getItemCount() == 1));
        assertEquals("XS001", sent("DICT0016").get(0).params.get("jyh"));
    }

    /** Opens the date picker of a date field, moves its year wheel back by some years and confirms. */
    private static void pickDate(Activity screen, int field, int yearsBack) throws InterruptedException {
        ShopLogin.tap(screen.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        View year = picker.findViewById(R.id.dpvYear);
        assertTrue(ShopLogin.waitFor(() -> year.getHeight() > 0));
        // The drag distance is yearsBack times a fifth of the wheel's height. With a height of 250
        // px and yearsBack 1, the finger moves from y 10 to y 60; with yearsBack 0 it does not
        // move, and the current year stays selected.
        float step = year.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and one x, so the gesture is a straight vertical
        // drag with no fling speed.
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + step * yearsBack, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + step * yearsBack, 0));
        ShopLogin.tap(picker.findViewById(R.id.tvDatePickerSure));
    }

    /** Opens the query conditions from a report's filter icon. */
    private BasicSearchErpActivity openConditions(FragmentActivity report) throws InterruptedException {
        ShopLogin.tap(report.findViewById(R.id.ivToolbarRight));
        // peek leaves the started intent in place, so next() below can still take it.
        assertEquals(BasicSearchErpActivity.MEMBER_STATISTICS, shadowOf(report).peekNextStartedActivityForResult().requestCode);
        return (BasicSearchErpActivity) ShopLogin.next(report);
    }

    /** J59: conditions set on the filter screen reach the report's next request. */
    @Test
    public void queryConditionsReachTheReport() throws Exception {
        ErpMemberStatisticsActivity report = openMemberStatistics();
        // Waits for the opening request, so that a count of two below can only come from the
        // re-query.
        assertTrue(ShopLogin.waitFor(() -> sent("hytj002").size() == 1));
        BasicSearchErpActivity conditions = openConditions(report);
        pickDate(conditions, R.id.TvStartTime, 1);
        pickDate(conditions, R.id.TvEndTime, 0);
        String start = ((TextView) conditions.findViewById(R.id.TvStartTime)).getText().toString();
        String end = ((TextView) conditions.findViewById(R.id.TvEndTime)).getText().toString();
        // The start year must be one less than the end year. substring(0, 4) requires both texts
        // to begin with the four-digit year.
        assertEquals(Integer.parseInt(end.substring(0, 4)) - 1, Integer.parseInt(start.substring(0, 4)));
        ((EditText) conditions.findViewById(R.id.EtInputShop)).setText("张三");
        ShopLogin.tapText(conditions, "确定");
        // Confirming finishes the conditions screen, setting the result that is handed back below.
        assertTrue(conditions.isFinishing());

        ShadowActivity shadow = shadowOf(report);
        // The result is handed back by hand: the intent the report started and the conditions
        // screen's result code and intent are passed to receiveResult, which delivers them to the
        // report.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
        assertTrue(ShopLogin.waitFor(() -> sent("hytj002").size() == 2));
        StandInServer.Request again = sent("hytj002").get(1);
        assertEquals(start, again.params.get("start"));
        assertEquals(end, again.params.get("end"));
        // The text typed into EtInputShop is sent as the yyy parameter.
        assertEquals("张三", again.params.get("yyy"));
    }

    /** J59: a start date after the chosen end date is refused. */
    @Test
    public void startAfterEndIsRefused() throws Exception {
        ErpMemberStatisticsActivity report = openMemberStatistics();
        BasicSearchErpActivity conditions = openConditions(report);
        // The end date is set a year back first; the start date is then left at the current year,
        // so it falls after the end.
        pickDate(conditions, R.id.TvEndTime, 1);
        pickDate(conditions, R.id.TvStartTime, 0);
        assertEquals(conditions.getString(R.string.startTime_NotMore_EndTime), ShadowToast.getTextOfLatestToast());
        // A refused start date leaves the field showing its prompt text, and the toast carries the
        // startTime_NotMore_EndTime message.
        assertEquals("选择开始时间", ((TextView) conditions.findViewById(R.id.TvStartTime)).getText().toString());
    }
}
