/*
 * Renders each bound cash desk as a row with its desk name, its store name and the speaker id,
 * which is the same on every row. Taps on the unbind control go to the listener set through
 * setUnbindStore. The adapter displays the list instance passed in, so its owner changes rows by
 * mutating that list and calling notifyDataSetChanged.
 */
package com.cybevo.jds.ui.activity.bugle_detail_checkstand

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.common.utils.common.Utils
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.BugleDetailCheckBean

class BugleDetailCheckAdapter(
    layoutId: Int,
    bugleDetailCheckBean: MutableList<BugleDetailCheckBean>,
    private var bugleDeviceId: String
) : BaseQuickAdapter<BugleDetailCheckBean, BaseViewHolder>(layoutId, bugleDetailCheckBean) {

    interface UnbindStore {
        fun unbindStore(position: Int)
    }

    private var unbindStore: UnbindStore? = null

    fun setUnbindStore(unbindStore: UnbindStore) {
        this.unbindStore = unbindStore
    }

    /**
     * The click listener is replaced on every bind and keeps the row's layout position from that
     * moment. If no listener has been set, the tap does nothing.
     */
    override fun convert(helper: BaseViewHolder, item: BugleDetailCheckBean) {
        val layoutPosition = helper.layoutPosition
        helper.setText(R.id.tvCheckstandName, "${Utils.getString(R.string.checkstand)}：${item.strDeviceName ?: ""}")
        helper.setText(R.id.tvStoreName, "${Utils.getString(R.string.store)}：${item.strStoreName ?: ""}")
        helper.setText(R.id.tvDeviceId, "ID：$bugleDeviceId")
        helper.getView<TextView>(R.id.tvAllUnbind).setOnClickListener {
            unbindStore?.unbindStore(layoutPosition)
        }
    }
}
