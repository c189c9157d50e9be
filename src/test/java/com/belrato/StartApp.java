/*
 * Starts the app from its manifest launcher inside Robolectric and saves what ends on screen. A
 * StandInServer serves the data folder, and its address goes into the ServerSetting system
 * property before any activity exists. start() builds each activity in turn, gives the main looper
 * time, and follows whatever intent that activity started. write() takes the last activity, or a
 * dialog showing over it, and saves the visible texts and a PNG. collect() walks the view tree to
 * gather those texts.
 */
package com.belrato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevo.common.https.tools.ServerSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The start, not a test (Surefire runs it only when named):
 * {@code mvn -B -ntp test -Dtest=StartApp -Dstart.data=start-data} starts the app the way Android
 * does, in Robolectric: the stand-in server answers from the named data folder, the manifest's
 * launcher activity is launched, and each activity it opens in turn; what the screen then shows is
 * written to target/start/: screen.txt (the activity and its visible texts) and screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Port 0 goes to StandInServer, and the actual address is read back through address()
        // instead of being assumed.
        StandInServer server = new StandInServer(new File(System.getProperty("start.data", "start-data")), 0);
        // The property must be set before the first activity is built, or the app would start
        // without this server's address.
        System.setProperty(ServerSetting.PROPERTY, server.address());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = null;
            // Follows a chain of activities, such as a splash that starts the main screen. It ends
            // when an activity starts nothing, leaving shown as the last one built.
            while (intent != null) {
                shown = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                        .setup().get();
                // Each round advances 100 ms of main-looper time and sleeps 20 ms of real time.
                // The real sleep lets background replies post back to the main thread. Thirty
                // rounds give about 3 s of looper time and 0.6 s of real time per activity.
                for (int i = 0; i < 30; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is followed once.
                intent = shadowOf(shown).getNextStartedActivity();
            }
            write(shown);
        } finally {
            // The server is stopped even when launching or writing throws.
            server.stop();
        }
    }

    private static void write(Activity activity) throws Exception {
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        // A dialog that is showing counts as the screen; one that was dismissed does not.
        View screen = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // The activity's texts always come first, and a dialog's texts are appended after them in
        // screen.txt.
        collect(activity.getWindow().getDecorView(), texts);
        if (screen != activity.getWindow().getDecorView()) {
            collect(screen, texts);
        }
        try (PrintWriter w = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            w.println(activity.getClass().getName());
            texts.forEach(w::println);
        }
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so a root view that was never
        // laid out still yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (screen != root) {
            // The dialog's decor view is drawn over the activity at the bitmap's origin, not at
            // its window position.
            screen.draw(new Canvas(bitmap));
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("StartApp: " + activity.getClass().getName() + " " + texts + " -> " + out.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews (which include buttons and edit texts) with non-empty text are collected,
        // in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
