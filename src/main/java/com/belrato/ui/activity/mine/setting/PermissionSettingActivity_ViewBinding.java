/*
 * Binding class that finds PermissionSettingActivity's two RelativeLayout rows, assigns them to
 * its fields and sends clicks on both to onViewClicked(View). The constructor does every lookup
 * and listener setup in one pass. unbind undoes that work and may run only once, because it clears
 * target and throws on a second call.
 */
package com.belrato.ui.activity.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

/**
 * 权限规则设置
 *
 */
public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * Views that got a click listener are kept here so that unbind can detach the listeners after
   * the activity's fields are nulled.
   */
  private View rlReturnRuleSettingView;
  private View rlGuideClassIntegralView;

  @UiThread
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_return_rule_setting, "field 'rlReturnRuleSetting' and method 'onViewClicked'");
    target.rlReturnRuleSetting = Utils.castView(view, R.id.rl_return_rule_setting, "field 'rlReturnRuleSetting'", RelativeLayout.class);
    rlReturnRuleSettingView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the re-enable
    // it posts to the main thread has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guide_class_integral, "field 'rlGuideClassIntegral' and method 'onViewClicked'");
    target.rlGuideClassIntegral = Utils.castView(view, R.id.rl_guide_class_integral, "field 'rlGuideClassIntegral'", RelativeLayout.class);
    rlGuideClassIntegralView = view;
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
    PermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest is what makes a repeated call fail at the check above.
    this.target = null;

    target.rlReturnRuleSetting = null;
    target.rlGuideClassIntegral = null;

    rlReturnRuleSettingView.setOnClickListener(null);
    rlReturnRuleSettingView = null;
    rlGuideClassIntegralView.setOnClickListener(null);
    rlGuideClassIntegralView = null;
  }
}
