/*
 * Checks that member screens hand on to the next one. A member picked from the list carries its
 * points back into the points write-down screen. Each member scan control starts the scanner for a
 * result and uses the code that comes back. The guide ranking appends a second page. Results
 * between screens are handed over with receiveResult, and answers are set with login.answer before
 * the screen that asks for them is opened.
 */
package com.belrato.ui.activity.member;

import static com.belrato.testing.ShopLogin.fromHome;
import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Member screens handing on to the next: the picked member's points, the member scans (each
 * search hands the scanned code back to be searched), the ranking's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJoinsTest extends MemberScreens {
    private MemberListActivity memberPicker(IBWriteDownActivity writeDown) {
        // stvPersonalInfo on the write-down screen opens the member list, which here acts as a
        // picker.
        ShopLogin.tap(writeDown.findViewById(R.id.stvPersonalInfo));
        return (MemberListActivity) ShopLogin.next(writeDown);
    }

    /** Taps a scan control and answers for the scanner with a code; asserts it was asked to return one. */
    private static void scan(Activity screen, String word, String code) {
        ShopLogin.tapText(screen, word);
        // The scanner must be started for a result, with its class and the page_type
        // VERIFICATION_BASE_DETAIL.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VerificationScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(VerificationScanActivity.VERIFICATION_BASE_DETAIL, scan.intent.getIntExtra("page_type", 0));
        // The scanner is never built. Its answer is delivered directly as result code 1, with the
        // code under VERIFICATION_COUPON_CODE.
        shadowOf(screen).receiveResult(scan.intent, 1, new Intent().putExtra(VerificationScanActivity.VERIFICATION_COUPON_CODE, code));
    }

    @Test
    public void aSwitchedMemberBringsItsPoints() throws Exception {
        // Answering with a single member makes row 0 the member M2, who has 30 points.
        login.answer("api/AppApi/TopUpUserList", "{\"errcode\":10000,\"errmsg\":\"ok\",\"data\":{\"RetUserInfo\":["
                + "{\"UserId\":\"M2\",\"TrueName\":\"李四\",\"ErpCardNo\":\"C002\",\"CountIntegral\":30,\"Balance\":8}]}}");
        IBWriteDownActivity writeDown = (IBWriteDownActivity) follow(memberCenter(), "积分核销");
        MemberListActivity members = memberPicker(writeDown);
        RecyclerView rows = members.findViewById(R.id.lv_member_list_layout);
        assertTrue(ShopLogin.waitFor(() -> count(rows) == 1));
        tapRow(rows, 0);
        // The list's result intent is delivered to the write-down screen against its pending
        // for-result request.
        shadowOf(writeDown).receiveResult(shadowOf(writeDown).getNextStartedActivityForResult().intent, 1, shadowOf(members).getResultIntent());
        // The hint shows the picked member's 30 points.
        assertEquals("可用积分：30", ((EditText) writeDown.findViewById(R.id.metMoneyWrite)).getHint().toString());
    }

    @Test
    public void theMemberPickersScanSearchesTheScannedMember() throws Exception {
        MemberListActivity members = memberPicker((IBWriteDownActivity) follow(memberCenter(), "积分核销"));
        scan(members, "扫码找会员", "13800000002");
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppApi/SearchUser").isEmpty()));
        // SearchInfo is the scanned phone number, passed on unchanged.
        assertSent("Api/AppApi/SearchUser", "SearchInfo", "13800000002");
    }

    @Test
    public void theSendTicketMemberPickersScanSearchesTheScannedMember() throws Exception {
        Activity send = fromHome("发券");
        ShopLogin.tap(send.findViewById(R.id.rl_select_user));
        Activity picker = ShopLogin.next(send);
        scan(picker, "扫码", "13800000002");
        // This picker puts the scanned code into its search field rather than checking a recorded
        // request.
        assertEquals("13800000002", ((EditText) picker.findViewById(R.id.et_search_member)).getText().toString());
    }

    @Test
    public void theFollowUpListsScanSearchesTheScannedMember() throws Exception {
        MaintainBaseDetailActivity list = memberList();
        scan(list, "扫码找会员", "13800000002");
        // Only the fact that a search was sent is checked here, not its parameters.
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppApi/SearchUser").isEmpty()));
    }

    @Test
    public void theRankingsSecondPageIsAppended() throws Exception {
        StringBuilder page = new StringBuilder("{\"errcode\":10000,\"errmsg\":\"ok\",\"data\":{\"TaskResult\":[");
        // Twenty comma-joined rows make up the answer. The list reaching forty after loading more
        // shows that the second page is appended, not swapped in.
        for (int i = 0; i < 20; i++) page.append(i == 0 ? "" : ",").append("{\"GuideName\":\"导购").append(i).append("\",\"GetScore\":1}");
        login.answer("api/AppTask/GuideScoreSort", page + "]}}");
        GuideIntegralActivity ranking = TaskAndPointsTest.ranking(login);
        RecyclerView rows = ranking.findViewById(R.id.recycler_data_layout);
        assertTrue(ShopLogin.waitFor(() -> count(rows) == 20));
        // onLoadMore is called directly with null instead of scrolling the list.
        ranking.onLoadMore(null);
        assertTrue(ShopLogin.waitFor(() -> count(rows) == 40));
    }
}
