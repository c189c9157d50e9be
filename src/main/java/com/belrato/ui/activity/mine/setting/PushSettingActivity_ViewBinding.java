/*
 * Binding class for PushSettingActivity that finds five TextViews, assigns them to the activity's
 * fields, and gives the three buttons debounced click listeners that all call onViewClicked(View),
 * which switches on the view id. The two instruction texts are only looked up. The constructor
 * must run after the content view is set, and unbind reverses the work once, clearing both fields
 * and listeners.
 */
package com.belrato.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

/***
 * 添加推送设置
 *
 */
public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  /**
   * References to the three clickable views, held only so that unbind can remove their listeners
   * after the activity fields are nulled.
   */
  private View butQuerySettingView;
  private View butQuerySleepSettingView;
  private View butFindCourseView;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // Searches from the window decor view, so every lookup fails if the activity's layout is not
    // yet inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_query_setting, "field 'butQuerySetting' and method 'onViewClicked'");
    target.butQuerySetting = Utils.castView(view, R.id.but_query_setting, "field 'butQuerySetting'", TextView.class);
    butQuerySettingView = view;
    // Passing the clicked view through lets the activity's single switch tell the three buttons
    // apart; the debounce ignores further taps on any debounced view until its posted re-enable
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_query_sleep_setting, "field 'butQuerySleepSetting' and method 'onViewClicked'");
    target.butQuerySleepSetting = Utils.castView(view, R.id.but_query_sleep_setting, "field 'butQuerySleepSetting'", TextView.class);
    butQuerySleepSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_find_course, "field 'butFindCourse' and method 'onViewClicked'");
    target.butFindCourse = Utils.castView(view, R.id.but_find_course, "field 'butFindCourse'", TextView.class);
    butFindCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listeners here: these two views only receive the text chosen in initView.
    target.tvPushTextThree = Utils.findRequiredViewAsType(source, R.id.tv_push_textThree, "field 'tvPushTextThree'", TextView.class);
    target.tvPushTextfive = Utils.findRequiredViewAsType(source, R.id.tv_push_textfive, "field 'tvPushTextfive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butQuerySetting = null;
    target.butQuerySleepSetting = null;
    target.butFindCourse = null;
    target.tvPushTextThree = null;
    target.tvPushTextfive = null;

    butQuerySettingView.setOnClickListener(null);
    butQuerySettingView = null;
    butQuerySleepSettingView.setOnClickListener(null);
    butQuerySleepSettingView = null;
    butFindCourseView.setOnClickListener(null);
    butFindCourseView = null;
  }
}
