/*
 * Binds the default-desk label and the cancel button of DefaultCashierDeskActivity, and nulls them
 * on unbind, which may run only once.
 */
package com.belrato.ui.activity.home_pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;

public class DefaultCashierDeskActivity_ViewBinding implements Unbinder {
  private DefaultCashierDeskActivity target;

  public DefaultCashierDeskActivity_ViewBinding(DefaultCashierDeskActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultCashierDeskActivity_ViewBinding(DefaultCashierDeskActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to another view type.
    target.tvDefaultCheckStand = Utils.findRequiredViewAsType(source, R.id.tv_default_check_stand, "field 'tvDefaultCheckStand'", TextView.class);
    target.butCancelCashierDesk = Utils.findRequiredViewAsType(source, R.id.but_cancel_Cashier_Desk, "field 'butCancelCashierDesk'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultCashierDeskActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefaultCheckStand = null;
    target.butCancelCashierDesk = null;
  }
}
