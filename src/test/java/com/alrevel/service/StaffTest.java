package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrevel.service.ui.activity.manage.staff_info.StaffInfoActivity;
import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.weight.custom_view.TextInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J84-J85: staff grouped by store or by role, and one staff member's record, with the stand-in
 * server answering.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends LoggedInTest {
    public StaffTest() {
        super("service");
    }

    @Test
    public void staffIsListedByStoreOrByRoleAndOpensTheirRecord() throws Exception {
        StaffManagerActivity activity = ShopLogin.open(StaffManagerActivity.class, null);
        ExpandableListView list = activity.findViewById(R.id.elvMemberManage);
        // the store without staff is left out
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        assertEquals("1", login.sent("api/appapi/GroupAppAccount").get(0).params.get("GroupType"));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvAuditRecordSize)).getText().toString());

        activity.findViewById(R.id.tvSelectStore).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_staff_duty).performClick();
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        assertEquals("2", login.sent("api/appapi/GroupAppAccount").get(1).params.get("GroupType"));

        list.expandGroup(0);
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StaffInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U2", next.getExtras().getString("user_id"));
        assertEquals("open", next.getExtras().getString("open_statistics"));
    }

    @Test
    public void staffRecordShowsRolesAndScope() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("user_id", "U2");
        extras.putString("toolbar_title", "王五");
        extras.putString("open_statistics", "open");
        StaffInfoActivity activity = ShopLogin.open(StaffInfoActivity.class, new Intent().putExtras(extras));
        TextInputView name = activity.findViewById(R.id.tvStaffName);
        assertTrue(ShopLogin.waitFor(() -> "王五".equals(name.getEditText())));
        assertEquals("U2", login.sent("api/appapi/getuserinfologin").get(0).params.get("UserId"));
        assertEquals("店长", ((TextInputView) activity.findViewById(R.id.tvUserRole)).getEditText());
        assertEquals("查看所属门店会员", ((TextInputView) activity.findViewById(R.id.tvMemberScope)).getEditText());
        // the server's IsChecked 1 (a String in the record) shows the statistics switch on
        assertTrue(((CompoundButton) activity.findViewById(R.id.switchOpenStatistics)).isChecked());
    }
}
