package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Member screens handing on to the next: the picked member's points, the scan button, the ranking's pages. */
@RunWith(RobolectricTestRunner.class)
public class MemberJoinsTest extends MemberScreens {
    @Test
    public void aSwitchedMemberBringsItsPoints() throws Exception {
        login.answer("api/AppApi/TopUpUserList", "{\"errcode\":10000,\"errmsg\":\"ok\",\"data\":{\"RetUserInfo\":["
                + "{\"UserId\":\"M2\",\"TrueName\":\"李四\",\"ErpCardNo\":\"C002\",\"CountIntegral\":30,\"Balance\":8}]}}");
        MemberUserInfoBean member = new MemberUserInfoBean();
        member.setUserId("M1");
        member.setCountIntegral(120);
        IBWriteDownActivity writeDown = ShopLogin.open(IBWriteDownActivity.class,
                new Intent().putExtra("page_type", "integral").putExtra("member_user_info", member));
        writeDown.findViewById(R.id.stvPersonalInfo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(writeDown).getNextStartedActivityForResult();
        MemberListActivity members = ShopLogin.open(MemberListActivity.class, pick.intent);
        RecyclerView rows = members.findViewById(R.id.lv_member_list_layout);
        assertTrue(ShopLogin.waitFor(() -> rows.getAdapter().getItemCount() == 1));
        tapRow(rows, 0);
        shadowOf(writeDown).receiveResult(pick.intent, 1, shadowOf(members).getResultIntent());
        assertEquals("可用积分：30", ((EditText) writeDown.findViewById(R.id.metMoneyWrite)).getHint().toString());
    }

    @Test
    public void theFollowUpListsScanButtonStartsTheScan() throws Exception {
        MaintainBaseDetailActivity list = ShopLogin.open(MaintainBaseDetailActivity.class,
                new Intent().putExtra("pageType", 6).putExtra("lineType", 0).putExtra("title", "会员列表"));
        ShopLogin.tap(list.findViewById(R.id.tv_verification));
        assertEquals(VerificationScanActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRankingsSecondPageIsAppended() throws Exception {
        StringBuilder page = new StringBuilder("{\"errcode\":10000,\"errmsg\":\"ok\",\"data\":{\"TaskResult\":[");
        for (int i = 0; i < 20; i++) page.append(i == 0 ? "" : ",").append("{\"GuideName\":\"导购").append(i).append("\",\"GetScore\":1}");
        login.answer("api/AppTask/GuideScoreSort", page + "]}}");
        GuideIntegralActivity ranking = Robolectric.setupActivity(GuideIntegralActivity.class);
        RecyclerView rows = ranking.findViewById(R.id.recycler_data_layout);
        assertTrue(ShopLogin.waitFor(() -> rows.getAdapter().getItemCount() == 20));
        ranking.onLoadMore(null);
        assertTrue(ShopLogin.waitFor(() -> rows.getAdapter().getItemCount() == 40));
    }
}
