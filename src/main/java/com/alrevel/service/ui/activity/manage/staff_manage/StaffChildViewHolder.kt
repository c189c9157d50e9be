/*
 * Plain holder of nullable references to one image view and two text views, all null until
 * assigned.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import android.widget.ImageView
import android.widget.TextView

class StaffChildViewHolder {
    var headImage: ImageView?= null
    var staffName: TextView?= null
    var staffNick: TextView?= null
}
