/*
 * Binds RechargeScanActivity's layout to its four view fields, sends clicks on the manual-input
 * and photo-album views to onViewClicked, and clears all of it in unbind. Each lookup fails when
 * its id is absent. The two clickable views are kept here so their listeners can be removed later.
 * unbind may run only once.
 */
package com.belrato.ui.activity.home_pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cybevo.ai.R;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class RechargeScanActivity_ViewBinding implements Unbinder {
  private RechargeScanActivity target;

  private View tvOneselfInputView;

  private View tvPhotoAlbumView;

  public RechargeScanActivity_ViewBinding(RechargeScanActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeScanActivity_ViewBinding(final RechargeScanActivity target, View source) {
    this.target = target;

    View view;
    target.tbvToolbar = Utils.findRequiredViewAsType(source, R.id.tbv_toolbar, "field 'tbvToolbar'", ToolBarView.class);
    // This view both fills tvOneselfInput and gets a listener, which is why the description names
    // the field and the method.
    view = Utils.findRequiredView(source, com.belrato.R.id.tv_oneself_input, "field 'tvOneselfInput' and method 'onViewClicked'");
    target.tvOneselfInput = Utils.castView(view, com.belrato.R.id.tv_oneself_input, "field 'tvOneselfInput'", TextView.class);
    tvOneselfInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity's mInitData assigns mQRCodeView again with findViewById.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, com.belrato.R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    target.tvScanHintLayout = Utils.findRequiredViewAsType(source, com.belrato.R.id.tv_scan_hint_layout, "field 'tvScanHintLayout'", TextView.class);
    // Only the listener is bound, because the activity has no field for the album view.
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
    RechargeScanActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvToolbar = null;
    target.tvOneselfInput = null;
    target.mQRCodeView = null;
    target.tvScanHintLayout = null;

    // Removing the listeners ends the views' reference to the activity through the click handlers.
    tvOneselfInputView.setOnClickListener(null);
    tvOneselfInputView = null;
    tvPhotoAlbumView.setOnClickListener(null);
    tvPhotoAlbumView = null;
  }
}
