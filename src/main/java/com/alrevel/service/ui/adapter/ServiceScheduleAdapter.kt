/*
 * Binds each SuperPushDataContentBean as a row with a title label and an editable field. Every
 * edit is reported to the single listener set through setOnEditTextListener. Items whose
 * serviceLists.title is null are hidden and shrunk to zero size. The text watcher is stored as a
 * view tag so it can be found and removed when the holder is recycled.
 */
package com.alrevel.service.ui.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Editable.Factory
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.alrevel.service.bean.activity.SuperPushDataContentBean
import com.cybevo.common.weight.listener.TextWatcherListener

/**
 *@Package: com.alrevel.service.ui.adapter
 *@Description: 服务进度回复adapter
 */
class ServiceScheduleAdapter(layoutResId: Int, data: MutableList<SuperPushDataContentBean>, private val memberCardNo: String) :
        BaseQuickAdapter<SuperPushDataContentBean, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SuperPushDataContentBean) {

        val tvTitle = helper.getView<TextView>(R.id.tvServiceTitleItem)
        val etService = helper.getView<EditText>(R.id.etServiceItem)
        (etService.getTag(R.id.etServiceItem) as? TextWatcher)?.let { etService.removeTextChangedListener(it) }
        val clService: ConstraintLayout = helper.getView(R.id.clServiceItem)

        val params = clService.layoutParams

        val position = helper.layoutPosition

        // serviceLists must be non-null for every item, because it is asserted here; a null title
        // marks a row that is not shown.
        if (item.serviceLists!!.title != null) {
            val title = item.serviceLists.title
            // The 会员账号 row shows the adapter's memberCardNo instead of the item content; an empty
            // memberCardNo shows 非会员.
            val editable: String = if ("会员账号" == title) {
                if ("" == memberCardNo) {
                    "非会员"
                } else {
                    memberCardNo
                }
            } else {
                item.serviceLists.content
            }

            etService.setText(Factory.getInstance().newEditable(editable))
            // Puts the cursor after the last character, e.g. at offset 3 for a three-character
            // value.
            etService.setSelection(editable.length)
            tvTitle.text = "$title："

            clService.visibility = View.VISIBLE
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            tvTitle.text = ""
            etService.setText(Factory.getInstance().newEditable(""))

            // Hidden rows get zero width and height as well as GONE, so the recycled container
            // takes no space.
            clService.visibility = View.GONE
            params.height = 0
            params.width = 0
        }

        // Assigning the params back is what makes the view apply the new size; changing the fields
        // alone does not trigger a new layout.
        clService.layoutParams = params

        // A new watcher is added on every bind and the one from the previous bind is removed first,
        // so a recycled EditText carries only the watcher for its current item.
        etService.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                val string = s?:""
                // Sends the item's templateTitle as the key, the full current text (empty when s
                // is null) and the row title or empty. The watcher is attached after setText, so
                // binding itself reports nothing, and nothing is sent before a listener is set.
                onEditText?.onEditText(item.templateTitle, string.toString(), item.serviceLists.title?:"")
            }
        }.also { etService.setTag(R.id.etServiceItem, it) })

    }


    //回调接口
    interface OnEditTextListener {
        /**
         * Receives key = templateTitle, edText = the whole current text and title = the row title,
         * after every change.
         */
        fun onEditText(key: String, edText: String, title: String)
    }

    //存储回调接口对象
    private var onEditText: OnEditTextListener? = null

    //暴露方法给外部activity或fragment调用
    fun setOnEditTextListener(onEditText: OnEditTextListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.onEditText = onEditText
    }

}
