/*
 * Sets up a logged-in user and a local answering server for Robolectric tests, and drives the
 * app's screens the way a finger would. The constructor first clears process-wide singletons left
 * by earlier tests. It then builds the data folder, starts the server, stores the session key and
 * writes the user whose KeyInfo carries the shop keys encrypted under that key. tap, tapText,
 * tapItem and row refuse views a user could not reach, and next and follow turn started intents
 * into running screens. waitFor idles the main looper between checks, so answers from background
 * threads get to land.
 */
package com.belrato.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import server.StandInServer;

/**
 * A logged-in shop user for the pay screens, with the test playing the servers. The app's login
 * sends its per-login AES key RSA-encrypted with a key whose private half only the real server
 * has, so the test takes that session key where the app keeps it (SP "AESKey"), answers with the
 * shop keys encrypted for it (KeyInfo: IV hex + AES-CBC hex + HMAC-SHA256 hex), and signs pay
 * answers with the pay server's private key, whose public half it gave the app as PubRSA.
 * The stand-in server answers from a temporary copy of a data folder under src/test/resources.
 */
public final class ShopLogin {
    /**
     * The private half of this pair goes to the app inside KeyInfo as PriRSA.
     */
    public final KeyPair appKeys;
    /**
     * Signs pay answers in signedPayAnswer, and its public half reaches the app as PubRSA.
     */
    public final KeyPair payServerKeys;
    /**
     * The HMAC secret of pay answers, sent as JDSRSA in KeyInfo. System.nanoTime keeps it
     * different between logins. Field initializers run before the constructor body, so keyInfo can
     * already read it.
     */
    public final String jdsRsa = "jdsKey" + System.nanoTime();
    public final DBUserInfo user = new DBUserInfo();
    /**
     * The temporary folder the server answers from, which answer() writes into.
     */
    public final Path data;
    public final StandInServer server;

    private ShopLogin(String dataFolder) throws Exception {
        // GetUserInfo is a process singleton holding the DAOs of the first app it saw; Robolectric
        // makes a new app (and database) per test, so rebind it to this test's, as a fresh process does.
        java.lang.reflect.Field instance = GetUserInfo.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // This reset must come before insertUserInfo further down, which goes through
        // GetUserInfo.getInstance().
        instance.set(null, null);
        // So are ARouter's application (screens it starts would land in an earlier test's app) and
        // EventBus's default bus (earlier tests' screens, never destroyed, stay registered).
        java.lang.reflect.Field arouterContext =
                Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // And ButterKnife's click guard, which an earlier test's last click may have left shut.
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 2048-bit RSA. Both pairs come from this one generator, and each call makes a new pair.
        generator.initialize(2048);
        appKeys = generator.generateKeyPair();
        payServerKeys = generator.generateKeyPair();
        data = Files.createTempDirectory("shopdata");
        // every folder answers the main screen's requests (home and 我的) from "home", unless it has its own answers
        for (String folder : new String[]{"home", dataFolder}) {
            File source = new File("src/test/resources/" + folder);
            // A folder that does not exist is skipped. home is copied first and copy uses
            // REPLACE_EXISTING, so a file in both folders takes the data folder's version.
            if (source.isDirectory()) {
                copy(source.toPath(), data);
            }
        }
        server = new StandInServer(data.toFile(), 0);
        // Publishes the server's address under ServerSetting.PROPERTY, and stop() clears it again.
        System.setProperty(ServerSetting.PROPERTY, server.address());

        // substring(4, 20) keeps 16 characters, which is a 16-byte AES-128 key when they are
        // single-byte. encodeSalt's result must be at least 20 characters long, or this throws.
        String aesKey = Utils.encodeSalt("session" + System.nanoTime()).substring(4, 20);
        SPUtils.putString(Utils.getContext(), "AESKey", aesKey);
        user.setUserLoginName("cashier");
        user.setUserID("U1");
        user.setShopID("S1");
        user.setShopName("示例店");
        user.setOrgID("O1");
        user.setStoreID("ST1");
        user.setErpUserNo("E1");
        user.setUniqueID("E01");
        user.setToken("token1");
        // keyInfo reads appKeys, payServerKeys and aesKey, so it can only run here, after all
        // three are set.
        user.setKeyInfo(keyInfo(aesKey));
        // The user row goes in through the rebound GetUserInfo. SConstant gets the same name, ID
        // and token, so both places agree.
        GetUserInfo.getInstance().insertUserInfo(user);
        SConstant.putUserName(user.getUserLoginName());
        SConstant.putUserId(user.getUserID());
        SConstant.putToken(user.getToken());
    }

