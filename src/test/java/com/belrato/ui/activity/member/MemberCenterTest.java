package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.activity_common.SelectTagActivity;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A member's profile centre (J29) and editing the member (J30): the tags chosen in the tag picker
 * and the area chosen in the area dialog are what the save sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest extends MemberScreens {
    private static MemberUserInfoBean member() throws Exception {
        String json = new String(Files.readAllBytes(new File("src/test/resources/i13/api/AppOrder/GetCardInfo.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
        return new Gson().fromJson(data, MemberUserInfoBean.class);
    }

    private static LabeListBean tag(String id, String name) {
        LabeListBean bean = new LabeListBean();
        bean.setId(id);
        bean.setLabelName(name);
        return bean;
    }

    @Test
    public void j29_theProfileLoadsAndOpensTheEditor() throws Exception {
        // The profile's closet and behaviour tabs come through the app's route table.
        MemberCenterActivity center = ShopLogin.open(MemberCenterActivity.class, new Intent()
                .putExtra("user_id", "M1").putExtra("erp_card_code", "C001").putExtra("pageType", 6).putExtra("lineType", 0));
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/AppOrder/GetCardInfo").isEmpty()));
        ShopLogin.settle();
        ShopLogin.tap(center.findViewById(R.id.tvToolbarRight));
        Intent edit = shadowOf(center).getNextStartedActivity();
        assertEquals(CompileInfActivity.class.getName(), edit.getComponent().getClassName());
        MemberUserInfoBean bean = (MemberUserInfoBean) edit.getSerializableExtra("personInfoBean");
        assertEquals("张三", bean.getTrueName());
        assertEquals("C001", bean.getErpCardNo());
    }

    @Test
    public void j30_tagsAndAreaChosenAreSaved() throws Exception {
        CompileInfActivity edit = ShopLogin.open(CompileInfActivity.class, new Intent().putExtra("personInfoBean", member()));
        TagFlowLayout tags = edit.findViewById(R.id.fl_compile_layout);
        assertEquals(1, tags.getChildCount());

        // The tag picker gets the member's tags and gives back the chosen ones.
        ShopLogin.tap(edit.findViewById(R.id.tv_tag_info));
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(SelectTagActivity.class.getName(), picker.getComponent().getClassName());
        SelectTagActivity select = ShopLogin.open(SelectTagActivity.class, picker);
        TagFlowLayout offered = select.findViewById(R.id.fl_may_select);
        assertTrue(ShopLogin.waitFor(() -> offered.getChildCount() == 2));
        offered.getChildAt(1).performClick();
        ShopLogin.tap(select.findViewById(R.id.tvToolbarRight));
        assertEquals(1, shadowOf(select).getResultCode());
        ArrayList<LabeListBean> chosen = (ArrayList<LabeListBean>) shadowOf(select).getResultIntent().getSerializableExtra("alreadySelectTag");
        assertEquals(2, chosen.size());
        assertEquals("L3", chosen.get(1).getId());
        shadowOf(edit).receiveResult(picker, 1, shadowOf(select).getResultIntent());
        assertEquals(2, tags.getChildCount());

        // The area dialog walks province, city and district.
        ShopLogin.tap(edit.findViewById(R.id.stv_area_layout));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment area = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("SelectAddressDialog");
        RecyclerView places = area.getDialog().findViewById(R.id.recycle_select_address);
        for (String parent : new String[]{"0", "1", "2"}) {
            assertTrue(ShopLogin.waitFor(() -> places.getAdapter().getItemCount() == 1
                    && login.server.requests().stream().anyMatch(r -> parent.equals(r.params.get("ParentId")))));
            ShopLogin.settle();
            tapRow(places, 0);
        }
        assertTrue(ShopLogin.waitFor(() -> !area.isAdded()));

        ((EditText) edit.findViewById(R.id.et_detail_address_layout)).setText("西城区二号院");
        ShadowToast.reset();
        ShopLogin.tap(edit.findViewById(R.id.tvToolbarRight));
        assertTrue(ShopLogin.waitFor(edit::isFinishing));
        assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
        assertSent("api/AppOrder/UpdateCardInfo", "Label", "L1,L3", "IsUpLabel", "1", "UserId2", "M1",
                "AreaName", "北京市市辖区西城区", "AreaCode", "11010200", "UserAddress", "西城区二号院");
    }

    @Test
    public void aShortAddressIsRefused() throws Exception {
        CompileInfActivity edit = ShopLogin.open(CompileInfActivity.class, new Intent().putExtra("personInfoBean", member()));
        ((EditText) edit.findViewById(R.id.et_detail_address_layout)).setText("二号院");
        ShopLogin.tap(edit.findViewById(R.id.tvToolbarRight));
        assertEquals("详细地址不能少于5个字", ShadowToast.getTextOfLatestToast());
    }
}
