/*
 * Assigns VerificationScanActivity's annotated view fields from a root view and connects the
 * manual input view's click to onViewClicked; unbind reverses both steps. Every lookup is
 * required, so a layout that lacks any of the four ids fails at bind time.
 */
package com.belrato.ui.activity.home_verification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cybevo.ai.R;
import com.cybevo.common.weight.custom_view.DrawableTopCenterTextView;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class VerificationScanActivity_ViewBinding implements Unbinder {
    private VerificationScanActivity target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f0909bf;

    public VerificationScanActivity_ViewBinding(VerificationScanActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationScanActivity_ViewBinding(final VerificationScanActivity target, View source) {
        this.target = target;

        View view;
        target.tbvToolbar = Utils.findRequiredViewAsType(source, R.id.tbv_toolbar, "field 'tbvToolbar'", ToolBarView.class);
        view = Utils.findRequiredView(source, com.belrato.R.id.tv_oneself_input, "field 'tvOneselfInput' and method 'onViewClicked'");
        target.tvOneselfInput = Utils.castView(view, com.belrato.R.id.tv_oneself_input, "field 'tvOneselfInput'", DrawableTopCenterTextView.class);
        view7f0909bf = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps does not open
        // the manual input screen several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, com.belrato.R.id.tv_photo_album, "field 'tvPhotoAlbum'", DrawableTopCenterTextView.class);
        target.mQRCodeView = Utils.findRequiredViewAsType(source, com.belrato.R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    }

    @Override
    public void unbind() {
        VerificationScanActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbvToolbar = null;
        target.tvOneselfInput = null;
        target.tvPhotoAlbum = null;
        target.mQRCodeView = null;

        view7f0909bf.setOnClickListener(null);
        view7f0909bf = null;
    }
}
