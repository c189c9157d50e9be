/*
 * Passes a scanned POS login code to the confirmation screen. The code goes into a bundle under
 * the key that screen reads, then this scanner closes.
 */
package com.cybevo.jds.ui.activity.scan_login.home_scan

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.cybevo.common.ui.scan.BaseScanActivity

/**
 * pos扫码登录
 */
class ScanPosActivity : BaseScanActivity() {

    override fun onScanQRCodeSuccess(result: String) {
        super.onScanQRCodeSuccess(result)
        val bundle = Bundle()
        bundle.putString("pos_qb_code_request", result)
        ARouter.getInstance().build("/jds/SurePosLoginActivity").with(bundle).navigation(this)
        finish()
    }
}
