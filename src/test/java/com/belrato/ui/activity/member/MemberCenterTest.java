/*
 * Checks the member profile centre and its edit screen, both reached through memberCenter from
 * MemberScreens. cell finds a value by the title in its own grid row, so a cell left out by a
 * permission cannot push values under the wrong titles. The edit test goes from the edit screen to
 * the tag picker, then to the area dialog, then to save. It hands the picker's result back by
 * hand, waits on the dialog's requests, and finally checks the fields that the update request
 * sends.
 */
package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.activity_common.SelectTagActivity;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * A member's profile centre (J29), reached from the member list's avatar: each value stands under
 * its own title when a permission leaves a cell out; editing the member (J30): the tags chosen in
 * the tag picker and the area chosen in the area dialog are what the save sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest extends MemberScreens {
    /** The value shown in the profile's cell with this title. */
    private static String cell(MemberCenterActivity center, int title) {
        RecyclerView cells = center.findViewById(R.id.recycle_list_data);
        // Every row is checked in turn. A row whose title text equals the given string resource
        // yields the text of its value view.
        for (int i = 0; i < count(cells); i++) {
            View row = ShopLogin.row(cells, i);
            if (center.getString(title).contentEquals(((TextView) row.findViewById(R.id.iv_title_class)).getText())) {
                return ((TextView) row.findViewById(R.id.iv_money_class)).getText().toString();
            }
        }
        // A marker is returned instead of failing, so a test can assert that a cell is absent.
        return "(no cell)";
    }

    @Test
    public void j29_aStaffUserWithoutVerificationSeesEachValueUnderItsTitle() throws Exception {
        // 21008 (核销) hidden: its cell, the first, is left out of the profile's grid.
        GetUserInfo.getInstance().insertPermission(new DBLoginPermissionInfo(null, null, "21008", "hide"));
        MemberCenterActivity center = memberCenter();
        // The grade title matches no row, while the values that follow it still sit under their
        // own titles.
        assertEquals("(no cell)", cell(center, R.string.member_grade_text));
        assertEquals("120", cell(center, R.string.member_integral_text));
        // The expected stored value goes through Utils.saveString, so it follows the app's own
        // formatting of 50.
        assertEquals(Utils.saveString(50), cell(center, R.string.member_stored_text));
        assertEquals("0.00", cell(center, R.string.member_consume_money_text));
    }

    @Test
    public void j30_tagsAndAreaChosenAreSaved() throws Exception {
        MemberCenterActivity center = memberCenter();
        // The toolbar's right action opens the edit screen, which carries the member bean as the
        // personInfoBean extra.
        ShopLogin.tap(center.findViewById(R.id.tvToolbarRight));
        CompileInfActivity edit = (CompileInfActivity) ShopLogin.next(center);
        MemberUserInfoBean bean = (MemberUserInfoBean) edit.getIntent().getSerializableExtra("personInfoBean");
        assertEquals("张三", bean.getTrueName());
        assertEquals("C001", bean.getErpCardNo());
        ((EditText) edit.findViewById(R.id.et_detail_address_layout)).setText("二号院");
        // A detail address of three characters is refused with the five-character minimum.
        ShopLogin.tap(edit.findViewById(R.id.tvToolbarRight));
        assertEquals("详细地址不能少于5个字", ShadowToast.getTextOfLatestToast());

        TagFlowLayout tags = edit.findViewById(R.id.fl_compile_layout);
        // One tag, taken from the member's own data, is shown before the picker is used.
        assertEquals(1, tags.getChildCount());

        // The tag picker gets the member's tags and gives back the chosen ones.
        ShopLogin.tap(edit.findViewById(R.id.tv_tag_info));
        // This consumes the for-result record. Its intent is kept so the picker's answer can be
        // delivered back to the edit screen.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectTagActivity select = (SelectTagActivity) ShopLogin.next(edit);
        TagFlowLayout offered = select.findViewById(R.id.fl_may_select);
        assertTrue(ShopLogin.waitFor(() -> offered.getChildCount() == 2));
        // Child 1 is the second offered tag. Together with the member's existing tag the result
        // holds two, and the new one, L3, comes second.
        ShopLogin.tap(offered.getChildAt(1));
        ShopLogin.tap(select.findViewById(R.id.tvToolbarRight));
        assertEquals(1, shadowOf(select).getResultCode());
        ArrayList<LabeListBean> chosen = (ArrayList<LabeListBean>) shadowOf(select).getResultIntent().getSerializableExtra("alreadySelectTag");
        assertEquals(2, chosen.size());
        assertEquals("L3", chosen.get(1).getId());
        // Result code 1 is the one the picker set. Receiving it makes the edit screen show both
        // tags.
        shadowOf(edit).receiveResult(picker, 1, shadowOf(select).getResultIntent());
        assertEquals(2, tags.getChildCount());

        // 删除选择 closes the area dialog with nothing chosen; opened again, it walks province, city and district.
        ShopLogin.tap(edit.findViewById(R.id.stv_area_layout));
        // Idling the main looper lets the dialog's fragment transaction commit, so the dialog can
        // be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dropped = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("SelectAddressDialog");
        ShopLogin.tapText(edit, "删除选择");
        // The first instance is kept only to wait for its removal. The reopened dialog is looked
        // up again as a new fragment.
        assertTrue(ShopLogin.waitFor(() -> !dropped.isAdded()));
        ShopLogin.tap(edit.findViewById(R.id.stv_area_layout));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment area = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("SelectAddressDialog");
        RecyclerView places = area.getDialog().findViewById(R.id.recycle_select_address);
        // Each level waits for three things: a one-row list, a request sent with that level's
        // ParentId (0, then 1, then 2), and the expected place name in the row. Only then is the
        // row tapped. level is effectively final within each pass, so the lambda can read it.
        for (String[] level : new String[][]{{"0", "北京市"}, {"1", "市辖区"}, {"2", "西城区"}}) {
            assertTrue(ShopLogin.waitFor(() -> places.getAdapter().getItemCount() == 1
                    && login.server.requests().stream().anyMatch(r -> level[0].equals(r.params.get("ParentId")))
                    && level[1].contentEquals(((TextView) ShopLogin.row(places, 0).findViewById(R.id.tv_select_item)).getText())));
            tapRow(places, 0);
        }
        // Picking the district closes the dialog.
        assertTrue(ShopLogin.waitFor(() -> !area.isAdded()));

        ((EditText) edit.findViewById(R.id.et_detail_address_layout)).setText("西城区二号院");
        // The toasts are reset so that the toast read after saving is the save's, not the earlier
        // address refusal.
        ShadowToast.reset();
        ShopLogin.tap(edit.findViewById(R.id.tvToolbarRight));
        // The wait on finishing also gives the update request time to go out before it is checked.
        assertTrue(ShopLogin.waitFor(edit::isFinishing));
        assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
        // Label joins the tag ids with a comma in the order shown. AreaName joins the three picked
        // names with no separator.
        assertSent("api/AppOrder/UpdateCardInfo", "Label", "L1,L3", "IsUpLabel", "1", "UserId2", "M1",
                "AreaName", "北京市市辖区西城区", "AreaCode", "11010200", "UserAddress", "西城区二号院");
    }
}
