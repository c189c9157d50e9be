/*
 * Robolectric tests drive the member service screens from the home tile through the chat, the
 * quick-reply and H5 pickers, the progress-template push and the remark screens. Each test checks
 * both what the UI shows and which requests reached the test server, read back through login.sent.
 * setUp stores the agent's profile before any screen opens. conversations() and openChat() are the
 * shared entry points, and openChat builds on conversations. The tests rely on the server
 * answering with two conversations, three history messages for the first member, one progress
 * template and one remark.
 */
package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    /**
     * The open id the tests expect the first conversation to carry into the chat's extras and into
     * every message sent from it, including inside a progress template's content.
     */
    private static final String OPEN_ID = "o" + "AAAAAAAAAAAAAAAAAAAAAAAAAAA";

    @Before
    public void setUp() throws Exception {
        // The profile fields are changed on login.user and then written back through GetUserInfo,
        // so screens that read the stored user see this store name and nickname.
        login.user.setStoreName("一号店");
        login.user.setNickName("店员小李");
        login.user.setUserAvatar("https://img.example/agent.png");
        login.user.setId(null);
        GetUserInfo.getInstance().insertUserInfo(login.user);
    }

    /** The conversations as a user reaches them: the home tile 服务. */
    private static MemberServiceActivity conversations() throws Exception {
        // Reaches the list the way a user does, through the home tile, rather than launching the
        // activity directly.
        MemberServiceActivity activity = (MemberServiceActivity) ShopLogin.fromHome("服务");
        RecyclerView list = activity.findViewById(R.id.recycleMemberService);
        // waitFor reports whether the condition came true, so asserting it fails the test on a
        // timeout instead of carrying on with an empty list.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        return activity;
    }

    /** The chat with 张三, opened from his row once the server lets this agent serve him. */
    private ServiceSessionActivity openChat() throws Exception {
        MemberServiceActivity activity = conversations();
        // Tapping the first row does not open the chat at once: the screen first asks
        // FindCustomStatus whether this agent may serve the member, and the wait below confirms
        // that request went out.
        ShopLogin.tap(ShopLogin.row(activity.findViewById(R.id.recycleMemberService), 0));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppMsg/FindCustomStatus").isEmpty()));
        Intent next = null;
        // Polls for up to 50 settle rounds because the chat starts only after the status answer
        // arrives; peekNextStartedActivity leaves the intent in place so ShopLogin.next can still
        // take it.
        for (int i = 0; i < 50 && next == null; i++) {
            ShopLogin.settle();
            next = shadowOf(activity).peekNextStartedActivity();
        }
        ServiceSessionActivity chat = (ServiceSessionActivity) ShopLogin.next(activity);
        RecyclerView list = chat.findViewById(R.id.recycleSessionChat);
        // Three history rows are expected: a received text, a sent image and a template, as the
        // chat test checks row by row.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 3));
        return chat;
    }

    @Test
    public void conversationListOpensTheChatOfAMemberThisAgentMayServe() throws Exception {
        ServiceSessionActivity chat = openChat();
        // The conversation list is requested for UserId U1, the logged-in agent.
        assertEquals("U1", login.sent("Api/AppMsg/FindSessionList").get(0).params.get("UserId"));
        // The chat is opened for custom id 7, the same id the remark screens later send as
        // CustomId.
        assertEquals(7, chat.getIntent().getExtras().getInt("bundle_custom_id"));
        assertEquals(OPEN_ID, chat.getIntent().getExtras().getString("bundle_open_id"));
    }

    @Test
    public void memberServedByAnotherAgentIsNotOpened() throws Exception {
        MemberServiceActivity activity = conversations();
        RecyclerView list = activity.findViewById(R.id.recycleMemberService);
        View first = ShopLogin.row(list, 0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tvMemberServiceName)).getText().toString());
        // The unread badge shows 2 for the first member, and the second row's preview shows the
        // image placeholder text instead of message content.
        assertEquals("2", ((TextView) first.findViewById(R.id.tvMemberServiceUnRead)).getText().toString());
        assertEquals("[图片]", ((TextView) ShopLogin.row(list, 1).findViewById(R.id.tvMemberServiceContent)).getText().toString());
        // The second member is served by another agent, so the tap brings up a refusal dialog and
        // no activity is started.
        ShopLogin.tap(ShopLogin.row(list, 1));
        assertTrue(ShopLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvNoCanService) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该会员正由其他客服服务", ((TextView) dialog.findViewById(R.id.tvNoCanService)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The dialog's button only dismisses it; the conversation list stays open.
        ShopLogin.tap(dialog.findViewById(R.id.sbutNoCanService));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agentSwitchesBetweenBusyAndIdle() throws Exception {
        MemberServiceActivity activity = conversations();
        TextView state = activity.findViewById(R.id.tvMemberServiceState);
        // The switch starts in the busy state.
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.service_state_busy).equals(state.getText().toString())));

        // Tapping the busy state asks to close service. Confirming sends Suspension_of_service
        // with Type 0. It is the request at index 1 because one Suspension_of_service request was
        // already sent before any tap.
        ShopLogin.tap(state);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getString(R.string.close_service),
                ((TextView) dialog.findViewById(R.id.tvServiceStateText)).getText().toString());
        ShopLogin.tap(dialog.findViewById(R.id.sButSure));
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.service_state_idle).equals(state.getText().toString())));
        assertEquals("0", login.sent("Api/AppMsg/Suspension_of_service").get(1).params.get("Type"));

        ShopLogin.tap(state);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getString(R.string.open_service),
                ((TextView) dialog.findViewById(R.id.tvServiceStateText)).getText().toString());
        // Cancelling the reopen dialog sends nothing, so the count stays at 2: the first request
        // plus the confirmed close.
        ShopLogin.tap(dialog.findViewById(R.id.sButCancel));
        ShopLogin.settle();
        assertEquals(2, login.sent("Api/AppMsg/Suspension_of_service").size());

        // Confirming this time sends the third request, index 2, with Type 1, and the state
        // returns to busy.
        ShopLogin.tap(state);
        ShopLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sButSure));
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.service_state_busy).equals(state.getText().toString())));
        assertEquals("1", login.sent("Api/AppMsg/Suspension_of_service").get(2).params.get("Type"));
    }

    @Test
    public void chatShowsTheHistoryAndSendsText() throws Exception {
        ServiceSessionActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recycleSessionChat);
        assertEquals("在吗", ((TextReceiveHolder) list.getChildViewHolder(ShopLogin.row(list, 0))).chatContentTextReceive.getText().toString());
        assertTrue(list.getChildViewHolder(ShopLogin.row(list, 1)) instanceof ImageSendHolder);
        TemplateHolder template = (TemplateHolder) list.getChildViewHolder(ShopLogin.row(list, 2));
        assertEquals("服务已完成", template.tvSuperPushContent.getText().toString());
        assertEquals(1, template.llSuperPushService.getChildCount());
        // Opening the chat marks its messages read on the server.
        assertFalse(login.sent("Api/AppMsg/MarkRead").isEmpty());

        // whitespace only is not sent
        ((EditText) chat.findViewById(R.id.et_content)).setText("   ");
        // Text made only of spaces is refused with a toast before any request is made.
        ShopLogin.tap(chat.findViewById(R.id.btnSend));
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.et_content)).setText("您好，请问有什么需要");
        ShopLogin.tap(chat.findViewById(R.id.btnSend));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/Message/SendMessage").isEmpty()));
        StandInServer.Request send = login.sent("api/Message/SendMessage").get(0);
        assertEquals("您好，请问有什么需要", send.params.get("MsgContent"));
        // Text messages go out with MsgType 1 and the member's OpenId.
        assertEquals("1", send.params.get("MsgType"));
        assertEquals(OPEN_ID, send.params.get("OpenId"));
        // The sent message is appended as a fourth row.
        assertEquals(4, list.getAdapter().getItemCount());
        // Once the send succeeds the row's progress spinner is hidden and its failure marker stays
        // hidden.
        assertTrue(ShopLogin.waitFor(() ->
                ((TextSendHolder) list.getChildViewHolder(ShopLogin.row(list, 3))).chatProgressSend.getVisibility() == View.GONE));
        assertEquals(View.GONE, ((TextSendHolder) list.getChildViewHolder(ShopLogin.row(list, 3))).chatFailSend.getVisibility());
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aQuickReplysLinesOpenCloseAndOneIsSent() throws Exception {
        // Overrides the template answer with one category holding one line, so the category and
        // its line can be tapped by their text.
        login.answer("Api/AppMsg/ServiceTemplate", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"Templates\":"
                + "[{\"Id\":1,\"TypeTitle\":\"问候\",\"Content\":[\"您好，请问有什么可以帮您？\"]}]}}");
        ServiceSessionActivity chat = openChat();
        View lines = chat.findViewById(R.id.includePopTemplates);
        ShopLogin.assertShows(chat, "问候");
        // Tapping the category opens its lines, and 关闭 closes them again.
        ShopLogin.tapText(chat, "问候");
        assertTrue(lines.isShown());
        ShopLogin.tapText(chat, "关闭");
        assertFalse(lines.isShown());

        ShopLogin.tapText(chat, "问候");
        // Tapping a line closes the panel and sends that line as a message.
        ShopLogin.tapText(chat, "您好，请问有什么可以帮您？");
        assertFalse(lines.isShown());
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/Message/SendMessage").isEmpty()));
        assertTrue(login.sent("api/Message/SendMessage").get(0).params.get("MsgContent").contains("您好，请问有什么可以帮您？"));
    }

    @Test
    public void theH5PickerClosesWithNothingSent() throws Exception {
        // Overrides the H5 page list with a single entry, so the picker has something to show.
        login.answer("Api/AppMsg/MsgHtml", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"MsgHtmls\":"
                + "[{\"Title\":\"新品推荐\",\"ReturnUrl\":\"https://h5.example/1\"}]}}");
        ServiceSessionActivity chat = openChat();
        ShopLogin.tap(chat.findViewById(R.id.ivAdd));
        ShopLogin.settle(); // the list gives the panel its room after 200 ms
        ShopLogin.tapText(chat, "H5页面");
        // Waits for a showing dialog that has the close button, which tells the H5 picker apart
        // from other dialogs.
        assertTrue(ShopLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iButCloseDialog) != null));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Closing the picker sends nothing, even after pending work has run.
        ShopLogin.tapText(chat, "关闭");
        assertFalse(picker.isShowing());
        ShopLogin.settle();
        assertTrue(login.sent("api/Message/SendMessage").isEmpty());
    }

    @Test
    public void progressTemplateIsFilledAndSentIntoTheChat() throws Exception {
        ServiceSessionActivity chat = openChat();
        // the chat's + panel holds 高级推送, which opens the template list with the member's openId
        // and card number
        ShopLogin.tap(chat.findViewById(R.id.ivAdd));
        ShopLogin.settle(); // the list gives the panel its room after 200 ms
        // 高级推送 starts the template list, and the member's card number C7 is passed to it.
        ShopLogin.tap(chat.findViewById(R.id.tvSuperPush));
        SuperPushActivity push = (SuperPushActivity) ShopLogin.next(chat);
        assertEquals("C7", push.getIntent().getStringExtra("bundle_no_card"));
        RecyclerView templates = push.findViewById(R.id.recycleSuperPush);
        // The single template row opens the form for filling it in.
        assertTrue(ShopLogin.waitFor(() -> templates.getAdapter().getItemCount() == 1));
        ShopLogin.tap(ShopLogin.row(templates, 0));
        ServiceScheduleWarnActivity warn = (ServiceScheduleWarnActivity) ShopLogin.next(push);
        // the first line is still empty in the message: refused
        ShopLogin.tapText(warn, "发送");
        assertEquals("检测到有未填项，请完善后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(warn.isFinishing());

        ((EditText) warn.findViewById(R.id.etDetailContent)).setText("您的鞋已清洗完成");
        ShopLogin.tapText(warn, "发送");
        assertTrue(warn.isFinishing());
        assertTrue(push.isFinishing());
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/Message/SendMessage").isEmpty()));
        StandInServer.Request send = login.sent("api/Message/SendMessage").get(0);
        // A progress template goes out as MsgType 12 with MediaId 5, and its content embeds both
        // the filled text and the member's open id.
        assertEquals("12", send.params.get("MsgType"));
        assertEquals("5", send.params.get("MediaId"));
        assertTrue(send.params.get("MsgContent").contains("您的鞋已清洗完成"));
        assertTrue(send.params.get("MsgContent").contains(OPEN_ID));
        RecyclerView list = chat.findViewById(R.id.recycleSessionChat);
        // The sent template appears in the chat as a fourth row, showing the filled text.
        TemplateHolder row = (TemplateHolder) list.getChildViewHolder(ShopLogin.row(list, 3));
        assertEquals("您的鞋已清洗完成", row.tvSuperPushContent.getText().toString());
    }

    @Test
    public void remarkOfTheMemberIsSavedAndAnEmptyOneRefused() throws Exception {
        ServiceSessionActivity chat = openChat();
        ShopLogin.tap(chat.findViewById(R.id.tvRemarkToolbar));
        MemberReMarkActivity remark = (MemberReMarkActivity) ShopLogin.next(chat);

        // Submitting an empty remark shows a toast and sends no request.
        ShopLogin.tap(remark.findViewById(R.id.sButSubmitRemark));
        assertEquals(Utils.getString(R.string.place_input_remark), ShadowToast.getTextOfLatestToast());
        assertTrue(login.sent("Api/AppMsg/Service_AddRemark").isEmpty());

        ((EditText) remark.findViewById(R.id.etInputServiceRemark)).setText("喜欢黑色款");
        ShopLogin.tap(remark.findViewById(R.id.sButSubmitRemark));
        // A filled remark is saved for CustomId 7, taken from the chat's intent, and the screen
        // closes with a success toast.
        assertTrue(ShopLogin.waitFor(remark::isFinishing));
        StandInServer.Request add = login.sent("Api/AppMsg/Service_AddRemark").get(0);
        assertEquals("7", add.params.get("CustomId"));
        assertEquals("喜欢黑色款", add.params.get("Content"));
        assertEquals(Utils.getString(R.string.insert_remark_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allRemarksOfTheMemberAreListed() throws Exception {
        ServiceSessionActivity chat = openChat();
        ShopLogin.tap(chat.findViewById(R.id.tvRemarkToolbar));
        MemberReMarkActivity remark = (MemberReMarkActivity) ShopLogin.next(chat);
        // The remark screen's toolbar button opens the member's full remark list.
        ShopLogin.tap(remark.findViewById(R.id.tbvServiceRemark).findViewById(com.cybevo.common.R.id.tvToolbarRight));
        MemberRemarkAllActivity all = (MemberRemarkAllActivity) ShopLogin.next(remark);
        ShopLogin.assertShows(all, "喜欢黑色款", "2024-05-01 10:00");
        // The full list is requested for the same CustomId 7.
        assertEquals("7", login.sent("Api/AppMsg/Service_RemarkList").get(0).params.get("CustomId"));
    }
}
