/*
 * Opens the manual card form from the card-opening QR screen and exercises its save. One test
 * fills the form, feeds back a tag picker result and checks the card request; the other steps
 * through each validation toast. openForm waits for the QR screen's success toast before moving
 * on, so that toast cannot be mistaken for a later one. type and save write into a row's field and
 * return the toast a save tap produced.
 */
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
import com.belrato.ui.activity.member.MemberScreens;
import com.belrato.ui.activity.activity_common.SelectTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Registering a member by hand (J28): the form's checks, and the tags chosen in the tag picker go
 * out with the new card.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberOpenCardTest extends MemberScreens {
    /** The form from 开卡's 手动输入, once the code screen has loaded (its toast would follow later ones). */
    private MemberOpenCardActivity openForm() throws InterruptedException {
        // Cleared first so the wait below only matches a toast from this opening, not one left by
        // an earlier openForm call in the same test.
        ShadowToast.reset();
        OpenCardActivity card = OpenCardTest.openCard();
        assertTrue(ShopLogin.waitFor(() -> ShadowToast.showedToast("二维码生成成功")));
        ShopLogin.tap(card.findViewById(R.id.tvToolbarRight));
        return (MemberOpenCardActivity) ShopLogin.next(card);
    }

    /**
     * Each form row is a compound view; the text goes into its inner tv_right_hint field, the same
     * id in every row.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field).findViewById(R.id.tv_right_hint)).setText(text);
    }

    private static String save(Activity screen) {
        // Reset before the tap, so the returned text can only come from this save.
        ShadowToast.reset();
        ShopLogin.tap(screen.findViewById(R.id.tvToolbarRight));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j28_aMemberIsRegisteredWithTheChosenTags() throws Exception {
        MemberOpenCardActivity form = openForm();
        type(form, R.id.Tiv_open_Card_Phone, "13900000009");
        type(form, R.id.Tiv_Place_Name, "周七");
        // The birthday is set through the form's listener with a date and a time; the request
        // later carries only the date, 1990-05-12.
        form.selectTimeListener.handle("1990-05-12 00:00");

        ShopLogin.tap(form.findViewById(R.id.Tiv_Select_Tag).findViewById(R.id.tv_right_hint));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectTagActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<LabeListBean> tags = new ArrayList<>();
        for (String[] t : new String[][]{{"L2", "常客"}, {"L3", "新客"}}) {
            LabeListBean bean = new LabeListBean();
            bean.setId(t[0]);
            bean.setLabelName(t[1]);
            tags.add(bean);
        }
        // Delivers the picker's result as if the two tags were chosen; their ids later go out
        // joined by a comma, L2,L3.
        shadowOf(form).receiveResult(picker, 1, new Intent().putExtra("alreadySelectTag", tags));

        save(form);
        assertTrue(ShopLogin.waitFor(form::isFinishing));
        assertEquals(form.getString(R.string.open_Success), ShadowToast.getTextOfLatestToast());
        assertSent("api/AppApi/CreateCardSaveInfo", "MobileNum", "13900000009", "ErpCardNo", "13900000009",
                "TrueName", "周七", "Birthday", "1990-05-12", "LabelGroup", "L2,L3");
    }

    @Test
    public void theFormIsCheckedBeforeSaving() throws Exception {
        MemberOpenCardActivity form = openForm();
        // Each save reports only the first failing check, so fields are filled one at a time in
        // the order the form checks them: phone, phone format, name, ID number, birthday.
        assertEquals("请输入手机号", save(form));
        type(form, R.id.Tiv_open_Card_Phone, "2390000000");
        assertEquals("请输入正确的手机号", save(form));
        type(form, R.id.Tiv_open_Card_Phone, "13900000009");
        assertEquals("请输入员工姓名", save(form));
        type(form, R.id.Tiv_Place_Name, "周七");
        type(form, R.id.Tiv_Place_Identity_Card, "12345");
        assertEquals("请输入合法的身份证号", save(form));
        // An empty ID number passes and the birthday check is next; only a malformed number stops
        // the save.
        type(form, R.id.Tiv_Place_Identity_Card, "");
        assertEquals("请选择生日", save(form));

        // With an ERP version on the user, a newly opened form also requires a level, which the
        // first form never asked for.
        login.user.setErpVersion("V9");
        com.cybevo.common.dao.search.GetUserInfo.getInstance().updateUserInfo(login.user);
        MemberOpenCardActivity erpForm = openForm();
        type(erpForm, R.id.Tiv_open_Card_Phone, "13900000009");
        assertEquals("请选择级别", save(erpForm));
        // None of the refused saves reached the server.
        assertTrue(login.sent("CreateCardSaveInfo").isEmpty());
    }
}
