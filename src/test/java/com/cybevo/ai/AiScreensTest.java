/*
 * Drives the AI screens through Robolectric the way a user would, from the main screen's AI tab
 * into each tile, list and menu. Each test asserts what the screen shows and also which requests
 * reached `login.server` with which parameters. Before every test the logged-in user is given the
 * unique ID SIX001 and the AI store D1 一号店, so the sixCode and departmentId parameters checked
 * below trace back to that setup. Answers arrive asynchronously, so values are polled with
 * `ShopLogin.waitFor` before the synchronous assertions that depend on them. The static helpers
 * `userOfStoreD1`, `tile` and `registerAnalysis` are shared with `AiStorePickTest`.
 */
package com.cybevo.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.testing.LoggedInTest;
import com.belrato.ui.activity.MainActivity;
import com.belrato.testing.ShopLogin;
import com.cybevo.ai.ui.activity.binding_equipment.BindingEquipmentActivity;
import com.cybevo.ai.ui.activity.caller_detail.CallerDetailActivity;
import com.cybevo.ai.ui.activity.cm_trading_record.CmTradingRecordActivity;
import com.cybevo.ai.ui.activity.customer_analyze.CustomerAnalyzeActivity;
import com.cybevo.ai.ui.activity.customer_manager.CustomerManagerActivity;
import com.cybevo.ai.ui.activity.members_visit.MembersToVisitActivity;
import com.cybevo.ai.ui.activity.pf_statistic_rank.PFSRankActivity;
import com.cybevo.ai.ui.activity.pf_statistics.PassengerFlowStatisticsActivity;
import com.cybevo.ai.ui.activity.register_analyze.MemberRegisterAnalyzeActivity;
import com.cybevo.ai.ui.activity.visitor_management.CallerListActivity;
import com.cybevo.common.dao.search.GetUserInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.StandInServer;

/**
 * The AI passenger-flow screens (J60-J69) as a user runs them, the stand-in answering for the AI
 * server (reached through the app's server setting) and for the app server.
 */
@RunWith(RobolectricTestRunner.class)
public class AiScreensTest extends LoggedInTest {
    /**
     * Passes "ai" to `LoggedInTest`, which selects the data set that `login` and its server are
     * started with.
     */
    public AiScreensTest() {
        super("ai");
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen is opened already bound to store D1.
        userOfStoreD1(login);
    }

    /** The user's AI store is D1 一号店, so the AI tab opens on it. */
    static void userOfStoreD1(ShopLogin login) {
        // The unique ID is what later arrives as the sixCode parameter, for example on
        // getAiHomePFS and getMemberToVisit.
        login.user.setUniqueID("SIX001");
        // The store ID is what later arrives as departmentId, or as jdsId when a device is bound.
        login.user.setJdsStoreId("D1");
        login.user.setJdsStoreName("一号店");
        // The user is written back through the shared `GetUserInfo` store so that screens reading
        // the stored user see SIX001 and D1 instead of the user from the login.
        GetUserInfo.getInstance().updateUserInfo(login.user);
    }

    /**
     * Counts every request the server has seen whose path equals the slash-prefixed name, so a
     * retry or a reload of the same call raises the number.
     */
    private int count(String path) {
        int n = 0;
        for (StandInServer.Request r : login.server.requests()) if (r.path.equals("/" + path)) n++;
        return n;
    }

    /**
     * Keeps overwriting `found` and so returns the most recent matching request, or null when none
     * was sent; callers therefore wait for the request before reading its params.
     */
    private StandInServer.Request last(String path) {
        StandInServer.Request found = null;
        for (StandInServer.Request r : login.server.requests()) if (r.path.equals("/" + path)) found = r;
        return found;
    }

