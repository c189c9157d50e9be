package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.adapter.activity.GuideIntegralAdapter;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Member tasks (J38), the guide points ranking (J39) and the guide points rules (J40).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAndPointsTest extends MemberScreens {
    @Test
    public void j38_aStaffMemberOpensATaskAndSeesThePointsEarned() throws Exception {
        TaskCountActivity tasks = Robolectric.setupActivity(TaskCountActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recycle_base_activity);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("0", login.sent("api/AppTask/GuideTaskList").get(0).params.get("IsSuperMan"));
        tapRow(list, 0);
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(MemberTaskActivity.class.getName(), next.getComponent().getClassName());

        MemberTaskActivity members = ShopLogin.open(MemberTaskActivity.class, next);
        RecyclerView done = members.findViewById(R.id.lv_task_member_layout);
        assertTrue(ShopLogin.waitFor(() -> done.getAdapter().getItemCount() == 1));
        assertEquals("7", login.sent("Api/AppTask/GuideTaskDetail").get(0).params.get("TaskId"));
        tapRow(done, 0);
        Dialog earned = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) earned.findViewById(R.id.tv_integral_title)).getText().toString().contains("15"));
    }

    @Test
    public void anAdminOpensTheTaskPerGuide() throws Exception {
        login.user.setISAdmin(1);
        GetUserInfo.getInstance().updateUserInfo(login.user);
        TaskCountActivity tasks = Robolectric.setupActivity(TaskCountActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recycle_base_activity);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("1", login.sent("api/AppTask/GuideTaskList").get(0).params.get("IsSuperMan"));
        tapRow(list, 0);
        assertEquals(GuideTaskActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j39_theRankingFollowsTheChosenFilters() throws Exception {
        GuideIntegralActivity ranking = Robolectric.setupActivity(GuideIntegralActivity.class);
        assertTrue(ShopLogin.waitFor(() -> login.sent("api/AppTask/GuideScoreSort").size() == 1));
        assertSent("api/AppTask/GuideScoreSort", "StoreId", "D02", "TaskId", "3");
        RecyclerView rows = ranking.findViewById(R.id.recycler_data_layout);
        assertTrue(rows.getAdapter() instanceof GuideIntegralAdapter);
        assertTrue(ShopLogin.waitFor(() -> rows.getAdapter().getItemCount() == 2));

        ShopLogin.tap(ranking.findViewById(R.id.tvFinishSelect));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        tapRow(ranking.findViewById(R.id.rvSelectTime), 1);
        assertTrue(ShopLogin.waitFor(() -> login.sent("api/AppTask/GuideScoreSort").size() == 2));
        assertEquals("2", login.sent("api/AppTask/GuideScoreSort").get(1).params.get("TimeType"));
    }

    @Test
    public void j40_aRuleGetsNewPoints() throws Exception {
        IntegralSettingActivity rules = Robolectric.setupActivity(IntegralSettingActivity.class);
        RecyclerView list = rules.findViewById(R.id.recycle_base_activity);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        tapRow(list, 1);
        Dialog input = ShadowDialog.getLatestDialog();
        ShopLogin.tap(input.findViewById(R.id.tv_input_sure));
        assertEquals("请输入积分", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_integral)).setText("12");
        ShopLogin.tap(input.findViewById(R.id.tv_input_sure));
        assertTrue(ShopLogin.waitFor(() -> "导购积分修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertSent("api/AppTask/SaveGuideScoreLevel", "Id", "2", "ScoreName", "强诱导", "ScoreLevel", "12");
    }
}
