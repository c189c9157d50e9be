/*
 * Builds WXEntryActivity with no WeChat data and checks that it finishes. It then feeds a
 * cancelled share response straight into onResp and checks the cancel toast and that the screen
 * closes.
 */
package com.belrato.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J36: WeChat's share callback screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void closesOnAnIntentThatIsNotWeChats() {
        // setup() runs the activity through its lifecycle with an empty intent.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tellsTheUserACancelledShareAndCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        BaseResp resp = new SendMessageToWX.Resp();
        // Only the error code is set; the response carries nothing else.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
