/*
 * Checks that CMethod.openAPKFile launches a view intent whose data is a content URI from the
 * app's file provider, not a file path. The test first makes the package manager allow installs
 * and registers an activity that accepts the package-archive type, so the intent has somewhere to
 * resolve.
 */
package com.belrato.constant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/** J08 the downloaded update opens in the installer through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void downloadedApkOpensInTheInstaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Makes the package manager report that this app may request package installs.
        pm.setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("android.installer", "android.installer.Install");
        pm.addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataType("application/vnd.android.package-archive");
        // The installer activity is registered for ACTION_VIEW with the package-archive MIME type,
        // so an install intent can resolve.
        pm.addIntentFilterForActivity(installer, apk);

        // The file need not exist; only its path under the external Pictures directory is handed
        // to openAPKFile.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "jds.apk");
        CMethod.openAPKFile(activity, file.getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The URI is built from the authority com.belrato.fileprovider and the path name
        // external_files. The file's place relative to the external files root, Pictures/jds.apk,
        // is then appended.
        assertEquals("content://com.belrato.fileprovider/external_files/Pictures/jds.apk", install.getData().toString());
    }
}
