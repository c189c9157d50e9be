/*
 * Connects DayOrderActivity's five view fields to the views with matching ids, and sets them back
 * to null on unbind.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.text.SimpleMarqueeView;

public class DayOrderActivity_ViewBinding implements Unbinder {
  private DayOrderActivity target;

  public DayOrderActivity_ViewBinding(DayOrderActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DayOrderActivity_ViewBinding(DayOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails at bind time rather than later.
    target.smvDayOrderLayout = Utils.findRequiredViewAsType(source, R.id.smv_dayOrder_Layout, "field 'smvDayOrderLayout'", SimpleMarqueeView.class);
    target.recycleDayOrder = Utils.findRequiredViewAsType(source, R.id.recycle_day_order, "field 'recycleDayOrder'", RecyclerView.class);
    target.tbvDayOrder = Utils.findRequiredViewAsType(source, R.id.tbv_dayOrder, "field 'tbvDayOrder'", ToolBarView.class);
    target.srlDayOrder = Utils.findRequiredViewAsType(source, R.id.srl_dayOrder, "field 'srlDayOrder'", SmartRefreshLayout.class);
    target.lpDayOrder = Utils.findRequiredViewAsType(source, R.id.lp_dayOrder, "field 'lpDayOrder'", LoadingPager.class);
  }

  @Override
  public void unbind() {
    DayOrderActivity target = this.target;
    // unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smvDayOrderLayout = null;
    target.recycleDayOrder = null;
    target.tbvDayOrder = null;
    target.srlDayOrder = null;
    target.lpDayOrder = null;
  }
}
