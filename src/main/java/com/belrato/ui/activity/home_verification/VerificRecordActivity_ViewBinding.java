/*
 * Copies four views from a layout into fields of VerificRecordActivity: the toolbar, the list, the
 * refresh layout and the loading pager. The constructor fills the fields and unbind() empties them
 * again. Each lookup is required, so a layout that lacks one of these ids fails when the binding
 * is built, not later on first use.
 */
package com.belrato.ui.activity.home_verification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class VerificRecordActivity_ViewBinding implements Unbinder {
  private VerificRecordActivity target;

  public VerificRecordActivity_ViewBinding(VerificRecordActivity target) {
    // With no source view given, the window's decor view is the root, so every id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VerificRecordActivity_ViewBinding(VerificRecordActivity target, View source) {
    this.target = target;

    target.tbvIntegralSetting = Utils.findRequiredViewAsType(source, R.id.tbv_integral_setting, "field 'tbvIntegralSetting'", ToolBarView.class);
    target.recycleBaseActivity = Utils.findRequiredViewAsType(source, R.id.recycle_base_activity, "field 'recycleBaseActivity'", RecyclerView.class);
    target.srlBaseRecycle = Utils.findRequiredViewAsType(source, R.id.srl_base_recycle, "field 'srlBaseRecycle'", SmartRefreshLayout.class);
    target.ldpBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ldp_base_recycle, "field 'ldpBaseRecycle'", LoadingPager.class);
  }

  @Override
  public void unbind() {
    VerificRecordActivity target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvIntegralSetting = null;
    target.recycleBaseActivity = null;
    target.srlBaseRecycle = null;
    target.ldpBaseRecycle = null;
  }
}
