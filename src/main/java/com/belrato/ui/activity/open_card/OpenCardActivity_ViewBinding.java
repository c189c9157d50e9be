/*
 * Connects OpenCardActivity's layout to its fields and sends clicks to it. The constructor looks
 * up each required view by ID, casts it and assigns it on the target. It gives the three clickable
 * views debouncing listeners that all call onViewClicked. References to those views are kept so
 * that unbind, which may run only once, can remove the listeners and null the target's fields.
 */
package com.belrato.ui.activity.open_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class OpenCardActivity_ViewBinding implements Unbinder {
  private OpenCardActivity target;

  /**
   * Held only so unbind can detach these views' click listeners.
   */
  private View tvUpdateInfoView;
  private View tvSaveQrCodeView;
  private View tvShareQrCodeView;

  public OpenCardActivity_ViewBinding(OpenCardActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public OpenCardActivity_ViewBinding(final OpenCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or has another type; the quoted text names
    // the field in that error.
    target.tbvOnSelfWrite = Utils.findRequiredViewAsType(source, R.id.tbv_onSelf_write, "field 'tbvOnSelfWrite'", ToolBarView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.ivQRCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_QRCode_image, "field 'ivQRCodeImage'", ImageView.class);
    View view;
    // Clickable views are found and cast in two steps, so the same View can be stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_updateInfo, "field 'tvUpdateInfo' and method 'onViewClicked'");
    target.tvUpdateInfo = Utils.castView(view, R.id.tv_updateInfo, "field 'tvUpdateInfo'", TextView.class);
    tvUpdateInfoView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_qrCode, "field 'tvSaveQrCode' and method 'onViewClicked'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qrCode, "field 'tvSaveQrCode'", TextView.class);
    tvSaveQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSaveImage = Utils.findRequiredViewAsType(source, R.id.rl_save_image, "field 'rlSaveImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_qrCode, "field 'tvShareQrCode' and method 'onViewClicked'");
    target.tvShareQrCode = Utils.castView(view, R.id.tv_share_qrCode, "field 'tvShareQrCode'", TextView.class);
    tvShareQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpenCardActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvOnSelfWrite = null;
    target.tvCodeTitle = null;
    target.ivQRCodeImage = null;
    target.tvUpdateInfo = null;
    target.tvSaveQrCode = null;
    target.rlSaveImage = null;
    target.tvShareQrCode = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners' target reference.
    tvUpdateInfoView.setOnClickListener(null);
    tvUpdateInfoView = null;
    tvSaveQrCodeView.setOnClickListener(null);
    tvSaveQrCodeView = null;
    tvShareQrCodeView.setOnClickListener(null);
    tvShareQrCodeView = null;
  }
}
