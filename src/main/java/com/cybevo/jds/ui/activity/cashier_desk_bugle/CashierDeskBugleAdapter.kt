/*
 * Binds each speaker bean to one SuperTextView row, showing a status label and colour chosen from
 * SpeakerStatus, an ID line, and an unbind action on the right text. Tapping unbind passes the
 * row's position to whichever UnbindStore was registered through setUnbindStore. The layoutResId
 * and cashierDeskBugle fields keep the constructor arguments. Their setters only reassign these
 * fields and do not touch the data the base adapter was built with.
 */
package com.cybevo.jds.ui.activity.cashier_desk_bugle

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.common.utils.common.Utils
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.CashierDeskBugleBean

/**
 * 收银台大喇叭
 */
class CashierDeskBugleAdapter(layoutResId: Int, cashierDeskBugle: List<CashierDeskBugleBean>) : BaseQuickAdapter<CashierDeskBugleBean, BaseViewHolder>(layoutResId, cashierDeskBugle as MutableList<CashierDeskBugleBean>) {

    private var layoutResId = layoutResId
    private var cashierDeskBugle = cashierDeskBugle

    override fun convert(helper: BaseViewHolder, item: CashierDeskBugleBean) {
        val view = helper.getView<SuperTextView>(R.id.stvBugleChild)
        // The position is captured when the row is bound, so the click reports the position the
        // row had at its last bind, not at the moment of the tap.
        val layoutPosition = helper.layoutPosition
        // Any status other than the three listed, including a null status, falls through to the
        // disabled label.
        when (item?.SpeakerStatus ?: "") {
            "ONLINE" -> {
                view.setLeftBottomString("在线")
                view.setLeftBottomTextColor(Utils.getColor(R.color.color_258FFA))
            }
            "OFFLINE" -> {
                view.setLeftBottomString("离线")
                view.setLeftBottomTextColor(Utils.getColor(R.color.color_FF6565))
            }
            "UNACTIVE" -> {
                view.setLeftBottomString("未激活")
                view.setLeftBottomTextColor(Utils.getColor(R.color.color_429B48))
            }
            else -> {
                view.setLeftBottomString("已禁用")
                view.setLeftBottomTextColor(Utils.getColor(R.color.color_999999))
            }
        }

        view.setRightString(Utils.getString(R.string.unbind))
                .setLeftTopString("ID：${item.component1()}")
                .setRightTvClickListener {
                    // With no listener registered, tapping unbind does nothing.
                    unbindStore?.unbindStore(layoutPosition)
                }
    }

    fun getCashierDeskBugle() = cashierDeskBugle
    fun getLayoutResId() = layoutResId
    fun setCashierDeskBugle(cashierDeskBugle: List<CashierDeskBugleBean>) {
        this.cashierDeskBugle = cashierDeskBugle
    }

    fun setLayoutResId(layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    interface UnbindStore {
        fun unbindStore(position: Int)
    }

    /**
     * This stays null until setUnbindStore is called.
     */
    private var unbindStore: UnbindStore? = null

    fun setUnbindStore(unbindStore: UnbindStore) {
        this.unbindStore = unbindStore
    }

}
