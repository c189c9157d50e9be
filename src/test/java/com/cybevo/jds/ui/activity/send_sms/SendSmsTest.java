/*
 * Drives the member list under Robolectric. Before each test, setUp selects the first two rows and
 * follows the 短信 action into SendSmSMemberActivity, which each test then fills and submits. The
 * tests check three things: the SENDTO intent that was started, the records read back through
 * SmSMemberDao, and, after the home tab opens, which upload request was sent and which records
 * remain.
 */
package com.cybevo.jds.ui.activity.send_sms;

import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.member.MaintainBaseDetailActivity;
import com.belrato.ui.activity.member.MemberScreens;
import com.cybevo.common.bean.db.SmSBean;
import com.cybevo.common.dao.search.SmSMemberDao;
import com.cybevo.common.utils.common.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J35: an SMS to the members chosen on the member list goes to the phone's SMS composer and is recorded for upload. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsTest extends MemberScreens {
    /**
     * Set anew in setUp, which runs before every test, so each test starts from a fresh activity.
     */
    private SendSmSMemberActivity activity;

    /** 会员列表: both members chosen, then the action bar's 短信. */
    @Before
    public void setUp() throws Exception {
        login.server.setPaid("17");
        MaintainBaseDetailActivity list = memberList();
        RecyclerView rows = list.findViewById(R.id.lv_member_list_layout);
        // Selects the first two members; the assertions below expect exactly these two, in row
        // order.
        tapRow(rows, 0);
        tapRow(rows, 1);
        // follow returns the screen the 短信 entry opens; the cast fails if a different activity
        // appears.
        activity = (SendSmSMemberActivity) follow(list, "短信");
    }

    @Test
    public void messageOpensTheComposerForAllMembersAndIsRecorded() {
        ((EditText) activity.findViewById(R.id.etSendSms)).setText("周末店庆，欢迎光临");
        ShopLogin.tap(activity.findViewById(R.id.butSureSend));

        // Returns null when nothing was started, which blankMessageIsRefused relies on.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Both selected numbers go into a single intent, comma-joined after the smsto: scheme.
        assertEquals("smsto:13800000001,13800000002", sms.getData().toString());
        assertEquals("周末店庆，欢迎光临", sms.getStringExtra("sms_body"));

        List<SmSBean> records = new SmSMemberDao().queryCallLogBean();
        // One send stores one record, not one per member, so both ids share getUserId2.
        assertEquals(1, records.size());
        assertEquals("M1,M2", records.get(0).getUserId2());
        assertEquals("U1", records.get(0).getUserId());
        assertEquals("6", records.get(0).getVisitType());
        assertEquals("false", records.get(0).getIsRecord());
    }

    /** The main screen uploads this user's records; only those are deleted, not another user's. */
    @Test
    public void uploadDeletesOnlyTheRecordsSent() throws Exception {
        ((EditText) activity.findViewById(R.id.etSendSms)).setText("周末店庆，欢迎光临");
        ShopLogin.tap(activity.findViewById(R.id.butSureSend));
        // A second user's record sits beside the new one, so a targeted delete can be told apart
        // from clearing the table.
        SmSBean other = new SmSBean();
        other.setUserId("U2");
        new SmSMemberDao().insertSearch(other);
        login.answer("Api/AppOrder/SaveVisitRecord_New", "{\"errcode\":10000,\"errmsg\":\"\"}");

        ShopLogin.main(R.id.rb_main_home);
        // waitFor repeats the check, so the upload may finish after main() returns; two records
        // must drop to one.
        assertTrue(ShopLogin.waitFor(() -> new SmSMemberDao().queryCallLogBean().size() == 1));
        assertEquals("U2", new SmSMemberDao().queryCallLogBean().get(0).getUserId());
        // The message text travels inside the strJson parameter of the first request.
        assertTrue(login.sent("Api/AppOrder/SaveVisitRecord_New").get(0).params.get("strJson").contains("周末店庆"));
    }

    @Test
    public void blankMessageIsRefused() {
        ((EditText) activity.findViewById(R.id.etSendSms)).setText("   ");
        ShopLogin.tap(activity.findViewById(R.id.butSureSend));

        // A refusal shows the input_sms_body toast, starts no activity and stores no record.
        assertEquals(Utils.getString(R.string.input_sms_body), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(new SmSMemberDao().queryCallLogBean().isEmpty());
    }
}
