/*
 * Covers two staff screens under 我的. The first is the binding screen, whose QR code must show and
 * whose share button needs WeChat. The second is the application review list, which opens a review
 * screen per applicant and drops applicants as approval events arrive. Each test reaches its
 * screen from the main tab, so it relies on the logged-in state that LoggedInTest sets up.
 */
package com.belrato.ui.activity.mine.member_staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerChildBean;
import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.bean.RxBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The app side of adding or binding staff by QR code (J87, 我的 -> 员工列表 -> 绑定员工) and of approving
 * staff applications (J88).
 */
@RunWith(RobolectricTestRunner.class)
public class StaffCodeTest extends LoggedInTest {
    public StaffCodeTest() {
        super("members");
    }

    /**
     * The state becomes the bean's checked value. W1 is given 1 and W2 is given 2, which lets the
     * extras of the started review screen be told apart.
     */
    private static StaffManagerChildBean applicant(String userId, String name, int state) {
        StaffManagerChildBean bean = new StaffManagerChildBean();
        bean.setUserId(userId);
        bean.setRealName(name);
        bean.setChecked(state);
        return bean;
    }

    @Test
    public void j87_theStaffQrCodeIsShownAndSharingNeedsWeChat() {
        // The user is saved again after the ERP version is changed, because screens read the user
        // through GetUserInfo rather than from login.user.
        login.user.setErpVersion("1");
        GetUserInfo.getInstance().insertUserInfo(login.user);
        Activity staff = ShopLogin.follow(ShopLogin.main(R.id.rb_main_mine), "员工列表");
        ShopLogin.tapText(staff, "绑定员工");
        CodeStaffActivity code = (CodeStaffActivity) ShopLogin.next(staff);
        assertEquals("绑定员工", ((TextView) code.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertNotNull(((ImageView) code.findViewById(R.id.iv_QRCode_image)).getDrawable());
        ShopLogin.tap(code.findViewById(R.id.tv_share_qrCode));
        // No WeChat app is installed in the test environment, so sharing stops at the
        // not-installed toast.
        assertEquals(code.getString(R.string.No_Installed_wx_App), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j88_anApprovedApplicationLeavesTheList() {
        ArrayList<StaffManagerChildBean> waiting = new ArrayList<>();
        waiting.add(applicant("W1", "小王", 1));
        waiting.add(applicant("W2", "小李", 2));
        Activity mine = ShopLogin.main(R.id.rb_main_mine);
        AuditMemberActivity.newInstance(mine, waiting);
        AuditMemberActivity audit = (AuditMemberActivity) ShopLogin.next(mine);
        RecyclerView list = audit.findViewById(R.id.recycle_audit_member);
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping the first row opens W1's review. The intent's extras carry the applicant's id
        // and the values checked below.
        ShopLogin.tap(ShopLogin.row(list, 0).findViewById(R.id.stv_staff_child));
        // The review screen opens through the app's route table.
        Intent review = shadowOf(audit).getNextStartedActivity();
        assertEquals("W1", review.getStringExtra("wait_user_id"));
        assertEquals(1, review.getIntExtra("check_type", 0));
        assertEquals(2, review.getIntExtra("append_staff", 0));

        // The review screen reports an approval with event 10027.
        EventBus.getDefault().post(new RxBusEvent<>("W1", 10027, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        EventBus.getDefault().post(new RxBusEvent<>("W2", 10027, 0));
        assertTrue(audit.isFinishing());
    }
}
