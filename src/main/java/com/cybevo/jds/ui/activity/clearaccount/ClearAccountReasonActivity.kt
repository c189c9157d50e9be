/*
 * Lets the user pick a reason for closing the account from three fixed options in a single-select
 * list. Choosing "其他" reveals a free-text field. The reason and the tapped option name are then
 * passed to ClearAccountEndActivity as the "reason" and "type" extras. initView builds the list
 * with the first option selected and mReason preset. initData attaches its listeners to the
 * adapter that initView creates.
 */
package com.cybevo.jds.ui.activity.clearaccount

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.jds.R
import com.cybevo.jds.ui.activity.clearaccount.adapter.ClearReasonAdapter
import com.cybevo.jds.ui.activity.clearaccount.bean.ClearReasonBean
import java.util.ArrayList

class ClearAccountReasonActivity : BasicActivity() {
    private var mAdapter: ClearReasonAdapter? = null
    private var mReason: String? = null
    /**
     * Starts at 0 to match the option that initView preselects.
     */
    private var currentPosition = 0
    /**
     * This stays null until an item is tapped, so keeping the default selection sends a null
     * "type" extra.
     */
    private var id_2: String? = null
    override fun getLayoutId(): Int {

        return R.layout.activity_clear_account_reason
    }

    override fun initView() {
        //初始化
        findViewById<RecyclerView>(R.id.rcv_reason)
            .setLayoutManager(LinearLayoutManager(this))
        mAdapter = ClearReasonAdapter()
        findViewById<RecyclerView>(R.id.rcv_reason)
            .setAdapter(mAdapter)

        val mList: MutableList<ClearReasonBean> = ArrayList()
        mList.add(ClearReasonBean("多账号，释放手机号"))
        mList.add(ClearReasonBean("不想使用了"))
        mList.add(ClearReasonBean("其他"))
        mList[0].setSelect(true)

        mReason = mList[0].getName()
        mAdapter?.addData(mList)

    }

    override fun initData() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val sendWorkerBean = mAdapter?.data?.get(position)
            id_2 = sendWorkerBean?.getName()

            if (TextUtils.equals("其他", sendWorkerBean?.getName())) {
                findViewById<LinearLayout>(R.id.ll_write_other)
                    .setVisibility(View.VISIBLE)
                // Clearing the reason means "next" will only proceed if text has been typed.
                mReason = ""
            } else {
                findViewById<LinearLayout>(R.id.ll_write_other)
                    .setVisibility(View.GONE)
                mReason = sendWorkerBean?.getName()
                // Clearing the field keeps earlier typed text from overriding the chosen option
                // when "next" is pressed.
                findViewById<EditText>(R.id.ed_write_reason)
                    .setText("")
            }
            // The tapped row is selected first and the previous one deselected afterwards; for
            // example, with 0 selected, tapping 2 selects 2, deselects 0 and sets currentPosition
            // to 2, while tapping the same row again leaves it selected.
            mAdapter?.data?.get(position)?.setSelect(true)
            mAdapter?.notifyItemChanged(position)
            if (currentPosition != position) {
                mAdapter?.data?.get(currentPosition)?.setSelect(false)
                mAdapter?.notifyItemChanged(currentPosition)

            }
            currentPosition = position

        }

        findViewById<TextView>(R.id.tv_write_next)
            .setOnClickListener {
                // Any non-empty typed text replaces whatever reason the selection set.
                if (findViewById<EditText>(R.id.ed_write_reason).getText().toString().length > 0) {
                    mReason = findViewById<EditText>(R.id.ed_write_reason).getText().toString()
                }
                // This only triggers when "其他" is chosen and the field is empty.
                if (TextUtils.isEmpty(mReason)) {
                    ToastTools.showToast("请选项理由")
                    return@setOnClickListener
                }

                val bundle = Bundle()
                bundle.putString("reason", mReason)
                bundle.putString("type", id_2)
                startActivity(Intent(this, ClearAccountEndActivity::class.java).putExtras(bundle))

            }

    }

    protected fun onEvent() {

    }
}
