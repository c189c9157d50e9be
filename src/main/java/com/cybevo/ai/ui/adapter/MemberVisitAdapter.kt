/*
 * Fills one item_member_to_visit row from a MemberToVisitBean. It sets the time text, loads the
 * capture image and the member image through GlideUtil with a default image, and shows the name
 * and level. The level view is hidden whenever the level is null or empty.
 */
package com.cybevo.ai.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.MemberToVisitBean
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.weight.custom_view.CustomSquareImage

class MemberVisitAdapter(visitList: MutableList<MemberToVisitBean>) :
        BaseQuickAdapter<MemberToVisitBean, BaseViewHolder>(R.layout.item_member_to_visit, visitList) {

    override fun convert(helper: BaseViewHolder, item: MemberToVisitBean) {
        val adapterPosition = helper.layoutPosition
        val mMemberTitle = helper.getView<TextView>(R.id.tvMemberTitle)
        val mMemberToVisit = helper.getView<CustomSquareImage>(R.id.csiMemberToVisit)
        val mMemberImage = helper.getView<CustomSquareImage>(R.id.csiMemberFaceImage)
        val mMemberName = helper.getView<TextView>(R.id.tvMemberName)
        val mMemberVisit = helper.getView<TextView>(R.id.tvMemberVisit)

        mMemberTitle.text = item.toStoreTime ?: ""

        // Null image names are turned into empty strings before loading, and
        // R.mipmap.default_image is passed as the fallback drawable.
        GlideUtil.loadImageView(context, item.captureImageName ?: "", mMemberToVisit, R.mipmap.default_image)
        GlideUtil.loadImageView(context, item.memberImage ?: "", mMemberImage, R.mipmap.default_image)
        // A null name or level is shown as a fixed placeholder text.
        mMemberName.text = item.memberName ?: "未知"
        mMemberVisit.text = item.memberLevel ?: "未知"
        // Both branches set visibility because rows are reused and would otherwise keep the
        // previous item's state. A null level counts as empty, so its placeholder text is set but
        // then hidden.
        if ("" == (item.memberLevel ?: "")) {
            mMemberVisit.visibility = View.GONE
        } else {
            mMemberVisit.visibility = View.VISIBLE
        }
    }
}
