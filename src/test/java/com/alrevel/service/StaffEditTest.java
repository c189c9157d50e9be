/*
 * Robolectric tests cover the staff screens: editing one's own record from the mine tab, creating
 * a staff member through the staff list, the QR screen and the form, binding an ERP account,
 * approving an application, and the refusals of the add form. The helpers work as a set: type
 * writes into a form row's field, choose taps a picker row so the form starts a picker, and pick
 * runs that picker by hand and hands its answer back to the form. next checks the class of each
 * opened screen, and alert waits for the confirmation or refusal dialog. Every test asserts on the
 * request the test server received.
 */
package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.ui.activity.manage.append_staff.AppendStaffActivity;
import com.alrevel.service.ui.activity.manage.staff_info.StaffInfoActivity;
import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerActivity;
import com.alrevel.service.ui.activity.manage.update_staff.UpdateStaffActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.activity_common.GetJdsAccountActivity;
import com.belrato.ui.activity.mine.member_staff.AuditMemberActivity;
import com.belrato.ui.activity.mine.member_staff.CodeStaffActivity;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * J86-J88: editing one's staff record, adding a staff member, approving an application, with the
 * stand-in server answering and the real store and role pickers; and what the add form refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffEditTest extends LoggedInTest {
    public StaffEditTest() {
        super("service");
    }

    /**
     * Form rows are compound views whose editable field carries the id tv_right_hint, so the row
     * id picks the row and the inner id picks its field.
     */
    private static void type(Activity screen, int row, String text) {
        ((EditText) screen.findViewById(row).findViewById(com.cybevo.common.R.id.tv_right_hint)).setText(text);
    }

    private static View toolbarRight(Activity screen, int toolbar) {
        return screen.findViewById(toolbar).findViewById(com.cybevo.common.R.id.tvToolbarRight);
    }

    /** A tap on a picker row's field. */
    private static void choose(Activity screen, int row) {
        ShopLogin.tap(screen.findViewById(row).findViewById(com.cybevo.common.R.id.tv_right_hint));
    }

    /** Runs the picker the screen started, taps the given entries (confirming a multiple choice) and returns its answer. */
    @SuppressWarnings("unchecked")
    private static void pick(Activity screen, int... entries) throws Exception {
        // Robolectric does not start activities for result on its own, so the picker is built from
        // the recorded intent and its result is delivered by hand at the end.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Class<Activity> type = (Class<Activity>) Class.forName(started.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        // Both the store picker and the role picker use the recySelectStore list, so one helper
        // serves both.
        RecyclerView list = picker.findViewById(R.id.recySelectStore);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // A single-choice picker finishes as soon as an entry is tapped. A multiple choice stays
        // open and needs its toolbar button: pick(add, 0, 1) taps two roles and then confirms, and
        // the form shows 店长等2个角色 and sends strRoles 1,2.
        for (int entry : entries) ShopLogin.tap(ShopLogin.row(list, entry));
        if (!picker.isFinishing()) ShopLogin.tap(toolbarRight(picker, R.id.tvSelectStore));
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Activity next = ShopLogin.next(from);
        // Compares the exact class, so a subclass or a different screen fails the test here.
        assertEquals(type, next.getClass());
        return type.cast(next);
    }

    /** The new staff form as a user reaches it: staff list, 新建员工, then the QR screen's toolbar. */
    private static AppendStaffActivity newStaffForm() {
        StaffManagerActivity staff = StaffTest.staffList();
        // The form is reached as a user reaches it, through the 新建员工 button and then the QR
        // screen's toolbar button.
        ShopLogin.tap(staff.findViewById(R.id.tvNewStaff));
        CodeStaffActivity code = next(staff, CodeStaffActivity.class);
        ShopLogin.tap(toolbarRight(code, R.id.tbv_onSelf_write));
        return next(code, AppendStaffActivity.class);
    }

    /** The alert the screen shows (confirmation or refusal). */
    private static Dialog alert() throws InterruptedException {
        // Only a showing dialog that has the tvAlertRight button counts, so other dialogs are not
        // mistaken for the alert.
        assertTrue(ShopLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvAlertRight) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j86_ownRecordIsEditedAndSaved() throws Exception {
        // the mine tab's header opens one's own record
        MainActivity main = ShopLogin.main(R.id.rb_main_mine);
        // The mine tab's header opens one's own record, and its toolbar button opens the edit form
        // prefilled with store, role and nickname.
        ShopLogin.tap(main.findViewById(R.id.rl_mine_layout));
        StaffInfoActivity info = next(main, StaffInfoActivity.class);
        ShopLogin.assertShows(info, "小王");
        ShopLogin.tap(toolbarRight(info, R.id.tbvCompile));
        UpdateStaffActivity edit = next(info, UpdateStaffActivity.class);
        ShopLogin.assertShows(edit, "一号店", "店长", "小王");

        // Only the nickname is changed; the save request still carries the store ST1, the role 1
        // and the user id U1.
        type(edit, R.id.tvUserNick, "王店长");
        ShopLogin.tap(toolbarRight(edit, R.id.tbvCompileInfo));
        ShopLogin.tap(alert().findViewById(R.id.tvAlertRight));
        assertTrue(ShopLogin.waitFor(edit::isFinishing));
        StandInServer.Request save = login.sent("api/appapi/EditUserInfoSave").get(0);
        assertEquals("王店长", save.params.get("strNickName"));
        assertEquals("ST1", save.params.get("strstoreid"));
        assertEquals("1", save.params.get("strRoles"));
        assertEquals("U1", save.params.get("userid"));
        assertEquals(Utils.getString(R.string.submit_success_back), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j87_newStaffMemberIsCreatedFromTheQrScreen() throws Exception {
        AppendStaffActivity add = newStaffForm();
        ShopLogin.assertShows(add, Utils.getString(R.string.new_staff));

        type(add, R.id.tvStaffName, "钱八");
        type(add, R.id.tvPhoneCode, "13700000000");
        type(add, R.id.tvJdsAccount, "qianba01");
        type(add, R.id.tvAccountPsw, "abc123");
        type(add, R.id.tvSurePsw, "abc123");
        type(add, R.id.tvUserNick, "小钱");
        choose(add, R.id.tvSelectStore);
        // Picking the second store sends ST2 as strstoreid.
        pick(add, 1);
        choose(add, R.id.tvUserRole);
        pick(add, 0, 1);
        ShopLogin.assertShows(add, "二号店", "店长等2个角色");

        ShopLogin.tap(add.findViewById(R.id.bugAppendStaff));
        ShopLogin.tap(alert().findViewById(R.id.tvAlertRight));
        assertTrue(ShopLogin.waitFor(add::isFinishing));
        StandInServer.Request save = login.sent("api/appapi/newuserinfosave").get(0);
        assertEquals("钱八", save.params.get("strusername"));
        assertEquals("qianba01", save.params.get("JdsNo"));
        // The password is not sent as typed; the request carries Utils.encodeSalt of it.
        assertEquals(Utils.encodeSalt("abc123"), save.params.get("strPassWord"));
        assertEquals("ST2", save.params.get("strstoreid"));
        assertEquals("1,2", save.params.get("strRoles"));
        assertEquals("小钱", save.params.get("strNickName"));
        assertEquals(Utils.getString(R.string.new_staff_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j87_anErpAccountIsPickedToBind() throws Exception {
        // ErpVersion is set to 1 and the user is stored again before the staff list opens, and the
        // JdsNoList answer supplies the one account to pick.
        login.user.setErpVersion("1");
        GetUserInfo.getInstance().insertUserInfo(login.user);
        login.answer("api/appapi/JdsNoList", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"allinfo\":"
                + "[{\"UserId\":\"E1\",\"strUserName\":\"sunqi\",\"strNickName\":\"孙七\"}]}}");
        StaffManagerActivity staff = StaffTest.staffList();
        ShopLogin.tapText(staff, "绑定员工");
        CodeStaffActivity code = next(staff, CodeStaffActivity.class);
        ShopLogin.tap(toolbarRight(code, R.id.tbv_onSelf_write));
        AppendStaffActivity bind = next(code, AppendStaffActivity.class);
        choose(bind, R.id.tvJdsAccount);
        // The for-result intent is kept so the picker's result can be delivered back to the form
        // once a row is tapped.
        ShadowActivity.IntentForResult started = shadowOf(bind).getNextStartedActivityForResult();
        GetJdsAccountActivity picker = next(bind, GetJdsAccountActivity.class);
        // nothing on this picker handles a scan, so it shows none
        assertFalse(picker.findViewById(R.id.rl_scan_image).isShown());
        ShopLogin.tap(ShopLogin.row(picker.findViewById(R.id.recycle_base_activity), 0));
        shadowOf(bind).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShopLogin.assertShows(bind, "sunqi");
    }

    @Test
    public void j88_applicationIsApprovedFromTheAuditList() throws Exception {
        StaffManagerActivity staff = StaffTest.staffList();
        TextView waiting = staff.findViewById(R.id.tvAuditRecordSize);
        // The staff list shows one waiting application.
        assertTrue(ShopLogin.waitFor(() -> "1".equals(waiting.getText().toString())));
        ShopLogin.tapText(staff, "审核记录");
        AuditMemberActivity audit = next(staff, AuditMemberActivity.class);
        RecyclerView list = audit.findViewById(R.id.recycle_audit_member);
        // The tap must land on the row's stv_staff_child view to open the review form.
        ShopLogin.tap(ShopLogin.row(list, 0).findViewById(R.id.stv_staff_child));

        AppendStaffActivity review = next(audit, AppendStaffActivity.class);
        // the application as the applicant filled it in
        ShopLogin.assertShows(review, Utils.getString(R.string.check_staff), "赵六", "13900000000", "zhaoliu", "导购");
        // The applicant's details are loaded with getuserinfologin for UserId U3.
        assertEquals("U3", login.sent("api/appapi/getuserinfologin").get(0).params.get("UserId"));
        ShopLogin.tap(review.findViewById(R.id.bugAppendStaff));
        ShopLogin.tap(alert().findViewById(R.id.tvAlertRight));
        assertTrue(ShopLogin.waitFor(review::isFinishing));
        // Approval sends AllowCheck for the waiting user U3 with store ST1 and role 2, the values
        // the applicant filled in.
        StandInServer.Request allow = login.sent("api/appapi/AllowCheck").get(0);
        assertEquals("U3", allow.params.get("waitUserId"));
        assertEquals("ST1", allow.params.get("strstoreid"));
        assertEquals("2", allow.params.get("strRoles"));
        assertEquals(Utils.getString(R.string.chech_staff_success), ShadowToast.getTextOfLatestToast());
        // the last application is handled: the list closes
        assertTrue(audit.isFinishing());
    }

    @Test
    public void newStaffIsRefusedWithoutStoreWithDifferingPasswordsAndWithoutRole() throws Exception {
        AppendStaffActivity add = newStaffForm();
        // An empty form is refused first for the missing store, shown in an alert and not a toast.
        ShopLogin.tap(add.findViewById(R.id.bugAppendStaff));
        Dialog noStore = alert();
        assertEquals(Utils.getString(R.string.place_first_select_store),
                ((TextView) noStore.findViewById(R.id.tvAlertMessage)).getText().toString());
        // its button opens the store picker
        ShopLogin.tap(noStore.findViewById(R.id.tvAlertRight));
        pick(add, 0);

        type(add, R.id.tvStaffName, "钱八");
        type(add, R.id.tvPhoneCode, "13700000000");
        type(add, R.id.tvJdsAccount, "qianba01");
        type(add, R.id.tvAccountPsw, "abc123");
        // Differing passwords are refused with a toast before the role is checked.
        type(add, R.id.tvSurePsw, "abc124");
        type(add, R.id.tvUserNick, "小钱");
        ShopLogin.tap(add.findViewById(R.id.bugAppendStaff));
        assertEquals(Utils.getString(R.string.place_input_inconformity_password), ShadowToast.getTextOfLatestToast());

        // Once the passwords match, the missing role is refused; none of the three refusals sends
        // newuserinfosave.
        type(add, R.id.tvSurePsw, "abc123");
        ShopLogin.tap(add.findViewById(R.id.bugAppendStaff));
        assertEquals(Utils.getString(R.string.place_select_role), ShadowToast.getTextOfLatestToast());
        assertTrue(login.sent("api/appapi/newuserinfosave").isEmpty());
    }
}
