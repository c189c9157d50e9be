package com.cybevo.jds.ui.activity.bugle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.base.LTDBean;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.weight.custom_view.TextInputView;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.bing_bugle.BingBugleActivity;
import com.cybevo.jds.ui.activity.bugle_detail_checkstand.BugleDetailCheckActivity;
import com.cybevo.jds.ui.activity.bugle_device_list.BugleDeviceListActivity;
import com.cybevo.jds.ui.activity.cashier_desk_bugle.CashierDeskBugleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

    private static LTDBean desk() {
        LTDBean desk = new LTDBean();
        desk.setStrDeviceCode("D1");
        desk.setStrDeviceName("收银台1");
        return desk;
    }

    /** The button of the dialog the screen shows now. */
    private static View dialogButton(FragmentActivity activity, int id) throws InterruptedException {
        ShopLogin.waitFor(() -> shownDialog(activity) != null);
        return shownDialog(activity).getView().findViewById(id);
    }

    private static DialogFragment shownDialog(FragmentActivity activity) {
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
        return ((ViewGroup) row.getChildAt(3)).getChildAt(1);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void storeOverviewListsDesksAndUnbindsADeskAfterConfirming() throws Exception {
        StoreBugleActivity activity = ShopLogin.open(StoreBugleActivity.class, null);
        ExpandableListView list = activity.findViewById(R.id.recycleBugleSet);
        assertTrue(ShopLogin.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        assertEquals("S1", login.sent("Api/AppExtend/Horn_Devices").get(0).params.get("ShopId"));

        list.expandGroup(0);
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        rightText((SuperTextView) row.findViewById(R.id.stvBugleChild)).performClick();
        dialogButton(activity, R.id.tv_cancel_dialog).performClick();
        ShopLogin.settle();
        assertTrue(login.sent("Api/AppExtend/Horn_UnBindAll").isEmpty());

        rightText((SuperTextView) row.findViewById(R.id.stvBugleChild)).performClick();
        dialogButton(activity, R.id.tv_sure_dialog).performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindAll").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindAll").get(0);
        assertEquals("1", unbind.params.get("Type"));
        assertEquals("D1", unbind.params.get("DeviceId"));
        // the overview reloads after the unbind
        assertTrue(ShopLogin.waitFor(() -> login.sent("Api/AppExtend/Horn_Devices").size() == 2));

        row.findViewById(R.id.stvBugleChild).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierDeskBugleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", ((LTDBean) next.getSerializableExtra("store_cashier_desk")).getStrDeviceCode());
    }

    @Test
    public void bindingASpeakerNeedsAnIdAndADesk() throws Exception {
        BingBugleActivity empty = ShopLogin.open(BingBugleActivity.class, null);
        empty.findViewById(R.id.butSureBindBugle).performClick();
        assertEquals(Utils.getString(R.string.place_input_bugle_id), toast());
        ((TextInputView) empty.findViewById(R.id.tvBugleId)).setRightEditText("SPK9");
        empty.findViewById(R.id.butSureBindBugle).performClick();
        assertEquals(Utils.getString(R.string.place_select_cashier_desk), toast());
        assertTrue(login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").isEmpty());

        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("store_cashier_desk", desk());
        BingBugleActivity activity = ShopLogin.open(BingBugleActivity.class, new Intent().putExtras(extras));
        assertEquals("收银台1", ((TextView) activity.findViewById(R.id.tvTicketCode)).getText().toString());
        ((TextInputView) activity.findViewById(R.id.tvBugleId)).setRightEditText("SPK9");
        activity.findViewById(R.id.butSureBindBugle).performClick();
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        StandInServer.Request bind = login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").get(0);
        assertEquals("2", bind.params.get("BindType"));
        assertEquals("D1", bind.params.get("DeviceIds"));
        assertEquals("SPK9", bind.params.get("SpeakerIds"));
        assertEquals(Utils.getString(R.string.bind_success), toast());
    }

    @Test
    public void speakerListBindsTheSelectedSpeakersToTheDesk() throws Exception {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("store_cashier_desk", desk());
        extras.putInt("bugle_list_page_type", 1);
        BugleDeviceListActivity activity = ShopLogin.open(BugleDeviceListActivity.class, new Intent().putExtras(extras));
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));

        activity.findViewById(R.id.tvSelectDevice).performClick();
        assertEquals(Utils.getString(R.string.place_select_bind_bugle), toast());
        assertTrue(login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").isEmpty());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tvSelectDevice).performClick();
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        StandInServer.Request bind = login.sent("Api/AppExtend/Horn_BindSpeakersAndDevices").get(0);
        assertEquals("1", bind.params.get("BindType"));
        assertEquals("D1", bind.params.get("DeviceIds"));
        assertEquals("SPK002", bind.params.get("SpeakerIds"));
    }

    @Test
    public void speakerIsUnboundFromAllDesksAfterConfirming() throws Exception {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("bugle_list_page_type", 0);
        BugleDeviceListActivity activity = ShopLogin.open(BugleDeviceListActivity.class, new Intent().putExtras(extras));
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.tvAllUnbind).performClick();
        dialogButton(activity, R.id.tv_sure_dialog).performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindAll").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindAll").get(0);
        assertEquals("2", unbind.params.get("Type"));
        assertEquals("SPK001", unbind.params.get("DeviceId"));

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BugleDetailCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPK001", next.getStringExtra("bundle_bugle_info"));
    }

    @Test
    public void speakerDetailUnbindsOneDeskAfterConfirming() throws Exception {
        BugleDetailCheckActivity activity = ShopLogin.open(BugleDetailCheckActivity.class,
                new Intent().putExtra("bundle_bugle_info", "SPK001"));
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("SPK001", login.sent("Api/AppExtend/Horn_Speaker2Devices").get(0).params.get("DeviceId"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAllUnbind).performClick();
        dialogButton(activity, R.id.tvAlertLeft).performClick();
        ShopLogin.settle();
        assertTrue(login.sent("Api/AppExtend/Horn_UnBindSingle").isEmpty());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAllUnbind).performClick();
        dialogButton(activity, R.id.tvAlertRight).performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindSingle").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindSingle").get(0);
        assertEquals("D1", unbind.params.get("DeviceId"));
        assertEquals("SPK001", unbind.params.get("SpeakerId"));
    }

    @Test
    public void deskSpeakersUnbindOneAfterConfirming() throws Exception {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("store_cashier_desk", desk());
        CashierDeskBugleActivity activity = ShopLogin.open(CashierDeskBugleActivity.class, new Intent().putExtras(extras));
        RecyclerView list = activity.findViewById(R.id.recycleDeviceLList);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("D1", login.sent("Api/AppExtend/Horn_Device2Speakers").get(0).params.get("DeviceId"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        SuperTextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stvBugleChild);

        rightText(first).performClick();
        TextView message = shownDialogText(activity);
        assertEquals(Utils.getString(R.string.is_unbind_bugle_alert), message.getText().toString());
        dialogButton(activity, R.id.tvAlertRight).performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppExtend/Horn_UnBindSingle").isEmpty()));
        StandInServer.Request unbind = login.sent("Api/AppExtend/Horn_UnBindSingle").get(0);
        assertEquals("D1", unbind.params.get("DeviceId"));
        assertEquals("SPK001", unbind.params.get("SpeakerId"));
    }

    private static TextView shownDialogText(FragmentActivity activity) throws InterruptedException {
        ShopLogin.waitFor(() -> shownDialog(activity) != null);
        return shownDialog(activity).getView().findViewById(R.id.tvAlertMessage);
    }
}