    /** Taps the AI tile of that title and returns the screen it opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tile(String title) {
        // Opens the main screen on the AI tab and taps the tile titled `title`; the unchecked cast
        // means a wrong expected type fails with a ClassCastException at the caller's assignment.
        return (T) ShopLogin.follow(ShopLogin.main(R.id.rb_main_ai), title);
    }

    /** The popup menu's item, as the screen shows it. */
    static View menuItem(int id) {
        // Reads from the most recently shown popup window, so it must be called after the tap that
        // opens the menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Reads the text of a TextView found by ID under `parent`; a missing view or a view of another
     * type makes the test fail with an exception.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** J60: the AI tab shows today's passenger flow and sales of the user's store, and the visitor badge. */
    @Test
    public void aiHome() throws Exception {
        // `host` is used both for the badge and, through its decor view, for the figures below.
        MainActivity host = ShopLogin.main(R.id.rb_main_ai);
        // The badge count comes from a separate answer, so it is waited for on its own before the
        // store figures are checked.
        assertTrue(ShopLogin.waitFor(() -> "3".equals(text(host.getWindow().getDecorView(), R.id.tvVisitorInform))));
        View screen = host.getWindow().getDecorView();
        // Passenger number 128 is polled because it appears only after the home statistics answer
        // arrives.
        assertTrue(ShopLogin.waitFor(() -> "128".equals(text(screen, R.id.tvPassengerNumber))));
        // Sales and per-ticket figures are read without waiting, on the expectation that they are
        // filled in together with the passenger number.
        assertEquals("5600.5", text(screen, R.id.tvSaleroomMoney));
        assertEquals("43.75", text(screen, R.id.tvPerTicketSalesMoney));
        assertEquals("一号店", text(screen, R.id.tvStoreName));
        // The parameters trace back to `userOfStoreD1`: the unique ID becomes sixCode and the
        // store ID becomes departmentId.
        assertEquals("SIX001", last("getAiHomePFS").params.get("sixCode"));
        assertEquals("D1", last("getAiHomePFS").params.get("departmentId"));
    }

    /** J61 and J62: the statistics of the store fill the indicator tabs and the chart; the rank lists the shops. */
    @Test
    public void passengerFlowStatisticsAndRank() throws Exception {
        PassengerFlowStatisticsActivity statistics = tile("客流统计");
        TabLayout indicators = statistics.findViewById(R.id.tabPassengerFlowModule);
        // Seven indicator tabs exist only once the statistics answer has been applied, so the tab
        // values are read after this wait.
        assertTrue(ShopLogin.waitFor(() -> indicators.getTabCount() == 7));
        assertEquals("128", text(indicators.getTabAt(0).getCustomView(), R.id.tvTabValue));
        // Tab 3 shows its value as a percentage with one decimal place.
        assertEquals("25.0%", text(indicators.getTabAt(3).getCustomView(), R.id.tvTabValue));
        LineChart chart = statistics.findViewById(R.id.lcSalesNumberLine);
        // The first line of the chart has one entry per data point of the answer, two in this
        // case.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        // one line a shop
        assertEquals(2, chart.getData().getDataSetCount());
        // The screen opens on the first analysis period, sent as anlyseType "1".
        assertEquals("1", last("getPassengerFlowStatistics").params.get("anlyseType"));

        ShopLogin.tap(statistics.findViewById(R.id.tvRidershipRank));
        // The rank screen is opened by the tap, and `ShopLogin.next` returns the activity that
        // `statistics` started.
        PFSRankActivity rank = (PFSRankActivity) ShopLogin.next(statistics);
        // opened on 客流, the title says so
        assertEquals("客流排行", text(rank.getWindow().getDecorView(), com.cybevo.common.R.id.tvToolbarTitle));
        RecyclerView shops = rank.findViewById(R.id.recyclePassengerFlowRank);
        // The rank list is polled until both shops of the answer are bound.
        assertTrue(ShopLogin.waitFor(() -> shops.getAdapter().getItemCount() == 2));
        assertEquals("D1", last("getPFSRankList").params.get("departmentId"));
        // sorted by passenger flow, most first
        assertEquals("南店", text(ShopLogin.row(shops, 0), R.id.tvPFSStoreTitle));
        ((EditText) rank.findViewById(R.id.etSearchText)).setText("北");
        // The count is asserted right after the text is set, with no wait and no new request, so
        // the search filters the loaded rows on the screen itself.
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("北店", text(ShopLogin.row(shops, 0), R.id.tvPFSStoreTitle));
    }

    /** J63: customer analysis shows the store's visitor figures; the menu switches to purchase analysis. */
    @Test
    public void customerAndPurchaseAnalysis() throws Exception {
        CustomerAnalyzeActivity analysis = tile("顾客分析");
        View screen = analysis.getWindow().getDecorView();
        // The totals are polled because they arrive asynchronously; the percentage is shown with
        // two decimal places.
        assertTrue(ShopLogin.waitFor(() -> "200".equals(text(screen, R.id.tvTotalPeopleNumber))));
        assertEquals("40.00%", text(screen, R.id.tvManPercentage));
        assertEquals("80", text(screen, R.id.tvMemberVisitNumber));
        // The report line is a second request from the same screen, and it is expected exactly
        // once.
        assertTrue(ShopLogin.waitFor(() -> count("getCustomerAnalyzeReportLine") == 1));

        ShopLogin.tapText(analysis, "切换");
        // The popup opened by 切換 holds the purchase-analysis item, which on this screen triggers
        // getBuyAnalyzeLine without leaving the screen.
        ShopLogin.tap(menuItem(R.id.tvBuyAnalyer));
        assertTrue(ShopLogin.waitFor(() -> count("getBuyAnalyzeLine") == 1));
        assertEquals("D1", last("getBuyAnalyzeLine").params.get("departmentId"));
    }

    /** J64 and J66: AI members are listed and searched by card; a member opens its trading records. */
    @Test
    public void aiMembersAndTradingRecords() throws Exception {
        CustomerManagerActivity members = tile("顾客管理");
        RecyclerView list = members.findViewById(R.id.recycleCustomerManager);
        // The first page of members holds two rows.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));

        ((EditText) members.findViewById(R.id.etSearchText)).setText("C100");
        // The card number typed in the search box is sent only when the search button is tapped,
        // as the hykh parameter.
        ShopLogin.tap(members.findViewById(R.id.tvSearch));
        // The list is polled until it shrinks from 2 rows to the single matching member.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("C100", last("getCustomerManager").params.get("hykh"));
        View member = ShopLogin.row(list, 0);
        assertEquals("王芳", text(member, R.id.tvCustomerName));

        // Tapping the member row opens the trading records of that card, which `ShopLogin.next`
        // returns.
        ShopLogin.tap(member);
        CmTradingRecordActivity records = (CmTradingRecordActivity) ShopLogin.next(members);
        RecyclerView recordList = records.findViewById(R.id.recycleTradingRecord);
        assertTrue(ShopLogin.waitFor(() -> recordList.getAdapter().getItemCount() == 1));
        // The tapped member's card number is passed on as cardNumber.
        assertEquals("C100", last("getCMTradingRecord").params.get("cardNumber"));
        assertEquals("衬衫", text(ShopLogin.row(recordList, 0), R.id.tvRecordTitle));
    }

    /** J65 (from J64's menu): the registration rate of the store is drawn; the second tab asks for the new-customer rate. */
    @Test
    public void memberRegistrationAnalysis() throws Exception {
        MemberRegisterAnalyzeActivity analysis = registerAnalysis();
        LineChart chart = analysis.findViewById(R.id.lcRegisterVisitorsPoseLine);
        // The chart has no data until the answer arrives, so this wait must come before the entry
        // count is read.
        assertTrue(ShopLogin.waitFor(() -> chart.getData() != null));
        // Three points are drawn on the first line.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("1", last("getMemberRegisterAnalyze").params.get("anlyseType"));

        // Tapping the second tab sends the same request again, with anlyseType "2" in place of
        // "1".
        ShopLogin.tap(((TabLayout) analysis.findViewById(R.id.tabRegisterBuyAnalyze)).getTabAt(1).view);
        // Waiting for a second request, rather than a changed chart, confirms that the tab switch
        // reached the server.
        assertTrue(ShopLogin.waitFor(() -> count("getMemberRegisterAnalyze") == 2));
        assertEquals("2", last("getMemberRegisterAnalyze").params.get("anlyseType"));
    }

    /** J64's 切换 menu opens the registration analysis. */
    static MemberRegisterAnalyzeActivity registerAnalysis() {
        // Starts from the customer-manager tile: on this screen the `tvBuyAnalyer` menu item opens
        // the registration analysis rather than a purchase analysis.
        CustomerManagerActivity members = tile("顾客管理");
        ShopLogin.tapText(members, "切换");
        ShopLogin.tap(menuItem(R.id.tvBuyAnalyer));
        // Static so that `AiStorePickTest` can reach the same screen.
        return (MemberRegisterAnalyzeActivity) ShopLogin.next(members);
    }

    /** J67: today's member visits of the store are listed; a visitor without a card is no member. */
    @Test
    public void membersToVisit() throws Exception {
        // Opens the main screen on the AI tab, where the visitor badge lives.
        MainActivity main = ShopLogin.main(R.id.rb_main_ai);
        // The badge must show its count before the tap, so the tap lands on a loaded badge.
        assertTrue(ShopLogin.waitFor(() -> "3".equals(text(main.getWindow().getDecorView(), R.id.tvVisitorInform))));
        // Tapping the badge container opens the member-visit list.
        ShopLogin.tap(main.findViewById(R.id.cVisitorInform));
        MembersToVisitActivity screen = (MembersToVisitActivity) ShopLogin.next(main);
        RecyclerView list = screen.findViewById(R.id.recycleCommonView);
        // The list holds two visits: row 0 is a member, and row 1 is a visitor without a card.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The list is requested with the user's unique ID as sixCode.
        assertEquals("SIX001", last("getMemberToVisit").params.get("sixCode"));

        View visitor = ShopLogin.row(list, 1);
        assertEquals("过客", text(visitor, R.id.tvMemberName));
        // A cardless visitor opens no screen; the tap only shows the toast that is polled for
        // below.
        ShopLogin.tap(visitor);
        assertTrue(ShopLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("该用户还不是会员哦，快去收了他吧", ShadowToast.getTextOfLatestToast());
    }

    /** J68: a visitor's visits are listed from the visitor list; selected visits are deleted and the list reloads. */
    @Test
    public void storeVisitors() throws Exception {
        CallerListActivity callers = tile("访客管理");
        RecyclerView list = callers.findViewById(R.id.recycleCallerList);
        // The visitor list holds one person; tapping that row opens that person's visit details.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));

        ShopLogin.tap(ShopLogin.row(list, 0));
        CallerDetailActivity detail = (CallerDetailActivity) ShopLogin.next(callers);
        RecyclerView visits = detail.findViewById(R.id.recycleCallerDetail);
        assertTrue(ShopLogin.waitFor(() -> visits.getAdapter().getItemCount() == 2));
        // The person's ID from the list row is sent as personId.
        assertEquals("P1", last("getCallerDetailList").params.get("personId"));

        // Tapping row 1 selects the second visit, and the delete action then sends only its ID.
        ShopLogin.tap(ShopLogin.row(visits, 1));
        ShopLogin.tap(detail.findViewById(R.id.tvDeleteRecord));
        // After the delete, the details are requested a second time, which shows that the list
        // reloads.
        assertTrue(ShopLogin.waitFor(() -> count("getCallerDetailList") == 2));
        assertEquals("v2", last("deleteVisitDetail").params.get("ids"));
    }

    /** J69: a scanned device code is bound to the chosen store; the app server confirms. */
    @Test
    public void bindCameraDevice() throws Exception {
        BindingEquipmentActivity binding = tile("绑定设备");
        // Tapping 扫码 starts the scanner for a result; the intent is peeked, not removed, so
        // `ShopLogin.next` can still open that activity.
        ShopLogin.tapText(binding, "扫码");
        Intent scanIntent = shadowOf(binding).peekNextStartedActivityForResult().intent;
        // Camera permission is granted before the scanner is created, so the scanner can start its
        // camera view.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = ShopLogin.next(binding);
        assertTrue(((ZXingView) scan.findViewById(R.id.mQRCodeView)).presentCode("AA-BB-01"));
        // Presenting a code must make the scanner finish with a result intent.
        assertTrue(scan.isFinishing());
        // Robolectric does not hand results back on its own, so the scanner's result is delivered
        // to the binding screen by hand, keyed by the peeked intent.
        shadowOf(binding).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("AA-BB-01", text(binding.getWindow().getDecorView(), R.id.etMacAddress));

        // The confirm tap sends the scanned code to the app server together with the chosen store
        // ID.
        ShopLogin.tap(binding.findViewById(R.id.sbutSureBinding));
        assertTrue(ShopLogin.waitFor(() -> "设备添加成功".equals(ShadowToast.getTextOfLatestToast())));
        // This path belongs to the app server, unlike the AI calls above, which are named by
        // method only.
        StandInServer.Request bind = last("Api/AppExtend/BindAIDevice");
        assertEquals("AA-BB-01", bind.params.get("deviceCode"));
        assertEquals("D1", bind.params.get("jdsId"));
        // A confirmed bind closes the binding screen.
        assertTrue(binding.isFinishing());
    }
}
