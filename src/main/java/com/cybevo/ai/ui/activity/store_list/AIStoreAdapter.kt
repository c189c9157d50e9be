/*
 * Binds each DepartmentBean to a store row: it grays out stores with no bound device and adds a
 * label, shows the selection icon from isSelect, and places a letter header above each pinName
 * group. The header check compares each row with the previous entry of the list passed in. The
 * activity passes its filtered searchList, so the list must stay sorted by pinName for each letter
 * to get exactly one header. The layout id, the list and the two mode flags are fixed when the
 * adapter is created.
 */
package com.cybevo.ai.ui.activity.store_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.DepartmentBean
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils

/**
 *   页面描述：门店列表适配器
 */
class AIStoreAdapter(
    layoutId: Int,
    private val storeList: MutableList<DepartmentBean>,
    private val selectItemNumber: Int,
    private val showNoBind: Int
) : BaseQuickAdapter<DepartmentBean, BaseViewHolder>(layoutId, storeList) {


    override fun convert(holder: BaseViewHolder, item: DepartmentBean) {
        //组件
        val tvIndexItemName = holder.getView<TextView>(R.id.tvIndexItemName)
        val tvStoreItemName = holder.getView<TextView>(R.id.tvStoreItemName)
        val ivSelectImage = holder.getView<ImageView>(R.id.ivSelectImage)
        val tvIsBindDevice = holder.getView<TextView>(R.id.tvIsBindDevice)

        //数据
        val position = holder.layoutPosition
        val pinName = item.pinName ?: "#"
        val departmentName = item.departmentName ?: ""

        // An isBindAI of 0 marks a store with no device, and any other value counts as bound; rows
        // are recycled, so the else branch must clear the label and restore the dark color.
        if (item.isBindAI == 0){
            tvIsBindDevice.text = Utils.getString(R.string.no_bind_device)
            tvStoreItemName.setTextColor(Utils.getColor(R.color.color_999999))
        }else{
            tvIsBindDevice.text = ""
            tvStoreItemName.setTextColor(Utils.getColor(R.color.color_333333))
        }

        //处理选中
        if (item.isSelect) {
            ivSelectImage.setBackgroundResource(R.mipmap.ticket_select)
        } else {
            ivSelectImage.setBackgroundResource(R.mipmap.ticket_normal)
        }

        //处理是否多选
        if (selectItemNumber > 1) {
            ivSelectImage.visibility = View.VISIBLE
        } else {
            ivSelectImage.visibility = View.INVISIBLE
        }

        //处理首字母
        val ascll = StringUtils.stringToAscii(pinName).toInt()
        // The converted value is tested against 65..90, the ASCII codes of A to Z; for example, a
        // row with pinName "B" after a row with pinName "B" hides its header, while one after "A"
        // shows "B".
        if (ascll in 65..90) {//如果是A-Z大写字母
            //处理是否需要显示首字母,如果是第一个就直接显示,如果之前的数据的首字母和修改的数据一样则不显示否则显示
            if (position == 0) {
                tvIndexItemName.visibility = View.VISIBLE
            } else {
                tvIndexItemName.visibility = if (pinName == storeList[position - 1].pinName) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            tvIndexItemName.text = pinName
        } else {  //当为数字的时候
            // Only the first row of non-letter entries shows "#"; every later one keeps its header
            // hidden.
            if (position == 0) {
                tvIndexItemName.text = "#"
                tvIndexItemName.visibility = View.VISIBLE
            } else {
                tvIndexItemName.text = departmentName
                tvIndexItemName.visibility = View.GONE
            }
        }

        tvStoreItemName.text = departmentName
    }
}
