/*
 * Binds each visitor row from a CallerListBean.ListBean. It loads the head image with a default
 * placeholder and sets the visit-count and time texts. The data list is the one passed in at
 * construction, so the caller's changes to it show after notifyDataSetChanged.
 */
package com.cybevo.ai.ui.activity.visitor_management

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.CallerListBean
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.custom_view.CircleImageView

/**
 *
 * @Package:        com.cybevo.ai.ui.activity.visitor_management
 * @ClassName:      CallerListAdapter
 */
class CallerListAdapter(layoutResId: Int, data: MutableList<CallerListBean.ListBean>) :
        BaseQuickAdapter<CallerListBean.ListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CallerListBean.ListBean) {
        // GlideUtil receives R.mipmap.default_head as the image to use for the head view.
        GlideUtil.loadImageView(
            context,
            item.headUrl,
            helper.getView<CircleImageView>(R.id.civCallerHead),
            R.mipmap.default_head
        )
        // A null count1 leaves just the label text with nothing after it.
        helper.setText(R.id.tvCallerVisitTimes, Utils.getString(R.string.visit_number_dot) + (item.count1 ?: ""))
        // A null createdAt shows an empty field.
        helper.setText(R.id.tvCallerVisitTime, item.createdAt ?: "")
    }
}
