package com.cybevo.jds.ui.activity.home_member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.home_member_detail.HomeMemberDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** J16: new members per store and guide, then the guide's members; an empty search is refused. */
@RunWith(RobolectricTestRunner.class)
public class MemberCountTest extends LoggedInTest {
    public MemberCountTest() {
        super("jds");
    }

    @Test
    public void newMembersDrillDownFromStoreToGuideToMembers() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeMemberActivity.class).putExtra("pageType", "newMember");
        HomeMemberActivity activity = Robolectric.buildActivity(HomeMemberActivity.class, open).setup().get();
        ExpandableListView list = activity.findViewById(R.id.eListNewMember);
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        assertEquals("1", login.sent("Api/AppOrder/GroupStatistics_Member").get(0).params.get("Type"));

        View guide = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        guide.findViewById(R.id.sTvChildMember).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMemberDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SM1", details.getStringExtra("ErpSalesmanId"));
        assertEquals("DEP1", details.getStringExtra("ErpDepartmentId"));

        HomeMemberDetailsActivity members = Robolectric.buildActivity(HomeMemberDetailsActivity.class, details).setup().get();
        RecyclerView memberList = members.findViewById(R.id.recycleMemberDetail);
        assertTrue(ShopLogin.waitFor(() -> memberList.getAdapter().getItemCount() == 1));
        StandInServer.Request first = login.sent("Api/AppOrder/GroupStatistics_Detail").get(0);
        assertEquals("SM1", first.params.get("ErpSalesmanId"));
        assertEquals("1", first.params.get("Type"));

        members.findViewById(R.id.butStartSearch).performClick();
        assertEquals(Utils.getString(R.string.place_input_search_text), ShadowToast.getTextOfLatestToast());
        ShopLogin.settle();
        assertEquals(1, login.sent("Api/AppOrder/GroupStatistics_Detail").size());

        ((EditText) members.findViewById(R.id.etSearchText)).setText("李");
        members.findViewById(R.id.butStartSearch).performClick();
        assertTrue(ShopLogin.waitFor(() -> login.sent("Api/AppOrder/GroupStatistics_Detail").size() == 2));
        assertEquals("李", login.sent("Api/AppOrder/GroupStatistics_Detail").get(1).params.get("Search"));
    }
}
