/*
 * Binds UpdateHeadActivity's image and button fields and sends button clicks to onViewClicked.
 * unbind clears both fields and detaches the click listener, and may run only once.
 */
package com.belrato.ui.activity.activity_common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

public class UpdateHeadActivity_ViewBinding implements Unbinder {
  private UpdateHeadActivity target;

  /**
   * Kept separately so unbind can still detach the listener after the activity's field has been
   * nulled.
   */
  private View butUpdateHeadView;

  public UpdateHeadActivity_ViewBinding(UpdateHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateHeadActivity_ViewBinding(final UpdateHeadActivity target, View source) {
    this.target = target;

    target.ivHeadLayout = Utils.findRequiredViewAsType(source, R.id.iv_head_layout, "field 'ivHeadLayout'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.but_update_head, "field 'butUpdateHead' and method 'onViewClicked'");
    target.butUpdateHead = Utils.castView(view, R.id.but_update_head, "field 'butUpdateHead'", TextView.class);
    butUpdateHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so a
    // quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadLayout = null;
    target.butUpdateHead = null;

    // Detaching stops the button from holding a listener that refers to the activity.
    butUpdateHeadView.setOnClickListener(null);
    butUpdateHeadView = null;
  }
}
