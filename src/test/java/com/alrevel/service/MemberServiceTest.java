package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.ui.activity.service.MemberReMarkActivity;
import com.alrevel.service.ui.activity.service.MemberRemarkAllActivity;
import com.alrevel.service.ui.activity.service.MemberServiceActivity;
import com.alrevel.service.ui.activity.service.ServiceScheduleWarnActivity;
import com.alrevel.service.ui.activity.service.ServiceSessionActivity;
import com.alrevel.service.ui.activity.service.SuperPushActivity;
import com.alrevel.service.ui.holder.ImageSendHolder;
import com.alrevel.service.ui.holder.TemplateHolder;
import com.alrevel.service.ui.holder.TextReceiveHolder;
import com.alrevel.service.ui.holder.TextSendHolder;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * J80-J83: member service conversations, the chat with a member, service-progress templates and
 * member remarks, with the stand-in server answering; the agent's busy/idle switch and a member
 * another agent serves.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberServiceTest extends LoggedInTest {
    public MemberServiceTest() {
        super("service");
    }

    private static final String OPEN_ID = "o" + "AAAAAAAAAAAAAAAAAAAAAAAAAAA";

    @Before
    public void setUp() throws Exception {
        login.user.setStoreName("一号店");
        login.user.setNickName("店员小李");
        login.user.setUserAvatar("https://img.example/agent.png");
        login.user.setId(null);
        GetUserInfo.getInstance().insertUserInfo(login.user);
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private ServiceSessionActivity openChat() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("bundle_custom_id", 7);
        extras.putString("bundle_open_id", OPEN_ID);
        extras.putString("bundle_member_name", "张三");
        extras.putString("bundle_no_card", "C7");
        ServiceSessionActivity chat = ShopLogin.open(ServiceSessionActivity.class, new Intent().putExtras(extras));
        RecyclerView list = chat.findViewById(R.id.recycleSessionChat);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 3));
        return chat;
    }

    @Test
    public void conversationListOpensTheChatOfAMemberThisAgentMayServe() throws Exception {
        MemberServiceActivity activity = ShopLogin.open(MemberServiceActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycleMemberService);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("U1", login.sent("Api/AppMsg/FindSessionList").get(0).params.get("UserId"));
        laidOut(activity, R.id.recycleMemberService);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", ((TextView) first.findViewById(R.id.tvMemberServiceName)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tvMemberServiceUnRead)).getText().toString());
        assertEquals("[图片]", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvMemberServiceContent)).getText().toString());

        first.performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppMsg/FindCustomStatus").isEmpty()));
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            ShopLogin.settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ServiceSessionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getExtras().getInt("bundle_custom_id"));
        assertEquals(OPEN_ID, next.getExtras().getString("bundle_open_id"));
    }

    @Test
    public void memberServedByAnotherAgentIsNotOpened() throws Exception {
        MemberServiceActivity activity = ShopLogin.open(MemberServiceActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycleMemberService);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        laidOut(activity, R.id.recycleMemberService);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ShopLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvNoCanService) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该会员正由其他客服服务", ((TextView) dialog.findViewById(R.id.tvNoCanService)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.findViewById(R.id.sbutNoCanService).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agentSwitchesBetweenBusyAndIdle() throws Exception {
        MemberServiceActivity activity = ShopLogin.open(MemberServiceActivity.class, null);
        TextView state = activity.findViewById(R.id.tvMemberServiceState);
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.service_state_busy).equals(state.getText().toString())));

        state.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getString(R.string.close_service),
                ((TextView) dialog.findViewById(R.id.tvServiceStateText)).getText().toString());
        dialog.findViewById(R.id.sButSure).performClick();
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.service_state_idle).equals(state.getText().toString())));
        assertEquals("0", login.sent("Api/AppMsg/Suspension_of_service").get(1).params.get("Type"));

        state.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getString(R.string.open_service),
                ((TextView) dialog.findViewById(R.id.tvServiceStateText)).getText().toString());
        dialog.findViewById(R.id.sButCancel).performClick();
        ShopLogin.settle();
        assertEquals(2, login.sent("Api/AppMsg/Suspension_of_service").size());

        state.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sButSure).performClick();
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.service_state_busy).equals(state.getText().toString())));
        assertEquals("1", login.sent("Api/AppMsg/Suspension_of_service").get(2).params.get("Type"));
    }

    @Test
    public void chatShowsTheHistoryAndSendsText() throws Exception {
        ServiceSessionActivity chat = openChat();
        RecyclerView list = laidOut(chat, R.id.recycleSessionChat);
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof TextReceiveHolder);
        assertEquals("在吗", ((TextReceiveHolder) list.findViewHolderForAdapterPosition(0)).chatContentTextReceive.getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ImageSendHolder);
        TemplateHolder template = (TemplateHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("服务已完成", template.tvSuperPushContent.getText().toString());
        assertEquals(1, template.llSuperPushService.getChildCount());
        assertFalse(login.sent("Api/AppMsg/MarkRead").isEmpty());

        // whitespace only is not sent
        ((EditText) chat.findViewById(R.id.et_content)).setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.et_content)).setText("您好，请问有什么需要");
        chat.findViewById(R.id.btnSend).performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/Message/SendMessage").isEmpty()));
        StandInServer.Request send = login.sent("api/Message/SendMessage").get(0);
        assertEquals("您好，请问有什么需要", send.params.get("MsgContent"));
        assertEquals("1", send.params.get("MsgType"));
        assertEquals(OPEN_ID, send.params.get("OpenId"));
        assertEquals(4, list.getAdapter().getItemCount());
        laidOut(chat, R.id.recycleSessionChat);
        TextSendHolder sentRow = (TextSendHolder) list.findViewHolderForAdapterPosition(3);
        assertTrue(ShopLogin.waitFor(() -> {
            laidOut(chat, R.id.recycleSessionChat);
            return list.findViewHolderForAdapterPosition(3) != null
                    && ((TextSendHolder) list.findViewHolderForAdapterPosition(3)).chatProgressSend.getVisibility() == View.GONE;
        }));
        assertEquals(View.GONE, ((TextSendHolder) list.findViewHolderForAdapterPosition(3)).chatFailSend.getVisibility());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void progressTemplateIsFilledAndSentIntoTheChat() throws Exception {
        ServiceSessionActivity chat = openChat();
        // the chat's 高级推送 opens the template list with the member's openId and card number
        // (its ARouter call has no context, so it starts from the application ARouter kept)
        Bundle member = new Bundle();
        member.putString("bundle_open_id", OPEN_ID);
        member.putString("bundle_no_card", "C7");
        SuperPushActivity push = ShopLogin.open(SuperPushActivity.class, new Intent().putExtras(member));
        RecyclerView templates = push.findViewById(R.id.recycleSuperPush);
        assertTrue(ShopLogin.waitFor(() -> templates.getAdapter().getItemCount() == 1));
        laidOut(push, R.id.recycleSuperPush);
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toWarn = shadowOf(push).getNextStartedActivity();
        assertEquals(ServiceScheduleWarnActivity.class.getName(), toWarn.getComponent().getClassName());

        ServiceScheduleWarnActivity warn = Robolectric.buildActivity(ServiceScheduleWarnActivity.class, toWarn).setup().get();
        // the first line is still empty in the message: refused
        warn.findViewById(R.id.butServiceSchedule).performClick();
        assertEquals("检测到有未填项，请完善后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(warn.isFinishing());

        ((EditText) warn.findViewById(R.id.etDetailContent)).setText("您的鞋已清洗完成");
        warn.findViewById(R.id.butServiceSchedule).performClick();
        assertTrue(warn.isFinishing());
        assertTrue(push.isFinishing());
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/Message/SendMessage").isEmpty()));
        StandInServer.Request send = login.sent("api/Message/SendMessage").get(0);
        assertEquals("12", send.params.get("MsgType"));
        assertEquals("5", send.params.get("MediaId"));
        assertTrue(send.params.get("MsgContent").contains("您的鞋已清洗完成"));
        assertTrue(send.params.get("MsgContent").contains(OPEN_ID));
        RecyclerView list = laidOut(chat, R.id.recycleSessionChat);
        TemplateHolder row = (TemplateHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("您的鞋已清洗完成", row.tvSuperPushContent.getText().toString());
    }

    @Test
    public void remarkOfTheMemberIsSavedAndAnEmptyOneRefused() throws Exception {
        ServiceSessionActivity chat = openChat();
        chat.findViewById(R.id.tvRemarkToolbar).performClick();
        Intent toRemark = shadowOf(chat).getNextStartedActivity();
        assertEquals(MemberReMarkActivity.class.getName(), toRemark.getComponent().getClassName());
        MemberReMarkActivity remark = Robolectric.buildActivity(MemberReMarkActivity.class, toRemark).setup().get();

        remark.findViewById(R.id.sButSubmitRemark).performClick();
        assertEquals(Utils.getString(R.string.place_input_remark), ShadowToast.getTextOfLatestToast());
        assertTrue(login.sent("Api/AppMsg/Service_AddRemark").isEmpty());

        ((EditText) remark.findViewById(R.id.etInputServiceRemark)).setText("喜欢黑色款");
        remark.findViewById(R.id.sButSubmitRemark).performClick();
        assertTrue(ShopLogin.waitFor(remark::isFinishing));
        StandInServer.Request add = login.sent("Api/AppMsg/Service_AddRemark").get(0);
        assertEquals("7", add.params.get("CustomId"));
        assertEquals("喜欢黑色款", add.params.get("Content"));
        assertEquals(Utils.getString(R.string.insert_remark_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allRemarksOfTheMemberAreListed() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("bundle_custom_id", 7);
        MemberRemarkAllActivity all = ShopLogin.open(MemberRemarkAllActivity.class, new Intent().putExtras(extras));
        ShopLogin.assertShows(all, "喜欢黑色款", "2024-05-01 10:00");
        assertEquals("7", login.sent("Api/AppMsg/Service_RemarkList").get(0).params.get("CustomId"));
    }
}
