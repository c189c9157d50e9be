/*
 * Binds each role row: the name, plus a selection icon whose image follows item.isSelect and whose
 * visibility depends on the mode passed in by the activity. The icon is hidden in modes 1 and 3
 * and shown in mode 2 and any other value, including 0.
 */
package com.alrevel.service.ui.activity.manage.select_role

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.cybevo.common.bean.activity.user_role.UserRoleBean

class SelectRoleAdapter(layoutInt:Int, storeList: MutableList<UserRoleBean>, private val selectType: Int): BaseQuickAdapter<UserRoleBean, BaseViewHolder>(layoutInt, storeList) {
    override fun convert(helper: BaseViewHolder, item: UserRoleBean) {
        val image = helper.getView<ImageView>(R.id.ivSelectImage)
        // Both branches set the image, so a recycled row never keeps the previous item's icon.
        if (item.isSelect) {
            image.setBackgroundResource((R.mipmap.ticket_select))
        } else {
            image.setBackgroundResource((R.mipmap.ticket_normal))
        }
        // A null role name shows as empty text.
        helper.setText(R.id.tvSelectStoreName, item.roleName?:"")
        when (selectType) {
            2 -> { //单选, 不直接返回
                image.visibility = View.VISIBLE
            }
            1 -> { //单选直接返回
                image.visibility = View.GONE
            }
            3 -> {
                image.visibility = View.GONE
            }
            else -> {
                image.visibility = View.VISIBLE
            }
        }
    }
}
