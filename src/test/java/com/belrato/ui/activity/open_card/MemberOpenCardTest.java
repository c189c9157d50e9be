package com.belrato.ui.activity.open_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belrato.R;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.activity_common.SelectTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/**
 * Registering a member by hand (J28): the form's checks, and the tags chosen in the tag picker go
 * out with the new card.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberOpenCardTest {
    private ShopLogin login;

    @Before
    public void setUp() throws Exception {
        login = ShopLogin.login("i13");
    }

    @After
    public void tearDown() {
        login.stop();
    }

    private MemberOpenCardActivity openForm() {
        OpenCardActivity card = Robolectric.buildActivity(OpenCardActivity.class, OpenCardTest.openCardIntent()).setup().get();
        ShopLogin.tap(card.findViewById(R.id.tvToolbarRight));
        Intent form = shadowOf(card).getNextStartedActivity();
        assertEquals(MemberOpenCardActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(MemberOpenCardActivity.class, form).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field).findViewById(R.id.tv_right_hint)).setText(text);
    }

    private static String save(Activity screen) {
        ShadowToast.reset();
        ShopLogin.tap(screen.findViewById(R.id.tvToolbarRight));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j28_aMemberIsRegisteredWithTheChosenTags() throws Exception {
        MemberOpenCardActivity form = openForm();
        type(form, R.id.Tiv_open_Card_Phone, "13900000009");
        type(form, R.id.Tiv_Place_Name, "周七");
        form.selectTimeListener.handle("1990-05-12 00:00");

        form.findViewById(R.id.Tiv_Select_Tag).findViewById(R.id.tv_right_hint).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectTagActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<LabeListBean> tags = new ArrayList<>();
        for (String[] t : new String[][]{{"L2", "常客"}, {"L3", "新客"}}) {
            LabeListBean bean = new LabeListBean();
            bean.setId(t[0]);
            bean.setLabelName(t[1]);
            tags.add(bean);
        }
        shadowOf(form).receiveResult(picker, 1, new Intent().putExtra("alreadySelectTag", tags));

        save(form);
        assertTrue(ShopLogin.waitFor(form::isFinishing));
        assertEquals(form.getString(R.string.open_Success), ShadowToast.getTextOfLatestToast());
        StandInServer.Request request = login.server.requests().get(login.server.requests().size() - 1);
        assertTrue(request.path.endsWith("api/AppApi/CreateCardSaveInfo"));
        assertEquals("13900000009", request.params.get("MobileNum"));
        assertEquals("13900000009", request.params.get("ErpCardNo"));
        assertEquals("周七", request.params.get("TrueName"));
        assertEquals("1990-05-12", request.params.get("Birthday"));
        assertEquals("L2,L3", request.params.get("LabelGroup"));
    }

    @Test
    public void theFormIsCheckedBeforeSaving() {
        MemberOpenCardActivity form = openForm();
        assertEquals("请输入手机号", save(form));
        type(form, R.id.Tiv_open_Card_Phone, "2390000000");
        assertEquals("请输入正确的手机号", save(form));
        type(form, R.id.Tiv_open_Card_Phone, "13900000009");
        assertEquals("请输入员工姓名", save(form));
        type(form, R.id.Tiv_Place_Name, "周七");
        type(form, R.id.Tiv_Place_Identity_Card, "12345");
        assertEquals("请输入合法的身份证号", save(form));
        type(form, R.id.Tiv_Place_Identity_Card, "");
        assertEquals("请选择生日", save(form));

        login.user.setErpVersion("V9");
        com.cybevo.common.dao.search.GetUserInfo.getInstance().updateUserInfo(login.user);
        MemberOpenCardActivity erpForm = openForm();
        type(erpForm, R.id.Tiv_open_Card_Phone, "13900000009");
        assertEquals("请选择级别", save(erpForm));
        assertTrue(login.server.requests().stream().noneMatch(r -> r.path.endsWith("CreateCardSaveInfo")));
    }
}
