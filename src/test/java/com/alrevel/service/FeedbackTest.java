/*
 * Robolectric tests that drive the feedback screens as the logged-in "service" user, starting from
 * the home screen. They check both the screens and the requests that login.sent records under each
 * API path. setUp stores the customer-service contact object and answers the notification question
 * in shared preferences before any screen opens. Each test taps through real views, waits for
 * background replies with ShopLogin.waitFor, and reads toasts and dialogs from Robolectric
 * shadows.
 */
package com.alrevel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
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
        // Saved before any activity starts, so the service panel has contact info to open with.
        FeedBackQQAndWxBean service = new FeedBackQQAndWxBean();
        service.setQQNo("10001");
        service.setWXNo("kefu01");
        service.setWXUrl("https://img.example/wx.png");
        service.setPhone("4000000000");
        SPUtils.putObject(RuntimeEnvironment.getApplication(), "feedBackQQWX", service);
        // the one-time notification question is already answered
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "notification_feed_back", true, "push_table_name");
    }

    /** The feedback list as a user reaches it: the home screen's feedback button. */
    private static FeedBackActivity feedbackList() {
        return (FeedBackActivity) ShopLogin.fromHome("意见反馈");
    }

    @Test
    public void newFeedbackUploadsTheScreenshotThenAsks() throws Exception {
        FeedBackActivity list = feedbackList();
        // On the feedback list, the toolbar's right text opens a new question.
        ShopLogin.tap(list.findViewById(R.id.tbv_user_feedBack).findViewById(com.cybevo.common.R.id.tvToolbarRight));
        UserQuestionActivity activity = (UserQuestionActivity) ShopLogin.next(list);
        ((EditText) activity.findViewById(R.id.et_user_question_title)).setText("扫码枪失灵");
        // A title without a description must bring up a toast and send nothing.
        ShopLogin.tap(activity.findViewById(R.id.sbut_out_app));
        assertEquals(Utils.getString(R.string.place_input_feed_describe), ShadowToast.getTextOfLatestToast());
        assertTrue(login.sent("Api/AppApi/FeedBack_Ask").isEmpty());

        ((EditText) activity.findViewById(R.id.ed_place_user_input_describe)).setText("扫不出会员码");
        RecyclerView images = pickScreenshots(activity, "shot.jpg", "other.jpg");
        // Two pictures plus the trailing add cell.
        assertEquals(3, images.getAdapter().getItemCount());
        // a picked picture's 删除图片 takes it out again
        ShopLogin.tapText(activity, "删除图片");
        // One picture and the add cell remain.
        assertEquals(2, images.getAdapter().getItemCount());
        // a second pick fills up to five pictures, and the add cell goes
        pickScreenshots(activity, "a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg");
        assertEquals(5, images.getAdapter().getItemCount());

        ShopLogin.tap(activity.findViewById(R.id.sbut_out_app));
        // Submitting finishes the screen once its background requests are done, and waitFor lets
        // them complete.
        assertTrue(ShopLogin.waitFor(activity::isFinishing));
        // One UploadImg request per picture, five in all.
        assertEquals(5, login.sent("Api/AppCommon/UploadImg").size());
        StandInServer.Request ask = login.sent("Api/AppApi/FeedBack_Ask").get(0);
        assertEquals("扫码枪失灵", ask.params.get("Title"));
        assertEquals("扫不出会员码", ask.params.get("Description"));
        // Pictures carries the URLs that the upload replies returned, not the local file paths.
        assertTrue(ask.params.get("Pictures").contains("https://img.example/up/1.jpg"));
        assertEquals(Utils.getString(R.string.feed_back_submit_success), ShadowToast.getTextOfLatestToast());
    }

    /** The add cell opens the album; the picked screenshots come back as PictureSelector's result. */
    private static RecyclerView pickScreenshots(UserQuestionActivity activity, String... names) throws Exception {
        // Granting the storage and media permissions first lets the add cell open the album
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        RecyclerView images = activity.findViewById(R.id.recycle_user_image_question);
        // (the picker ignores a second open within 600 ms of the last)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // While fewer than five pictures show, the last row is the add cell.
        ShopLogin.tap(ShopLogin.row(images, images.getAdapter().getItemCount() - 1));
        // The album launch is captured so its result can be delivered back to the same request.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File shot = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // A real 4 × 4 JPEG on disk gives each picked item a readable file.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = LocalMedia.generateLocalMedia(activity, shot.getAbsolutePath());
            // Each item is marked compressed with its own path as the compressed copy, so the
            // screen uses the file as it is.
            media.setCompressPath(shot.getAbsolutePath());
            media.setCompressed(true);
            picked.add(media);
        }
        // Delivered as the album's RESULT_OK, with the selection list under PictureSelector's
        // result key.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        return images;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
    public void feedbackListOpensAThreadThatTakesAReplyOfAtMost120Characters() throws Exception {
        FeedBackActivity feedback = feedbackList();
        RecyclerView mine = feedback.findViewById(R.id.recycle_user_feedBack);
        // The list loads in the background; the server gives two feedbacks, and the request names
        // user U1.
        assertTrue(ShopLogin.waitFor(() -> mine.getAdapter().getItemCount() == 2));
        assertEquals("U1", login.sent("Api/AppApi/FeedBack_List").get(0).params.get("UserId"));
        View first = ShopLogin.row(mine, 0);
        assertEquals("打印机不出纸", ((TextView) first.findViewById(R.id.tv_user_question_title)).getText().toString());
        // The first feedback shows its red dot.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_dot).getVisibility());
        assertEquals(Utils.getString(R.string.my_question), ((TextView) ShopLogin.row(mine, 1)
                .findViewById(R.id.tv_user_question_title)).getText().toString());

        // Detail rows are the question (0), the answer (1) and the follow-up (2).
        ShopLogin.tap(ShopLogin.row(mine, 0));
        QuestionDetailActivity activity = (QuestionDetailActivity) ShopLogin.next(feedback);
        RecyclerView list = activity.findViewById(R.id.recycle_user_feedBack);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("F1", login.sent("Api/AppApi/FeedBack_Detail").get(0).params.get("FeedbackId"));
        // the short follow-up's title and time each show whole on one line inside its row
        ViewGroup followUp = ShopLogin.row(list, 2).findViewById(R.id.stv_question_title);
        // Child 1 holds the title at index 0 and the time at index 2.
        ViewGroup titleAndTime = (ViewGroup) followUp.getChildAt(1);
        assertEquals("2024-05-01 12:00", ((TextView) titleAndTime.getChildAt(2)).getText().toString());
        for (int i : new int[]{0, 2}) {
            TextView line = (TextView) titleAndTime.getChildAt(i);
            assertEquals(1, line.getLineCount());
            // Adding the group's top converts the line's bottom into the row's coordinates, so
            // this checks nothing is clipped at the row's bottom edge.
            assertTrue(titleAndTime.getTop() + line.getBottom() <= followUp.getHeight());
        }
        // the thread's pictures, asked and answered, offer no 删除图片
        for (int i = 0; i < 3; i++) {
            // Row 1 is the answer and uses the answer image list, while rows 0 and 2 use the
            // question image list.
            RecyclerView images = ShopLogin.row(list, i).findViewById(
                    i == 1 ? R.id.recycle_answer_image_describe : R.id.recycle_question_image_describe);
            // isShown is also false when a parent is hidden, so this holds however the button ends
            // up hidden.
            assertFalse(ShopLogin.row(images, 0).findViewById(R.id.iBut_select_image).isShown());
        }

        View right = activity.findViewById(R.id.tbv_user_feedBack).findViewById(com.cybevo.common.R.id.tvToolbarRight);
        // Inside a thread, the toolbar's right text opens the reply dialog instead of a new
        // screen.
        ShopLogin.tap(right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reply = dialog.findViewById(R.id.ed_place_user_input_describe);
        // the reply's add-picture cell offers no 删除图片
        RecyclerView pictures = dialog.findViewById(R.id.recycle_user_image_question);
        // In a new reply, row 0 is the add cell.
        assertEquals(View.GONE, ShopLogin.row(pictures, 0).findViewById(R.id.iBut_select_image).getVisibility());
        // An empty reply is refused with the same toast as an empty new question.
        ShopLogin.tap(dialog.findViewById(R.id.sbut_out_app));
        assertEquals(Utils.getString(R.string.place_input_feed_describe), ShadowToast.getTextOfLatestToast());

        StringBuilder longText = new StringBuilder();
        // 130 characters go in, to show that the input stops at 120.
        for (int i = 0; i < 130; i++) longText.append('字');
        reply.setText(longText);
        assertEquals(120, reply.getText().length());
        // The counter shows the length against the 120 limit.
        assertEquals("120/120", ((TextView) dialog.findViewById(R.id.tv_user_question_describe_num)).getText().toString());

        reply.setText("纸卷换了还是不行");
        ShopLogin.tap(dialog.findViewById(R.id.sbut_out_app));
        // The reply is sent in the background, so the test waits for the request before reading
        // it.
        assertTrue(ShopLogin.waitFor(() -> !login.sent("Api/AppApi/FeedBack_Ask").isEmpty()));
        StandInServer.Request ask = login.sent("Api/AppApi/FeedBack_Ask").get(0);
        // A reply uses the same FeedBack_Ask path and is tied to the thread by FeedbackId.
        assertEquals("F1", ask.params.get("FeedbackId"));
        assertEquals("纸卷换了还是不行", ask.params.get("Description"));
        // The success toast can come after the request is recorded, so it is awaited as well.
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.feed_back_submit_success).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void weChatServiceIsAddedFromTheServicePanel() throws Exception {
        FeedBackActivity feedback = feedbackList();
        // the contact buttons show only in the panel, which opens once the service info is there
        assertFalse(feedback.findViewById(R.id.IBut_feed_back_wx).isShown());
        ShopLogin.tapText(feedback, "联系客服");
        // The contact panel becomes visible as soon as it is tapped open.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_feed_back_suspension).getVisibility());
        ShopLogin.settle(); // the panel's opening animation
        ShopLogin.tapText(feedback, "微信联系客服");
        FeedBackAddWxActivity wx = (FeedBackAddWxActivity) ShopLogin.next(feedback);
        // Tapping save leads to the no_detection_wx toast when WeChat is absent.
        ShopLogin.tap(wx.findViewById(R.id.sb_save_location_photo));
        // no WeChat on this device
        assertEquals(Utils.getString(R.string.no_detection_wx), ShadowToast.getTextOfLatestToast());
    }
}
