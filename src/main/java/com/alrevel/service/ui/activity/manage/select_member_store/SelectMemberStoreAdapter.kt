/*
 * Binds each MemberStoreBean's store name into the row's tvJdsStore text view;
 * SelectMemberStoreActivity supplies the row layout and handles row clicks.
 */
package com.alrevel.service.ui.activity.manage.select_member_store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R

/**
 * 类的用途：选择门店适配器
 *
 */
class SelectMemberStoreAdapter(memberStoreList : MutableList<MemberStoreBean>, intResLayout : Int) : BaseQuickAdapter<MemberStoreBean, BaseViewHolder>(intResLayout, memberStoreList) {
    override fun convert(helper: BaseViewHolder, item: MemberStoreBean) {
        helper.setText(R.id.tvJdsStore, item.strStoreName)
    }
}
