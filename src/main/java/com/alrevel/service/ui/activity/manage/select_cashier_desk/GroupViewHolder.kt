/*
 * Holds the views of one store row: name, a no-register label, select-all text, the expand
 * indicator, the selection icon and the tap area.
 */
package com.alrevel.service.ui.activity.manage.select_cashier_desk

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class GroupViewHolder {
    var downChild: ImageView? = null // 检查门店中是否有对应选中的收银机
    var groupStoreName: TextView? = null // 门店名字
    var groupNoSelectName: TextView? = null // 门店底下没有收银机
    var groupSelectClick: ConstraintLayout? = null // 点击选中的区域
    var groupState: ImageView? = null // 当前选中状态
    var allGroupStore: TextView? = null // 当前全选文字
}
