/*
 * Binds the four views of IntegralSettingActivity from its layout and clears them again. The
 * constructor looks up each field with ButterKnife's findRequiredViewAsType, which throws if an id
 * is missing or has the wrong type. unbind sets the fields to null, and calling it a second time
 * throws because target is already null.
 */
package com.belrato.ui.activity.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class IntegralSettingActivity_ViewBinding implements Unbinder {
  private IntegralSettingActivity target;

  public IntegralSettingActivity_ViewBinding(IntegralSettingActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralSettingActivity_ViewBinding(IntegralSettingActivity target, View source) {
    this.target = target;

    target.tbvIntegralSetting = Utils.findRequiredViewAsType(source, R.id.tbv_integral_setting, "field 'tbvIntegralSetting'", ToolBarView.class);
    target.recycleBaseActivity = Utils.findRequiredViewAsType(source, R.id.recycle_base_activity, "field 'recycleBaseActivity'", RecyclerView.class);
    target.ldpBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ldp_base_recycle, "field 'ldpBaseRecycle'", LoadingPager.class);
    target.srlBaseRecycle = Utils.findRequiredViewAsType(source, R.id.srl_base_recycle, "field 'srlBaseRecycle'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralSettingActivity target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvIntegralSetting = null;
    target.recycleBaseActivity = null;
    target.ldpBaseRecycle = null;
    target.srlBaseRecycle = null;
  }
}
