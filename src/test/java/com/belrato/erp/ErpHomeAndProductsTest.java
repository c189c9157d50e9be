/*
 * Covers the ERP tab with its store sales chart and paid-module tile, plus the stock analysis,
 * product ranking and single-item stock reports, with the "erp" login data. ErpTab.allow and
 * login.server.setPaid decide whether a tile opens its report, and ErpTab.report opens a report
 * directly. Each test checks figures on screen, then follows a row to its detail. The parameters
 * each screen sent are read back from login.sent.
 */
package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.erp.ui.activity.repertory.AnalysisStockActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.erp_statistics.ErpCommodityDetailActivity;
import com.belrato.ui.activity.erp_statistics.ErpStoreDetailActivity;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ERP tab (J41) and the stock and product reports: J45, J46, J48 and the product detail J57. */
@RunWith(RobolectricTestRunner.class)
public class ErpHomeAndProductsTest extends LoggedInTest {
    public ErpHomeAndProductsTest() {
        super("erp");
    }

    /** J41: the store sales chart, and a report tile that opens only once its module is paid. */
    @Test
    public void erpTabChartAndPaidTile() throws Exception {
        // Both codes are allowed before MainActivity is built, so the tab loads with them in
        // place.
        ErpTab.allow("21001");
        ErpTab.allow("22004");
        MainActivity main = ShopLogin.main(R.id.rb_main_erp);
        LineChart chart = main.findViewById(R.id.lcErpStatistics);
        assertTrue(ShopLogin.waitFor(() -> chart.getData() != null));
        // The chart has two points, and their highest value is 300.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(300f, chart.getData().getDataSetByIndex(0).getYMax(), 0.01f);

        ShopLogin.tapText(main, "库存分析");
        // Before the module is paid, the tap shows this toast and starts no activity.
        assertTrue(ShopLogin.waitFor(() -> "统计模块未开通".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After setPaid the same tile opens AnalysisStockActivity. peek leaves the intent
        // unconsumed.
        login.server.setPaid("916604");
        ShopLogin.tapText(main, "库存分析");
        assertTrue(ShopLogin.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && AnalysisStockActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    /** J45: stock by department with its totals; a department opens its stock detail. */
    @Test
    public void stockAnalysisToStoreDetail() throws Exception {
        Activity screen = ErpTab.report(login, "库存分析", "22004", "916604");
        ShopLogin.assertShows(screen, "5600.50", "140", "一号店", "3200.00");
        ShopLogin.tap(ShopLogin.row(screen.findViewById(R.id.recycleAnalysisStock), 0));
        Activity detail = ShopLogin.next(screen);
        assertEquals(ErpStoreDetailActivity.class, detail.getClass());
        ShopLogin.assertShows(detail, "一号店", "款号：K2026", "零售价：399.00");
        // The first JDS0402MX request must carry the tapped department's bm; findFirst().get()
        // throws NoSuchElementException if none was sent.
        assertEquals("D01", login.sent("Face/ExecuteJson").stream()
                .filter(r -> "JDS0402MX".equals(r.params.get("sqlid"))).findFirst().get().params.get("bm"));
    }

    /** J46 and J57: product ranking totals and list; a product opens its detail, with stock, sales and purchase tabs. */
    @Test
    public void productRankToProductDetail() throws Exception {
        Activity screen = ErpTab.report(login, "商品排行", "22005", "916606");
        ShopLogin.assertShows(screen, "58", "9800.50", "3100.00", "款号：K2026", "62.00%");
        ShopLogin.tap(ShopLogin.row(screen.findViewById(R.id.recycle_base_layout), 0));
        Activity detail = ShopLogin.next(screen);
        assertEquals(ErpCommodityDetailActivity.class, detail.getClass());
        // The detail is opened with dataid "06dpph", and the tapped product's style number arrives
        // in searchBean's yyy field.
        assertEquals("06dpph", detail.getIntent().getStringExtra("dataid"));
        assertEquals("K2026", ((BaseSearchBean) detail.getIntent().getSerializableExtra("searchBean")).getYyy());
        ShopLogin.assertShows(detail, "品名：跑鞋", "款号：K2026", "东方鞋业", "一号店", "(5)");

        // TvMonthStatus and TvPurchaseDetails each switch the detail's content, and each switch is
        // checked by what it shows.
        ShopLogin.tap(detail.findViewById(R.id.TvMonthStatus));
        ShopLogin.assertShows(detail, "2026-12-01");
        ShopLogin.tap(detail.findViewById(R.id.TvPurchaseDetails));
        ShopLogin.assertShows(detail, "2026-11-20", "7500.00");

        // a long press shows 删除图片, which has the server delete the picture
        login.answer("face/UploadPics", "{\"code\":0}");
        RecyclerView pictures = detail.findViewById(R.id.RecycleViewShopDetail);
        ShopLogin.row(pictures, 0).performLongClick();
        ShopLogin.settle(); // the strip is laid out again with the buttons
        ShopLogin.tapText(detail, "删除图片");
        // A successful delete removes the picture from the strip, leaving two.
        assertTrue(ShopLogin.waitFor(() -> pictures.getAdapter().getItemCount() == 2));
        // The delete is sent through the upload endpoint with picIsUpLoad "0", and a picture
        // address is checked in its body.
        assertEquals("0", login.sent("face/UploadPics").get(0).params.get("picIsUpLoad"));
        assertTrue(login.sent("face/UploadPics").get(0).body.contains("https://img.example/k2026b.jpg"));
        // a picture opens full screen, where 关闭 closes it
        ShopLogin.tap(ShopLogin.row(pictures, 0));
        Activity picture = ShopLogin.next(detail);
        ShopLogin.tapText(picture, "关闭");
        assertTrue(picture.isFinishing());
    }

    /** J48: an empty search is refused; a style number is queried and its stock shown. */
    @Test
    public void singleItemStockSearch() throws Exception {
        Activity screen = ErpTab.report(login, "单品库存查询", "22007", "916608");
        ShopLogin.assertShows(screen, "42", "6300.00");
        // the first page (no rows here) has come back empty before the search is sent
        LoadingPager page = screen.findViewById(R.id.LdpErpStoreRepertory);
        assertTrue(ShopLogin.waitFor(() -> page.getState() == LoadingPager.STATE_EMPTY));
        ShopLogin.tap(screen.findViewById(R.id.tv_search));
        assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_search_layout)).setText(" XT01 ");
        ShopLogin.tap(screen.findViewById(R.id.tv_search));
        ShopLogin.assertShows(screen, "款号：XT01", "剩余库存：12");
        assertTrue(login.sent("Face/ExecuteJson").stream()
                .anyMatch(r -> "JDS050102".equals(r.params.get("sqlid")) && "XT01".equals(r.params.get("spkh"))));
        // a scanned code goes into the search box
        ErpTab.scan(screen, "XT02");
        assertEquals("XT02", ((EditText) screen.findViewById(R.id.et_search_layout)).getText().toString());
    }
}
