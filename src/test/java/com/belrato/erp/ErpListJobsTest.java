package com.belrato.erp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.bean.activity.BaseSearchBean;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.erp_statistics.ErpMarketListActivity;
import com.belrato.ui.activity.erp_statistics.ErpPurchaseParticularsActivity;
import com.belrato.ui.activity.erp_statistics.ErpSupplierAccountsActivity;
import com.belrato.ui.activity.erp_statistics.ErpSupplierInventoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ERP lists: a short list stops loading more; new query conditions request the list again. */
@RunWith(RobolectricTestRunner.class)
public class ErpListJobsTest extends LoggedInTest {
    public ErpListJobsTest() {
        super("erp");
    }

    private boolean sent(String sqlid, String key, String value) {
        return login.server.requests().stream().anyMatch(r -> sqlid.equals(r.params.get("sqlid")) && value.equals(r.params.get(key)));
    }

    private Intent conditions(BaseSearchBean bean) {
        return new Intent().putExtra("searchBean", bean);
    }

    @Test
    public void shortSupplierListsEndLoadMore() throws Exception {
        for (Class<? extends Activity> type : java.util.Arrays.asList(ErpSupplierAccountsActivity.class, ErpSupplierInventoryActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycleSupplierAccounts);
            assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() > 1));
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            assertTrue(type.getSimpleName(), ShopLogin.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        }
    }

    @Test
    public void newConditionsRequestTheListsAgain() throws Exception {
        Intent market = new Intent(RuntimeEnvironment.getApplication(), ErpMarketListActivity.class)
                .putExtra("sqlid", "JDS0301").putExtra("startTime", "2026-01-01").putExtra("endTime", "2026-01-31");
        ErpMarketListActivity sales = Robolectric.buildActivity(ErpMarketListActivity.class, market).setup().get();
        BaseSearchBean bean = new BaseSearchBean();
        bean.setStart("2026-02-01");
        shadowOf(sales).callOnActivityResult(201, 1, conditions(bean));
        assertTrue(ShopLogin.waitFor(() -> sent("JDS0301", "start", "2026-02-01")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErpPurchaseParticularsActivity.class)
                .putExtra("searchBean", new BaseSearchBean());
        ErpPurchaseParticularsActivity purchase = Robolectric.buildActivity(ErpPurchaseParticularsActivity.class, intent).setup().get();
        bean.setZmlx("A");
        shadowOf(purchase).callOnActivityResult(215, 1, conditions(bean));
        assertTrue(ShopLogin.waitFor(() -> sent("jyzk019", "djlx", "A")));
    }
}
