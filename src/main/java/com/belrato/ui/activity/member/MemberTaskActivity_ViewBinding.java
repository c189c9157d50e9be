/*
 * Binds MemberTaskActivity's list, loading pager, refresh layout and toolbar fields by id from the
 * source view, with no click listeners. unbind nulls those four fields and throws if it is called
 * a second time.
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

public class MemberTaskActivity_ViewBinding implements Unbinder {
  private MemberTaskActivity target;

  public MemberTaskActivity_ViewBinding(MemberTaskActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberTaskActivity_ViewBinding(MemberTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different class.
    target.lvTaskMemberLayout = Utils.findRequiredViewAsType(source, R.id.lv_task_member_layout, "field 'lvTaskMemberLayout'", RecyclerView.class);
    target.ldpTaskMemberLayout = Utils.findRequiredViewAsType(source, R.id.ldp_task_member_layout, "field 'ldpTaskMemberLayout'", LoadingPager.class);
    target.srlTaskMemberLayout = Utils.findRequiredViewAsType(source, R.id.srl_task_member_layout, "field 'srlTaskMemberLayout'", SmartRefreshLayout.class);
    target.tbvMemberTask = Utils.findRequiredViewAsType(source, R.id.tbv_member_task, "field 'tbvMemberTask'", ToolBarView.class);
  }

  @Override
  public void unbind() {
    MemberTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTaskMemberLayout = null;
    target.ldpTaskMemberLayout = null;
    target.srlTaskMemberLayout = null;
    target.tbvMemberTask = null;
  }
}
