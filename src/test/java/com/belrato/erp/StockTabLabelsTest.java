package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.erp.ui.activity.repertory.AnalysisStockActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock analysis tabs read the grouping that each one asks the server for. */
@RunWith(RobolectricTestRunner.class)
public class StockTabLabelsTest extends LoggedInTest {
    public StockTabLabelsTest() {
        super("erp");
    }

    @Test
    public void departmentAndCategoryTabsNameWhatTheyRequest() throws Exception {
        AnalysisStockActivity screen = ShopLogin.open(AnalysisStockActivity.class, null);
        ShopLogin.settle();
        ViewGroup department = screen.findViewById(R.id.rlClazzClick);
        ViewGroup category = screen.findViewById(R.id.rlDepartmentClick);
        assertEquals("部门", ((TextView) department.getChildAt(0)).getText().toString());
        assertEquals("类别", ((TextView) category.getChildAt(0)).getText().toString());
        ShopLogin.tap(category);
        assertTrue(ShopLogin.waitFor(() -> login.sent("Face/ExecuteJson").stream()
                .anyMatch(r -> "JDS0401LB".equals(r.params.get("sqlid")))));
    }
}
