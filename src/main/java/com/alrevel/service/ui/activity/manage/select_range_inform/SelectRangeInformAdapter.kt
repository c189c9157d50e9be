/*
 * Binds each RangeInFormBean to an item_range_inform row. The value becomes the title, and
 * ivRangeInformRow is shown only for key 3, the option that opens a further picker.
 */
package com.alrevel.service.ui.activity.manage.select_range_inform

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R

class SelectRangeInformAdapter(layoutInt: Int, rangeInFormList: MutableList<RangeInFormBean>) : BaseQuickAdapter<RangeInFormBean, BaseViewHolder>(layoutInt,rangeInFormList) {

 override fun convert(helper: BaseViewHolder, item: RangeInFormBean) {

       if (item.key==3){
           helper.setVisible(R.id.ivRangeInformRow,true)
       }else{
           helper.setVisible(R.id.ivRangeInformRow,false)
       }
    helper.setText(R.id.tvRangeInformTitle,item.value)


 }

}
