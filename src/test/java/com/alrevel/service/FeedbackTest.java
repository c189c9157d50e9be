package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;
import com.alrevel.service.ui.activity.feed_back.FeedBackActivity;
import com.alrevel.service.ui.activity.feed_back.FeedBackAddWxActivity;
import com.alrevel.service.ui.activity.feed_back.QuestionDetailActivity;
import com.alrevel.service.ui.activity.feed_back.UserQuestionActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StandInServer;

/**
 * J76-J79: the feedback list, a new feedback with a screenshot, a feedback thread with a reply,
 * and adding customer service on WeChat; an empty description is refused and a reply holds at
 * most 120 characters.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends LoggedInTest {
    public FeedbackTest() {
        super("service");
    }

    @Before
    public void setUp() throws Exception {
        FeedBackQQAndWxBean service = new FeedBackQQAndWxBean();
        service.setQQNo("10001");
        service.setWXNo("kefu01");
        service.setWXUrl("https://img.example/wx.png");
        service.setPhone("4000000000");
        SPUtils.putObject(RuntimeEnvironment.getApplication(), "feedBackQQWX", service);
        // the one-time notification question is already answered
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "notification_feed_back", true, "push_table_name");
    }

    @Test
    public void feedbackListOpensAThreadAndTheNewFeedbackScreen() throws Exception {
        FeedBackActivity activity = ShopLogin.open(FeedBackActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycle_user_feedBack);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("U1", login.sent("Api/AppApi/FeedBack_List").get(0).params.get("UserId"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("打印机不出纸", ((TextView) first.findViewById(R.id.tv_user_question_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_dot).getVisibility());
        assertEquals(Utils.getString(R.string.my_question), ((TextView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_user_question_title)).getText().toString());

        first.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("F1", thread.getExtras().getString("feedbackId"));
    }

    @Test
    public void newFeedbackUploadsTheScreenshotThenAsks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        UserQuestionActivity activity = ShopLogin.open(UserQuestionActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_user_question_title)).setText("扫码枪失灵");
        activity.findViewById(R.id.sbut_out_app).performClick();
        assertEquals(Utils.getString(R.string.place_input_feed_describe), ShadowToast.getTextOfLatestToast());
        assertTrue(login.sent("Api/AppApi/FeedBack_Ask").isEmpty());

        ((EditText) activity.findViewById(R.id.ed_place_user_input_describe)).setText("扫不出会员码");
        // the add cell opens the album; the picked screenshot comes back as PictureSelector's result
        RecyclerView images = activity.findViewById(R.id.recycle_user_image_question);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 400);
        // (the picker ignores a second open within 600 ms of the clock's start)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        File shot = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(activity, shot.getAbsolutePath());
        media.setCompressPath(shot.getAbsolutePath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, images.getAdapter().getItemCount());

        activity.findViewById(R.id.sbut_out_app).performClick();
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        assertEquals(1, login.sent("Api/AppCommon/UploadImg").size());
        StandInServer.Request ask = login.sent("Api/AppApi/FeedBack_Ask").get(0);
        assertEquals("扫码枪失灵", ask.params.get("Title"));
        assertEquals("扫不出会员码", ask.params.get("Description"));
        assertTrue(ask.params.get("Pictures").contains("https://img.example/up/1.jpg"));
        assertEquals(Utils.getString(R.string.feed_back_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threadShowsQuestionAndAnswerAndTakesAReplyOfAtMost120Characters() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("feedbackId", "F1");
        QuestionDetailActivity activity = ShopLogin.open(QuestionDetailActivity.class, new Intent().putExtras(extras));
        RecyclerView list = activity.findViewById(R.id.recycle_user_feedBack);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("F1", login.sent("Api/AppApi/FeedBack_Detail").get(0).params.get("FeedbackId"));

        View right = activity.findViewById(R.id.tbv_user_feedBack).findViewById(com.cybevo.common.R.id.tvToolbarRight);
        right.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reply = dialog.findViewById(R.id.ed_place_user_input_describe);
        dialog.findViewById(R.id.sbut_out_app).performClick();
        assertEquals(Utils.getString(R.string.place_input_feed_describe), ShadowToast.getTextOfLatestToast());

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 130; i++) longText.append('字');
        reply.setText(longText);
        assertEquals(120, reply.getText().length());
        assertEquals("120/120", ((TextView) dialog.findViewById(R.id.tv_user_question_describe_num)).getText().toString());

        reply.setText("纸卷换了还是不行");
        dialog.findViewById(R.id.sbut_out_app).performClick();
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppApi/FeedBack_Ask").isEmpty()));
        StandInServer.Request ask = login.sent("Api/AppApi/FeedBack_Ask").get(0);
        assertEquals("F1", ask.params.get("FeedbackId"));
        assertEquals("纸卷换了还是不行", ask.params.get("Description"));
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.feed_back_submit_success).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void weChatServiceIsAddedFromTheServicePanel() throws Exception {
        FeedBackActivity feedback = ShopLogin.open(FeedBackActivity.class, null);
        feedback.findViewById(R.id.iBut_feed_back).performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_feed_back_suspension).getVisibility());
        feedback.findViewById(R.id.IBut_feed_back_wx).performClick();
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedBackAddWxActivity.class.getName(), next.getComponent().getClassName());

        FeedBackAddWxActivity wx = Robolectric.buildActivity(FeedBackAddWxActivity.class, next).setup().get();
        wx.findViewById(R.id.sb_save_location_photo).performClick();
        // no WeChat on this device
        assertEquals(Utils.getString(R.string.no_detection_wx), ShadowToast.getTextOfLatestToast());
    }
}
