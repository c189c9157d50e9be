/*
 * Provides a base scanning screen. onCreate binds the views, wires the back button, the
 * manual-input button and the scanner callbacks, then passes the intent extras to initBundle for
 * subclasses. Each onStart resets scanPosition and restarts the camera and the detection frame;
 * onStop and onDestroy release the camera. The success and error callbacks share scanPosition, so
 * only the first callback after a start or restart is acted on. Subclasses extend
 * onScanQRCodeSuccess, onClick and initBundle to add their own handling.
 */
package com.cybevo.common.ui.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cybevo.common.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.ui.dialog.AlertCommonDialog;
import com.cybevo.common.utils.common.PermissionUtil;
import com.cybevo.common.utils.common.Utils;

/**
 * 功能：  scanActivity
 */
public abstract class BaseScanActivity extends BasicActivity implements QRCodeView.Delegate, View.OnClickListener {

    protected ZXingView zvScanQrcode;//二维码扫描控件
    protected TextView tvScanToolbar;
    protected Button butManualInput;
    /**
     * 已处理的扫描回调次数，大于0时忽略后续回调
     */
    protected int scanPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * 设置初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initBundle runs, so a subclass can already use them while reading
        // the extras.
        initViewListener();
        // getExtras returns null when the intent carries no extras, and initBundle receives that
        // null as it is.
        initBundle(getIntent().getExtras());
    }

    /**
     * 显示相机和二维码扫描框
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen returns to the foreground, so scanning restarts after onStop
        // has stopped the camera.
        startScanQBarCode();
    }

    /**
     * 初始化view以及监听事件
     */
    private void initViewListener() {
        zvScanQrcode = findViewById(R.id.zv_scan_qrcode);
        ImageButton ibToolbarLeft = findViewById(R.id.but_back_row);
        tvScanToolbar = findViewById(R.id.tv_Scan_Toolbar);
        butManualInput = findViewById(R.id.butManualInput);
        ibToolbarLeft.setOnClickListener(v -> finish());
        butManualInput.setOnClickListener(this);
        zvScanQrcode.setDelegate(this);
    }

    /**
     * 启动相机预览，显示二维码扫描框
     */
    private void startScanQBarCode() {
        // Resetting the counter lets the next success or error callback be handled again, for
        // example after the dialog's left button restarts scanning.
        scanPosition = 0;
        zvScanQrcode.startCamera();
        zvScanQrcode.startSpotAndShowRect();
    }

    /**
     * 二维码扫描成功的结果
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty result is sent down the error path and is not counted as a success.
        if (null == result || result.isEmpty()) {
            onScanQRCodeOpenCameraError();
            return;
        }
        // Only the first non-empty result after a start passes: the counter goes from 0 to 1, and
        // every later result returns here until startScanQBarCode resets it.
        if (scanPosition > 0) {
            return;
        }
        scanPosition++;
    }

    /**
     * 扫描相机环境亮度变化
     *
     * @param isDark
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * 打开相机权限出现异常
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // The counter is shared with the success path, so an error that follows a successful scan,
        // or a second error, shows no further dialog.
        if (scanPosition > 0) {
            return;
        }
        scanPosition++;
        // Detection is paused while the dialog is open. The left button restarts scanning through
        // startScanQBarCode, and the right button opens the permission settings.
        zvScanQrcode.stopSpot();
        AlertCommonDialog newInstance = AlertCommonDialog.newInstance(Utils.getString(R.string.scan_failed_cause),
                Utils.getString(R.string.reset_receipt), Utils.getString(R.string.open_permission_setting), false);
        newInstance.setOnDialogLeftClickListener(this::startScanQBarCode);
        newInstance.setOnDialogRightClickListener(() -> PermissionUtil.gotoPermission(this));
        newInstance.showDialog(getSupportFragmentManager());
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass call, while the view is still in its started
        // state.
        zvScanQrcode.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zvScanQrcode.onDestroy();
        super.onDestroy();
    }

    /**
     * 初始数据
     *
     * @param bundle
     */
    protected void initBundle(Bundle bundle) {
    }
}
