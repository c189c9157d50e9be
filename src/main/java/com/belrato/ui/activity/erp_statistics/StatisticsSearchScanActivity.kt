/*
 * Looks up a product from a scanned QR code or barcode and hands its spkh value back to the screen
 * that opened it. Once camera permission is granted in onStart, codes arrive from the live
 * ZXingView camera. The toolbar button offers another source: an album image decoded on a worker
 * thread. Both sources feed onScanQRCodeSuccess, where the shared position counter lets only the
 * first non-empty result through; it then sends one network query and either returns the first
 * match's spkh or finishes with a toast. Callers open it through newIntent and read the
 * "spkhResult" extra from their activity result.
 */
package com.belrato.ui.activity.erp_statistics

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.belrato.R
import com.belrato.erp.bean.activity.ErpSearchScanBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.net.ThreadUtils
import com.cybevo.common.utils.permission.PermissionAgreeListener
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.picture.PictureSelectorTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import java.util.TimerTask

class StatisticsSearchScanActivity : BasicActivity(), QRCodeView.Delegate {

    private var openDialog: CustomDialog? = null
    private var position = 0  // 只处理一次扫码结果

    override fun getLayoutId(): Int {
        return R.layout.erp_statistics_search_scan
    }

    override fun initView() {
        findViewById<ToolBarView>(R.id.tbv_toolbar).setOnRightClick(rightListener)
    }

    private val rightListener = ToolBarView.OnToolBarClick {
        permissionSDCard()
    }

    override fun onStart() {
        super.onStart()

        // 权限申请，获取到权限后开启相机
        PermissionTools.getInstance()
            .selectCameraPermissions(this, object : PermissionAgreeListener {
                override fun agreePermission() {
                    startCamera()
                }

                override fun refusePermission() {
                    openDialogSetting()
                }
            })
    }

    private fun startCamera() {
        findViewById<ZXingView>(R.id.mQRCodeView).setDelegate(this)
        findViewById<ZXingView>(R.id.mQRCodeView).startCamera()
        findViewById<ZXingView>(R.id.mQRCodeView).startSpotAndShowRect()
        // Resetting the counter here lets a scan be accepted again each time the activity returns
        // to the foreground and the camera restarts.
        position = 0
    }

