/*
 * Plain holder of nullable references to one image view and one text view, null until assigned.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import android.widget.ImageView
import android.widget.TextView

class StaffGroupViewHolder {
    var staffManagerRow: ImageView? = null
    var storeName: TextView? = null
}
