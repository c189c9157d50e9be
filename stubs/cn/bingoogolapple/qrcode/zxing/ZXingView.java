/*
 * Stand-in for BGAQRCode 1.3.x, zxing flavour (cn.bingoogolapple.qrcode.zxing.ZXingView), which no
 * registry serves: the scanner view the layouts use. All behaviour, including the extra
 * presentCode(code), is in QRCodeView.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
