/*
 * Scans a QR code, either live from the camera or from one picture picked in the album, and
 * returns its text to the caller. Camera permission is asked in onStart, and the camera starts
 * only once permission is granted; it stops in onStop. Both sources end in onScanQRCodeSuccess.
 * That method puts the text under the "can_device" extra with RESULT_OK and finishes, and the
 * binding screen reads that extra back.
 */
package com.cybevo.ai.ui.activity.add_device_scan

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

import com.luck.picture.lib.basic.PictureSelector
import com.cybevo.ai.R
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.utils.net.ThreadUtils
import com.cybevo.common.utils.permission.PermissionAgreeListener
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.picture.PictureSelectorTools
import com.cybevo.common.utils.toast.ToastTools

import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_add_device_scan.*

class AddDeviceActivity : BasicActivity(), QRCodeView.Delegate, View.OnClickListener {

    // Gate for scan results: onScanQRCodeSuccess acts only while this is 0, and startCamera sets
    // it back to 0.
    private var position: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_scan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvPhotoAlbum.setOnClickListener(this)
        mQRCodeView.setDelegate(this)
        return
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background asks again and restarts the
        // camera only when granted; on refusal the camera stays off and only a toast is shown.
        PermissionTools.getInstance().selectCameraPermissions(this, object : PermissionAgreeListener {
            override fun agreePermission() {
                startCamera()
            }

            override fun refusePermission() {
                ToastTools.showToast("请手动打开相机权限！否则将无法使用此功能")
            }
        })
        return
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPhotoAlbum -> permissionSDCard()
        }
    }

    /**
     * 启动 开启扫描
     */
    private fun startCamera() {
        // The preview is opened first, then startSpotAndShowRect begins decoding frames and draws
        // the scan frame.
        mQRCodeView.startCamera()
        mQRCodeView.startSpotAndShowRect()
        position = 0
        return
    }


    override fun onScanQRCodeSuccess(result: String?) {
        if (position != 0) return
        // A null or empty text counts as a failed scan, and the activity stays open so the user
        // can try again.
        if (null == result || "" == result) {
            ToastTools.showToast("二维码扫描失败。请重试！")
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        // The caller reads this key back in its onActivityResult under its own request code.
        bundle.putString("can_device", result)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
        return
    }

    override fun onScanQRCodeOpenCameraError() {
        // The toast is posted to the main thread, so it works even if the callback arrives on
        // another thread.
        ThreadUtils.runOnMainThread { ToastTools.showToast("扫码失败,请检查相关权限是否开启后重试") }
        return
    }

    /**
     * 跳转到AlbumActivity（获取权限）
     */
    private fun permissionSDCard() {
        // 188 is the request code matched in onActivityResult below.
        PictureSelectorTools.goAlbumActivity(this, 188)
        return
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here with nothing shown.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            188 -> {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (null == selectList || selectList.size <= 0) {
                    ToastTools.showToast(R.string.select_image_error)
                } else {
                    // Only the first picture is decoded. The decode runs on a background thread,
                    // and a null result means no code was found.
                    val path = PictureSelectorTools.getPictureStrList(selectList[0])
                    Thread {
                    val result = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(path))
                    // The TimerTask is only used as a Runnable here; it moves the outcome back to
                    // the main thread so toasts and finish run there.
                    ThreadUtils.runOnMainThread( object :TimerTask(){
                        override fun run() {
                            if (result == null) {
                                ToastTools.showToast(R.string.no_find_qrCode)
                                return
                            } else {
                                // Shares the camera path, so the same position gate and empty-text
                                // check apply before the result is returned.
                                onScanQRCodeSuccess(result)
                            }
                            return
                        }

                    })
                    }.start()
                }
            }
        }

        return
    }

    override fun onStop() {
        // Releases the camera while the screen is hidden; the next onStart asks permission and
        // starts it again.
        mQRCodeView.stopCamera()
        super.onStop()
        return
    }

    override fun onDestroy() {
        mQRCodeView.onDestroy()
        super.onDestroy()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }
}
