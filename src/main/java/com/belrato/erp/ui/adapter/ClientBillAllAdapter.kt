/*
 * Shows a client bill screen as one RecyclerView: a header row with two time labels and a
 * two-column grid of five totals, followed by one row per detail entry. Position 0 always binds
 * the header from clientBillAllBean, and position n binds clientBillList[n - 1]. The time texts
 * and the head bean live in mutable fields that are read only during binding, so after calling
 * setStartTime, setEndTime or setHeadData the caller must notify the adapter for the header to
 * redraw. All taps on the time labels and on rows are forwarded to the single listen callback.
 */
package com.belrato.erp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.ClientBillAllHeadBean
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils

class ClientBillAllAdapter(
    private var context: Context,
    private var clientBillAllBean: ClientBillAllHeadBean?,
    private var clientBillList: MutableList<ClientBillDetailListBean>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Prompt texts shown in the header until setStartTime or setEndTime replace them.
     */
    internal var startTime = "选择开始时间"
    internal var endTime = "选择结束时间"

    /**
     * Receives every click; while null, taps do nothing because each call goes through a safe
     * call.
     */
    var listen: ClientBillTimeClick? = null

    /**
     * Only swaps the stored bean and does not notify the RecyclerView, so the header keeps its old
     * values until it is rebound.
     */
    fun setHeadData(clientBillAllBean: ClientBillAllHeadBean?) {
        this.clientBillAllBean = clientBillAllBean
    }

    companion object {
        /**
         * The header type is 0 and any other position uses 1, as decided in getItemViewType.
         */
        private const val VIEW_COLLECT_TYPE = 0
        private const val VIEW_LIST_TYPE = 1
    }

    /**
     * Inflates the summary layout for the header type and the detail layout for everything else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_COLLECT_TYPE) {
            ClientBillHeadHolder(getView(R.layout.include_client_bill_total, parent))
        } else {
            ClientBillListHolder(getView(R.layout.item_erp_order_detail_new, parent))
        }
    }


    /**
     * The header is counted only when there are rows: 3 entries give 4 items, while an empty or
     * null list gives 0, which hides the header as well.
     */
    override fun getItemCount(): Int {
        return clientBillList?.let {
            if (it.size > 0) {
                it.size + 1
            } else {
                0
            }
        } ?: let {
            0
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClientBillHeadHolder) {
            // With no head bean, binding stops here and the header views keep whatever they showed
            // before.
            val  viewData = clientBillAllBean ?: return
            holder.tvClientTimeLeft.text = startTime
            holder.tvClientTimeRight.text = endTime

            // Listeners are set again on every bind, so each bind replaces the earlier one and
            // never stacks a second one.
            holder.tvClientTimeLeft.setOnClickListener { view ->
                listen?.leftTimeClick()
            }
            holder.tvClientTimeRight.setOnClickListener {
                listen?.rightTimeClick()
            }


            // A new list and a new inner adapter are built on each header bind, so the totals
            // always come from the current bean.
            val list = arrayListOf<BaseBiserialBean>()
            list.add(BaseBiserialBean("销售数量:　${StringUtils.disposeDecimalsInt(viewData?.xssl)}"))
            list.add(BaseBiserialBean("当前欠款:　${StringUtils.disposeDecimalsDouble(viewData?.qkje)}"))
            list.add(BaseBiserialBean("实收金额:　${StringUtils.disposeDecimalsDouble(viewData?.ssje)}"))
            list.add(BaseBiserialBean("毛利润:　${StringUtils.disposeDecimalsDouble(viewData?.mlr)}"))
            list.add(BaseBiserialBean("应收金额:　${StringUtils.disposeDecimalsDouble(viewData?.ysje)}"))

            // The inner adapter only copies each entry's text into its cell, using an empty string
            // when the text is null.
            var bannerAdapter = object :
                BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_client_bill_head, list) {

                override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                    val tv = helper.getView<TextView>(R.id.tvClientBillHead)
                    tv.text = item.oneParameter ?: ""
                }
            }
            // With two columns, the five totals fill three rows, and the last row holds one cell.
            val layoutManager = GridLayoutManager(context, 2)
            holder.recycleIncludeClientBill.layoutManager = layoutManager
            holder.recycleIncludeClientBill.adapter = bannerAdapter
        } else if (holder is ClientBillListHolder) {
            // The offset skips the header, so position 1 reads index 0. The non-null assertion
            // depends on getItemCount returning a non-zero count only when the list is non-null.
            val data = clientBillList!![position - 1]

            holder.let { view ->
                view.sbOrderDetailType.also { sbView ->
                    view.tvOrderDetailTime.text = data.kdrq ?: ""
                    view.tvOrderDetailPayName.text = data.skfs ?: ""
                    sbView.text = data.lx ?: ""
                    // Each labelled line uses one colour for the label and a second colour for the
                    // value. The paid amount uses its own colour for the value.
                    view.tvOrderDetailOdd.text = CMethod.setColorText("单号:　", data.dh ?: "", R.color.color_999999, R.color.color_333333)
                    view.tvAmountPaid.text = CMethod.setColorText("实收金额:　", StringUtils.disposeDecimalsDouble(data.sfje), R.color.color_999999, R.color.color_FF6565)
                    view.tvOrderOperator.text = CMethod.setColorText("操作人:　", data.czr ?: "", R.color.color_999999, R.color.color_333333)
                    view.tvAmountPayable.text = CMethod.setColorText("应收金额:　", StringUtils.disposeDecimalsDouble(data.yfje), R.color.color_999999, R.color.color_333333)
                    view.tvTradingParty.text = CMethod.setColorText("交易方:　", data.jyf ?: "", R.color.color_999999, R.color.color_333333)
                    view.tvOrderNumber.text = CMethod.setColorText("数量:　", StringUtils.disposeDecimalsInt(data.sl), R.color.color_999999, R.color.color_333333)
                    // The badge colour depends on the type string. Any unmatched type, including
                    // null, gets the same colour as the last named type.
                    if ("销货费用" == data.lx) {
                        sbView.setShapeSolidColor(Utils.getColor(R.color.color_5ab4ea)).setUseShape()
                    } else if ("销货收款" == data.lx) {
                        sbView.setShapeSolidColor(Utils.getColor(R.color.color_ca84ea)).setUseShape()
                    } else if ("批发出库" == data.lx) {
                        sbView.setShapeSolidColor(Utils.getColor(R.color.color_56afa0)).setUseShape()
                    } else if ("批发退库" == data.lx) {
                        sbView.setShapeSolidColor(Utils.getColor(R.color.color_e5a35f)).setUseShape()
                    } else {
                        sbView.setShapeSolidColor(Utils.getColor(R.color.color_e5a35f)).setUseShape()
                    }
                }
                // The click passes the row's order number and type unchanged, and either may be
                // null.
                view.clItemClickListener.setOnClickListener {
                    listen?.itemOnclick(data.dh, data.lx)
                }
            }
        }
    }

    /**
     * Looks up the header views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class ClientBillHeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvClientTimeLeft: TextView//点击框
        lateinit var tvClientTimeRight: TextView
        lateinit var recycleIncludeClientBill: RecyclerView

        init {
            tvClientTimeLeft = itemView.findViewById(R.id.tvClientTimeLeft)//点击框
            tvClientTimeRight = itemView.findViewById(R.id.tvClientTimeRight)
            recycleIncludeClientBill = itemView.findViewById(R.id.recycleIncludeClientBill)
        }
    }

    /**
     * Caches every view of a detail row, including the clickable container that receives the row
     * tap.
     */
    class ClientBillListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvOrderDetailTime: TextView
        lateinit var tvOrderDetailPayName: TextView
        lateinit var sbOrderDetailType: SuperButton
        lateinit var tvOrderDetailOdd: TextView
        lateinit var tvAmountPaid: TextView
        lateinit var tvOrderOperator: TextView
        lateinit var tvAmountPayable: TextView
        lateinit var tvTradingParty: TextView
        lateinit var tvOrderNumber: TextView
        lateinit var clItemClickListener: ConstraintLayout

        init {
            tvOrderDetailTime = itemView.findViewById(R.id.tvOrderDetailTime)
            tvOrderDetailPayName = itemView.findViewById(R.id.tvOrderDetailPayName)
            sbOrderDetailType = itemView.findViewById(R.id.sbOrderDetailType)
            tvOrderDetailOdd = itemView.findViewById(R.id.tvOrderDetailOdd)
            tvAmountPaid = itemView.findViewById(R.id.tvAmountPaid)
            tvOrderOperator = itemView.findViewById(R.id.tvOrderOperator)
            tvAmountPayable = itemView.findViewById(R.id.tvAmountPayable)
            tvTradingParty = itemView.findViewById(R.id.tvTradingParty)
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber)
            clItemClickListener = itemView.findViewById(R.id.clItemClickListener)
        }
    }

    /**
     * Stores the label text only, and the header needs a rebind to show it.
     */
    fun setStartTime(startTime: String) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: String) {
        this.endTime = endTime
    }

    override fun getItemViewType(position: Int): Int {

        // Only the first position is the header, and every later position is a detail row.
        if (0 == position) {
            return VIEW_COLLECT_TYPE
        }
        return VIEW_LIST_TYPE
    }

    //获取每个子项的View布局
    private fun getView(itemBanner: Int, parent: ViewGroup): View {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView, while the
        // parent still supplies the layout params.
        return LayoutInflater.from(context).inflate(itemBanner, parent, false)
    }

    fun setClientBillTimeClick(listen: ClientBillTimeClick) {
        this.listen = listen
    }

    /**
     * Implemented by the host screen to open the time pickers and to react to a tapped bill row.
     */
    interface ClientBillTimeClick {
        fun leftTimeClick()
        fun rightTimeClick()
        fun itemOnclick(dh:String?,lx:String?)
    }

}
