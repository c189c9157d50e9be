/*
 * Stand-in for BGAQRCode 1.3.x (cn.bingoogolapple.qrcode.core.QRCodeView), which no registry
 * serves. Written from the app's callers, not from the library's source.
 *
 * The scanner view as a device stand-in: there is no camera, so it never scans by itself. It
 * tracks what the app asked for (camera open, spotting, scan frame shown) and draws the frame.
 * presentCode(code) is the one extra method: it stands for a code held in front of the camera and
 * hands the code to the delegate's onScanQRCodeSuccess, but only while the camera is open and
 * spotting; spotting then stops until the app calls startSpot() again, so each spot gives one
 * result. The brightness and camera-error callbacks are never called.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean showRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 2));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * In BGAQRCode this opens the device camera and starts its preview; here it only sets the flag
     * that presentCode checks.
     */
    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        showRect = false;
        cameraOpen = false;
        invalidate();
    }

    /** Starts recognising codes; opens the camera if it is not open yet. */
    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showRect = true;
        invalidate();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * A code held in front of the camera: delivered to the delegate only while the camera is open
     * and spotting, which then stops. Returns whether it was delivered.
     */
    public boolean presentCode(String code) {
        if (!cameraOpen || !spotting || delegate == null) {
            return false;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(code);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
    }
}
