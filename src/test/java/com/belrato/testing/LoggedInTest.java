/*
 * Gives each JUnit test a fresh ShopLogin on the named data folder before it runs, and stops that
 * login's server after it. No requests or answers carry over between tests.
 */
package com.belrato.testing;

import org.junit.After;
import org.junit.Before;

/** Base of the tests of a logged-in user's screens: logs in before each test on a data folder, stops the server after. */
public abstract class LoggedInTest {
    private final String dataFolder;
    protected ShopLogin login;

    protected LoggedInTest(String dataFolder) {
        this.dataFolder = dataFolder;
    }

    @Before
    public void logIn() throws Exception {
        login = ShopLogin.login(dataFolder);
    }

    @After
    public void logOut() {
        login.stop();
    }
}
