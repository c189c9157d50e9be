/*
 * Connects MaintainBaseActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up seven views by id and wires the three row containers to onViewClicked.
 * unbind reverses this and may run only once per instance.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class MaintainBaseActivity_ViewBinding implements Unbinder {
  private MaintainBaseActivity target;

  private View rlOneMemberView;
  private View rlTwoMemberView;
  private View rlThreeMemberView;

  /**
   * Uses the window's decor view as the root, so each lookup searches the whole activity layout.
   */
  public MaintainBaseActivity_ViewBinding(MaintainBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainBaseActivity_ViewBinding(final MaintainBaseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.tbvBaseMaintain = Utils.findRequiredViewAsType(source, R.id.tbv_base_maintain, "field 'tbvBaseMaintain'", ToolBarView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tvOneName'", TextView.class);
    target.tvOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_one_number, "field 'tvOneNumber'", TextView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", TextView.class);
    target.tvTwoNumber = Utils.findRequiredViewAsType(source, R.id.tv_two_number, "field 'tvTwoNumber'", TextView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", TextView.class);
    target.tvThreeNumber = Utils.findRequiredViewAsType(source, R.id.tv_three_number, "field 'tvThreeNumber'", TextView.class);
    View view;
    // The row views are kept in fields only so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.rl_one_member, "method 'onViewClicked'");
    rlOneMemberView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after the current one, which guards against a double tap opening two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two_member, "method 'onViewClicked'");
    rlTwoMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_member, "method 'onViewClicked'");
    rlThreeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainBaseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referring to views after unbinding.
    target.tbvBaseMaintain = null;
    target.tvOneName = null;
    target.tvOneNumber = null;
    target.tvTwoName = null;
    target.tvTwoNumber = null;
    target.tvThreeName = null;
    target.tvThreeNumber = null;

    // Removing each listener breaks the path from the view back to target, which the anonymous
    // listeners capture.
    rlOneMemberView.setOnClickListener(null);
    rlOneMemberView = null;
    rlTwoMemberView.setOnClickListener(null);
    rlTwoMemberView = null;
    rlThreeMemberView.setOnClickListener(null);
    rlThreeMemberView = null;
  }
}
