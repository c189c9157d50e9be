/*
 * Drives the push-settings path from the mine tab's settings into PushSettingActivity and then
 * PushPowerActivity, with the device maker fixed before any screen is built. It checks that the
 * instruction text matches the maker's string resource and that the tutorial screen names the
 * maker and loads its image rows. It also checks that picking another maker by hand relabels the
 * screen and reloads the rows.
 */
package com.belrato.ui.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** J91 push settings (我的 -> 设置 -> 通知权限设置): the phone maker's instructions, then its tutorial images from the server. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingTest extends LoggedInTest {
    public PushSettingTest() {
        super("core");
    }

    @Before
    public void setUp() throws Exception {
        // Set in the @Before step, before the test opens any screen, so every screen the test
        // opens sees this maker.
        ShadowBuild.setManufacturer("Xiaomi");
    }

    @Test
    public void makerInstructionsAndTutorial() throws Exception {
        Activity settings = ShopLogin.follow(ShopLogin.main(R.id.rb_main_mine), "设置");
        ShopLogin.tapText(settings, "通知权限设置");
        PushSettingActivity setting = (PushSettingActivity) ShopLogin.next(settings);
        assertEquals(Utils.getString(R.string.XmPushThree),
                ((TextView) setting.findViewById(R.id.tv_push_textThree)).getText().toString());
        ShopLogin.tap(setting.findViewById(R.id.but_find_course));
        PushPowerActivity power = (PushPowerActivity) ShopLogin.next(setting);
        RecyclerView images = power.findViewById(R.id.recycle_phone_model);
        assertEquals("小米", ((TextView) power.findViewById(R.id.tv_phone_model)).getText().toString());
        // The images arrive after a server reply, so the row count is polled rather than read at
        // once; three rows are expected for the default maker.
        assertTrue(ShopLogin.waitFor(() -> images.getAdapter().getItemCount() == 3));

        // another maker picked by hand
        ShopLogin.tap(power.findViewById(R.id.tv_No_model));
        // Choosing a maker from the list relabels the screen and reloads its images, two rows for
        // this one.
        ShopLogin.tapText(power, "华为");
        assertEquals("华为", ((TextView) power.findViewById(R.id.tv_phone_model)).getText().toString());
        assertTrue(ShopLogin.waitFor(() -> images.getAdapter().getItemCount() == 2));
    }
}
