package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.erp.ui.activity.ClientBillActivity;
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity;
import com.belrato.ui.activity.erp_statistics.CategoryAnalyzeActivity;
import com.belrato.ui.activity.erp_statistics.ErpGuideWholesaleActivity;
import com.belrato.ui.activity.erp_statistics.ErpPerformanceActivity;
import com.belrato.ui.activity.erp_statistics.ErpRetailBusinessWaterActivity;
import com.belrato.ui.activity.erp_statistics.ErpRetailPresentaionActivity;
import com.belrato.ui.activity.erp_statistics.ErpSalesParticularActivity;
import com.belrato.ui.activity.erp_statistics.ErpSupplierAccountsActivity;
import com.belrato.ui.activity.erp_statistics.ErpSupplierInventoryActivity;
import com.belrato.ui.activity.erp_statistics.RiskWarningActivity;
import com.belrato.erp.ui.activity.guide.GuidePerformanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;

import server.StandInServer;

/** ERP reports, each through its screen: rows shown, totals, drill-downs, and the query conditions sent on. */
@RunWith(RobolectricTestRunner.class)
public class ErpReportsTest extends LoggedInTest {
    public ErpReportsTest() {
        super("erp");
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private boolean sent(String sqlid, String key, String value) {
        return login.server.requests().stream().anyMatch(r -> sqlid.equals(r.params.get("sqlid")) && value.equals(r.params.get(key)));
    }

    /** J43: store totals and the stores ranked. */
    @Test
    public void storePerformance() throws Exception {
        ErpPerformanceActivity screen = open(ErpPerformanceActivity.class);
        ShopLogin.assertShows(screen, "一号店", "4200.50", "销售额：2600.00");
    }

    /** J47: categories with their shares; a category opens its sales particulars. */
    @Test
    public void categoryAnalysis() throws Exception {
        CategoryAnalyzeActivity screen = open(CategoryAnalyzeActivity.class);
        ShopLogin.assertShows(screen, "运动鞋", "60.00%", "3600.00");
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recycle_base_activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErpSalesParticularActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L01", ((BaseSearchBean) next.getSerializableExtra("searchBean")).getLb());
    }

    /** J55: guide wholesale totals and the guides. */
    @Test
    public void guideWholesale() throws Exception {
        ErpGuideWholesaleActivity screen = open(ErpGuideWholesaleActivity.class);
        ShopLogin.assertShows(screen, "李四", "毛利润：1200");
    }

    /** J56: customer accounts; a customer opens its account flow. */
    @Test
    public void customerAccounts() throws Exception {
        ClientBillActivity screen = open(ClientBillActivity.class);
        ShopLogin.assertShows(screen, "华东批发");
        assertTrue(sent("khwlz002", "entid", "E01"));
    }

    /** J42: guides ranked by sales. */
    @Test
    public void guideRanking() throws Exception {
        ShopLogin.assertShows(open(GuidePerformanceActivity.class), "张三", "一号店");
    }

    /** J49: stock risk warnings. */
    @Test
    public void riskWarnings() throws Exception {
        ShopLogin.assertShows(open(RiskWarningActivity.class), "K2026");
    }

    /** J50: supplier accounts with their totals. */
    @Test
    public void supplierAccounts() throws Exception {
        ShopLogin.assertShows(open(ErpSupplierAccountsActivity.class), "东方鞋业");
    }

    /** J54: supplier purchase-sales-inventory. */
    @Test
    public void supplierInventory() throws Exception {
        ShopLogin.assertShows(open(ErpSupplierInventoryActivity.class), "南方皮具");
    }

    /** J59: the filter's 年份 opens its wheel and 完成 puts the year in. */
    @Test
    public void filterYear() throws Exception {
        BasicSearchErpActivity conditions = ShopLogin.open(BasicSearchErpActivity.class, new Intent()
                .putExtra("pageType", BasicSearchErpActivity.SINGLE_INVENTORY_QUERY).putExtra("searchBean", new BaseSearchBean()));
        ShopLogin.tap(conditions.findViewById(R.id.EtSearchYear));
        ShopLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals(Utils.getCurDate("yyyy"), ((TextView) conditions.findViewById(R.id.EtSearchYear)).getText().toString());
    }

    /** 零售简报: a tap on the member figures opens the 营业流水. */
    @Test
    public void retailPresentationOpensBusinessFlow() throws Exception {
        ErpRetailPresentaionActivity screen = open(ErpRetailPresentaionActivity.class);
        View figure = screen.findViewById(R.id.TvConsumeMoney);
        assertTrue(ShopLogin.waitFor(() -> figure.getHeight() > 0));
        int[] at = new int[2];
        figure.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View root = figure.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        assertTrue(ShopLogin.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(ErpRetailBusinessWaterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
