package com.cybevo.jds.ui.activity.send_sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.db.SmSBean;
import com.cybevo.common.dao.search.SmSMemberDao;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J35: an SMS to the chosen members goes to the phone's SMS composer and is recorded for upload. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsTest extends LoggedInTest {
    public SendSmsTest() {
        super("jds");
    }

    private SendSmSMemberActivity activity;

    @Before
    public void setUp() throws Exception {
        ArrayList<UserInfoBean> members = new ArrayList<>();
        members.add(member("M1", "13800000001"));
        members.add(member("M2", "13800000002"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SendSmSMemberActivity.class)
                .putExtra("selectListBean", members).putExtra("pageType", 5).putExtra("lineType", 2);
        activity = Robolectric.buildActivity(SendSmSMemberActivity.class, open).setup().get();
    }

    private static UserInfoBean member(String id, String phone) {
        UserInfoBean bean = new UserInfoBean();
        bean.setUserId(id);
        bean.setMobileNum(phone);
        return bean;
    }

    @Test
    public void messageOpensTheComposerForAllMembersAndIsRecorded() {
        ((EditText) activity.findViewById(R.id.etSendSms)).setText("周末店庆，欢迎光临");
        activity.findViewById(R.id.butSureSend).performClick();

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001,13800000002", sms.getData().toString());
        assertEquals("周末店庆，欢迎光临", sms.getStringExtra("sms_body"));

        List<SmSBean> records = new SmSMemberDao().queryCallLogBean();
        assertEquals(1, records.size());
        assertEquals("M1,M2", records.get(0).getUserId2());
        assertEquals("U1", records.get(0).getUserId());
        assertEquals("5", records.get(0).getVisitType());
        assertEquals("false", records.get(0).getIsRecord());
    }

    @Test
    public void blankMessageIsRefused() {
        ((EditText) activity.findViewById(R.id.etSendSms)).setText("   ");
        activity.findViewById(R.id.butSureSend).performClick();

        assertEquals(Utils.getString(R.string.input_sms_body), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(new SmSMemberDao().queryCallLogBean().isEmpty());
    }
}
