/*
 * Assigns NotificationActivity's web view and toolbar fields from the views with the matching IDs,
 * throwing if either view is missing or has the wrong type. unbind sets both fields to null and
 * throws if called a second time.
 */
package com.belrato.ui.activity.activity_common;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the activity window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", WebView.class);
    target.tbvRichInfo = Utils.findRequiredViewAsType(source, R.id.tbv_rich_info, "field 'tbvRichInfo'", ToolBarView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLayout = null;
    target.tbvRichInfo = null;
  }
}
