/*
 * Opens the share screen and the sample goods screen from the member list and follows each to the
 * share destination dialog. destinations polls the fragment manager until a ShareItemDialog with a
 * view exists, then returns its destination list. answered checks the server's recorded requests
 * for a given service value, and both tests await that reply before settling the screen. Tapping a
 * destination then shows either the not-open tip or the missing-WeChat toast.
 */
package com.belrato.ui.activity.share;

import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.choose_goods.ChooseGoodsActivity;
import com.belrato.ui.activity.member.MemberScreens;
import com.belrato.ui.activity.share.dialog.ShareItemDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Sharing to WeChat (J36) and sharing a sample good's poster (J37), from the member list's action
 * bar. WeChat is not installed under Robolectric, so a share stops at that check, before the WeChat
 * request; a destination the server reports as not open shows its tip.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends MemberScreens {

    private static RecyclerView destinations(FragmentActivity screen) throws InterruptedException {
        // A one-element array lets the lambda hand the found dialog out; if several match, the
        // last one with a view wins.
        Fragment[] dialog = new Fragment[1];
        assertTrue(ShopLogin.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareItemDialog && f.getView() != null) dialog[0] = f;
            }
            return dialog[0] != null;
        }));
        return dialog[0].getView().findViewById(R.id.recycle_share_model);
    }

    private boolean answered(String service) {
        // Matches on the service parameter of any recorded request, not on its path.
        return login.server.requests().stream().anyMatch(r -> service.equals(r.params.get("service")));
    }

    @Test
    public void j36_aTextGoesToTheWeChatShare() throws Exception {
        login.server.setPaid("19");
        login.answer("Api/AppMsg/ServiceTemplate", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"Templates\":"
                + "[{\"Id\":1,\"TypeTitle\":\"上新\",\"Content\":[\"新品到店\"]}]}}");
        ShareActivity share = (ShareActivity) follow(memberList(), "销售分享");
        assertTrue(ShopLogin.waitFor(() -> answered("jds.app.module.service.share.get")));
        ShopLogin.settle();

        ShopLogin.tap(share.findViewById(R.id.but_send_message));
        // An empty message is refused before any destination is offered.
        assertEquals("请输入要分享的内容！", ShadowToast.getTextOfLatestToast());
        // a template's line goes into the message; 关闭 closes its lines unchosen
        View lines = share.findViewById(R.id.includePopTemplates);
        ShopLogin.tapText(share, "上新");
        ShopLogin.tapText(share, "关闭");
        // Closing hides the template lines; choosing a line hides them too and puts its text into
        // the message.
        assertFalse(lines.isShown());
        ShopLogin.tapText(share, "上新");
        ShopLogin.tapText(share, "新品到店");
        assertFalse(lines.isShown());
        assertEquals("新品到店", ((EditText) share.findViewById(R.id.et_message_content)).getText().toString());
        ShopLogin.tap(share.findViewById(R.id.but_send_message));
        RecyclerView places = destinations(share);
        // Row 1 is the destination the server reports as not open; row 0 is the WeChat one,
        // stopped by the install check.
        ShopLogin.tap(ShopLogin.row(places, 1));
        assertEquals("企业微信未开通", ShadowToast.getTextOfLatestToast());
        ShopLogin.tap(ShopLogin.row(places, 0));
        assertEquals(share.getString(R.string.No_Installed_wx_App), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j37_aSampleGoodsPosterGoesToTheWeChatShare() throws Exception {
        login.server.setPaid("35");
        ChooseGoodsActivity goods = (ChooseGoodsActivity) follow(memberList(), "挑样品");
        RecyclerView list = goods.findViewById(R.id.recycleGoodsChoose);
        // Waits for both the single goods row and the share reply, since either may come last.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 1 && answered("jds.app.module.service.share.get")));
        ShopLogin.settle();

        ShopLogin.tap(goods.findViewById(R.id.butSearchGoods));
        assertEquals("请输入商品款号", ShadowToast.getTextOfLatestToast());

        ShopLogin.tap(ShopLogin.row(list, 0).findViewById(R.id.tv_goods_push));
        RecyclerView places = destinations(goods);
        // The last recorded request after the push tap is the poster request, carrying that good's
        // item id.
        StandInServer.Request poster = login.server.requests().get(login.server.requests().size() - 1);
        assertTrue(poster.path.endsWith("mall/api/app/AppUserCommon/getSharePosterInfo"));
        assertEquals("I1", poster.params.get("item_id"));
        // The share panel stays visible on the goods screen while the destinations are offered.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.cl_share_dialog).getVisibility());
        ShopLogin.tap(ShopLogin.row(places, 0));
        assertEquals(goods.getString(R.string.No_Installed_wx_App), ShadowToast.getTextOfLatestToast());
    }
}
