/*
 * Builds a settings screen. initView fills the user, version and cache labels, loads three
 * switches from SPUtils, and then wires the switch, row and link listeners. Row clicks go to
 * onClickListener, which for switch rows only flips the switch, leaving storage and side effects
 * to the change listeners. The push switch stores "settinf_sound", stops or resumes JPush and
 * hides the sound switch when off. The sound switch defers to AudioPermissionListener through a
 * permission request. The cache size is read fresh through systemCache each time, both for the
 * label and before clearing.
 */
package com.cybevo.jds.ui.activity.setting

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperTextView
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.utils.common.DataCleanManager
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.OnHidePermissionListener
import com.cybevo.jds.R
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountActivity
import com.cybevo.jds.ui.activity.image.PhotoViewActivity

import kotlinx.android.synthetic.main.activity_set.*

class SetActivity : BasicActivity(), SuperTextView.OnSuperTextViewClickListener {

    override fun getLayoutId(): Int
        = R.layout.activity_set

    override fun initView() {

        // 设置用户信息
        stvUserName.setLeftString(String.format(Utils.getString(R.string.user_name), user.nickName))
        stvJdsCode.setLeftString(String.format(Utils.getString(R.string.jds_code), user.userLoginName))

        // 设置版本号
        stvVersionUpdate.setRightString(
            String.format(
                Utils.getString(R.string.current_version_code),
                Utils.getPackageVersionName(this)
            )
        )

        // 缓存
        val systemCache = systemCache
        // A null or empty size string shows as "0M", the same text clearSystemCache writes after a
        // successful clear.
        if (systemCache.isNullOrEmpty()) {
            stvClearCache.setRightString("0M")
        }else{
            stvClearCache.setRightString(systemCache)
        }

        // 设置推送开关
        tvPushSet.switchIsChecked =
            SPUtils.getBoolean(this, "settinf_sound", true)

        // 通知权限
        SPUtils.putBoolean(
            this,
            "settinf_push",
            PermissionTools.checkAudioPermission(this)
        )
        // 设置声音开关
        tvSoundSet.switchIsChecked =
            SPUtils.getBoolean(this, "settinf_push", true)

        // The sound switch above takes the permission check result just written under
        // "settinf_push", not an earlier user choice. The pay hint switch reads its own key, with
        // true passed as the default.
        tvPayHint.switchIsChecked =
            SPUtils.getBoolean(this, "pay_is_hint_default_code", true)

        // All switch states are assigned before any listener is attached, so those first
        // assignments cause no preference writes, JPush calls or permission prompts.
        tvPushSet.setOnSuperTextViewClickListener(this)
        tvSoundSet.setOnSuperTextViewClickListener(this)
        stvJdsBugle.setOnSuperTextViewClickListener(this)
        stvPermissionSet.setOnSuperTextViewClickListener(this)
        stvClearCache.setOnSuperTextViewClickListener(this)
        tvPayHint.setOnSuperTextViewClickListener(this)

        // Push state goes under "settinf_sound". JPush is stopped or resumed only when its current
        // state differs from the switch, and the sound switch is hidden while push is off.
        tvPushSet.setSwitchCheckedChangeListener { _, isChecked ->
            // 设置推送开关
            SPUtils.putBoolean(this, "settinf_sound", isChecked)
            if (isChecked) {
                if (JPushInterface.isPushStopped(applicationContext))
                    JPushInterface.resumePush(this)
                tvSoundSet.visibility = View.VISIBLE
            } else {
                if (!JPushInterface.isPushStopped(applicationContext))
                    JPushInterface.stopPush(this)
                tvSoundSet.visibility = View.GONE
            }
        }

        // Turning sound on writes nothing here. The stored value comes from
        // AudioPermissionListener once the permission request is answered. Turning it off stores
        // false directly.
        tvSoundSet.setSwitchCheckedChangeListener { _, isChecked ->
            // 设置铃声开关
            if (isChecked) {
                PermissionTools.getInstance().selectAudioPermissions(this, AudioPermissionListener(this, isChecked))
            } else {
                SPUtils.putBoolean(this, "settinf_push", false)
            }
        }

        tvPayHint.setSwitchCheckedChangeListener { _, isChecked ->
            SPUtils.putBoolean(this, "pay_is_hint_default_code", isChecked)
        }

        // The same code, 24003, gates the bugle row's navigation in onClickListener. Here it
        // decides whether that row is visible at all.
        setViewPermission(24003, object : OnHidePermissionListener {
            override fun hidePermission(alertMsg: String) {
                stvJdsBugle.visibility = View.GONE
            }

            override fun showPermission() {
                stvJdsBugle.visibility = View.VISIBLE
            }
        })

        // Assigning flags replaces every existing paint flag with underline alone.
        tvServiceAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Both agreement links open the routed web view, passing the title and URL under KEY_TITLE
        // and KEY_URL.
        tvServiceAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", "服务协议")
            bundle.putString("KEY_URL", "https://docs.qq.com/doc/DY2ViVVVtRmp1dFBV")
            ARouter.getInstance().build("/erp/MyWebViewActivity").with(bundle).navigation(this)
        }

        tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvPrivacyPolicy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", "隐私政策")
            bundle.putString("KEY_URL", "https://docs.qq.com/doc/DY0NWcEpWTExEWG5E")
            ARouter.getInstance().build("/erp/MyWebViewActivity").with(bundle).navigation(this)
        }

        stvClearAccount.setOnClickListener {
            startActivity(ClearAccountActivity::class.java, false)
        }

        stvZhengZhao.setOnClickListener {
            startActivity(PhotoViewActivity::class.java, false)
        }

        // The URI goes to the system as ACTION_VIEW, so whichever external app handles it, such as
        // a browser, opens the page.
        stvBeiAn.setOnClickListener {
            val uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

    }

    // Switch rows only invert their switch, so a row click and a direct toggle both end up in the
    // change listeners set in initView. The other rows navigate or clear the cache.
    override fun onClickListener(sView: SuperTextView) {
        when (sView.id) {
            R.id.tvPushSet -> {
                tvPushSet.switchIsChecked = !tvPushSet.switchIsChecked
            }
            R.id.tvSoundSet -> {
                tvSoundSet.switchIsChecked = !tvSoundSet.switchIsChecked
            }
            R.id.stvJdsBugle -> {
                // The bugle screen opens only through the lambda given to setViewPermission with
                // code 24003.
                setViewPermission(24003) {
                    ARouter.getInstance().build("/jds/StoreBugleActivity").navigation(this)
                }
            }
            R.id.stvPermissionSet -> {
                ARouter.getInstance().build("/erp/PushSettingActivity").navigation(this)
            }
            R.id.stvClearCache -> {
                clearSystemCache()
            }
            R.id.tvPayHint -> {
                tvPayHint.switchIsChecked = !tvPayHint.switchIsChecked
            }
        }
    }

    /**
     * 清除缓存
     */
    private fun clearSystemCache() {
        // The size is queried again at click time. A null or empty result skips clearing entirely
        // and shows no toast.
        systemCache?.let {
            if (it.isNotEmpty()) {
                val clearAllCache = DataCleanManager.clearAllCache(this)
                // The toast reports either outcome, but the label is reset to "0M" only on
                // success, so after a failure the old size stays shown.
                ToastTools.showToast(Utils.getString(if (clearAllCache) R.string.clear_success else R.string.clear_failed))
                if (clearAllCache) {
                    stvClearCache.setRightString("0M")
                }
            }
        }
    }

    /**
     * 获取系统缓存
     */
    private val systemCache: String?
    get() = DataCleanManager.getTotalCacheSize(this)

}
