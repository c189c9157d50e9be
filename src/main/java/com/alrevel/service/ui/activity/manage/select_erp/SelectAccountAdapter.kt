/*
 * Binds each ErpNoListBean row of the selection list. The select image comes from isSelect, the
 * name falls back to blank when null, and the right-side label is empty for unbound accounts and
 * shows the bind alert text otherwise. The select image is shown only when selectType is 2, so
 * every other mode draws rows with no selection mark.
 */
package com.alrevel.service.ui.activity.manage.select_erp

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.cybevo.common.bean.activity.erp_info.ErpNoListBean
import com.cybevo.common.utils.common.Utils

class SelectAccountAdapter(layoutInt: Int, storeList: MutableList<ErpNoListBean>, private var selectType: Int) : BaseQuickAdapter<ErpNoListBean, BaseViewHolder>(layoutInt, storeList){
    override fun convert(helper: BaseViewHolder, item: ErpNoListBean) {
        var mImageView = helper.getView<ImageView>(R.id.ivSelectImage)
        //背景
        if(item.isSelect){
            mImageView.setBackgroundResource(R.mipmap.ticket_select)
        }else{
            mImageView.setBackgroundResource(R.mipmap.ticket_normal)
        }

        helper.setText(R.id.tvSelectStoreName, item.getErpUserName()?:"")
        helper.setVisible(R.id.tvRightTitle,true)
        //是否绑定
        if(item.getIsBind()==0){
            helper.setText(R.id.tvRightTitle,"")
        }else{
            helper.setText(R.id.tvRightTitle,Utils.getString(R.string.alert_bind))
        }

        // selectType is fixed when the adapter is built from the activity's mode, so this
        // visibility is the same for every row.
        if(selectType==2){
            mImageView.visibility = View.VISIBLE
        }else{
            mImageView.visibility = View.GONE
        }
    }
}
