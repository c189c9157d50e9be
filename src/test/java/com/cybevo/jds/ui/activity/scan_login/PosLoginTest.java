/*
 * Drives the POS QR login from the home screen through the scanner to the confirmation screen, and
 * checks the two requests the app posts. The single test logs in first and keeps the session in
 * the login field so tearDown can stop it. It grants the camera permission, then presents a code
 * to the ZXingView, so the scan activity finishes and opens SurePosLoginActivity. The sent helper
 * finds the JSON body of a recorded request by path suffix. The assertions read the statusSend
 * body when the confirmation opens, and the validateLoginInfo body after the login button is
 * tapped.
 */
package com.cybevo.jds.ui.activity.scan_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.scan_login.home_scan.ScanPosActivity;
import com.cybevo.jds.ui.activity.scan_login.sure_login.SurePosLoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.StandInServer;

/** J75: logging in to a POS terminal by scanning the QR code it shows. */
@RunWith(RobolectricTestRunner.class)
public class PosLoginTest {
    /**
     * Set by the test and stopped in tearDown; it stays null if ShopLogin.login throws, which is
     * why tearDown checks it before calling stop.
     */
    private ShopLogin login;

    @After
    public void tearDown() {
        if (login != null) login.stop();
    }

    /**
     * Returns the body of the first recorded request whose path ends with path, parsed as a JSON
     * object, or null when none matches yet; the first match wins, so a later request to the same
     * endpoint is never read.
     */
    private JsonObject sent(String path) {
        for (StandInServer.Request r : login.server.requests()) {
            if (r.path.endsWith(path)) return JsonParser.parseString(r.body).getAsJsonObject();
        }
        return null;
    }

    @Test
    public void scannedPosCodeIsConfirmedAndLoggedIn() throws Exception {
        login = ShopLogin.login("jds");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts with no runtime permissions granted, so the camera grant has to come
        // before the scan screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanPosActivity scan = (ScanPosActivity) ShopLogin.fromHome("扫码登录");
        // the scanner shows no 手动输入, which it does not handle
        assertEquals(android.view.View.GONE, scan.findViewById(R.id.butManualInput).getVisibility());
        ZXingView scanner = scan.findViewById(R.id.zv_scan_qrcode);

        // presentCode returns true only while the view's camera is open, spotting is on and a
        // delegate is set, so this also proves the activity started spotting; isFinishing then
        // shows it acted on the code.
        assertTrue(scanner.presentCode("POS-QR-1"));
        assertTrue(scan.isFinishing());
        SurePosLoginActivity activity = (SurePosLoginActivity) ShopLogin.next(scan);
        // opening the confirmation tells the POS the code was scanned
        assertTrue(ShopLogin.waitFor(() -> sent("login/api/qrcode/statusSend") != null));
        assertEquals("2", sent("login/api/qrcode/statusSend").get("status").getAsString());
        assertEquals("POS-QR-1", sent("login/api/qrcode/statusSend").get("qr_code_info").getAsString());

        ShopLogin.tap(activity.findViewById(R.id.tvPosLLogin));
        // The body is read only after the activity finishes, by which point the validate request
        // has been recorded.
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        JsonObject validate = sent("login/api/qrcode/validateLoginInfo");
        assertEquals("U1", validate.get("user_id").getAsString());
        assertEquals("POS-QR-1", validate.get("qr_code_info").getAsString());
        // Compared with the app's own string resource rather than literal text, so the check
        // follows the resource.
        assertEquals(Utils.getString(R.string.pos_login_success), ShadowToast.getTextOfLatestToast());
    }
}
