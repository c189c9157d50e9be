/*
 * Butter Knife binding for GuideIntegralActivity: it finds the toolbar and the drop-down menu by
 * id, assigns them to the activity's @BindView fields, and unbind sets them back to null.
 */
package com.belrato.ui.activity.member;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.belrato.ui.weight.DropDownMenu;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class GuideIntegralActivity_ViewBinding implements Unbinder {
  private GuideIntegralActivity target;

  @UiThread
  public GuideIntegralActivity_ViewBinding(GuideIntegralActivity target) {
    // With no view given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideIntegralActivity_ViewBinding(GuideIntegralActivity target, View source) {
    this.target = target;

    target.tbvStatisticalBase = Utils.findRequiredViewAsType(source, R.id.tbv_statistical_base, "field 'tbvStatisticalBase'", ToolBarView.class);
    target.dmGuidePerformanceLayout = Utils.findRequiredViewAsType(source, R.id.dm_guide_performance_layout, "field 'dmGuidePerformanceLayout'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    GuideIntegralActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvStatisticalBase = null;
    target.dmGuidePerformanceLayout = null;
  }
}
