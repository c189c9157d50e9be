/*
 * Binds each member row with the avatar, name, latest purchase time, grade and consume count, with
 * null fields shown as empty text. The grade color follows the member type, and the count color
 * depends on whether the count text equals the firstConsume string resource.
 */
package com.cybevo.ai.ui.activity.customer_manager

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.CustomerManagerBean
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.custom_view.CircleImageView

/**
 * Description : 会员管理列表adapter
 */
class CustomerManagerAdapter(layoutId: Int, customerMember: MutableList<CustomerManagerBean.ListBean>)
    : BaseQuickAdapter<CustomerManagerBean.ListBean, BaseViewHolder>(layoutId, customerMember) {

    override fun convert(helper: BaseViewHolder, item: CustomerManagerBean.ListBean) {
        //  找到会员的头像，名称，购买时间，等级，累计消费次数
        val civCustomerManager = helper.getView<CircleImageView>(R.id.civCustomerManager)
        val tvCustomerName = helper.getView<TextView>(R.id.tvCustomerName)
        val tvCustomerTime = helper.getView<TextView>(R.id.tvCustomerTime)
        val tvMemberGrade = helper.getView<TextView>(R.id.tvMemberGrade)
        val tvConsumeTitle = helper.getView<TextView>(R.id.tvConsumeTitle)

        //  赋值数据
        val imageUrl = item.imageUrl
        // A null image url is passed as an empty string, with R.mipmap.default_image given to
        // GlideUtil as the fallback image.
        GlideUtil.loadImageView(context, imageUrl ?: "", civCustomerManager, R.mipmap.default_image)    //  头像
        tvCustomerName.text = item.memberName ?: ""                                                              //  名称
        tvCustomerTime.text = item.nowConsumerTime ?: ""                                                           //  最近购买时间
        tvMemberGrade.text = item.memberGrade ?: ""                                                                         //  会员等级
        // A missing type counts as "1", which gets the color_fac720 grade color; any other value
        // gets color_FF5050.
        val memberType = item.memberType ?: "1"
        if("1" == memberType){
            tvMemberGrade.setTextColor(Utils.getColor(R.color.color_fac720))
        }else{
            tvMemberGrade.setTextColor(Utils.getColor(R.color.color_FF5050))
        }
        val consumeCount = item.consumeCount ?: ""
        tvConsumeTitle.text = consumeCount
        // The count text is compared with the firstConsume resource: a match shows color_333333,
        // and anything else shows color_258FFA.
        if (Utils.getString(R.string.firstConsume) == consumeCount){
            tvConsumeTitle.setTextColor(Utils.getColor(R.color.color_333333))
        }else{
            tvConsumeTitle.setTextColor(Utils.getColor(R.color.color_258FFA))
        }
    }

}
