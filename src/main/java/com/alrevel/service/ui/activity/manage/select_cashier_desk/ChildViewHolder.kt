/*
 * Holds the views of one cash register row: its name, its selection icon and the area that takes
 * the tap.
 */
package com.alrevel.service.ui.activity.manage.select_cashier_desk

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class ChildViewHolder {
    var childName: TextView? = null // 门店收银机名字
    var childState: ImageView? = null // 当前选中状态
    var chileSelectClick: ConstraintLayout? = null // 点击选中的区域
}
