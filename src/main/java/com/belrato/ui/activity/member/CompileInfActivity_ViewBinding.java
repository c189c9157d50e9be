/*
 * Finds CompileInfActivity's view fields by id under a root view and sends clicks on three of them
 * to the activity's single onViewClicked(View) handler. The one-argument constructor uses the
 * window's decor view as that root, so the activity's layout must already be set. unbind() undoes
 * the work: it nulls the activity's fields and removes the three click listeners through view
 * references kept in this object. A second unbind() throws.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.belrato.R;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class CompileInfActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so it can clear the activity's fields. It is null afterward, which is how
   * a repeated unbind() is detected.
   */
  private CompileInfActivity target;

  /**
   * Kept so unbind() can still reach this view to remove its click listener after the activity's
   * field has been nulled.
   */
  private View view7f090731;

  private View view7f090727;

  private View view7f090a37;

  @UiThread
  public CompileInfActivity_ViewBinding(CompileInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileInfActivity_ViewBinding(final CompileInfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.tbvCompileLayout = Utils.findRequiredViewAsType(source, R.id.tbv_compile_layout, "field 'tbvCompileLayout'", ToolBarView.class);
    // Fetched as a plain View first because the same view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.stv_personal_info, "field 'stvPersonalInfo' and method 'onViewClicked'");
    target.stvPersonalInfo = Utils.castView(view, R.id.stv_personal_info, "field 'stvPersonalInfo'", SuperTextView.class);
    view7f090731 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through the main thread, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.stv_phone_number, "field 'stvPhoneNumber'", SuperTextView.class);
    target.stvIdentityCardNumber = Utils.findRequiredViewAsType(source, R.id.stv_identityCard_number, "field 'stvIdentityCardNumber'", SuperTextView.class);
    target.stvBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.stv_birthday_layout, "field 'stvBirthdayLayout'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_area_layout, "field 'stvAreaLayout' and method 'onViewClicked'");
    target.stvAreaLayout = Utils.castView(view, R.id.stv_area_layout, "field 'stvAreaLayout'", SuperTextView.class);
    view7f090727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddressLayout = Utils.findRequiredViewAsType(source, R.id.et_detail_address_layout, "field 'etDetailAddressLayout'", EditText.class);
    target.etRemarkLayout = Utils.findRequiredViewAsType(source, R.id.et_remark_layout, "field 'etRemarkLayout'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_info, "field 'tvTagInfo' and method 'onViewClicked'");
    target.tvTagInfo = Utils.castView(view, R.id.tv_tag_info, "field 'tvTagInfo'", RelativeLayout.class);
    view7f090a37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flCompileLayout = Utils.findRequiredViewAsType(source, R.id.fl_compile_layout, "field 'flCompileLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileInfActivity target = this.target;
    // The target reference is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvCompileLayout = null;
    target.stvPersonalInfo = null;
    target.stvPhoneNumber = null;
    target.stvIdentityCardNumber = null;
    target.stvBirthdayLayout = null;
    target.stvAreaLayout = null;
    target.etDetailAddressLayout = null;
    target.etRemarkLayout = null;
    target.tvTagInfo = null;
    target.flCompileLayout = null;

    // Listeners are removed through these saved references because the activity's fields holding
    // the same views were already nulled above.
    view7f090731.setOnClickListener(null);
    view7f090731 = null;
    view7f090727.setOnClickListener(null);
    view7f090727 = null;
    view7f090a37.setOnClickListener(null);
    view7f090a37 = null;
  }
}
