/*
 * Follows the 今日新增会员 entry from the home screen as an admin, through the store list and a guide's
 * row to that guide's member details. Each step checks the request the StandInServer recorded. The
 * member screen's search must refuse empty text without sending anything, and must send typed text
 * as Search on its next request.
 */
package com.cybevo.jds.ui.activity.home_member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.home_member_detail.HomeMemberDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** J16: new members per store and guide, then the guide's members; an empty search is refused. */
@RunWith(RobolectricTestRunner.class)
public class MemberCountTest extends LoggedInTest {
    public MemberCountTest() {
        super("jds");
    }

    @Test
    public void newMembersDrillDownFromStoreToGuideToMembers() throws Exception {
        // The admin flag is set and saved through GetUserInfo before the screen opens, so the
        // change is in place when it loads.
        login.user.setISAdmin(1);
        GetUserInfo.getInstance().updateUserInfo(login.user);
        HomeMemberActivity activity = (HomeMemberActivity) ShopLogin.fromHome("今日新增会员");
        ExpandableListView list = activity.findViewById(R.id.eListNewMember);
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        // The store list is asked with Type 1, and the details request below carries the same
        // Type.
        assertEquals("1", login.sent("Api/AppOrder/GroupStatistics_Member").get(0).params.get("Type"));

        // A tap on a store row reaches the list's item click, which expands the store.
        ShopLogin.tapItem(list, 0);
        // After expanding, child position 1 is the first guide row under the store. Tapping it
        // opens the details with the guide and department ids as extras.
        ShopLogin.tap(list.getChildAt(1).findViewById(R.id.sTvChildMember));
        HomeMemberDetailsActivity members = (HomeMemberDetailsActivity) ShopLogin.next(activity);
        assertEquals("SM1", members.getIntent().getStringExtra("ErpSalesmanId"));
        assertEquals("DEP1", members.getIntent().getStringExtra("ErpDepartmentId"));

        RecyclerView memberList = members.findViewById(R.id.recycleMemberDetail);
        assertTrue(ShopLogin.waitFor(() -> memberList.getAdapter().getItemCount() == 1));
        StandInServer.Request first = login.sent("Api/AppOrder/GroupStatistics_Detail").get(0);
        assertEquals("SM1", first.params.get("ErpSalesmanId"));
        assertEquals("1", first.params.get("Type"));

        // An empty search toasts and sends nothing: after settle() the count stays at the one
        // initial request.
        ShopLogin.tap(members.findViewById(R.id.butStartSearch));
        assertEquals(Utils.getString(R.string.place_input_search_text), ShadowToast.getTextOfLatestToast());
        ShopLogin.settle();
        assertEquals(1, login.sent("Api/AppOrder/GroupStatistics_Detail").size());

        ((EditText) members.findViewById(R.id.etSearchText)).setText("李");
        ShopLogin.tap(members.findViewById(R.id.butStartSearch));
        // Typing 李 and searching makes the second GroupStatistics_Detail request, which carries
        // the text under Search.
        assertTrue(ShopLogin.waitFor(() -> login.sent("Api/AppOrder/GroupStatistics_Detail").size() == 2));
        assertEquals("李", login.sent("Api/AppOrder/GroupStatistics_Detail").get(1).params.get("Search"));
    }
}
