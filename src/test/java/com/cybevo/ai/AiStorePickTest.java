package com.cybevo.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.allen.library.SuperTextView;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.ai.ui.activity.pf_statistics.PassengerFlowStatisticsActivity;
import com.cybevo.ai.ui.activity.register_analyze.MemberRegisterAnalyzeActivity;
import com.cybevo.ai.ui.activity.store_list.AIStoreListActivity;
import com.cybevo.ai.ui.activity.visitor_management.CallerListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** The AI screens' store pick and custom period come back to the screen that asked for them. */
@RunWith(RobolectricTestRunner.class)
public class AiStorePickTest extends LoggedInTest {
    public AiStorePickTest() {
        super("ai");
    }

    private int count(String path) {
        return login.sent("/" + path).size();
    }

    private StandInServer.Request last(String path) {
        java.util.List<StandInServer.Request> sent = login.sent("/" + path);
        return sent.get(sent.size() - 1);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("ai_department_id", "D1");
        intent.putExtra("ai_department_name", "一号店");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks 全部门店 on the store list the screen opened. */
    private static void pickAllStores() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AIStoreListActivity.class.getName(), started.getComponent().getClassName());
        AIStoreListActivity stores = Robolectric.buildActivity(AIStoreListActivity.class, started).setup().get();
        stores.findViewById(R.id.stvAllSelectStore).performClick();
    }

    @Test
    public void registerAnalysisStorePick() throws Exception {
        MemberRegisterAnalyzeActivity analysis = open(MemberRegisterAnalyzeActivity.class);
        SuperTextView store = analysis.findViewById(R.id.sTvRegisterSelectStore);
        assertEquals("一号店", store.getLeftString().toString());
        assertTrue(ShopLogin.waitFor(() -> count("getMemberRegisterAnalyze") == 1));
        store.performClick();
        pickAllStores();
        assertTrue(ShopLogin.waitFor(() -> count("getMemberRegisterAnalyze") == 2));
        assertEquals("0", last("getMemberRegisterAnalyze").params.get("departmentId"));
        assertEquals("全部门店", store.getLeftString().toString());
    }

    @Test
    public void callerListStorePick() throws Exception {
        CallerListActivity callers = open(CallerListActivity.class);
        assertTrue(ShopLogin.waitFor(() -> count("getCallerList") == 1));
        callers.findViewById(R.id.sTvCallerListSelectStore).performClick();
        pickAllStores();
        assertTrue(ShopLogin.waitFor(() -> count("getCallerList") == 2));
        assertEquals("0", last("getCallerList").params.get("departmentId"));
    }

    @Test
    public void passengerFlowCustomPeriod() throws Exception {
        PassengerFlowStatisticsActivity statistics = open(PassengerFlowStatisticsActivity.class);
        assertTrue(ShopLogin.waitFor(() -> count("getPassengerFlowStatistics") == 1));
        ((TabLayout) statistics.findViewById(R.id.tabPassengerFlow)).getTabAt(3).select();
        ShadowActivity.IntentForResult custom = shadowOf(statistics).getNextStartedActivityForResult();
        Intent period = new Intent().putExtra("start_time", "2026-01-01 00:00:00")
                .putExtra("end_time", "2026-01-31 23:59:59").putExtra("time_type", "6");
        shadowOf(statistics).receiveResult(custom.intent, Activity.RESULT_OK, period);
        assertTrue(ShopLogin.waitFor(() -> count("getPassengerFlowStatistics") == 2));
        assertEquals("2026-01-01 00:00:00", last("getPassengerFlowStatistics").params.get("from_date"));
    }
}
