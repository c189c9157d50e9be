/*
 * Binds each caller record to a row: the head image with a default placeholder, the creation time
 * as text, and a tick icon chosen from the record's isSelect flag, which the activity toggles
 * before it calls notifyDataSetChanged.
 */
package com.cybevo.ai.ui.activity.caller_detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.CallerListBean
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.weight.custom_view.CircleImageView

class CallerDetailAdapter(layoutId: Int, callerList: MutableList<CallerListBean.ListBean>) : BaseQuickAdapter<CallerListBean.ListBean, BaseViewHolder>(layoutId, callerList) {

    override fun convert(helper: BaseViewHolder, item: CallerListBean.ListBean) {
        val head = helper.getView<CircleImageView>(R.id.civCallerDetail)
        val selectImg = helper.getView<ImageView>(R.id.ivSelectCallerDetail)
        //头像可以没有
        GlideUtil.loadImageView(context, item.headUrl ?: "", head, R.mipmap.default_head)
        // A null time shows as empty text.
        helper.setText(R.id.tvCallerDetailTime, item.createdAt ?: "")
        // Both branches set the background, so a recycled row never keeps the previous item's
        // icon.
        if (item.isSelect) {
            selectImg.setBackgroundResource(R.mipmap.ticket_select)
        } else {
            selectImg.setBackgroundResource(R.mipmap.ticket_normal)
        }
    }
}
