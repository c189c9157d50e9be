package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;


import java.util.List;

import server.StandInServer;

/**
 * Base of the member screens' tests: a logged-in shop user, the stand-in server answering from
 * src/test/resources/i13.
 */
public abstract class MemberScreens extends LoggedInTest {
    protected MemberScreens() {
        super("i13");
    }

    /** Taps row position of a list as a finger does (scrolled to first). */
    public static void tapRow(RecyclerView view, int position) {
        ShopLogin.tap(ShopLogin.row(view, position));
    }

    /** Asserts the last request on a path ending so carried these parameters (name, value, ...). */
    protected void assertSent(String path, String... params) {
        List<StandInServer.Request> sent = login.sent(path);
        assertFalse("nothing sent to " + path, sent.isEmpty());
        StandInServer.Request request = sent.get(sent.size() - 1);
        for (int i = 0; i < params.length; i += 2) {
            assertEquals(params[i], params[i + 1], request.params.get(params[i]));
        }
    }
}
