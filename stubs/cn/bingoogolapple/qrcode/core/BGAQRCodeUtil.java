/*
 * Stand-in for BGAQRCode 1.3.x (cn.bingoogolapple.qrcode.core.BGAQRCodeUtil), which no registry
 * serves: dp to pixel conversion.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
