package com.cybevo.jds.ui.activity.bugle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.allen.library.SuperTextView;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.weight.custom_view.TextInputView;
import com.cybevo.common.weight.load_page.CustomLayout;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.bing_bugle.BingBugleActivity;
import com.cybevo.jds.ui.activity.bugle_detail_checkstand.BugleDetailCheckActivity;
import com.cybevo.jds.ui.activity.bugle_device_list.BugleDeviceListActivity;
import com.cybevo.jds.ui.activity.cashier_desk_bugle.CashierDeskBugleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * J70-J74: the store's cloud speakers and cashier desks, with the stand-in server answering the
 * speaker host; unbinding asks first, and binding refuses an empty speaker id, desk or selection.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSpeakerTest extends LoggedInTest {
    public CloudSpeakerTest() {
        super("jds");
    }

    /** Mine → 设置 → 喇叭设置, as a user reaches the store's speakers. */
    private static StoreBugleActivity storeSpeakers() {
        // This follows the menu path a user takes, so the overview is opened with the intent the
        // app itself builds.
        Activity settings = ShopLogin.follow(ShopLogin.main(R.id.rb_main_mine), "设置");
        ShopLogin.tapText(settings, "喇叭设置");
        return (StoreBugleActivity) ShopLogin.next(settings);
    }

    /** The store overview with the store 一号店 opened: its desk 收银台1's row. */
    private static SuperTextView deskRow(StoreBugleActivity activity) throws InterruptedException {
        ExpandableListView list = activity.findViewById(R.id.recycleBugleSet);
        ShopLogin.assertShows(activity, "一号店");
        // Clicking group 0 expands the store. After settle, child view 1 of the list is that
        // store's first desk row, because view 0 is the group header.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShopLogin.settle();
        return list.getChildAt(1).findViewById(R.id.stvBugleChild);
    }

    /** J74: the desk 收银台1's speakers, from its row of the store overview. */
    private static CashierDeskBugleActivity deskSpeakers() throws InterruptedException {
        StoreBugleActivity store = storeSpeakers();
        ShopLogin.tap(deskRow(store));
        return (CashierDeskBugleActivity) ShopLogin.next(store);
    }

    /** The button of the dialog the screen shows now. */
    private static View dialogButton(FragmentActivity activity, int id) throws InterruptedException {
        // The dialog is shown asynchronously, so the test waits for it before reading the button.
        // If the wait times out, the lookup below finds no dialog and throws.
        ShopLogin.waitFor(() -> shownDialog(activity) != null);
        return shownDialog(activity).getView().findViewById(id);
    }

    private static DialogFragment shownDialog(FragmentActivity activity) {
        // Two dialog layouts are in use. One is found by tv_sure_dialog and the other by
        // tvAlertRight, and the first DialogFragment with a view matching either is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_sure_dialog) != null
                    || f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tvAlertRight) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The right-hand text of a row (the unbind action). */
    private static View rightText(SuperTextView row) {
        // This depends on SuperTextView's internal layout: child 3 is a container whose child 1 is
        // the right-hand text.
        return ((ViewGroup) row.getChildAt(3)).getChildAt(1);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void storeOverviewListsDesksAndUnbindsADeskAfterConfirming() throws Exception {
        StoreBugleActivity activity = storeSpeakers();
        ExpandableListView list = activity.findViewById(R.id.recycleBugleSet);
        // One group means the overview has loaded the single store 一号店.
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        assertEquals("S1", login.sent("Api/AppExtend/Horn_Devices").get(0).params.get("ShopId"));

        SuperTextView row = deskRow(activity);
        ShopLogin.tap(rightText(row));
        // Cancelling must not call Horn_UnBindAll. The settle lets any request that was posted by
        // mistake run before the check.
        ShopLogin.tap(dialogButton(activity, R.id.tv_cancel_dialog));
        ShopLogin.settle();
        assertTrue(login.sent("Api/AppExtend/Horn_UnBindAll").isEmpty());

        ShopLogin.tap(rightText(row));
        ShopLogin.tap(dialogButton(activity, R.id.tv_sure_dialog));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindAll").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindAll").get(0);
        // Type "1" unbinds a desk, with the desk's id in DeviceId. The speaker-list test expects
        // Type "2" with a speaker id.
        assertEquals("1", unbind.params.get("Type"));
        assertEquals("D1", unbind.params.get("DeviceId"));
        // the overview reloads after the unbind
        assertTrue(ShopLogin.waitFor(() -> login.sent("Api/AppExtend/Horn_Devices").size() == 2));
    }

    /** Rebuilt from its saved state, as after a rotation, the overview closes the unbind dialog it showed. */
    @Test
    public void aRebuiltOverviewClosesItsUnbindDialog() throws Exception {
        StoreBugleActivity activity = storeSpeakers();
        ShopLogin.tap(rightText(deskRow(activity)));
        // The button is not used. The call only waits until the unbind dialog is showing before
        // the state is saved.
        dialogButton(activity, R.id.tv_sure_dialog);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        // The activity is rebuilt with the saved state as its savedInstanceState. The restored
        // dialog fragment comes back without the layout and listener set through its setters, and
        // CommonDialog dismisses itself when its layoutId is 0.
        StoreBugleActivity rebuilt = Robolectric.buildActivity(StoreBugleActivity.class, activity.getIntent()).setup(state).get();
        ShopLogin.settle();
        assertNull(shownDialog(rebuilt));
    }

    /** J71: 绑定喇叭 on the overview needs a speaker id and a desk; from a desk's speaker list it binds to that desk. */
    @Test
    public void bindingASpeakerNeedsAnIdAndADesk() throws Exception {
        StoreBugleActivity store = storeSpeakers();
        ShopLogin.tapText(store, "绑定喇叭");
        BingBugleActivity empty = (BingBugleActivity) ShopLogin.next(store);
        ShopLogin.tap(empty.findViewById(R.id.butSureBindBugle));
        // The speaker id is checked first. Only once it is filled in does the missing desk produce
        // the second toast, and neither case sends a bind request.
        assertEquals(Utils.getString(R.string.place_input_bugle_id), toast());
        ((TextInputView) empty.findViewById(R.id.tvBugleId)).setRightEditText("SPK9");
        ShopLogin.tap(empty.findViewById(R.id.butSureBindBugle));
        assertEquals(Utils.getString(R.string.place_select_cashier_desk), toast());
        assertTrue(login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").isEmpty());

        CashierDeskBugleActivity desk = deskSpeakers();
        ShopLogin.tapText(desk, "添加设备");
        Activity speakers = ShopLogin.next(desk);
        ShopLogin.tapText(speakers, "绑定设备");
        BingBugleActivity activity = (BingBugleActivity) ShopLogin.next(speakers);
        // Opened from the desk's speaker list, the form is prefilled with that desk's name, so
        // only the speaker id is needed.
        assertEquals("收银台1", ((TextView) activity.findViewById(R.id.tvTicketCode)).getText().toString());
        ((TextInputView) activity.findViewById(R.id.tvBugleId)).setRightEditText("SPK9");
        ShopLogin.tap(activity.findViewById(R.id.butSureBindBugle));
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        StandInServer.Request bind = login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").get(0);
        // BindType "2" comes from the single-id form. The selection list in the next test sends
        // "1".
        assertEquals("2", bind.params.get("BindType"));
        assertEquals("D1", bind.params.get("DeviceIds"));
        assertEquals("SPK9", bind.params.get("SpeakerIds"));
        assertEquals(Utils.getString(R.string.bind_success), toast());
    }

    /** J74 → J72: a desk's 添加设备 lists the speakers; the selected ones are bound to the desk. */
    @Test
    public void speakerListBindsTheSelectedSpeakersToTheDesk() throws Exception {
        CashierDeskBugleActivity desk = deskSpeakers();
        ShopLogin.tapText(desk, "添加设备");
        BugleDeviceListActivity activity = (BugleDeviceListActivity) ShopLogin.next(desk);
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));

        ShopLogin.tapText(activity, "绑定所选喇叭");
        // With nothing selected, the button only shows a toast and sends no request.
        assertEquals(Utils.getString(R.string.place_select_bind_bugle), toast());
        assertTrue(login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").isEmpty());

        // Selecting row 1 picks the second speaker, SPK002, whose id is then the only one in
        // SpeakerIds.
        ShopLogin.tap(ShopLogin.row(list, 1));
        ShopLogin.tapText(activity, "绑定所选喇叭");
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        StandInServer.Request bind = login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").get(0);
        assertEquals("1", bind.params.get("BindType"));
        assertEquals("D1", bind.params.get("DeviceIds"));
        assertEquals("SPK002", bind.params.get("SpeakerIds"));
    }

    /** J72 → J73: 喇叭列表 unbinds a speaker from all desks after confirming; a speaker opens its desks. */
    @Test
    public void speakerIsUnboundFromAllDesksAfterConfirming() throws Exception {
        StoreBugleActivity store = storeSpeakers();
        ShopLogin.tapText(store, "喇叭列表");
        BugleDeviceListActivity activity = (BugleDeviceListActivity) ShopLogin.next(store);
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        View row = ShopLogin.row(list, 0);

        ShopLogin.tap(row.findViewById(R.id.tvAllUnbind));
        ShopLogin.tap(dialogButton(activity, R.id.tv_sure_dialog));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindAll").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindAll").get(0);
        assertEquals("2", unbind.params.get("Type"));
        assertEquals("SPK001", unbind.params.get("DeviceId"));

        // the list is asked for again (twice) after the unbind; its row is taken once it shows again
        CustomLayout page = activity.findViewById(R.id.clDeviceLList);
        // Three requests are the first load plus two reloads after the unbind. The START_SUCCESS
        // state is also awaited, so the tapped row belongs to the refreshed list.
        assertTrue(ShopLogin.waitFor(() -> login.sent("Api/AppExtend/Horn_Speakers").size() >= 3
                && page.getState() == CustomLayout.START_SUCCESS));
        ShopLogin.tap(ShopLogin.row(list, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BugleDetailCheckActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives only the speaker id, which it sends as DeviceId to
        // Horn_Speaker2Devices.
        assertEquals("SPK001", next.getStringExtra("bundle_bugle_info"));
    }

    /** J73: a speaker's desks; 解绑 unbinds one desk after confirming. */
    @Test
    public void speakerDetailUnbindsOneDeskAfterConfirming() throws Exception {
        StoreBugleActivity store = storeSpeakers();
        ShopLogin.tapText(store, "喇叭列表");
        BugleDeviceListActivity speakers = (BugleDeviceListActivity) ShopLogin.next(store);
        RecyclerView speakerList = speakers.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> speakerList.getAdapter().getItemCount() == 2));
        ShopLogin.tap(ShopLogin.row(speakerList, 0));
        BugleDetailCheckActivity activity = (BugleDetailCheckActivity) ShopLogin.next(speakers);
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("SPK001", login.sent("Api/AppExtend/Horn_Speaker2Devices").get(0).params.get("DeviceId"));

        ShopLogin.tap(ShopLogin.row(list, 0).findViewById(R.id.tvAllUnbind));
        // tvAlertLeft dismisses this layout's dialog without unbinding, so Horn_UnBindSingle must
        // stay empty.
        ShopLogin.tap(dialogButton(activity, R.id.tvAlertLeft));
        ShopLogin.settle();
        assertTrue(login.sent("Api/AppExtend/Horn_UnBindSingle").isEmpty());

        ShopLogin.tap(ShopLogin.row(list, 0).findViewById(R.id.tvAllUnbind));
        ShopLogin.tap(dialogButton(activity, R.id.tvAlertRight));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindSingle").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindSingle").get(0);
        assertEquals("D1", unbind.params.get("DeviceId"));
        assertEquals("SPK001", unbind.params.get("SpeakerId"));
    }

    /** J74: a desk's speakers; one is unbound from the desk after confirming. */
    @Test
    public void deskSpeakersUnbindOneAfterConfirming() throws Exception {
        CashierDeskBugleActivity activity = deskSpeakers();
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("D1", login.sent("Api/AppExtend/Horn_Device2Speakers").get(0).params.get("DeviceId"));
        SuperTextView first = ShopLogin.row(list, 0).findViewById(R.id.stvBugleChild);

        ShopLogin.tap(rightText(first));
        // The message is read before confirming, to show the dialog asks about unbinding the
        // speaker. The desk and speaker ids are then sent together.
        TextView message = shownDialogText(activity);
        assertEquals(Utils.getString(R.string.is_unbind_bugle_alert), message.getText().toString());
        ShopLogin.tap(dialogButton(activity, R.id.tvAlertRight));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindSingle").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindSingle").get(0);
        assertEquals("D1", unbind.params.get("DeviceId"));
        assertEquals("SPK001", unbind.params.get("SpeakerId"));
    }

    /**
     * This waits like dialogButton does, but reads the alert layout's message text rather than a
     * button.
     */
    private static TextView shownDialogText(FragmentActivity activity) throws InterruptedException {
        ShopLogin.waitFor(() -> shownDialog(activity) != null);
        return shownDialog(activity).getView().findViewById(R.id.tvAlertMessage);
    }
}
