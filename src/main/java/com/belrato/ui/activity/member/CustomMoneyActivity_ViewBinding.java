/*
 * Finds CustomMoneyActivity's four view fields by id under a root view and sends clicks on the
 * confirm button to the activity's onViewClicked(View). The single-argument constructor searches
 * from the window's decor view, so the layout must already be set. unbind() nulls the fields and
 * removes the button's click listener through the reference kept in this object. Calling unbind()
 * twice throws.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.belrato.ui.weight.MoneyEditText;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class CustomMoneyActivity_ViewBinding implements Unbinder {
  private CustomMoneyActivity target;

  /**
   * Saved separately so unbind() can remove the listener from the button.
   */
  private View view7f090287;

  @UiThread
  public CustomMoneyActivity_ViewBinding(CustomMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomMoneyActivity_ViewBinding(final CustomMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.metMoneyCustom = Utils.findRequiredViewAsType(source, R.id.met_money_custom, "field 'metMoneyCustom'", MoneyEditText.class);
    // Fetched once as a plain View because it is both cast into butSureMoney and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.but_sure_money, "field 'butSureMoney' and method 'onViewClicked'");
    target.butSureMoney = Utils.castView(view, R.id.but_sure_money, "field 'butSureMoney'", Button.class);
    view7f090287 = view;
    // The debouncing listener collapses quick repeated taps on confirm into one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbvCustorMoney = Utils.findRequiredViewAsType(source, R.id.tbv_custor_money, "field 'tbvCustorMoney'", ToolBarView.class);
    target.tvPayMoneyMsg = Utils.findRequiredViewAsType(source, R.id.tv_Pay_Money_Msg, "field 'tvPayMoneyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMoneyActivity target = this.target;
    // The activity reference is cleared first, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metMoneyCustom = null;
    target.butSureMoney = null;
    target.tbvCustorMoney = null;
    target.tvPayMoneyMsg = null;

    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
