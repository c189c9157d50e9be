/*
 * Shows the share targets in a four-column grid inside a dialog and turns a tap into a call on
 * ShareItemListener. ShareAdapter is built over the same list the dialog holds, so a click
 * position indexes both directly. Only items whose status is "1" reach the listener; any other
 * item shows its tips as a toast. When the dialog stops, the listener's dialogStop is called.
 */
package com.belrato.ui.activity.share.dialog

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrato.R
import com.belrato.bean.activity.ModuleDetailInfo
import com.belrato.ui.activity.share.adapter.ShareAdapter
import com.cybevo.common.base.dialog.BaseDialog
import com.cybevo.common.base.dialog.ViewHolder
import com.cybevo.common.utils.toast.ToastTools

/**
 * @desc  分享模板项
 */
class ShareItemDialog(var moduleDetailInfoList: MutableList<ModuleDetailInfo>, var shareItemListener: ShareItemListener) : BaseDialog() {
    override fun convertView(viewHolder: ViewHolder, baseDialog: BaseDialog) {
        val tvCancelDialog = viewHolder.getView<TextView>(R.id.tv_cancel_dialog)
        val butCloseDialog = viewHolder.getView<ImageButton>(R.id.but_close_dialog)
        tvCancelDialog.setOnClickListener { dismissDialog() }
        butCloseDialog.setOnClickListener { dismissDialog() }
        val recyclerView = viewHolder.getView<RecyclerView>(R.id.recycle_share_model)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val adapter = ShareAdapter(moduleDetailInfoList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val itemBean = moduleDetailInfoList[position]
            if ("1" == itemBean.status) {
                // Only types "20" and "21" dispatch; any other enabled type is ignored.
                when (itemBean.moduleDetailType) {
                    "20" ->
                        shareItemListener.shareWx()
                    "21" ->
                        shareItemListener.shareWorkWx()
                }
            } else {
                ToastTools.showToast(itemBean.tips)
            }

        }
    }


    override fun setUpLayoutId(): Int = R.layout.share_list_dialog_layout

    override fun onStop() {
        super.onStop()
        // Runs after super.onStop, so the listener is told once the dialog has stopped.
        shareItemListener.dialogStop()
    }
}
