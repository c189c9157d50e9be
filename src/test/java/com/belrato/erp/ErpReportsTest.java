package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.erp.ui.activity.ClientBillDetailActivity;
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity;
import com.belrato.ui.activity.erp_statistics.ErpGuideWholesaleDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpSalesParticularActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;

/** ERP reports, each opened from its tile: rows shown, totals, drill-downs, and the query conditions sent on. */
@RunWith(RobolectricTestRunner.class)
public class ErpReportsTest extends LoggedInTest {
    public ErpReportsTest() {
        super("erp");
    }

    private boolean sent(String sqlid, String key, String value) {
        return login.server.requests().stream().anyMatch(r -> sqlid.equals(r.params.get("sqlid")) && value.equals(r.params.get(key)));
    }

    /** J43: store totals and the stores ranked. */
    @Test
    public void storePerformance() throws Exception {
        Activity screen = ErpTab.report(login, "门店业绩", "22002", "916602");
        ShopLogin.assertShows(screen, "一号店", "4200.50", "销售额：2600.00");
    }

    /** J47: categories with their shares; a category opens its sales particulars. */
    @Test
    public void categoryAnalysis() throws Exception {
        Activity screen = ErpTab.report(login, "品类分析", "22006", "916607");
        ShopLogin.assertShows(screen, "运动鞋", "60.00%", "3600.00");
        ShopLogin.tap(ShopLogin.row(screen.findViewById(R.id.recycle_base_activity), 0));
        Activity next = ShopLogin.next(screen);
        assertEquals(ErpSalesParticularActivity.class, next.getClass());
        assertEquals("L01", ((BaseSearchBean) next.getIntent().getSerializableExtra("searchBean")).getLb());
    }

    /** J55: guide wholesale totals and the guides; a guide opens its business. */
    @Test
    public void guideWholesale() throws Exception {
        Activity screen = ErpTab.report(login, "导购批发业务", "22014", "916615");
        ShopLogin.assertShows(screen, "李四", "毛利润：1200");
        ShopLogin.tap(ShopLogin.row(screen.findViewById(R.id.recycle_base_activity), 1).findViewById(R.id.OnclickListener));
        assertEquals(ErpGuideWholesaleDetailActivity.class, ShopLogin.next(screen).getClass());
    }

    /** J56: customer accounts; a customer opens its account flow. */
    @Test
    public void customerAccounts() throws Exception {
        Activity screen = ErpTab.report(login, "客户往来账", "22015", "916616");
        ShopLogin.assertShows(screen, "华东批发");
        assertTrue(sent("khwlz002", "entid", "E01"));
        ShopLogin.tap(ShopLogin.row(screen.findViewById(R.id.recycleBase), 1).findViewById(R.id.clClientBillListener));
        assertEquals(ClientBillDetailActivity.class, ShopLogin.next(screen).getClass());
    }

    /** J42: guides ranked by sales. */
    @Test
    public void guideRanking() throws Exception {
        ShopLogin.assertShows(ErpTab.report(login, "导购业绩", "22001", "916601"), "张三", "一号店");
    }

    /** J49: stock risk warnings; a scanned code goes into the search box. */
    @Test
    public void riskWarnings() throws Exception {
        Activity report = ErpTab.report(login, "库存预警", "22008", "916609");
        ShopLogin.assertShows(report, "K2026");
        ErpTab.scan(report, "K2026");
        assertEquals("K2026", ((TextView) report.findViewById(R.id.et_search_layout)).getText().toString());
    }

    /** J50: supplier accounts with their totals; the total payable is the period's bqyf, not its bqys. */
    @Test
    public void supplierAccounts() throws Exception {
        ShopLogin.assertShows(ErpTab.report(login, "供应商往来账", "22009", "916610"), "东方鞋业", "2500.00");
    }

    /** J54: supplier purchase-sales-inventory. */
    @Test
    public void supplierInventory() throws Exception {
        ShopLogin.assertShows(ErpTab.report(login, "供应商进销存", "22013", "916614"), "南方皮具");
    }

    /** J59: the filter's 年份 opens its wheel and 完成 puts the year in; 重置 then 确定 sends no year. */
    @Test
    public void filterYearAndReset() throws Exception {
        Activity report = ErpTab.report(login, "单品库存查询", "22007", "916608");
        ShopLogin.tap(report.findViewById(R.id.ivToolbarRight));
        BasicSearchErpActivity conditions = (BasicSearchErpActivity) ShopLogin.next(report);
        ErpTab.scan(conditions, "K2026");
        assertEquals("K2026", ((TextView) conditions.findViewById(R.id.EtInputShop)).getText().toString());
        ShopLogin.tap(conditions.findViewById(R.id.EtSearchYear));
        ShopLogin.tapText(conditions, "完成");
        assertEquals(Utils.getCurDate("yyyy"), ((TextView) conditions.findViewById(R.id.EtSearchYear)).getText().toString());

        ShopLogin.tapText(conditions, "重置");
        ShopLogin.tapText(conditions, "确定");
        ShopLogin.tapText(conditions, "确定");
        BaseSearchBean sent = (BaseSearchBean) shadowOf(conditions).getResultIntent().getSerializableExtra("searchBean");
        assertEquals("", sent.getYear());
    }
}
