package com.belrato.erp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.https.tools.ServerSetting;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** ERP report tests: a logged-in admin of an ERP shop, and the stand-in server on src/test/resources/erp. */
public final class ErpTestSupport {
    private ErpTestSupport() {
    }

    public static StandInServer startServerAndLogin() throws Exception {
        StandInServer server = new StandInServer(new File("src/test/resources/erp"), 0);
        System.setProperty(ServerSetting.PROPERTY, server.address());
        // the user store is a process-wide singleton bound to the first test's database
        Field instance = GetUserInfo.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        DBUserInfo user = new DBUserInfo();
        user.setUserLoginName("tester");
        user.setUserID("U1");
        user.setShopID("S1");
        user.setUniqueID("E01");
        user.setISAdmin(1);
        user.setErpVersion("V3");
        GetUserInfo.getInstance().insertUserInfo(user);
        SConstant.putUserName("tester");
        return server;
    }

    public static void stop(StandInServer server) {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /** Runs the main looper until the condition holds (at most ~5 s). */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the shown text views of a screen, one a line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Waits until the screen shows every one of the texts. */
    public static boolean waitForText(Activity activity, String... texts) throws InterruptedException {
        return waitFor(() -> {
            String shown = screenText(activity);
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Fails with what the screen shows unless it shows every one of the texts. */
    public static void assertShows(Activity activity, String... texts) throws InterruptedException {
        if (!waitForText(activity, texts)) {
            throw new AssertionError("expected " + java.util.Arrays.toString(texts) + " on screen:\n" + screenText(activity));
        }
    }
}
