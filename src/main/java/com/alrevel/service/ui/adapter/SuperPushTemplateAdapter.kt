/*
 * Draws each SuperPushBean as a card. The background depends on the selection, the first content
 * entry is shown as the headline text and the last entry as the remark. One line is rebuilt for
 * each entry that has a title, coloured with setColorText. pushDataContentBean must be non-null
 * and non-empty, and every entry needs non-null serviceLists.
 */
package com.alrevel.service.ui.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.alrevel.service.bean.activity.SuperPushBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.text.SpannableStringUtils

/**
 *@Package: com.alrevel.service.ui.adapter
 *@Description: 超级推送模板adapter
 */
class SuperPushTemplateAdapter(disposeList: MutableList<SuperPushBean>) :
        BaseQuickAdapter<SuperPushBean, BaseViewHolder>(R.layout.item_super_push, disposeList) {


    override fun convert(helper: BaseViewHolder, item: SuperPushBean) {

        val tvSuperPushTitle = helper.getView<TextView>(R.id.tvSuperPushTitle)
        val tvSuperPushContent = helper.getView<TextView>(R.id.tvSuperPushContent)
        val llSuperPushService = helper.getView<LinearLayout>(R.id.llSuperPushService)
        val llSuperPush = helper.getView<LinearLayout>(R.id.llSuperPush)
        val remark = helper.getView<TextView>(R.id.tvRemark)
        if (item.isSelect) {
            llSuperPush.setBackgroundResource(R.drawable.shap_super_push_select)
        } else {
            llSuperPush.setBackgroundResource(R.drawable.shap_super_push_normal)
        }

        tvSuperPushTitle.text = item.title ?: ""

        // The holder is recycled, so the lines added for an earlier item are cleared first;
        // without this they would pile up under the new ones.
        llSuperPushService.removeAllViews()

        // The first and last entries serve as headline and remark, e.g. indexes 0 and 2 for three
        // entries. With a single entry both read the same entry, and an empty list fails at index
        // 0.
        val serviceLists = item.pushDataContentBean!![0].serviceLists
        val remarkServiceLists = item.pushDataContentBean[item.pushDataContentBean.size - 1].serviceLists

        val changeText = serviceLists?.content ?: ""
        if (changeText.isNotEmpty()) {
            tvSuperPushContent.text = changeText
            // The colour comes from the entry's own color string. Empty content falls back to an
            // empty, GONE view in #666666, so a recycled view does not keep the previous card's
            // text or colour.
            tvSuperPushContent.setTextColor(Utils.parseColor(serviceLists?.color ?: ""))
            tvSuperPushContent.visibility = View.VISIBLE
        } else {
            tvSuperPushContent.text = ""
            tvSuperPushContent.setTextColor(Utils.parseColor("#666666"))
            tvSuperPushContent.visibility = View.GONE
        }

        val remarkText = remarkServiceLists?.content ?: ""
        if (remarkText.isNotEmpty()) {
            remark.text = remarkText
            // The remark follows the same rule as the headline, using the last entry's content and
            // color.
            remark.setTextColor(Utils.parseColor(remarkServiceLists?.color))
            remark.visibility = View.VISIBLE
        } else {
            remark.text = ""
            remarkServiceLists?.color
            remark.setTextColor(Utils.parseColor("#666666"))
            remark.visibility = View.GONE
        }
        // Every entry with a non-null title also gets its own line, including the first and last
        // entries; entries without a title are skipped.
        for (serviceLists in item.pushDataContentBean!!) {
            if (serviceLists.serviceLists!!.title != null) {
                val serviceView = Utils.getLayoutID(R.layout.item_super_push_service)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                // The top gap is 4 raw pixels, because setMargins takes pixels, not dp.
                layoutParams.setMargins(0, 4, 0, 0)
                serviceView.layoutParams = layoutParams
                val service = serviceView.findViewById<View>(R.id.tvSuperPushService) as TextView
                // The title plus a full-width colon is drawn in color_333333, and the content is
                // drawn in the entry's own color.
                service.text = setColorText("${serviceLists.serviceLists.title}：", "${serviceLists.serviceLists.content}",
                        Utils.getColor(R.color.color_333333), Utils.parseColor(serviceLists.serviceLists.color))
                llSuperPushService.addView(serviceView)
            }

        }
    }

    /**
     * 后台返回的[startText]与[endText]分别设置颜色
     */
    fun setColorText(startText: String, endText: String, startColor: Int, endColor: Int): SpannableStringBuilder {
        // Builds one styled string: startText in startColor followed by endText in endColor, e.g.
        // "时间：" in dark grey and then "10:00" in the colour sent by the server.
        return SpannableStringUtils
                .getBuilder(startText).setForegroundColor(startColor).append(endText).setForegroundColor(endColor).create()
    }
}
