package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.erp.ui.activity.repertory.AnalysisStockActivity;
import com.belrato.erp.ui.adapter.erp_home.ERPHomeActionHolder;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.erp_statistics.ErpCommodityDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpProductRankActivity;
import com.belrato.ui.activity.erp_statistics.ErpShoesRepertoryActivity;
import com.belrato.ui.activity.erp_statistics.ErpStoreDetailActivity;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.dao.search.GetUserInfo;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The ERP tab (J41) and the stock and product reports: J45, J46, J48 and the product detail J57,
 * on a tall screen so that the lists below the totals get room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ErpHomeAndProductsTest extends LoggedInTest {
    public ErpHomeAndProductsTest() {
        super("erp");
    }

    private static void allow(String code) {
        DBLoginPermissionInfo row = new DBLoginPermissionInfo();
        row.setCode(code);
        row.setShowMsg("show");
        GetUserInfo.getInstance().insertPermission(row);
    }

    private static void tapRow(Activity screen, int listId) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        assertTrue(ShopLogin.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        ShopLogin.tap(list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** J41: the store sales chart, and a report tile that opens only once its module is paid. */
    @Test
    public void erpTabChartAndPaidTile() throws Exception {
        allow("21001");
        allow("22004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_erp);
        LineChart chart = main.findViewById(R.id.lcErpStatistics);
        assertTrue(ShopLogin.waitFor(() -> chart.getData() != null));
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(300f, chart.getData().getDataSetByIndex(0).getYMax(), 0.01f);

        RecyclerView tiles = main.findViewById(R.id.RecycleErpStatistics);
        android.view.View tile = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            ERPHomeActionHolder holder = (ERPHomeActionHolder) tiles.getChildViewHolder(tiles.getChildAt(i));
            if ("库存分析".contentEquals(holder.tvMemberTitle.getText())) tile = holder.rlErpHomeBg;
        }
        ShopLogin.tap(tile);
        assertTrue(ShopLogin.waitFor(() -> "统计模块未开通".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login.server.setPaid("916604");
        ShopLogin.tap(tile);
        assertTrue(ShopLogin.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && AnalysisStockActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    /** J45: stock by department with its totals; a department opens its stock detail. */
    @Test
    public void stockAnalysisToStoreDetail() throws Exception {
        AnalysisStockActivity screen = ShopLogin.open(AnalysisStockActivity.class, null);
        ShopLogin.assertShows(screen, "5600.50", "140", "一号店", "3200.00");
        tapRow(screen, R.id.recycleAnalysisStock);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErpStoreDetailActivity.class.getName(), next.getComponent().getClassName());
        ErpStoreDetailActivity detail = Robolectric.buildActivity(ErpStoreDetailActivity.class, next).setup().get();
        ShopLogin.assertShows(detail, "一号店", "款号：K2026", "零售价：399.00");
        assertEquals("D01", login.sent("Face/ExecuteJson").stream()
                .filter(r -> "JDS0402MX".equals(r.params.get("sqlid"))).findFirst().get().params.get("bm"));
    }

    /** J46: product ranking totals and list; a product opens its detail. */
    @Test
    public void productRankOpensProductDetail() throws Exception {
        ErpProductRankActivity screen = ShopLogin.open(ErpProductRankActivity.class, null);
        ShopLogin.assertShows(screen, "58", "9800.50", "3100.00", "款号：K2026", "62.00%");
        tapRow(screen, R.id.recycle_base_layout);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErpCommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("06dpph", next.getStringExtra("dataid"));
        assertEquals("K2026", ((BaseSearchBean) next.getSerializableExtra("searchBean")).getYyy());
    }

    /** J48: an empty search is refused; a style number is queried and its stock shown. */
    @Test
    public void singleItemStockSearch() throws Exception {
        ErpShoesRepertoryActivity screen = ShopLogin.open(ErpShoesRepertoryActivity.class, null);
        ShopLogin.assertShows(screen, "42", "6300.00");
        ShopLogin.settle(); // the first page's answer comes before the search's
        ShopLogin.tap(screen.findViewById(R.id.tv_search));
        assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_search_layout)).setText(" XT01 ");
        ShopLogin.tap(screen.findViewById(R.id.tv_search));
        ShopLogin.assertShows(screen, "款号：XT01", "剩余库存：12");
        assertTrue(login.sent("Face/ExecuteJson").stream()
                .anyMatch(r -> "JDS050102".equals(r.params.get("sqlid")) && "XT01".equals(r.params.get("spkh"))));
    }

    /** J57: a product's header, its stock by store, and its sales and purchase tabs. */
    @Test
    public void productDetailWithTabs() throws Exception {
        BaseSearchBean search = new BaseSearchBean();
        search.setYyy("K2026");
        Bundle extras = new Bundle();
        extras.putString("dataid", "06dpph");
        extras.putString("sqlid", "spph02s,dpph02dqkc,dpph02kykc,dpph02yckc,dpph02xs,dpph03-xs,dpph03-jh");
        extras.putSerializable("searchBean", search);
        ErpCommodityDetailActivity screen = ShopLogin.open(ErpCommodityDetailActivity.class, new Intent().putExtras(extras));
        ShopLogin.assertShows(screen, "品名：跑鞋", "款号：K2026", "东方鞋业", "一号店", "(5)");

        ShopLogin.tap(screen.findViewById(R.id.TvMonthStatus));
        ShopLogin.assertShows(screen, "2026-12-01");
        ShopLogin.tap(screen.findViewById(R.id.TvPurchaseDetails));
        ShopLogin.assertShows(screen, "2026-11-20", "7500.00");
    }
}
