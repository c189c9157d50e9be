/*
 * Runs LaunchActivity under different stored flags and checks which screen it starts after its
 * fade-in. The flags are privacy consent and guide seen, both in the GUIDE_SP preferences, plus
 * whether a user is logged in. The launch helper builds the launcher, advances the main looper
 * past the delay and returns the next started intent, or null when a popup was shown instead.
 * freshStore resets the GetUserInfo singleton before each test, and tearDown stops the login only
 * if a test made one.
 */
package com.belrato.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J01 privacy consent and J02 first-run guide from the launcher, and the launch branches: no
 * consent -> privacy popup; guide not seen -> guide; no user -> login; a stored user -> main.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private ShopLogin login;

    @Before
    public void freshStore() throws Exception {
        // GetUserInfo keeps the DAOs of the first Application it saw; each test has a new one
        java.lang.reflect.Field store = GetUserInfo.class.getDeclaredField("mInstance");
        store.setAccessible(true);
        store.set(null, null);
    }

    @After
    public void tearDown() {
        if (login != null) {
            // Only storedUserOpensTheMainScreen creates a login; the other test leaves it null.
            login.stop();
        }
    }

    private static SharedPreferences guideSp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GUIDE_SP", Context.MODE_PRIVATE);
    }

    /** Starts the launcher and lets its 500 ms fade-in run; returns the activity it opened, if any. */
    private static Intent launch(Activity[] shown) {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shown[0] = launch;
        // Idling 600 ms covers the launcher's 500 ms delay, so any start it schedules has already
        // happened when the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(launch).getNextStartedActivity();
    }

    private static View popupButton(Activity activity, int id) {
        // The consent popup's buttons are looked up from the window's decor view, because the
        // popup is not part of the activity's content layout.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void privacyConsentIsAskedUntilAgreedThenGuideIsShownOnce() {
        Activity[] shown = new Activity[1];
        // J01: first launch asks for consent; cancel closes the app and stores nothing
        assertNull(launch(shown));
        assertNotNull(popupButton(shown[0], R.id.tv_confirm));
        ShopLogin.tap(popupButton(shown[0], R.id.tv_cancel));
        assertTrue(shown[0].isFinishing());
        // Cancelling stores no consent, so the next launch asks again.
        assertFalse(guideSp().getBoolean("privacy_agreement", false));

        // asked again; agreeing stores consent and goes on to the guide (J02 not seen yet)
        assertNull(launch(shown));
        ShopLogin.tap(popupButton(shown[0], R.id.tv_confirm));
        assertTrue(guideSp().getBoolean("privacy_agreement", false));
        // After consent, the launcher waits again before moving on, so the looper is idled once
        // more before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent guide = shadowOf(shown[0]).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // J02: swipe to the last page, 开始 stores the guide as seen and opens the login
        Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pages = guideActivity.findViewById(R.id.vp);
        View start = guideActivity.findViewById(R.id.bt_start);
        // Jumps to the last page without animation; the start button is expected to be visible
        // only there.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        ShopLogin.tap(start);
        assertTrue(guideSp().getBoolean("GuideActivity", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());

        // consent and guide are not asked again: no user yet, so the login opens
        Intent next = launch(shown);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedUserOpensTheMainScreen() throws Exception {
        // Both flags are stored up front, so this launch skips the popup and the guide; the login
        // made next gives it a stored user.
        guideSp().edit().putBoolean("privacy_agreement", true).putBoolean("GuideActivity", true).apply();
        login = ShopLogin.login("core");
        Intent next = launch(new Activity[1]);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
