/*
 * Binds the maintain screen's views into MemberMaintainActivity's fields and routes clicks on six
 * RelativeLayout rows to that activity's onViewClicked. The constructor looks up each required id
 * under the source view and casts it to its field type. Each clickable row is also kept in this
 * object's own field. This lets unbind detach its listener after the activity's fields are nulled.
 * Create the binding once the activity's layout is in place, and call unbind at most once.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class MemberMaintainActivity_ViewBinding implements Unbinder {
  private MemberMaintainActivity target;

  /**
   * Held here and not read back from the target, because unbind nulls the target's fields before
   * it detaches the listeners; the five fields below follow the same rule.
   */
  private View rlMemberListLayoutView;

  private View rlNewMemberAddView;

  private View rlMarketReturnVisitView;

  private View rlBirthdayReturnVisitView;

  private View rlFestivalReturnVisitView;

  private View rlDormancyReturnVisitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public MemberMaintainActivity_ViewBinding(MemberMaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberMaintainActivity_ViewBinding(final MemberMaintainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view is not of the named
    // class, so a layout change that drops or retypes one of these ids fails here, at bind time.
    target.tbvMemberMaintain = Utils.findRequiredViewAsType(source, R.id.tbv_member_maintain, "field 'tbvMemberMaintain'", ToolBarView.class);
    target.tvCustomNumber = Utils.findRequiredViewAsType(source, R.id.tv_custom_number, "field 'tvCustomNumber'", TextView.class);
    // The shared local view is looked up once per clickable row, then cast for the field, stored
    // for unbind and given the listener, in that order.
    view = Utils.findRequiredView(source, R.id.rl_member_list_layout, "field 'rlMemberListLayout' and method 'onViewClicked'");
    target.rlMemberListLayout = Utils.castView(view, R.id.rl_member_list_layout, "field 'rlMemberListLayout'", RelativeLayout.class);
    rlMemberListLayoutView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a fast double tap opens one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows call the same handler with the clicked view, so onViewClicked has to tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvNewMemberAdd = Utils.findRequiredViewAsType(source, R.id.tv_new_member_add, "field 'tvNewMemberAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_member_add, "field 'rlNewMemberAdd' and method 'onViewClicked'");
    target.rlNewMemberAdd = Utils.castView(view, R.id.rl_new_member_add, "field 'rlNewMemberAdd'", RelativeLayout.class);
    rlNewMemberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMarketReturnVisit = Utils.findRequiredViewAsType(source, R.id.tv_market_return_visit, "field 'tvMarketReturnVisit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_market_return_visit, "field 'rlMarketReturnVisit' and method 'onViewClicked'");
    target.rlMarketReturnVisit = Utils.castView(view, R.id.rl_market_return_visit, "field 'rlMarketReturnVisit'", RelativeLayout.class);
    rlMarketReturnVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthdayReturnVisit = Utils.findRequiredViewAsType(source, R.id.tv_birthday_return_visit, "field 'tvBirthdayReturnVisit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday_return_visit, "field 'rlBirthdayReturnVisit' and method 'onViewClicked'");
    target.rlBirthdayReturnVisit = Utils.castView(view, R.id.rl_birthday_return_visit, "field 'rlBirthdayReturnVisit'", RelativeLayout.class);
    rlBirthdayReturnVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFestivalReturnVisit = Utils.findRequiredViewAsType(source, R.id.tv_festival_return_visit, "field 'tvFestivalReturnVisit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_festival_return_visit, "field 'rlFestivalReturnVisit' and method 'onViewClicked'");
    target.rlFestivalReturnVisit = Utils.castView(view, R.id.rl_festival_return_visit, "field 'rlFestivalReturnVisit'", RelativeLayout.class);
    rlFestivalReturnVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDormancyReturnVisit = Utils.findRequiredViewAsType(source, R.id.tv_dormancy_return_visit, "field 'tvDormancyReturnVisit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dormancy_return_visit, "field 'rlDormancyReturnVisit' and method 'onViewClicked'");
    target.rlDormancyReturnVisit = Utils.castView(view, R.id.rl_dormancy_return_visit, "field 'rlDormancyReturnVisit'", RelativeLayout.class);
    rlDormancyReturnVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is only bound; any listener for it has to be set by the activity itself.
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberMaintainActivity target = this.target;
    // Fails fast on a second unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvMemberMaintain = null;
    target.tvCustomNumber = null;
    target.rlMemberListLayout = null;
    target.tvNewMemberAdd = null;
    target.rlNewMemberAdd = null;
    target.tvMarketReturnVisit = null;
    target.rlMarketReturnVisit = null;
    target.tvBirthdayReturnVisit = null;
    target.rlBirthdayReturnVisit = null;
    target.tvFestivalReturnVisit = null;
    target.rlFestivalReturnVisit = null;
    target.tvDormancyReturnVisit = null;
    target.rlDormancyReturnVisit = null;
    target.srlRefreshLayout = null;

    // Each anonymous listener captures the final target, so clearing the listeners stops these
    // views from keeping the activity reachable.
    rlMemberListLayoutView.setOnClickListener(null);
    rlMemberListLayoutView = null;
    rlNewMemberAddView.setOnClickListener(null);
    rlNewMemberAddView = null;
    rlMarketReturnVisitView.setOnClickListener(null);
    rlMarketReturnVisitView = null;
    rlBirthdayReturnVisitView.setOnClickListener(null);
    rlBirthdayReturnVisitView = null;
    rlFestivalReturnVisitView.setOnClickListener(null);
    rlFestivalReturnVisitView = null;
    rlDormancyReturnVisitView.setOnClickListener(null);
    rlDormancyReturnVisitView = null;
  }
}
