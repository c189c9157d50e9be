/*
 * Connects the activity's six @BindView fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view. Each lookup finds a view by id and
 * casts it to the field type, using the quoted field name in the failure message if the view is
 * missing or of another type. unbind nulls those fields and its own target.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.text.SimpleMarqueeView;

public class StoreStatisticsDetails_ViewBinding implements Unbinder {
  private StoreStatisticsDetails target;

  public StoreStatisticsDetails_ViewBinding(StoreStatisticsDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreStatisticsDetails_ViewBinding(StoreStatisticsDetails target, View source) {
    this.target = target;

    target.tbvDayOrder = Utils.findRequiredViewAsType(source, R.id.tbv_dayOrder, "field 'tbvDayOrder'", ToolBarView.class);
    target.smvDayOrderLayout = Utils.findRequiredViewAsType(source, R.id.smv_dayOrder_Layout, "field 'smvDayOrderLayout'", SimpleMarqueeView.class);
    target.recycleDayOrder = Utils.findRequiredViewAsType(source, R.id.recycle_day_order, "field 'recycleDayOrder'", RecyclerView.class);
    target.srlDayOrder = Utils.findRequiredViewAsType(source, R.id.srl_dayOrder, "field 'srlDayOrder'", SmartRefreshLayout.class);
    target.lpDayOrder = Utils.findRequiredViewAsType(source, R.id.lp_dayOrder, "field 'lpDayOrder'", LoadingPager.class);
    target.tvInquireCondition = Utils.findRequiredViewAsType(source, R.id.tv_inquire_condition, "field 'tvInquireCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreStatisticsDetails target = this.target;
    // target is cleared first, so any second unbind call throws here; afterwards the activity's
    // view fields are null, and its network callbacks check srlDayOrder for null before use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvDayOrder = null;
    target.smvDayOrderLayout = null;
    target.recycleDayOrder = null;
    target.srlDayOrder = null;
    target.lpDayOrder = null;
    target.tvInquireCondition = null;
  }
}
