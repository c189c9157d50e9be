/*
 * Assigns MemberCenterActivity's eight view fields from its layout and clears them again in
 * unbind. No click handlers are wired here, so unbind has only fields to reset.
 */
package com.belrato.ui.activity.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.google.android.material.tabs.TabLayout;
import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.recycle.MaxRecyclerView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // Lookups throw if an id is absent or the view has another type, and the quoted name
    // identifies the field in that error.
    target.tbvPersonLayout = Utils.findRequiredViewAsType(source, R.id.tbv_person_layout, "field 'tbvPersonLayout'", ToolBarView.class);
    target.stvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.stv_personal_info, "field 'stvPersonalInfo'", SuperTextView.class);
    target.recycleListData = Utils.findRequiredViewAsType(source, R.id.recycle_list_data, "field 'recycleListData'", MaxRecyclerView.class);
    target.recycleClickData = Utils.findRequiredViewAsType(source, R.id.recycle_click_data, "field 'recycleClickData'", MaxRecyclerView.class);
    target.vpPersonLayout = Utils.findRequiredViewAsType(source, R.id.vp_person_layout, "field 'vpPersonLayout'", ViewPager.class);
    target.srlPersonalCenter = Utils.findRequiredViewAsType(source, R.id.srl_personal_center, "field 'srlPersonalCenter'", SmartRefreshLayout.class);
    target.tab_indicator = Utils.findRequiredViewAsType(source, R.id.Tab_indicator, "field 'tab_indicator'", TabLayout.class);
    target.recycleBotClick = Utils.findRequiredViewAsType(source, R.id.recycle_bot_click, "field 'recycleBotClick'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    // A second call throws because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity with no references to the bound views once unbinding
    // is done.
    target.tbvPersonLayout = null;
    target.stvPersonalInfo = null;
    target.recycleListData = null;
    target.recycleClickData = null;
    target.vpPersonLayout = null;
    target.srlPersonalCenter = null;
    target.tab_indicator = null;
    target.recycleBotClick = null;
  }
}
