/*
 * Gathers bundle keys and page-type codes passed between screens, plus a builder for the unbind
 * alert text.
 */
package com.cybevo.jds.constant

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.cybevo.common.utils.common.Utils
import com.cybevo.jds.R

class JConstant {
    companion object {
        const val BUNDLE_JUMP_ACTIVITY = "bundle_jump_activity"
        const val BUNDLE_BUGLE_LIST_PAGE_TYPE = "bugle_list_page_type"
        const val BUNDLE_BUGLE_HOME = 0//会话类型_首页喇叭
        const val BUNDLE_CASHIER_DESK_BUGLE = 1//会话类型_收银台喇叭

        const val BUNDLE_BUGLE_INFO = "bundle_bugle_info"

        const val BUNDLE_STORE_CASHIER_DESK = "store_cashier_desk"

        fun getSpanUnbindAlert(deviceName: String?, conut: Int?): SpannableString {
            val spanStr = Utils.getString(R.string.unbind_checkstand_alert)
            // A null name becomes empty text and a null count becomes 0 before formatting.
            val newStr = String.format(spanStr, deviceName ?: "", conut ?: 0)
            val spanRet = SpannableString(newStr)
            val numberSpan = ForegroundColorSpan(Utils.getColor(R.color.color_FF5555))
            // The span covers exactly one character, the tenth from the end: for a 30-character
            // text only index 20 is colored. The text must be at least 10 characters long, or
            // setSpan throws.
            spanRet.setSpan(
                numberSpan,
                (spanRet.length - 10),
                (spanRet.length - 9),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spanRet
        }
    }
}