    private fun permissionSDCard() {
        // The picker starts only once image permission is granted. It is limited to one image, and
        // request code 188 must match the check in onActivityResult.
        PermissionTools.getInstance().selectImagePermissions(this) {
            // 从相册中选择单张照片
            PictureSelectorTools.goPhotoAlbumActivity(
                this, SelectMimeType.ofImage(),
                1, null, 188
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, and cancelled picks, fall through with no feedback.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList != null && selectList.size > 0) {
                val selectMedia = selectList[0]
                val path = PictureSelectorTools.getPictureStrList(selectMedia)

                Thread {
                // 本地扫描二维码 bitmap
                val bitmap = if (path?.startsWith("content://") == true) {
                    contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it) }
                } else {
                    BitmapFactory.decodeFile(path)
                }
                val result: String? = QRCodeDecoder.syncDecodeQRCode(bitmap)
                // The decode runs on a background thread; only the toast or success handling is
                // posted through ThreadUtils.runOnMainThread.
                val task: TimerTask = object : TimerTask() {
                    override fun run() {
                        // A null decode shows a toast here. A non-null but empty string goes on to
                        // onScanQRCodeSuccess, which rejects it there.
                        if (result == null) {
                            ToastTools.showToast(R.string.no_find_qrCode)
                        } else {
                            onScanQRCodeSuccess(result)
                        }
                    }
                }
                ThreadUtils.runOnMainThread(task)
                }.start()
            } else {
                ToastTools.showToast(R.string.select_image_error)
            }
        }
    }

    // 获取二维码信息成功后 调用
    override fun onScanQRCodeSuccess(result: String?) {
        // After one accepted result the counter is 1, so later camera frames or album results are
        // dropped until startCamera sets it back to 0.
        if (position != 0) {
            return
        }
        if (result.isNullOrEmpty()) {
            // On an empty result the counter stays 0 and spotting restarts, so the camera keeps
            // looking.
            findViewById<ZXingView>(R.id.mQRCodeView).startSpot()
            ToastTools.showToast("未识别到二维码或者条形码")
            return
        }
        // The counter is raised before the request starts, so a result arriving while the query is
        // in flight is ignored.
        position++
        findViewById<ZXingView>(R.id.mQRCodeView).stopSpot()
        getNetDataResult(result)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // Routed through ThreadUtils.runOnMainThread, in the same way as the album-decode
                // toast.
                ToastTools.showToast("扫码失败,请检查相关权限是否开启后重试")
            }
        }
        ThreadUtils.runOnMainThread(task)
    }

    /**
     * Runs when camera permission is refused. Confirming opens the app settings page and closes
     * the dialog, and declining finishes the activity. A new dialog is built on every call, and
     * openDialog keeps the latest one.
     */
    fun openDialogSetting() {
        openDialog = CustomDialog.Builder(this)
            .setView(R.layout.dialog_base_layout)
            .setViewVisibility(R.id.tv_alert_title, View.GONE)
            .setText(R.id.tv_content_alert, "相机权限获取失败！无法进行扫码收款,请手动开启此权限后再进行扫码支付！！")
            .setText(R.id.but_sure_click, "去开启")
            .setText(R.id.but_cancel_click, "暂不使用")
            .setText(R.id.tv_alert_title, "获取权限")
            .setViewOnClick(R.id.but_sure_click) { v: View? ->
                Utils.openSettingPage(this)
                openDialog!!.dismiss()
            }
            .setViewOnClick(R.id.but_cancel_click) {
                finish()
            }
            .setStyle(R.style.AlertDialogStyle)
            .setAnimation(R.style.popupAnimation)
            .build()
        openDialog!!.show()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the camera start in onStart, so the camera is released whenever the activity
        // is no longer visible.
        findViewById<ZXingView>(R.id.mQRCodeView).stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ZXingView>(R.id.mQRCodeView).onDestroy()
    }

    // 网络请求
    private fun getNetDataResult(scanResult: String) {
        showBasicLoading("")
        // AutoDispose ends the subscription at ON_DESTROY, so these callbacks never run after the
        // activity is destroyed.
        ErpWorkManager.createService()
            .getErpSearchScan(newMap(scanResult))
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSearchScanBean>>>() {
                override fun onSuccess(response: ErpResponse<MutableList<ErpSearchScanBean>>) {
                    hideBaseLoadingDialog()
                    val data = response.data
                    // Only the first row's spkh is used. Null or empty data finishes the activity
                    // without setting a result.
                    if (data != null && data.size > 0) {
                        val result = data[0].spkh
                        returnResult(result)
                    } else {
                        hideBaseLoadingDialog()
                        ToastTools.showToast("没有发现此商品信息")
                        finish()
                    }
                }

                // A failed request also closes the screen, so the user has to open it again to
                // rescan.
                override fun onDefeated(errorMsg: String, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    ToastTools.showToast("获取二维码信息失败！请重新扫描")
                    finish()
                }
            })
    }

    // 回传数据
    private fun returnResult(spkhResult: String) {
        // The activity's own launching intent is reused as the result. Any extras it was started
        // with go back together with spkhResult.
        val intent = intent
        val bundle = Bundle()
        bundle.putString("spkhResult", spkhResult)
        intent.putExtras(bundle)
        // The result code is 1, not Activity.RESULT_OK (which is -1), so callers must compare
        // against 1 before reading "spkhResult".
        setResult(1, intent)
        finish()
    }

    // 构建扫码查询的请求参数
    private fun newMap(scanResult: String): Map<String, Any> {
        // A LinkedHashMap keeps the parameters in insertion order. dataid and sqlid are fixed
        // values, and ss carries the scanned text.
        val maps: MutableMap<String, Any> = LinkedHashMap()
        maps["token"] = erpToken
        maps["entid"] = entid
        maps["dataid"] = "excuteDict"
        maps["sqlid"] = "DICT0009"
        maps["ss"] = scanResult
        return maps
    }

    companion object {
        const val SEARCH_CODE = 1200

        // 跳转
        fun newIntent(context: BasicActivity, requestCode: Int) {
            val intent = Intent(context, StatisticsSearchScanActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
