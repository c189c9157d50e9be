/*
 * Wires the logout button to OutAppActivity's onViewClicked handler and detaches it again in
 * unbind; only a listener is set, with no view fields assigned.
 */
package com.belrato.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

public class OutAppActivity_ViewBinding implements Unbinder {
  private OutAppActivity target;

  private View butOutAppView;

  public OutAppActivity_ViewBinding(OutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutAppActivity_ViewBinding(OutAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_out_app, "method 'onViewClicked'");
    butOutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OutAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener releases the callback that captures the activity, so the button no
    // longer keeps the unbound activity reachable.
    butOutAppView.setOnClickListener(null);
    butOutAppView = null;
  }
}
