package com.belrato.ui.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** J91 push settings: the phone maker's instructions, then its tutorial images from the server. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingTest extends LoggedInTest {
    public PushSettingTest() {
        super("core");
    }

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
    }

    @Test
    public void makerInstructionsAndTutorial() throws Exception {
        PushSettingActivity setting = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertEquals(Utils.getString(R.string.XmPushThree),
                ((TextView) setting.findViewById(R.id.tv_push_textThree)).getText().toString());
        ShopLogin.tap(setting.findViewById(R.id.but_find_course));
        Intent course = shadowOf(setting).getNextStartedActivity();
        assertEquals(PushPowerActivity.class.getName(), course.getComponent().getClassName());

        PushPowerActivity power = Robolectric.buildActivity(PushPowerActivity.class, course).setup().get();
        RecyclerView images = power.findViewById(R.id.recycle_phone_model);
        assertEquals("小米", ((TextView) power.findViewById(R.id.tv_phone_model)).getText().toString());
        assertTrue(ShopLogin.waitFor(() -> images.getAdapter().getItemCount() == 3));

        // another maker picked by hand
        ShopLogin.tap(power.findViewById(R.id.tv_No_model));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Hw_layout).performClick();
        assertEquals("华为", ((TextView) power.findViewById(R.id.tv_phone_model)).getText().toString());
        assertTrue(ShopLogin.waitFor(() -> images.getAdapter().getItemCount() == 2));
    }
}
