/*
 * Binds each device row: the selection icon from isSelect, the id, a coloured bound-count line,
 * and visibility of the unbind-all button and icon based on the page type. Unbind clicks return to
 * the activity through the UnbindStore callback set by setUnbindStore.
 */
package com.cybevo.jds.ui.activity.bugle_device_list

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.text.SpannableStringUtils
import com.cybevo.jds.R

class BugleDeviceListAdapter(var layoutResId: Int,
                             var bugleDeviceLise: MutableList<BugleDeviceListBean>,
                             private var buglePageType:Int
):BaseQuickAdapter<BugleDeviceListBean,BaseViewHolder>( layoutResId, bugleDeviceLise){

    private var unbindStore: UnbindStore? = null

    override fun convert(helper: BaseViewHolder, item: BugleDeviceListBean) {
        // Captured at bind time and passed back to the callback, where it indexes the activity's
        // shown list.
        val layoutPosition = helper.layoutPosition
        val ivSelectDevice = helper.getView<ImageView>(R.id.ivSelectDevice)
        val tvAllUnbind = helper.getView<TextView>(R.id.tvAllUnbind)
        if (item.isSelect){
            ivSelectDevice.setBackgroundResource(R.mipmap.ticket_select)
        }else{
            ivSelectDevice.setBackgroundResource(R.mipmap.ticket_normal)
        }
        helper.setText(R.id.tvDeviceId,"ID："+ item.speakerId)
        helper.setText(R.id.tvDeviceCount,setVersionSpanColor(item.count)) //设置门店数量
        LogUtils.d("拿到的标识"+buglePageType +"   item.Count   "+item.count)
        // The unbind-all button appears only in manage mode and only when the device is bound to
        // at least one store.
        if ( buglePageType  == 0 && item.count != 0){
            tvAllUnbind.visibility = View.VISIBLE
        }else{
            tvAllUnbind.visibility = View.GONE
        }
        if (buglePageType  == 0){
            ivSelectDevice.visibility = View.GONE
        }else{
            ivSelectDevice.visibility = View.VISIBLE
        }



        // The listener is replaced on every bind; with no callback set, a click does nothing.
        tvAllUnbind.setOnClickListener {
            unbindStore?.unbindStore(layoutPosition)
        }
    }

    fun setUnbindStore(unbindStore: UnbindStore) {
        this.unbindStore = unbindStore
    }

    /**
     * Builds label, count and suffix, with only the number in the second colour; a count of 3
     * gives the grey label, a red "3", and the grey suffix.
     */
    private fun setVersionSpanColor(bugleNumber: Int): SpannableStringBuilder {
        return SpannableStringUtils.getBuilder("已绑定")
            .setForegroundColor(Utils.getColor(R.color.color_999999))
            .append(bugleNumber.toString())
            .setForegroundColor(Utils.getColor(R.color.color_FF7775))
            .append("台云喇叭")
            .setForegroundColor(Utils.getColor(R.color.color_999999))
            .create()
    }


    interface UnbindStore{
        fun unbindStore(position:Int)
    }


}
