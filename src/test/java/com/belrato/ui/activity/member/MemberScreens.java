/*
 * Gives the member-screen tests a shared start: a shop user logged in against the "members"
 * answers, and a stored SMS_PERMISSION of false before every test. memberList walks from the home
 * screen to the member list, and memberCenter goes on from that list to the first member's profile
 * centre. Each helper waits until the screen's data has arrived before it returns. Subclasses call
 * one of them first and then drive the screen they land on. assertSent then checks the last
 * request the login's server recorded for a path.
 */
package com.belrato.ui.activity.member;

import static com.belrato.testing.ShopLogin.fromHome;
import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/**
 * Base of the member screens' tests: a logged-in shop user, the stand-in server answering from
 * src/test/resources/members, and the ways a user reaches the member screens from the home screen.
 */
public abstract class MemberScreens extends LoggedInTest {
    protected MemberScreens() {
        super("members");
    }

    /** The call-log explanation of member maintenance was answered on an earlier visit. */
    @Before
    public void noSmsPermissionAsk() {
        // Runs before each test method, so the flag is already false when any member screen starts
        // and reads it.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "SMS_PERMISSION", false);
    }

    /** Taps row position of a list as a finger does (scrolled to first). */
    public static void tapRow(RecyclerView view, int position) {
        ShopLogin.tap(ShopLogin.row(view, position));
    }

    protected static int count(RecyclerView view) {
        // A list whose adapter is not yet set counts as 0 rather than throwing, so waitFor
        // conditions can poll it before the screen has bound any data.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** Home 会员管理 → 会员列表, once its members and action bar have loaded. */
    protected MaintainBaseDetailActivity memberList() throws InterruptedException {
        MaintainBaseDetailActivity list = (MaintainBaseDetailActivity) follow(fromHome("会员管理"), "会员列表");
        RecyclerView rows = list.findViewById(R.id.lv_member_list_layout);
        RecyclerView bar = list.findViewById(R.id.recycle_bot_click);
        // Both counts must match together: 2 member rows and 6 action-bar buttons. Returning
        // earlier would let callers tap rows that are not bound yet. The numbers follow from the
        // "members" answers.
        assertTrue(ShopLogin.waitFor(() -> count(rows) == 2 && count(bar) == 6));
        return list;
    }

    /** The first member's profile centre, opened from its avatar on the member list. */
    protected MemberCenterActivity memberCenter() throws InterruptedException {
        MaintainBaseDetailActivity list = memberList();
        ShopLogin.tap(ShopLogin.row(list.findViewById(R.id.lv_member_list_layout), 0).findViewById(R.id.civ_user_head));
        MemberCenterActivity center = (MemberCenterActivity) ShopLogin.next(list);
        // The profile centre asks for the card info after it opens, so the test waits for that
        // request before checking that the name from it is shown.
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/AppOrder/GetCardInfo").isEmpty()));
        ShopLogin.assertShows(center, "张三"); // the card info has come
        return center;
    }

    /** Asserts the last request on a path ending so carried these parameters (name, value, ...). */
    protected void assertSent(String path, String... params) {
        List<StandInServer.Request> sent = login.sent(path);
        assertFalse("nothing sent to " + path, sent.isEmpty());
        // Only the last matching request is checked, so earlier calls to the same path with other
        // parameters do not fail the assertion.
        StandInServer.Request request = sent.get(sent.size() - 1);
        // The varargs are read in pairs: the even index is the parameter name and the next one is
        // its expected value. For example, ("StoreId", "D02", "TaskId", "3") checks two
        // parameters. The name doubles as the failure message.
        for (int i = 0; i < params.length; i += 2) {
            assertEquals(params[i], params[i + 1], request.params.get(params[i]));
        }
    }
}
