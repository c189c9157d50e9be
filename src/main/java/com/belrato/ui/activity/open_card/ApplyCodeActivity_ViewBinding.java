/*
 * Connects the activity's six TextInputView fields and its apply button to views in a layout, and
 * undoes that on unbind. The one-argument constructor takes the window's decor view as the source,
 * so it needs the activity's content already set; each required lookup fails when an id is absent
 * from the layout. Button clicks pass through a debouncing listener to onViewClicked, and the
 * button is kept in a field so unbind can remove that listener. unbind nulls every bound field and
 * throws when called a second time.
 */
package com.belrato.ui.activity.open_card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.TextInputView;

public class ApplyCodeActivity_ViewBinding implements Unbinder {
  private ApplyCodeActivity target;

  private View view2131296879;

  public ApplyCodeActivity_ViewBinding(ApplyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCodeActivity_ViewBinding(final ApplyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tivOpenCardDepartment = Utils.findRequiredViewAsType(source, R.id.tivOpenCardDepartment, "field 'tivOpenCardDepartment'", TextInputView.class);
    target.tIvOpenCardPerson = Utils.findRequiredViewAsType(source, R.id.tIvOpenCardPerson, "field 'tIvOpenCardPerson'", TextInputView.class);
    target.tIvOpenCardDiscount = Utils.findRequiredViewAsType(source, R.id.tIvOpenCardDiscount, "field 'tIvOpenCardDiscount'", TextInputView.class);
    target.tIvOpenCardGrade = Utils.findRequiredViewAsType(source, R.id.tIvOpenCardGrade, "field 'tIvOpenCardGrade'", TextInputView.class);
    target.tIvCardState = Utils.findRequiredViewAsType(source, R.id.tIvCardState, "field 'tIvCardState'", TextInputView.class);
    target.tIvCardDiscount = Utils.findRequiredViewAsType(source, R.id.tIvCardDiscount, "field 'tIvCardDiscount'", TextInputView.class);
    view = Utils.findRequiredView(source, R.id.but_apply_code, "method 'onViewClicked'");
    view2131296879 = view;
    // The debouncing listener makes rapid repeated taps reach onViewClicked once, which keeps a
    // double tap from sending two QR requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the exception above.
    this.target = null;

    target.tivOpenCardDepartment = null;
    target.tIvOpenCardPerson = null;
    target.tIvOpenCardDiscount = null;
    target.tIvOpenCardGrade = null;
    target.tIvCardState = null;
    target.tIvCardDiscount = null;

    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
