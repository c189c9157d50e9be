/*
 * The constructor takes the fragment's inflated root and handles each required id in turn: it
 * stores the view in a HomeFragment field, attaches a click listener, or both. A missing id or a
 * wrong type throws at once and names the field. Eight views forward clicks to onViewClicked. Four
 * of them have no field in the fragment, so every clicked view is also kept in a private field
 * here for unbind to reach.
 */
package com.belrato.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.belrato.ui.weight.DrawableCenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.text.SimpleMarqueeView;

/**
 * Links HomeFragment's fields to views in fragment_home_layout and its clicks to onViewClicked;
 * unbind clears them and may be called only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;
  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this view. The
   * other fields ending in View play the same part, some for views that also have a fragment
   * field.
   */
  private View ivDayOrderView;
  private View tvProceedsCodeView;
  private View tvProceedsLayoutView;
  private View llMontyOrderView;
  private View llAllNewMemberView;
  private View llDayNewMemberView;
  private View tvFeedbackHomeView;
  private View tvScanLoginView;

  /**
   * source must be the fragment's inflated root, because every lookup searches below it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from source,
    // so a layout change shows up as soon as the fragment binds.
    target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'tvHomeLocation'", TextView.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    target.smv_home_layout = Utils.findRequiredViewAsType(source, R.id.smv_home_layout, "field 'smv_home_layout'", SimpleMarqueeView.class);
    target.tvDayOrder = Utils.findRequiredViewAsType(source, R.id.tv_day_order, "field 'tvDayOrder'", TextView.class);
    target.tvDayOrderName = Utils.findRequiredViewAsType(source, R.id.tv_day_order_name, "field 'tvDayOrderName'", TextView.class);
    target.tvDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_day_income, "field 'tvDayIncome'", TextView.class);
    target.tvDayIncomeName = Utils.findRequiredViewAsType(source, R.id.tv_day_income_name, "field 'tvDayIncomeName'", TextView.class);
    target.tvDayNewMember = Utils.findRequiredViewAsType(source, R.id.tv_day_new_member, "field 'tvDayNewMember'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.recycleMemberLayout = Utils.findRequiredViewAsType(source, R.id.recycle_member_layout, "field 'recycleMemberLayout'", RecyclerView.class);
    target.sflHomeRefresh = Utils.findRequiredViewAsType(source, R.id.sfl_home_refresh, "field 'sflHomeRefresh'", SmartRefreshLayout.class);
    // Bound as a plain View, so there is no type check beyond the lookup.
    target.ViewLinePay = Utils.findRequiredView(source, R.id.View_Line_Pay, "field 'ViewLinePay'");
    // The description names both the field and the method, and it appears in the error if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_proceeds_layout, "field 'tvProceedsLayout' and method 'onViewClicked'");
    target.tvProceedsLayout = Utils.castView(view, R.id.tv_proceeds_layout, "field 'tvProceedsLayout'", DrawableCenterTextView.class);
    tvProceedsLayoutView = view;
    // The click goes to onViewClicked with the view, which must tell the eight sources apart by
    // id. DebouncingOnClickListener drops further debounced clicks until the main thread has run
    // this one, so a double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proceeds_code, "field 'tvProceedsCode' and method 'onViewClicked'");
    target.tvProceedsCode = Utils.castView(view, R.id.tv_proceeds_code, "field 'tvProceedsCode'", DrawableCenterTextView.class);
    tvProceedsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clProceedsCodeBg = Utils.findRequiredViewAsType(source, R.id.cl_proceeds_code_bg, "field 'clProceedsCodeBg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_home, "field 'tvFeedbackHome' and method 'onViewClicked'");
    target.tvFeedbackHome = Utils.castView(view, R.id.tv_feedback_home, "field 'tvFeedbackHome'", ImageButton.class);
    tvFeedbackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_login, "field 'tvScanLogin' and method 'onViewClicked'");
    target.tvScanLogin = Utils.castView(view, R.id.tv_scan_login, "field 'tvScanLogin'", ImageButton.class);
    tvScanLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day-order icon only forwards clicks; the fragment holds no reference to it.
    view = Utils.findRequiredView(source, R.id.iv_day_order, "method 'onViewClicked'");
    ivDayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_monty_order, "method 'onViewClicked'");
    llMontyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_All_New_Member, "method 'onViewClicked'");
    llAllNewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Day_New_Member, "method 'onViewClicked'");
    llDayNewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment object lives on.
    target.tvHomeLocation = null;
    target.ivRedDot = null;
    target.smv_home_layout = null;
    target.tvDayOrder = null;
    target.tvDayOrderName = null;
    target.tvDayIncome = null;
    target.tvDayIncomeName = null;
    target.tvDayNewMember = null;
    target.tvMemberCount = null;
    target.recycleMemberLayout = null;
    target.sflHomeRefresh = null;
    target.ViewLinePay = null;
    target.tvProceedsLayout = null;
    target.tvProceedsCode = null;
    target.clProceedsCodeBg = null;
    target.tvFeedbackHome = null;
    target.tvScanLogin = null;

    // Each listener holds the fragment, so clearing them stops stale views from calling into it.
    ivDayOrderView.setOnClickListener(null);
    ivDayOrderView = null;
    tvProceedsCodeView.setOnClickListener(null);
    tvProceedsCodeView = null;
    tvProceedsLayoutView.setOnClickListener(null);
    tvProceedsLayoutView = null;
    llMontyOrderView.setOnClickListener(null);
    llMontyOrderView = null;
    llAllNewMemberView.setOnClickListener(null);
    llAllNewMemberView = null;
    llDayNewMemberView.setOnClickListener(null);
    llDayNewMemberView = null;
    tvFeedbackHomeView.setOnClickListener(null);
    tvFeedbackHomeView = null;
    tvScanLoginView.setOnClickListener(null);
    tvScanLoginView = null;
  }
}
