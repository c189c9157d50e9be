/*
 * Connects CodeStaffActivity's @BindView fields to views under a root view and wires both QR
 * buttons to its onViewClicked, which dispatches on the clicked view's ID. The two clickable views
 * are kept in fields of their own, so unbind can remove their listeners after nulling the
 * activity's fields.
 */
package com.belrato.ui.activity.mine.member_staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class CodeStaffActivity_ViewBinding implements Unbinder {
  private CodeStaffActivity target;

  /**
   * Holds the save button so unbind can detach its listener; view7f090a19 does the same for the
   * share button.
   */
  private View view7f0909fd;

  private View view7f090a19;

  public CodeStaffActivity_ViewBinding(CodeStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeStaffActivity_ViewBinding(final CodeStaffActivity target, View source) {
    this.target = target;

    View view;
    target.tbvOnSelfWrite = Utils.findRequiredViewAsType(source, R.id.tbv_onSelf_write, "field 'tbvOnSelfWrite'", ToolBarView.class);
    target.ivQRCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_QRCode_image, "field 'ivQRCodeImage'", ImageView.class);
    // findRequiredView throws if the ID is missing from the layout, and castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save_qrCode, "field 'tvSaveQrCode' and method 'onViewClicked'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qrCode, "field 'tvSaveQrCode'", TextView.class);
    view7f0909fd = view;
    // Butter Knife's DebouncingOnClickListener ignores a further click until the main thread has
    // handled the previous one, so a quick double tap triggers a single save or share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qrCode, "field 'tvShareQrCode' and method 'onViewClicked'");
    target.tvShareQrCode = Utils.castView(view, R.id.tv_share_qrCode, "field 'tvShareQrCode'", TextView.class);
    view7f090a19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSaveImage = Utils.findRequiredViewAsType(source, R.id.rl_save_image, "field 'rlSaveImage'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CodeStaffActivity target = this.target;
    // A second unbind throws because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvOnSelfWrite = null;
    target.ivQRCodeImage = null;
    target.tvSaveQrCode = null;
    target.tvShareQrCode = null;
    target.rlSaveImage = null;

    view7f0909fd.setOnClickListener(null);
    view7f0909fd = null;
    view7f090a19.setOnClickListener(null);
    view7f090a19 = null;
  }
}
