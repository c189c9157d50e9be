package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.erp_statistics.AnalysisProfitActivity;
import com.belrato.ui.activity.erp_statistics.ErpAnalysisProfitActivity;
import com.belrato.ui.activity.erp_statistics.ErpManageSurveyActivity;
import com.belrato.ui.activity.erp_statistics.ErpMarketParticularsActivity;
import com.belrato.ui.activity.erp_statistics.ErpMemberStatisticsActivity;
import com.belrato.ui.activity.erp_statistics.ErpMemberStoreStatisticsActivity;
import com.belrato.ui.activity.erp_statistics.ErpOrderDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpRetailBusinessWaterActivity;
import com.belrato.ui.activity.erp_statistics.ErpRetailPresentaionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.StandInServer;

/** ERP bulletin, member, overview and profit reports, the document detail and the query conditions, through their screens. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the lists under these reports' fixed blocks get room to show their rows.
@Config(qualifiers = "w400dp-h1600dp")
public class ErpBulletinAndDocumentsTest extends LoggedInTest {
    public ErpBulletinAndDocumentsTest() {
        super("erp");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * The member statistics report. Its chart row reads the chart's points as soon as store rows
     * come, and fails when they have not come yet; so its requests run one after another, in the
     * order it sends them (chart before rows).
     */
    private static ErpMemberStatisticsActivity openMemberStatistics() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return ShopLogin.open(ErpMemberStatisticsActivity.class, null);
    }

    /** The ERP requests of one sqlid, in the order sent. */
    private List<StandInServer.Request> sent(String sqlid) {
        List<StandInServer.Request> found = login.sent("Face/ExecuteJson");
        found.removeIf(r -> !sqlid.equals(r.params.get("sqlid")));
        return found;
    }

    /** The list row at a position, once the list has laid it out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        ShopLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        ShopLogin.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen a tap started, brought up as Android does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** J44: stores' profit; a store opens its retail and wholesale orders; an order opens its detail. */
    @Test
    public void profitAnalysis() throws Exception {
        ErpAnalysisProfitActivity screen = ShopLogin.open(ErpAnalysisProfitActivity.class, null);
        ShopLogin.assertShows(screen, "一号店", "利润额：1500.00", "25.00%");
        ShopLogin.tap(row(screen.findViewById(R.id.recycle_base_activity), 0));
        AnalysisProfitActivity orders = next(screen, AnalysisProfitActivity.class);
        ShopLogin.assertShows(orders, "零售订单", "单号：LS001", "实付金额：280.00");
        assertEquals("D01", sent("lrfx02ls").get(0).params.get("bm"));

        View retail = orders.getSupportFragmentManager().getFragments().get(0).getView();
        ShopLogin.tap(row(retail.findViewById(R.id.recycle_base_layout), 0));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ErpOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lrfx03ls1,lrfx03ls3,lrfx03ls2", detail.getStringExtra("sqlid"));
        assertEquals("LS001", ((BaseSearchBean) detail.getSerializableExtra("baseSearchBean")).getDh());

        ShopLogin.tap(((TabLayout) orders.findViewById(R.id.TabStoreDetailErp)).getTabAt(1).view);
        ShopLogin.assertShows(orders, "单号：PF001");
    }

    /** J51: the retail bulletin's figures; the member card block opens the business flow. */
    @Test
    public void retailBulletin() throws Exception {
        ErpRetailPresentaionActivity screen = ShopLogin.open(ErpRetailPresentaionActivity.class, null);
        ShopLogin.assertShows(screen, "2400.00", "销售额", "消费金额：1200.00", "VIP新增：3");
        ShopLogin.tap(screen.findViewById(R.id.IncludeRetailVip));
        ErpRetailBusinessWaterActivity flow = next(screen, ErpRetailBusinessWaterActivity.class);
        ShopLogin.assertShows(flow, "单号：XF001", "会员：赵六", "实付金额：180.00");
    }

    /** J52: member statistics per store; a store opens its guides' figures. */
    @Test
    public void memberStatistics() throws Exception {
        ErpMemberStatisticsActivity screen = openMemberStatistics();
        ShopLogin.assertShows(screen, "总体均值", "VIP总值");
        View store = row(screen.findViewById(R.id.recycle_base_activity), 2);
        ShopLogin.tap(store.findViewById(R.id.ClMemberStatisticsOnclick));
        ErpMemberStoreStatisticsActivity guides = next(screen, ErpMemberStoreStatisticsActivity.class);
        ShopLogin.assertShows(guides, "一号店", "李四", "600.00");
        assertEquals("D01", sent("hytj006").get(0).params.get("bm"));
    }

    /** J53: the business overview; the income block opens the sales particulars. */
    @Test
    public void businessOverview() throws Exception {
        ErpManageSurveyActivity screen = ShopLogin.open(ErpManageSurveyActivity.class, null);
        ShopLogin.assertShows(screen, "账户余额   10000.00", "销售笔数：30", "采购金额：4000.00");
        ShopLogin.tap(screen.findViewById(R.id.LlIncomeOnclick));
        ErpMarketParticularsActivity income = next(screen, ErpMarketParticularsActivity.class);
        ShopLogin.assertShows(income, "销售额：9000.00", "单号：XS001", "毛利润：120.00");
    }

    /** J58: a document's header, lines and attachments, from the sqlids its report passed. */
    @Test
    public void documentDetail() throws Exception {
        BaseSearchBean bean = new BaseSearchBean();
        bean.setDh("XS001");
        bean.setDataid("13jygk");
        Bundle extras = new Bundle();
        extras.putSerializable("baseSearchBean", bean);
        extras.putString("sqlid", "jyzk010,jyzk011,jyzk012");
        extras.putString("toolbarTitle", "");
        ErpOrderDetailActivity screen = ShopLogin.open(ErpOrderDetailActivity.class, new Intent().putExtras(extras));
        ShopLogin.assertShows(screen, "订单详情", "张先生", "王五", "¥ 360.00", "毛利润：120", "品名：跑鞋", "¥ 180.00x2");
        assertEquals("XS001", sent("jyzk012").get(0).params.get("jyh"));
        RecyclerView images = screen.findViewById(R.id.recycleOrderDetail);
        assertTrue(ShopLogin.waitFor(() -> images.getAdapter().getItemCount() == 1));
        assertEquals("XS001", sent("DICT0016").get(0).params.get("jyh"));
    }

    /** Opens the date picker of a date field, moves its year wheel back by some years and confirms. */
    private static void pickDate(Activity screen, int field, int yearsBack) throws InterruptedException {
        ShopLogin.tap(screen.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        View year = picker.findViewById(R.id.dpvYear);
        assertTrue(ShopLogin.waitFor(() -> year.getHeight() > 0));
        float step = year.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + step * yearsBack, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + step * yearsBack, 0));
        ShopLogin.tap(picker.findViewById(R.id.tvDatePickerSure));
    }

    /** Opens the query conditions from a report's filter icon. */
    private BasicSearchErpActivity openConditions(FragmentActivity report) throws InterruptedException {
        ShopLogin.tap(report.findViewById(R.id.ivToolbarRight));
        ShadowActivity shadow = shadowOf(report);
        assertTrue(ShopLogin.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
        assertEquals(BasicSearchErpActivity.MEMBER_STATISTICS, started.requestCode);
        return Robolectric.buildActivity(BasicSearchErpActivity.class, started.intent).setup().get();
    }

    /** J59: conditions set on the filter screen reach the report's next request. */
    @Test
    public void queryConditionsReachTheReport() throws Exception {
        ErpMemberStatisticsActivity report = openMemberStatistics();
        assertTrue(ShopLogin.waitFor(() -> sent("hytj002").size() == 1));
        BasicSearchErpActivity conditions = openConditions(report);
        pickDate(conditions, R.id.TvStartTime, 1);
        pickDate(conditions, R.id.TvEndTime, 0);
        String start = ((TextView) conditions.findViewById(R.id.TvStartTime)).getText().toString();
        String end = ((TextView) conditions.findViewById(R.id.TvEndTime)).getText().toString();
        assertEquals(Integer.parseInt(end.substring(0, 4)) - 1, Integer.parseInt(start.substring(0, 4)));
        ((EditText) conditions.findViewById(R.id.EtInputShop)).setText("张三");
        ShopLogin.tap(conditions.findViewById(R.id.sButSureSelect));
        assertTrue(conditions.isFinishing());

        ShadowActivity shadow = shadowOf(report);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
        assertTrue(ShopLogin.waitFor(() -> sent("hytj002").size() == 2));
        StandInServer.Request again = sent("hytj002").get(1);
        assertEquals(start, again.params.get("start"));
        assertEquals(end, again.params.get("end"));
        assertEquals("张三", again.params.get("yyy"));
    }

    /** J59: a start date after the chosen end date is refused. */
    @Test
    public void startAfterEndIsRefused() throws Exception {
        ErpMemberStatisticsActivity report = openMemberStatistics();
        BasicSearchErpActivity conditions = openConditions(report);
        pickDate(conditions, R.id.TvEndTime, 1);
        pickDate(conditions, R.id.TvStartTime, 0);
        assertEquals(conditions.getString(R.string.startTime_NotMore_EndTime), ShadowToast.getTextOfLatestToast());
        assertEquals("选择开始时间", ((TextView) conditions.findViewById(R.id.TvStartTime)).getText().toString());
    }
}
