/*
 * Binds TaskCountActivity's five view fields by id from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup is
 * required and checked against its type. unbind nulls the fields, and target is nulled first, so a
 * second unbind throws.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class TaskCountActivity_ViewBinding implements Unbinder {
  private TaskCountActivity target;

  public TaskCountActivity_ViewBinding(TaskCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCountActivity_ViewBinding(TaskCountActivity target, View source) {
    this.target = target;

    target.tbvIntegralSetting = Utils.findRequiredViewAsType(source, R.id.tbv_integral_setting, "field 'tbvIntegralSetting'", ToolBarView.class);
    target.recycleBaseActivity = Utils.findRequiredViewAsType(source, R.id.recycle_base_activity, "field 'recycleBaseActivity'", RecyclerView.class);
    target.srlBaseRecycle = Utils.findRequiredViewAsType(source, R.id.srl_base_recycle, "field 'srlBaseRecycle'", SmartRefreshLayout.class);
    target.ldpBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ldp_base_recycle, "field 'ldpBaseRecycle'", LoadingPager.class);
    target.llBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ll_base_recycle, "field 'llBaseRecycle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskCountActivity target = this.target;
    // A null target means unbind already ran, so the repeat call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvIntegralSetting = null;
    target.recycleBaseActivity = null;
    target.srlBaseRecycle = null;
    target.ldpBaseRecycle = null;
    target.llBaseRecycle = null;
  }
}
