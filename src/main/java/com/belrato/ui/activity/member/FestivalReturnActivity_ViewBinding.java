/*
 * Finds FestivalReturnActivity's five view fields by id under a root view and clears them again in
 * unbind(). It registers no click listeners, so it keeps no view references of its own. The
 * single-argument constructor uses the window's decor view as the root, so the activity's layout
 * must be set first. An id missing from the layout, or a view of the wrong class, makes the
 * constructor throw.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class FestivalReturnActivity_ViewBinding implements Unbinder {
  private FestivalReturnActivity target;

  @UiThread
  public FestivalReturnActivity_ViewBinding(FestivalReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalReturnActivity_ViewBinding(FestivalReturnActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.tbvIntegralSetting = Utils.findRequiredViewAsType(source, R.id.tbv_integral_setting, "field 'tbvIntegralSetting'", ToolBarView.class);
    target.recycleBaseActivity = Utils.findRequiredViewAsType(source, R.id.recycle_base_activity, "field 'recycleBaseActivity'", RecyclerView.class);
    target.srlBaseRecycle = Utils.findRequiredViewAsType(source, R.id.srl_base_recycle, "field 'srlBaseRecycle'", SmartRefreshLayout.class);
    target.ldpBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ldp_base_recycle, "field 'ldpBaseRecycle'", LoadingPager.class);
    target.llBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ll_base_recycle, "field 'llBaseRecycle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalReturnActivity target = this.target;
    // The reference is cleared before the fields, so a repeated unbind() throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvIntegralSetting = null;
    target.recycleBaseActivity = null;
    target.srlBaseRecycle = null;
    target.ldpBaseRecycle = null;
    target.llBaseRecycle = null;
  }
}
