/*
 * Starts MainActivity under the "core" login and checks the four tabs, the home dashboard, a
 * notice, the forced-update dialog, the mine tab and logging out. Every test does its preparation
 * first (canned answers, permission rows) and only then calls start(), because the screen reads
 * them while it is set up. The dashboard and profile fill from server answers after setup, so
 * those checks poll with ShopLogin.waitFor. Expected numbers are formatted with Utils.saveString,
 * so they follow the app's own number format.
 */
package com.belrato.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.activity_common.NotificationActivity;
import com.belrato.ui.activity.mine.LoginActivity;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen of a logged-in user: J07 its tabs, J12 the home dashboard, J13 an announcement,
 * J08 the update prompt, J89 the mine tab and J09 logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LoggedInTest {
    public MainScreenTest() {
        super("core");
    }

    /**
     * Null until start() builds it; each test makes its own.
     */
    private MainActivity main;

    private void start() {
        // setup() drives the activity through create, start and resume, so the views and first
        // requests exist when it returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAndHomeDashboardAndAnnouncement() throws Exception {
        start();
        // J07: 首页 / ERP / AI / 我的, the radio buttons follow the pages
        ViewPager pages = main.findViewById(R.id.vp_main);
        // Four pages for 首页, ERP, AI and 我的, so the mine tab's page has index 3.
        assertEquals(4, pages.getAdapter().getCount());
        ShopLogin.tap(main.findViewById(R.id.rb_main_mine));
        assertEquals(3, pages.getCurrentItem());
        // The reverse direction: turning the page must move the checked radio button back to home.
        pages.setCurrentItem(0);
        assertEquals(R.id.rb_main_home, ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getCheckedRadioButtonId());

        // J12: today's and this month's income, new and all members, the feedback dot
        assertTrue(ShopLogin.waitFor(() -> "420".equals(text(R.id.tv_member_count))
                && Utils.saveString(1234.5).equals(text(R.id.tv_day_order))));
        assertEquals("示例店", text(R.id.tv_home_location));
        assertEquals(Utils.saveString(56789), text(R.id.tv_day_income));
        assertEquals("3", text(R.id.tv_day_new_member));
        // The feedback dot is shown by a separate answer, so it is waited for on its own.
        assertTrue(ShopLogin.waitFor(() -> main.findViewById(R.id.iv_red_dot).getVisibility() == View.VISIBLE));
        // the member tiles of the grid (no permission row hides any)
        assertEquals(8, ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recycle_member_layout))
                .getAdapter().getItemCount());

        // J13: tapping the notice that shows opens it
        ShopLogin.assertShows(main, "春节放假通知"); // the notices come with their own answer
        ShopLogin.tapText(main, "春节放假通知");
        NotificationActivity page = (NotificationActivity) ShopLogin.next(main);
        assertTrue(((TextView) page.findViewById(R.id.tbv_rich_info).findViewById(R.id.tvToolbarTitle))
                .getText().toString().contains("春节放假通知"));
    }

    @Test
    public void forcedUpdateIsOfferedOnHome() throws Exception {
        // flag 0 marks the update as forced; the answer is registered before start() because the
        // version check runs while the home starts.
        login.answer("Api/AppOrder/RetAppVersion",
                "{\"errcode\":10000,\"data\":{\"flag\":0,\"url\":\"http://dl.example/jds.apk\",\"description\":\"<p>修复问题</p>\"}}");
        start();
        // Polls until the latest dialog is the update dialog itself, found by its start button,
        // since another dialog may be the latest one first.
        assertTrue(ShopLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_update) != null));
        Dialog update = ShadowDialog.getLatestDialog();
        // J08: flag 0 is a forced update, without 取消
        assertEquals(View.INVISIBLE, update.findViewById(R.id.tv_cancel_update).getVisibility());
        ShopLogin.tap(update.findViewById(R.id.tv_start_update));
        // installing other apps is not allowed yet: the app asks to allow it in the settings
        Dialog allow = ShadowDialog.getLatestDialog();
        assertEquals("请点击设置找到剪刀手，打开允许安装未知应用",
                ((TextView) allow.findViewById(R.id.tv_content_alert)).getText().toString());
    }

    @Test
    public void mineTabShowsTheProfileAndLogsOut() throws Exception {
        // Stored before start(), so the mine tab finds the row for permission 24002 marked "hide"
        // when it builds the staff row.
        GetUserInfo.getInstance().insertPermission(new DBLoginPermissionInfo(null, null, "24002", "hide"));
        start();
        ShopLogin.tap(main.findViewById(R.id.rb_main_mine));

        // J89: the profile from the server; the staff row is hidden by its permission
        assertTrue(ShopLogin.waitFor(() -> "昵称 : 店长".equals(text(R.id.tv_user_nick))));
        assertEquals("账号 : boss", text(R.id.tv_account_code));
        assertEquals(Utils.saveString(1234.5), text(R.id.tv_day_income_money));
        assertEquals(View.GONE, main.findViewById(R.id.stv_staff_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.stv_permission_layout).getVisibility());

        // J09: 退出 and confirm: the stored user is gone and the login opens
        ShopLogin.tap(main.findViewById(R.id.sbut_out_app));
        ShopLogin.tapText(main, "退出登录");
        // Logging out deletes the stored "cashier" user and writes the logout time.
        assertNull(GetUserInfo.getInstance().selectUserInfo("cashier"));
        assertTrue(SPUtils.getLong(main, "out_app_time", 0L) > 0);
        Intent next;
        // Takes started screens off the queue until LoginActivity or the end; screens the home
        // started earlier are skipped, and null fails the next assert.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }
}
