/*
 * Drives the staff screens in Robolectric with the "service" login data. staffList() reaches
 * StaffManagerActivity from the main screen's mine tab, and the test then checks grouping by
 * store, regrouping through the popup, and opening one member's StaffInfoActivity. Each step is
 * checked both on screen and through the requests recorded by login.sent. Those requests are
 * indexed in the order they were sent, so index 0 is the GroupAppAccount call made on opening and
 * index 1 is the one made after the popup choice.
 */
package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrevel.service.ui.activity.manage.staff_info.StaffInfoActivity;
import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.weight.custom_view.TextInputView;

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
    /**
     * The module name is handed to LoggedInTest, as every test class here does with its own
     * module.
     */
    public StaffTest() {
        super("service");
    }

    /** The staff list as a user reaches it: the mine tab's 员工列表 row. */
    static StaffManagerActivity staffList() {
        MainActivity main = ShopLogin.main(R.id.rb_main_mine);
        ShopLogin.tap(main.findViewById(R.id.stv_staff_layout));
        // next(main) yields the activity the tap started; the cast throws ClassCastException if
        // the row opens any other screen.
        return (StaffManagerActivity) ShopLogin.next(main);
    }

    @Test
    public void staffIsListedByStoreOrByRoleAndOpensTheirRecord() throws Exception {
        StaffManagerActivity activity = staffList();
        ExpandableListView list = activity.findViewById(R.id.elvMemberManage);
        // the store without staff is left out
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        // The request sent when the screen opens carries GroupType 1; the popup choice below is
        // what makes the second one carry 2.
        assertEquals("1", login.sent("api/appapi/GroupAppAccount").get(0).params.get("GroupType"));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvAuditRecordSize)).getText().toString());

        ShopLogin.tap(activity.findViewById(R.id.tvSelectStore));
        // The tap on tvSelectStore has just opened this popup, so the latest popup window is the
        // store/duty chooser.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShopLogin.tap(popup.getContentView().findViewById(R.id.tv_staff_duty));
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        assertEquals("2", login.sent("api/appapi/GroupAppAccount").get(1).params.get("GroupType"));

        // the group 店长 opens to its staff, 王五 opens his record
        ShopLogin.tapItem(list, 0);
        ShopLogin.assertShows(activity, "店长", "王五", "小王");
        ShopLogin.tapItem(list, 1);
        StaffInfoActivity info = (StaffInfoActivity) ShopLogin.next(activity);
        // The record is opened with open_statistics set to "open", which the list screen supplies
        // in the intent.
        assertEquals("open", info.getIntent().getStringExtra("open_statistics"));
        TextInputView name = info.findViewById(R.id.tvStaffName);
        assertTrue(ShopLogin.waitFor(() -> "王五".equals(name.getEditText())));
        // The record is fetched for the tapped member, so the first getuserinfologin request must
        // carry that member's UserId, U2.
        assertEquals("U2", login.sent("api/appapi/getuserinfologin").get(0).params.get("UserId"));
        assertEquals("店长", ((TextInputView) info.findViewById(R.id.tvUserRole)).getEditText());
        assertEquals("查看所属门店会员", ((TextInputView) info.findViewById(R.id.tvMemberScope)).getEditText());
        // the server's IsChecked 1 (a String in the record) shows the statistics switch on
        assertTrue(((CompoundButton) info.findViewById(R.id.switchOpenStatistics)).isChecked());
    }
}
