/*
 * Binds each RechargeSelectStoreBean's strNickName into the tvJdsStore view of the row layout
 * passed in; SelectMemberStoreActivity creates it inside the recharge-user dialog and handles its
 * clicks.
 */
package com.alrevel.service.ui.activity.manage.select_member_store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.cybevo.common.bean.activity.RechargeSelectStoreBean

/**
 * 类的用途：门店充值用户选择列表适配器
 *
 */
class SelectStoreUserAdapter(rechargeList: MutableList<RechargeSelectStoreBean>, intResLayout : Int) : BaseQuickAdapter<RechargeSelectStoreBean, BaseViewHolder>(intResLayout, rechargeList) {
    override fun convert(helper: BaseViewHolder, item: RechargeSelectStoreBean) {
        helper.setText(R.id.tvJdsStore, item.strNickName)
    }
}
