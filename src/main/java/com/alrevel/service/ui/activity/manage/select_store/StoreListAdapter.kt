/*
 * Binds each store bean to a row, showing its name and a check icon picked from the bean's
 * isSelect flag. The icon is visible for mode 2 and for 0 or any unlisted mode, and hidden for
 * modes 1 and 3. Rows change only when the activity calls notifyDataSetChanged after it updates
 * the flags.
 */
package com.alrevel.service.ui.activity.manage.select_store

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.cybevo.common.bean.activity.StoreDeviceListBean

class StoreListAdapter(layoutInt: Int, storeList: MutableList<StoreDeviceListBean>, private var selectType: Int) :
    BaseQuickAdapter<StoreDeviceListBean, BaseViewHolder>(layoutInt, storeList) {
    override fun convert(helper: BaseViewHolder, item: StoreDeviceListBean) {
        val ivSelectImage = helper.getView<ImageView>(R.id.ivSelectImage)

        // The icon image is set even when the icon is hidden below.
        if (item.isSelect) {
            ivSelectImage.setBackgroundResource(R.mipmap.ticket_select)
        } else {
            ivSelectImage.setBackgroundResource(R.mipmap.ticket_normal)
        }
        // A null store name shows as empty text.
        helper.setText(R.id.tvSelectStoreName, item.getStrStoreName() ?: "")
        if (selectType == 2) {
            ivSelectImage.visibility = View.VISIBLE
        } else if (selectType == 1) {
            ivSelectImage.visibility = View.GONE
        } else if (selectType == 3) {
            ivSelectImage.visibility = View.GONE
        } else {
            ivSelectImage.visibility = View.VISIBLE
        }
    }
}
