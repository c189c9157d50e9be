/*
 * Connects RechargeActivity's view fields to views found under a root, and routes clicks on five
 * of those views to the activity's onViewClicked, which tells them apart by the clicked view.
 * Every lookup is required, so the root must already contain the whole layout or binding throws.
 * The five clicked views are also kept in private fields, so unbind can remove their listeners
 * after it has nulled the activity's fields. unbind undoes everything and may run only once.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

/**
 * Binds the views and the clicks of RechargeActivity.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;
  /**
   * Held only so unbind can remove its click listener; the other view_ fields serve the same
   * purpose.
   */
  private View view_but_promptly_recharge;
  private View view_tv_getMoney_file;
  private View view_rl_custom_money;
  private View view_rl_select_recharge;
  private View view_tv_store_name;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field. A layout change therefore fails at bind time, not on first use.
    target.rlQuickSelectMoney = Utils.findRequiredViewAsType(source, R.id.rl_quick_select_money, "field 'rlQuickSelectMoney'", RecyclerView.class);
    // A view with both a field and a click handler is looked up once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_getMoney_file, "field 'tvGetMoneyFile' and method 'onViewClicked'");
    target.tvGetMoneyFile = Utils.castView(view, R.id.tv_getMoney_file, "field 'tvGetMoneyFile'", TextView.class);
    view_tv_getMoney_file = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyLayout = Utils.findRequiredViewAsType(source, R.id.tv_money_layout, "field 'tvMoneyLayout'", TextView.class);
    target.tvRechargeMoneySubmit = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_submit, "field 'tvRechargeMoneySubmit'", TextView.class);
    target.tvSelectMemberText = Utils.findRequiredViewAsType(source, R.id.tv_select_member_text, "field 'tvSelectMemberText'", TextView.class);
    target.tvRechargeExplain = Utils.findRequiredViewAsType(source, R.id.tvRechargeExplain, "field 'tvRechargeExplain'", TextView.class);
    target.tvDiscountsMoney = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money, "field 'tvDiscountsMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_money, "field 'rlCustomMoney' and method 'onViewClicked'");
    target.rlCustomMoney = Utils.castView(view, R.id.rl_custom_money, "field 'rlCustomMoney'", RelativeLayout.class);
    view_rl_custom_money = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_custom_money = Utils.findRequiredViewAsType(source, R.id.tv_custom_money, "field 'tv_custom_money'", TextView.class);
    target.ivSelectRechargeSelf = Utils.findRequiredViewAsType(source, R.id.iv_select_recharge_self, "field 'ivSelectRechargeSelf'", ImageView.class);
    target.ivSelectRechargeWx = Utils.findRequiredViewAsType(source, R.id.iv_select_recharge_wx, "field 'ivSelectRechargeWx'", ImageView.class);
    target.ivSelectRechargeZfb = Utils.findRequiredViewAsType(source, R.id.iv_select_recharge_zfb, "field 'ivSelectRechargeZfb'", ImageView.class);
    target.civDefaultHead = Utils.findRequiredViewAsType(source, R.id.civ_default_head, "field 'civDefaultHead'", ImageView.class);
    target.tvRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'tvRechargeName'", TextView.class);
    target.tvRechargeCode = Utils.findRequiredViewAsType(source, R.id.tv_recharge_code, "field 'tvRechargeCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onViewClicked'");
    target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view_tv_store_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_recharge, "field 'rlSelectRecharge' and method 'onViewClicked'");
    target.rlSelectRecharge = Utils.castView(view, R.id.rl_select_recharge, "field 'rlSelectRecharge'", RelativeLayout.class);
    view_rl_select_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge button is bound as a TextView, so the layout may use any TextView subclass for
    // it.
    view = Utils.findRequiredView(source, R.id.but_promptly_recharge, "field 'butPromptlyRecharge' and method 'onViewClicked'");
    target.butPromptlyRecharge = Utils.castView(view, R.id.but_promptly_recharge, "field 'butPromptlyRecharge'", TextView.class);
    view_but_promptly_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the method clear this.target at once. A second unbind then
    // hits the IllegalStateException instead of clearing twice.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected after unbind, even if the
    // activity object lives on.
    target.rlQuickSelectMoney = null;
    target.tvGetMoneyFile = null;
    target.tvMoneyLayout = null;
    target.tvRechargeMoneySubmit = null;
    target.tvSelectMemberText = null;
    target.tvRechargeExplain = null;
    target.tvDiscountsMoney = null;
    target.rlCustomMoney = null;
    target.tv_custom_money = null;
    target.ivSelectRechargeSelf = null;
    target.ivSelectRechargeWx = null;
    target.ivSelectRechargeZfb = null;
    target.civDefaultHead = null;
    target.tvRechargeName = null;
    target.tvRechargeCode = null;
    target.tvStoreName = null;
    target.rlSelectRecharge = null;
    target.butPromptlyRecharge = null;

    // Each listener captures target, so removing the listeners stops a late click from reaching
    // the activity after unbind.
    view_but_promptly_recharge.setOnClickListener(null);
    view_but_promptly_recharge = null;
    view_tv_getMoney_file.setOnClickListener(null);
    view_tv_getMoney_file = null;
    view_rl_custom_money.setOnClickListener(null);
    view_rl_custom_money = null;
    view_rl_select_recharge.setOnClickListener(null);
    view_rl_select_recharge = null;
    view_tv_store_name.setOnClickListener(null);
    view_tv_store_name = null;
  }
}
