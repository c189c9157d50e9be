/*
 * Checks that a store picked from the AI store list, or a custom period picked on its own screen,
 * is returned to the screen that asked for it. After the pick, that screen sends its request again
 * with the new value. The user and store D1 come from `AiScreensTest.userOfStoreD1`, and the
 * screens are opened through that class's static helpers. Requests are counted through
 * `login.sent`, and each test waits for the first request before it picks, so a second request can
 * only come from the pick.
 */
package com.cybevo.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.allen.library.SuperTextView;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.ai.ui.activity.pf_statistics.PassengerFlowStatisticsActivity;
import com.cybevo.ai.ui.activity.register_analyze.MemberRegisterAnalyzeActivity;
import com.cybevo.ai.ui.activity.store_list.AIStoreListActivity;
import com.cybevo.ai.ui.activity.visitor_management.CallerListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** The AI screens' store pick and custom period come back to the screen that asked for them. */
@RunWith(RobolectricTestRunner.class)
public class AiStorePickTest extends LoggedInTest {
    public AiStorePickTest() {
        super("ai");
    }

    @Before
    public void setUp() {
        // Makes D1 一号店 the starting store, so the labels and departmentIds below can be seen to
        // change.
        AiScreensTest.userOfStoreD1(login);
    }

    private int count(String path) {
        // Counts only requests with exactly this slash-prefixed path.
        return login.sent("/" + path).size();
    }

    private StandInServer.Request last(String path) {
        java.util.List<StandInServer.Request> sent = login.sent("/" + path);
        // Takes the final element; if nothing was sent, `get(-1)` throws, so call this only after
        // a wait has seen the request.
        return sent.get(sent.size() - 1);
    }

    /** Picks 全部门店 on the store list the screen opened. */
    private static void pickAllStores(Activity from) {
        // The store list must already have been started by the caller's tap; this opens it and
        // taps the 全部门店 row.
        AIStoreListActivity stores = (AIStoreListActivity) ShopLogin.next(from);
        ShopLogin.tapText(stores, "全部门店");
    }

    @Test
    public void registerAnalysisStorePick() throws Exception {
        MemberRegisterAnalyzeActivity analysis = AiScreensTest.registerAnalysis();
        SuperTextView store = analysis.findViewById(R.id.sTvRegisterSelectStore);
        // Before any pick, the label shows the user's own store.
        assertEquals("一号店", store.getLeftString().toString());
        // Waiting for the first load keeps the count at 1 before the pick, so the next request can
        // only be caused by the pick.
        assertTrue(ShopLogin.waitFor(() -> count("getMemberRegisterAnalyze") == 1));
        ShopLogin.tap(store);
        pickAllStores(analysis);
        assertTrue(ShopLogin.waitFor(() -> count("getMemberRegisterAnalyze") == 2));
        // Picking all stores sends departmentId "0" in place of D1, and the label follows the
        // pick.
        assertEquals("0", last("getMemberRegisterAnalyze").params.get("departmentId"));
        assertEquals("全部门店", store.getLeftString().toString());
    }

    @Test
    public void callerListStorePick() throws Exception {
        CallerListActivity callers = AiScreensTest.tile("访客管理");
        // The first caller-list load is waited for before the store is changed.
        assertTrue(ShopLogin.waitFor(() -> count("getCallerList") == 1));
        ShopLogin.tap(callers.findViewById(R.id.sTvCallerListSelectStore));
        pickAllStores(callers);
        assertTrue(ShopLogin.waitFor(() -> count("getCallerList") == 2));
        // The caller list reloads with departmentId "0" after the pick.
        assertEquals("0", last("getCallerList").params.get("departmentId"));
    }

    @Test
    public void passengerFlowCustomPeriod() throws Exception {
        PassengerFlowStatisticsActivity statistics = AiScreensTest.tile("客流统计");
        assertTrue(ShopLogin.waitFor(() -> count("getPassengerFlowStatistics") == 1));
        // Tab 3 starts the period screen for a result; peeking keeps the intent so its result can
        // be delivered below.
        ShopLogin.tap(((TabLayout) statistics.findViewById(R.id.tabPassengerFlow)).getTabAt(3).view);
        ShadowActivity.IntentForResult custom = shadowOf(statistics).peekNextStartedActivityForResult();
        Activity period = ShopLogin.next(statistics);
        // the month tab: from the first of this month to its end
        ShopLogin.tapText(period, "月");
        ShopLogin.tapText(period, "确定");
        assertTrue(period.isFinishing());
        // The period screen's result is handed back to the statistics screen by hand, which
        // triggers the second statistics request.
        shadowOf(statistics).receiveResult(custom.intent, Activity.RESULT_OK, shadowOf(period).getResultIntent());
        assertTrue(ShopLogin.waitFor(() -> count("getPassengerFlowStatistics") == 2));
        // The month choice starts on day 1 of the current month, as a yyyy-MM-01 date followed by
        // 00:00:00.
        assertEquals(java.time.LocalDate.now().withDayOfMonth(1) + " 00:00:00",
                last("getPassengerFlowStatistics").params.get("from_date"));
    }
}
