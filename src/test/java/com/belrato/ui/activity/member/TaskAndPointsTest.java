/*
 * Drives the member task, guide points ranking and points rules screens for users of different
 * roles. asErpUser changes the logged-in user's ERP version and admin flag and writes the user
 * back through GetUserInfo, so it must run before a screen is opened from home. Each test waits
 * for the served lists to bind, taps rows, and checks both the screens that follow and the
 * parameters of the recorded requests.
 */
package com.belrato.ui.activity.member;

import static com.belrato.testing.ShopLogin.fromHome;
import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.adapter.activity.GuideIntegralAdapter;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Member tasks (J38), the guide points ranking (J39) and the guide points rules (J40).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAndPointsTest extends MemberScreens {
    /** A user of a shop with an ERP, as the tasks and guide points need. */
    static void asErpUser(ShopLogin login, int admin) {
        // The user is changed on login.user and then pushed through updateUserInfo, so that the
        // user GetUserInfo holds matches it when the next screen reads it.
        login.user.setErpVersion("V9");
        login.user.setISAdmin(admin);
        GetUserInfo.getInstance().updateUserInfo(login.user);
    }

    /** Home 导购积分 for a staff user of an ERP shop. */
    static GuideIntegralActivity ranking(ShopLogin login) {
        asErpUser(login, 0);
        // Admin flag 0 makes this a staff user; the ranking request is expected as soon as the
        // screen opens.
        return (GuideIntegralActivity) fromHome("导购积分");
    }

    @Test
    public void j38_aStaffMemberOpensATaskAndSeesThePointsEarned() throws Exception {
        asErpUser(login, 0);
        TaskCountActivity tasks = (TaskCountActivity) fromHome("会员任务");
        RecyclerView list = tasks.findViewById(R.id.recycle_base_activity);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // IsSuperMan follows the admin flag set by asErpUser: 0 here for a staff user, and 1 in
        // the admin test below.
        assertEquals("0", login.sent("api/AppTask/GuideTaskList").get(0).params.get("IsSuperMan"));
        tapRow(list, 0);
        // For a staff user, tapping a task opens the list of members for that task.
        MemberTaskActivity members = (MemberTaskActivity) ShopLogin.next(tasks);
        RecyclerView done = members.findViewById(R.id.lv_task_member_layout);
        assertTrue(ShopLogin.waitFor(() -> done.getAdapter().getItemCount() == 1));
        // TaskId 7 comes from the task row that was tapped, as served in the task list.
        assertEquals("7", login.sent("Api/AppTask/GuideTaskDetail").get(0).params.get("TaskId"));
        tapRow(done, 0);
        Dialog earned = ShadowDialog.getLatestDialog();
        // Tapping a member row shows a dialog whose title carries the points earned; 15 comes from
        // the served task data.
        assertTrue(((TextView) earned.findViewById(R.id.tv_integral_title)).getText().toString().contains("15"));
    }

    @Test
    public void anAdminOpensTheTaskPerGuide() throws Exception {
        asErpUser(login, 1);
        TaskCountActivity tasks = (TaskCountActivity) fromHome("会员任务");
        RecyclerView list = tasks.findViewById(R.id.recycle_base_activity);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("1", login.sent("api/AppTask/GuideTaskList").get(0).params.get("IsSuperMan"));
        tapRow(list, 0);
        // For an admin, the same tap starts GuideTaskActivity instead of MemberTaskActivity. Only
        // the started intent is checked; that screen is not built.
        assertEquals(GuideTaskActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j39_theRankingFollowsTheChosenFilters() throws Exception {
        GuideIntegralActivity ranking = ranking(login);
        assertTrue(ShopLogin.waitFor(() -> login.sent("api/AppTask/GuideScoreSort").size() == 1));
        // The first ranking request uses default filters: store D02 and task 3.
        assertSent("api/AppTask/GuideScoreSort", "StoreId", "D02", "TaskId", "3");
        RecyclerView rows = ranking.findViewById(R.id.recycler_data_layout);
        assertTrue(rows.getAdapter() instanceof GuideIntegralAdapter);
        assertTrue(ShopLogin.waitFor(() -> rows.getAdapter().getItemCount() == 2));

        ShopLogin.tapText(ranking, "时间选择");
        ShopLogin.tap(ranking.findViewById(R.id.tvFinishSelect));
        // Finishing the time picker with no end date only shows a toast; the request count checked
        // below shows that no request was sent for it.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        tapRow(ranking.findViewById(R.id.rvSelectTime), 1);
        assertTrue(ShopLogin.waitFor(() -> login.sent("api/AppTask/GuideScoreSort").size() == 2));
        // Picking the second preset time (row 1) resends the ranking with TimeType "2", so the
        // request count goes from 1 to 2.
        assertEquals("2", login.sent("api/AppTask/GuideScoreSort").get(1).params.get("TimeType"));
    }

    @Test
    public void j40_aRuleGetsNewPoints() throws Exception {
        // Only the admin flag is changed here, since the rules screen is reached from the mine tab
        // and not from home.
        login.user.setISAdmin(1);
        GetUserInfo.getInstance().updateUserInfo(login.user);
        MainActivity main = ShopLogin.main(R.id.rb_main_mine);
        IntegralSettingActivity rules = (IntegralSettingActivity) follow(main, "积分设置");
        RecyclerView list = rules.findViewById(R.id.recycle_base_activity);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        tapRow(list, 1);
        Dialog input = ShadowDialog.getLatestDialog();
        ShopLogin.tap(input.findViewById(R.id.tv_input_sure));
        // An empty points field is refused with a toast before any save request is made.
        assertEquals("请输入积分", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_integral)).setText("12");
        ShopLogin.tap(input.findViewById(R.id.tv_input_sure));
        assertTrue(ShopLogin.waitFor(() -> "导购积分修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // Row 1 is the rule with Id 2; the save sends its name together with the typed 12 as
        // ScoreLevel.
        assertSent("api/AppTask/SaveGuideScoreLevel", "Id", "2", "ScoreName", "强诱导", "ScoreLevel", "12");
    }
}
