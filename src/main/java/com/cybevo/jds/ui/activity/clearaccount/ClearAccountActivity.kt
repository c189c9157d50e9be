/*
 * Shows the opening screen for closing an account, and its start control opens
 * ClearAccountReasonActivity.
 */
package com.cybevo.jds.ui.activity.clearaccount

import android.widget.TextView
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.jds.R

class ClearAccountActivity : BasicActivity() {

    override fun initView() {

        findViewById<TextView>(R.id.tv_start_write_clear)
            .setOnClickListener {
                startActivity(ClearAccountReasonActivity::class.java, false)
            }

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_clear_account
    }
}
