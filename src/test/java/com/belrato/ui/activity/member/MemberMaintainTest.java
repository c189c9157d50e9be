package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.dao.search.CallPhoneRecordOperation;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Member maintenance (J32), a follow-up list (J33) and phoning a member from it (J34), with the
 * rules of the list's action bar: a module the gateway reports unpaid shows the server's tip, the
 * call and points actions need exactly one selected member, member maintenance needs the ERP binding.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMaintainTest extends MemberScreens {
    @Before
    public void noSmsPermission() {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "SMS_PERMISSION", false);
    }

    private MaintainBaseDetailActivity memberList() throws InterruptedException {
        MaintainBaseDetailActivity list = ShopLogin.open(MaintainBaseDetailActivity.class,
                new Intent().putExtra("pageType", 6).putExtra("lineType", 0).putExtra("title", "会员列表"));
        RecyclerView rows = list.findViewById(R.id.lv_member_list_layout);
        RecyclerView bar = list.findViewById(R.id.recycle_bot_click);
        assertTrue(ShopLogin.waitFor(() -> count(rows) == 2 && count(bar) == 4));
        return list;
    }

    private static int count(RecyclerView view) {
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private String tapBar(MaintainBaseDetailActivity list, int position) {
        ShadowToast.reset();
        tapRow(list.findViewById(R.id.recycle_bot_click), position);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j32_overviewShowsTheCountsAndOpensACategory() throws Exception {
        MemberMaintainActivity overview = Robolectric.setupActivity(MemberMaintainActivity.class);
        TextView members = overview.findViewById(R.id.tv_custom_number);
        assertTrue(ShopLogin.waitFor(() -> "12".equals(members.getText().toString())));
        assertEquals("4", ((TextView) overview.findViewById(R.id.tv_market_return_visit)).getText().toString());
        assertEquals("5", ((TextView) overview.findViewById(R.id.tv_dormancy_return_visit)).getText().toString());

        ShopLogin.tap(overview.findViewById(R.id.rl_market_return_visit));
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(MaintainBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pageType", 0));
    }

    @Test
    public void j33_aCategoryShowsItsBucketsAndTheMembersOfOne() throws Exception {
        MaintainBaseActivity category = ShopLogin.open(MaintainBaseActivity.class, new Intent().putExtra("pageType", 2));
        TextView first = category.findViewById(R.id.tv_one_number);
        assertTrue(ShopLogin.waitFor(() -> "7".equals(first.getText().toString())));
        ShopLogin.tap(category.findViewById(R.id.rl_one_member));
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(MaintainBaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("lineType", 0));

        memberList();
        assertSent("api/apporder/GetCardListAll", "ShopId", "S1", "PageIndex", "1");
    }

    @Test
    public void j34_aCallIsLoggedBeforeTheDialerOpens() throws Exception {
        login.server.setPaid("16");
        MaintainBaseDetailActivity list = memberList();
        tapRow(list.findViewById(R.id.lv_member_list_layout), 0);
        tapBar(list, 0);

        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        List<CallPhoneRecord> records = new CallPhoneRecordOperation().queryListCondition("false", "U1");
        assertEquals(1, records.size());
        assertEquals("M1", records.get(0).getUserId2());
        assertEquals("6", records.get(0).getVisitType());
    }

    @Test
    public void anUnpaidModuleOnlyShowsTheServersTip() throws Exception {
        MaintainBaseDetailActivity list = memberList();
        tapRow(list.findViewById(R.id.lv_member_list_layout), 0);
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
        assertEquals("至少选择一位会员", tapBar(list, 0));
        assertEquals("至少选择一位会员", tapBar(list, 1));
        tapRow(rows, 0);
        tapRow(rows, 1);
        assertEquals("只能选择一位会员", tapBar(list, 0));
        assertEquals("只能选择一位会员", tapBar(list, 1));
        assertNull(shadowOf(list).getNextStartedActivity());

        tapRow(rows, 0);
        tapBar(list, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(IBWriteDownActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("integral", next.getStringExtra("page_type"));
    }

    @Test
    public void memberMaintenanceNeedsAnErpBoundStaffAccount() throws Exception {
        login.server.setPaid("11");
        login.user.setErpVersion("V9");
        login.user.setErpUserNo("");
        GetUserInfo.getInstance().updateUserInfo(login.user);
        MaintainBaseDetailActivity list = memberList();
        assertEquals(Utils.isBindingMember(login.user), tapBar(list, 3));
        assertTrue(Utils.isBindingMember(login.user).contains("尚未绑定ERP员工"));
        assertNull(shadowOf(list).getNextStartedActivity());

        login.user.setErpUserNo("E1");
        GetUserInfo.getInstance().updateUserInfo(login.user);
        list = memberList();
        tapBar(list, 3);
        assertEquals(MemberMaintainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
