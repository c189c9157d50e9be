/*
 * Binds a QrCodeRechargeActivity layout to the activity's fields, sends clicks on four views to
 * its onViewClicked, and undoes all of it in unbind. The constructor looks up each required view
 * by id and casts it where a field holds it. It keeps its own reference to every clickable view so
 * unbind can later detach the listener. Clicks are wrapped in DebouncingOnClickListener. unbind
 * may run only once, because a second call finds target already cleared and throws.
 */
package com.belrato.ui.activity.home_pay;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cybevo.ai.R;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class QrCodeRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private QrCodeRechargeActivity target;

  /**
   * Click views are kept here apart from the target's fields, so their listeners can still be
   * removed after those fields are nulled.
   */
  private View iButWxCodeView;

  private View iButZfbCodeView;

  private View tvOneselfInputView;

  private View tvPhotoAlbumView;

  public QrCodeRechargeActivity_ViewBinding(QrCodeRechargeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeRechargeActivity_ViewBinding(final QrCodeRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tbvToolbar = Utils.findRequiredViewAsType(source, R.id.tbv_toolbar, "field 'tbvToolbar'", ToolBarView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, com.belrato.R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, com.belrato.R.id.iBut_wx_code, "field 'iButWxCode' and method 'onViewClicked'");
    target.iButWxCode = Utils.castView(view, com.belrato.R.id.iBut_wx_code, "field 'iButWxCode'", ImageButton.class);
    iButWxCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrato.R.id.iBut_zfb_code, "field 'iButZfbCode' and method 'onViewClicked'");
    target.iButZfbCode = Utils.castView(view, com.belrato.R.id.iBut_zfb_code, "field 'iButZfbCode'", ImageButton.class);
    iButZfbCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here, because the activity holds no field for this view.
    view = Utils.findRequiredView(source, com.belrato.R.id.tv_oneself_input, "method 'onViewClicked'");
    tvOneselfInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrato.R.id.tv_photo_album, "method 'onViewClicked'");
    tvPhotoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvToolbar = null;
    target.mQRCodeView = null;
    target.iButWxCode = null;
    target.iButZfbCode = null;

    // Detaching the listeners ends the views' reference to the activity through the anonymous
    // click handlers.
    iButWxCodeView.setOnClickListener(null);
    iButWxCodeView = null;
    iButZfbCodeView.setOnClickListener(null);
    iButZfbCodeView = null;
    tvOneselfInputView.setOnClickListener(null);
    tvOneselfInputView = null;
    tvPhotoAlbumView.setOnClickListener(null);
    tvPhotoAlbumView = null;
  }
}
