/*
 * Handles the answer to the audio permission request made by SetActivity's sound switch. Granting
 * stores the requested state under "settinf_push" and posts event 10070; refusing stores false.
 */
package com.cybevo.jds.ui.activity.setting

import com.allen.library.SuperTextView
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.permission.PermissionAgreeListener
import com.cybevo.jds.R

import org.greenrobot.eventbus.EventBus

class AudioPermissionListener(private val activity: SetActivity, private val isChecked: Boolean) : PermissionAgreeListener {


    override fun agreePermission() {
        SPUtils.putBoolean(activity, "settinf_push", isChecked)
        EventBus.getDefault().post(RxBusEvent<Any>(10070))
    }

    override fun refusePermission() {
        // On refusal the sound switch is turned back off, so the screen matches the stored false.
        activity.findViewById<SuperTextView>(R.id.tvSoundSet).switchIsChecked = false
        SPUtils.putBoolean(activity, "settinf_push", false)
    }

}