    /** Logs in with the shop keys in the login answer. */
    public static ShopLogin login(String dataFolder) throws Exception {
        return new ShopLogin(dataFolder);
    }

    /**
     * LoggedInTest calls this after every test.
     */
    public void stop() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /** Writes the server's answer for a path (e.g. "api/JdsPay/mAuthPay"). */
    public void answer(String path, String json) throws IOException {
        // The path maps to <data>/<path>.json: api/JdsPay/mAuthPay becomes
        // api/JdsPay/mAuthPay.json. Missing folders are made, and an existing answer is
        // overwritten.
        Path file = data.resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A pay answer signed as the pay server signs it: HMAC-SHA256 (key jDSRSA) of the sorted
     * non-empty fields plus "&key=" jDSRSA, uppercased, RSA-SHA256 signed, Base64, URL-encoded.
     */
    public String signedPayAnswer(Map<String, String> fields) throws Exception {
        // TreeMap orders the keys by String natural order, so the signed text does not depend on
        // the caller's map order.
        TreeMap<String, String> sorted = new TreeMap<>(fields);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // Null and empty values are left out of the signed text but stay in sorted, so they
            // still appear in the JSON. Example: {b=2, a=1, c=""} signs a=1&b=2&key=<jdsRsa>.
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        text.append("&key=").append(jdsRsa);
        // The 32-byte HMAC becomes 64 hex characters, uppercased before RSA signing.
        String hmac = hex(hmac(text.toString().getBytes(StandardCharsets.UTF_8), jdsRsa)).toUpperCase();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(payServerKeys.getPrivate());
        signature.update(hmac.getBytes(StandardCharsets.UTF_8));
        String sign = java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8");
        // sign joins the map only after signing, so it is never part of its own signed text.
        sorted.put("sign", sign);
        return json(sorted);
    }

    /**
     * Writes every field as a JSON string, in the map's iteration order and without escaping, and
     * a null value becomes the text null in quotes. Example: {a=1, b=2} gives {"a":"1","b":"2"}.
     */
    public static String json(Map<String, String> fields) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // A length above 1 means a field already follows the opening brace, so a comma goes
            // before every field but the first.
            if (json.length() > 1) json.append(',');
            json.append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
        }
        return json.append('}').toString();
    }

    /**
     * A tap as a user gives it: only on a view that shows, has a size and, once its screen is
     * scrolled to it as a finger would, stands on the screen (a 1 px sliver is no target).
     * ButterKnife's click guard lets one click through per main-looper turn, so the looper runs
     * before and after.
     */
    public static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertReachable(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a shown row of a ListView or ExpandableListView (by flat position): the list's item click. */
    public static void tapItem(android.widget.AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the rows on screen, so the flat position is shifted by the first
        // visible one. Position 7, with rows from 5 shown, is child 2.
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) throw new AssertionError("row " + position + " is not on the screen: " + describe(list));
        assertReachable(row);
        // This calls the list's item-click listener with the adapter's item ID, not the row's own
        // click listener.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the view could be tapped: it must be shown and have a size, and once scrolled
     * to, be visible by at least 16 dp each way, or by its whole size if that is smaller.
     */
    private static void assertReachable(android.view.View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown or no size, a user cannot tap it: " + describe(view));
        }
        // immediate=true makes scrolling parents jump rather than animate, and the idle lets
        // layout catch up.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // 16 dp in pixels is 16 at density 1 and 48 at density 3. At density 1, a 10 px tall view
        // must show all 10 px, and a 200 px tall one at least 16 px.
        int least = (int) (16 * view.getResources().getDisplayMetrics().density);
        if (!view.getGlobalVisibleRect(seen) || seen.height() < Math.min(least, view.getHeight())
                || seen.width() < Math.min(least, view.getWidth())) {
            throw new AssertionError("not on the screen, a user cannot tap it: " + describe(view) + " seen " + seen);
        }
    }

    /**
     * Taps a text that shows on the screen (or in a window over it) as a finger does: the tap
     * goes to the view that Android hands a touch at the text's middle, the topmost clickable one
     * there (the view that holds the text, or the button that a word stands on).
     */
    public static void tapText(android.app.Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View found = null;
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Dialogs are searched from the last shown, taken as topmost, down to the first. The
        // screen is searched only when no showing dialog has the text.
        for (int i = dialogs.size() - 1; i >= 0 && found == null; i--) {
            if (dialogs.get(i).isShowing()) found = findText(dialogs.get(i).getWindow().getDecorView(), text);
        }
        if (found == null) found = findText(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + screenText(activity));
        assertReachable(found);
        android.graphics.Rect seen = new android.graphics.Rect();
        found.getGlobalVisibleRect(seen);
        // The hit test starts from the found view's root, so a dialog's text is hit-tested within
        // the dialog's own window.
        android.view.View target = touched(found.getRootView(), seen.centerX(), seen.centerY());
        if (target == null) throw new AssertionError("\"" + text + "\" does nothing when tapped");
        tap(target);
    }

    /** The view that takes a touch at a point of its window: the topmost shown child there first, then its parent. */
    private static android.view.View touched(android.view.View view, int x, int y) {
        android.graphics.Rect bounds = new android.graphics.Rect();
        // A hidden view, or a point outside the view's visible part, ends this branch with null.
        if (!view.isShown() || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null;
        if (view instanceof android.view.ViewGroup) {
            // Children are tried from last to first, because later children are drawn on top. A
            // child that holds the point but has nothing clickable returns null, so the point
            // falls through to the children below it.
            for (int i = ((android.view.ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                android.view.View child = touched(((android.view.ViewGroup) view).getChildAt(i), x, y);
                if (child != null) return child;
            }
        }
        // With no clickable child at the point, the view takes the touch only if it is clickable
        // itself. Otherwise null passes the touch up to its parent.
        return view.isClickable() ? view : null;
    }

    private static android.view.View findText(android.view.View view, String text) {
        if (!view.isShown()) return null;
        // The whole text must match exactly, searched depth first in child order, so the first
        // match in the tree wins. Text that sits inside a longer text is not found.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row at a position of a list, once the list has it, scrolled to as a finger does. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        try {
            // row declares no checked exceptions, so InterruptedException becomes an
            // AssertionError. A wait that times out is not failed here but by the null holder
            // check below.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Scrolling first makes the RecyclerView bind a holder for the position. Rows off the
        // screen have none.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " is not on the screen: " + describe(list));
        return holder.itemView;
    }

    /** The main screen as a user opens it, on the tab of that button (R.id.rb_main_home, _erp, _ai or _mine). */
    public static com.belrato.ui.activity.MainActivity main(int tab) {
        com.belrato.ui.activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.belrato.ui.activity.MainActivity.class).setup().get();
        tap(main.findViewById(tab));
        return main;
    }

    /** Taps a tile or text of the home screen and follows to the screen it opens. */
    public static android.app.Activity fromHome(String tile) {
        return follow(main(com.belrato.R.id.rb_main_home), tile);
    }

    /** Taps a shown text of a screen and follows to the screen it opens. */
    public static android.app.Activity follow(android.app.Activity from, String text) {
        tapText(from, text);
        return next(from);
    }

    /** The screen that a screen (or the app, for ARouter's routes) started next, started as Android does. */
    public static android.app.Activity next(android.app.Activity from) {
        // ARouter runs its interceptors on a pool thread before it starts the screen
        try {
            // Either record counts: a screen's own startActivity lands on its shadow, ARouter's
            // start on the application's. The wait's result is not checked, and the null checks
            // below fail instead.
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                    || shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // getNextStartedActivity consumes the intent, so a later call to next finds the start
        // after this one.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was opened from " + from.getClass().getSimpleName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> type =
                    (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
            // The screen is built from the very intent that was started, so its extras reach it as
            // in a real start.
            return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String describe(android.view.View view) {
        String name = "";
        try {
            // A view with no ID, or with one that is not a resource, throws NotFoundException,
            // which leaves the name empty.
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // a view without a resource id
        }
        return view.getClass().getSimpleName() + " " + name + " " + view.getWidth() + "x" + view.getHeight()
                + (view.isShown() ? "" : " (hidden)");
    }

    /** Starts a screen as the app does, with the extras given (or none). */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent extras) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // With null extras, the intent carries only its component.
        if (extras != null) intent.putExtras(extras);
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The requests that reached the server on a path ending so. */
    public java.util.List<StandInServer.Request> sent(String path) {
        java.util.List<StandInServer.Request> found = new java.util.ArrayList<>();
        for (StandInServer.Request r : server.requests()) {
            // endsWith matches the tail of the path, so Face/ExecuteJson finds that call whatever
            // base path comes before it.
            if (r.path.endsWith(path)) found.add(r);
        }
        return found;
    }

    /** The texts of the shown text views of a screen, one a line. */
    public static String screenText(android.app.Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(android.view.View view, StringBuilder text) {
        // A view that is not VISIBLE hides its whole subtree, because its children are never
        // visited.
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView) text.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Fails with what the screen shows unless it comes to show every one of the texts. */
    public static void assertShows(android.app.Activity activity, String... texts) throws InterruptedException {
        // Each text must be a substring of the joined screen text, so 14200.50 also satisfies
        // 4200.50. All texts must show at the same check.
        boolean shown = waitFor(() -> {
            String now = screenText(activity);
            for (String t : texts) if (!now.contains(t)) return false;
            return true;
        });
        if (!shown) throw new AssertionError("expected " + java.util.Arrays.toString(texts) + " on screen:\n" + screenText(activity));
    }

    /** Lets the app run for about 2 s, for checks that something did not happen. */
    public static void settle() throws InterruptedException {
        // A condition that never holds runs all 40 turns: about 2 s of sleeping, and 400 ms of
        // looper time.
        waitFor(() -> false, 40);
    }

    /** Idles the main looper until the condition holds or about 30 s have passed. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 600 turns with a 50 ms sleep each make the 30 s.
        return waitFor(condition, 600);
    }

    /**
     * Each turn advances the main looper's clock by 10 ms, running whatever fell due, then sleeps
     * 50 ms so pool threads can post back. After the last turn the looper runs what it holds once
     * more, and the condition gets a final check.
     */
    private static boolean waitFor(BooleanSupplier condition, int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private String keyInfo(String aesKey) throws Exception {
        String keys = "{\"JDSRSA\":\"" + jdsRsa + "\",\"PubRSA\":\"-----BEGIN PUBLIC KEY-----"
                + Base64.getEncoder().encodeToString(payServerKeys.getPublic().getEncoded())
                + "-----END PUBLIC KEY-----\",\"PriRSA\":\""
                + Base64.getEncoder().encodeToString(appKeys.getPrivate().getEncoded()) + "\"}";
        byte[] iv = new byte[16];
        String ivChars = "0123456789abcdefghijklmnopqrstuvwxyz";
        SecureRandom random = new SecureRandom();
        // Each of the 16 IV bytes is one of the 36 characters of ivChars, drawn with SecureRandom.
        for (int i = 0; i < iv.length; i++) iv[i] = (byte) ivChars.charAt(random.nextInt(ivChars.length()));
        // PKCS5 padding always adds 1 to 16 bytes to reach a multiple of 16, so a 100-byte text
        // encrypts to 112 bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(keys.getBytes(StandardCharsets.UTF_8));
        // The HMAC covers the ciphertext only, keyed with the same AES key. The result is 32 hex
        // characters of IV, then the ciphertext at twice its byte length, then 64 characters of
        // HMAC.
        return hex(iv) + hex(encrypted) + hex(hmac(encrypted, aesKey));
    }

    private static byte[] hmac(byte[] data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        // b & 0xff turns a negative byte into 0..255, so -1 prints as ff.
        for (byte b : bytes) builder.append(String.format("%02x", b & 0xff));
        return builder.toString();
    }

    private static void copy(Path from, Path to) throws IOException {
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            // Files.walk lists a folder before its contents, so each target folder exists before
            // its files are copied. The root itself maps onto to.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
