/*
 * Checks member maintenance: the overview's counts in their own rows, a category's buckets and the
 * member list they lead to, and the action bar under that list. tapBar taps a bar position and
 * returns the newest toast. Modules the tests do not mark with login.server.setPaid answer with
 * the server's tip, which is why the other tests mark ids first. The last test rewrites the stored
 * user to change the ERP binding before building the home screen.
 */
package com.belrato.ui.activity.member;

import static com.belrato.testing.ShopLogin.fromHome;
import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.dao.search.CallPhoneRecordOperation;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Member maintenance (J32), a follow-up list (J33) and phoning a member from it (J34), with the
 * rules of the list's action bar: a module the gateway reports unpaid shows the server's tip, the
 * call and points actions need exactly one selected member, member maintenance needs the ERP binding.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMaintainTest extends MemberScreens {
    private String tapBar(MaintainBaseDetailActivity list, int position) {
        // The toasts are reset first, so an older toast is never read as this tap's answer.
        ShadowToast.reset();
        tapRow(list.findViewById(R.id.recycle_bot_click), position);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the count that stands in a row. */
    private static String countIn(Activity screen, int row, int count) {
        // The count view is searched only inside the row's view. A count placed in another row
        // gives the marker text instead of its value.
        View inRow = screen.findViewById(row).findViewById(count);
        return inRow == null ? "(not in its row)" : ((TextView) inRow).getText().toString();
    }

    @Test
    public void j32_overviewShowsEachCountInItsRowAndOpensACategory() throws Exception {
        MemberMaintainActivity overview = (MemberMaintainActivity) fromHome("会员管理");
        // Once the first count shows 12, the other counts are read right away without their own
        // wait.
        assertTrue(ShopLogin.waitFor(() -> "12".equals(countIn(overview, R.id.rl_member_list_layout, R.id.tv_custom_number))));
        assertEquals("3", countIn(overview, R.id.rl_new_member_add, R.id.tv_new_member_add));
        assertEquals("4", countIn(overview, R.id.rl_market_return_visit, R.id.tv_market_return_visit));
        assertEquals("5", countIn(overview, R.id.rl_dormancy_return_visit, R.id.tv_dormancy_return_visit));

        Intent next = follow(overview, "销售回访").getIntent();
        // Following 销售回访 passes pageType 2 to the category screen.
        assertEquals(2, next.getIntExtra("pageType", 0));
    }

    @Test
    public void j33_aCategoryShowsItsBucketsAndTheMembersOfOne() throws Exception {
        MaintainBaseActivity category = (MaintainBaseActivity) follow(fromHome("会员管理"), "销售回访");
        // The first bucket row shows 洗涤保养回访 with 7 members. Following it passes lineType 2.
        assertTrue(ShopLogin.waitFor(() -> "7".equals(countIn(category, R.id.rl_one_member, R.id.tv_one_number))));
        assertEquals("洗涤保养回访", countIn(category, R.id.rl_one_member, R.id.tv_one_name));
        MaintainBaseDetailActivity members = (MaintainBaseDetailActivity) follow(category, "洗涤保养回访");
        assertEquals(2, members.getIntent().getIntExtra("lineType", 0));

        // memberList reaches the detail list on its own path. The list request must carry shop S1
        // and page 1.
        memberList();
        assertSent("api/apporder/GetCardListAll", "ShopId", "S1", "PageIndex", "1");
    }

    @Test
    public void j34_aCallIsLoggedBeforeTheDialerOpens() throws Exception {
        login.server.setPaid("16");
        MaintainBaseDetailActivity list = memberList();
        // Row 0 selects the first member, and bar position 0 is the call.
        tapRow(list.findViewById(R.id.lv_member_list_layout), 0);
        tapBar(list, 0);

        // The dialer intent carries the member's number as a tel URI.
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // The local call record, queried with false and user U1, must be exactly one, for member
        // M1 with visit type 6.
        List<CallPhoneRecord> records = new CallPhoneRecordOperation().queryListCondition("false", "U1");
        assertEquals(1, records.size());
        assertEquals("M1", records.get(0).getUserId2());
        assertEquals("6", records.get(0).getVisitType());
    }

    @Test
    public void anUnpaidModuleOnlyShowsTheServersTip() throws Exception {
        MaintainBaseDetailActivity list = memberList();
        tapRow(list.findViewById(R.id.lv_member_list_layout), 0);
        // Without setPaid, positions 0 and 1 give the server's tips and start nothing, even with a
        // member selected.
        assertEquals("拨打电话未开通", tapBar(list, 0));
        assertEquals("赠送积分未开通", tapBar(list, 1));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void callAndPointsNeedExactlyOneSelectedMember() throws Exception {
        login.server.setPaid("16");
        login.server.setPaid("22");
        MaintainBaseDetailActivity list = memberList();
        RecyclerView rows = list.findViewById(R.id.lv_member_list_layout);
        // With both ids marked paid, the selection rules answer instead: with no member selected,
        // both actions are refused.
        assertEquals("至少选择一位会员", tapBar(list, 0));
        assertEquals("至少选择一位会员", tapBar(list, 1));
        tapRow(rows, 0);
        // Selecting rows 0 and 1 makes two members, too many for either action.
        tapRow(rows, 1);
        assertEquals("只能选择一位会员", tapBar(list, 0));
        assertEquals("只能选择一位会员", tapBar(list, 1));
        assertNull(shadowOf(list).getNextStartedActivity());

        // Tapping row 0 again deselects it, leaving row 1 as the only selection. Position 1 then
        // opens the points write-down with page_type integral.
        tapRow(rows, 0);
        tapBar(list, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(IBWriteDownActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("integral", next.getStringExtra("page_type"));
    }

    @Test
    public void memberMaintenanceNeedsAnErpBoundStaffAccount() throws Exception {
        // An ERP version with an empty ERP user number is written to the stored user, so the home
        // screen treats the account as unbound.
        login.user.setErpVersion("V9");
        login.user.setErpUserNo("");
        GetUserInfo.getInstance().updateUserInfo(login.user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toasts are reset so that the toast read next is the one from the tile tap.
        ShadowToast.reset();
        ShopLogin.tapText(main, "会员管理");
        // Only part of the message is matched, and no screen is started.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("尚未绑定ERP员工"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Marking id 11 paid and binding E1 lets bar position 3 on the list open member
        // maintenance.
        login.server.setPaid("11");
        login.user.setErpUserNo("E1");
        GetUserInfo.getInstance().updateUserInfo(login.user);
        MaintainBaseDetailActivity list = memberList();
        tapBar(list, 3);
        assertEquals(MemberMaintainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
