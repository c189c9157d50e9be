/*
 * Shows a client bill screen as one RecyclerView: position 0 is a summary header built from
 * clientBillHeadBean, and each later position is one ClientBillListBean, offset by one.
 * getItemViewType picks the row kind from the position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Both row kinds show six amounts through a nested
 * three-column grid of BaseBiserialAdapter cells. Clicks on a list row or on its nested grid go to
 * the listener set by setClientBillTimeClick.
 */
package com.belrato.erp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrato.erp.R
import com.belrato.erp.bean.activity.ClientBillHeadBean
import com.belrato.erp.bean.activity.ClientBillListBean
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils

class ClientBillAdapter(private var context: Context,
                        private var clientBillHeadBean: ClientBillHeadBean?,
                        private var clientBillListBean:MutableList<ClientBillListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object{
        /**
         * This is the header row type, but onCreateViewHolder tests the literal 0x00 rather than
         * this constant, so the two must stay equal.
         */
        private const val VIEW_COLLECT_TYPE = 0x00
        private const val VIEW_LIST_TYPE = 0x01
    }

    /**
     * This is the callback for list-row clicks. While it is null, clicks do nothing because every
     * call goes through ?.
     */
    var listen: ClientBillAdapter.ClientBillTimeClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0x00){
            val view = getView(R.layout.include_client_bill,parent)
            BillHeadHolder(view)
        }else{
            val view = getView(R.layout.item_client_bill,parent)
            BillListHolder(view)
        }
    }

    /**
     * With 3 list beans this returns 4. A null or empty list returns 0 whatever clientBillHeadBean
     * holds.
     */
    override fun getItemCount(): Int {
        // One extra row for the summary header, shown only when there are list items
        if (clientBillListBean != null){
            if (clientBillListBean!!.size > 0) return clientBillListBean!!.size + 1
        }
        return 0
    }

    /**
     * This only stores the bean and calls no notify method, so the header changes on screen only
     * after the caller triggers a rebind.
     */
    fun setHeadData(clientBillHeadBean: ClientBillHeadBean?){
        this.clientBillHeadBean = clientBillHeadBean
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BillHeadHolder){
            // The sales quantity follows two ideographic spaces and is colored apart from the
            // label.
            holder.tvSellNumber!!.text = CMethod.setColorText(Utils.getString(R.string.bill_number),"\u3000\u3000" + StringUtils.disposeDecimalsInt(clientBillHeadBean?.xssl),
                R.color.color_333333,R.color.color_3393FA
            )
            val list = mutableListOf<BaseBiserialBean>()
            // A missing head field becomes an empty string before formatting, while ssje below is
            // passed as-is and may be null.
            val qkje = StringUtils.disposeDecimalsDouble(clientBillHeadBean?.qkje?:"")
            list.add(BaseBiserialBean("欠款金额",qkje))
            val bzj = StringUtils.disposeDecimalsDouble(clientBillHeadBean?.bzj?:"")
            list.add(BaseBiserialBean("保证金",bzj))
            val dj = StringUtils.disposeDecimalsDouble(clientBillHeadBean?.dj?:"")
            list.add(BaseBiserialBean("定金",dj))
            val mlr = StringUtils.disposeDecimalsDouble(clientBillHeadBean?.mlr?:"")
            list.add(BaseBiserialBean("毛利润",mlr))
            val ysje = StringUtils.disposeDecimalsDouble(clientBillHeadBean?.ysje?:"")
            list.add(BaseBiserialBean("应收金额",ysje))
            val ssje = StringUtils.disposeDecimalsDouble(clientBillHeadBean?.ssje)
            list.add(BaseBiserialBean("实收金额",ssje))
            // A new layout manager and a new nested adapter are built on every bind, replacing
            // whatever the recycled holder held.
            holder.recycleClientBill!!.layoutManager =  GridLayoutManager(context, 3)
            // The label goes in the first slot and the amount in the second. Because
            // BaseBiserialAdapter puts twoParameter on top, each amount appears above its label in
            // color_3393FA, and the label sits below in color_333333.
            val adapter = BaseBiserialAdapter(R.layout.item_erp_performance_child,list,R.color.color_3393FA,R.color.color_333333)
            holder.recycleClientBill!!.adapter = adapter
        }else if (holder is BillListHolder){
            // Position 0 is the header row
            val listBean = clientBillListBean?.get(position - 1)!!
            holder.tvClientName!!.text = listBean.khmc?:""
            holder.tvItemClientBill!!.text = CMethod.setColorText(Utils.getString(R.string.bill_number),"\u3000\u3000"+StringUtils.disposeDecimalsInt(listBean.xssl),
                R.color.color_333333,R.color.color_3393FA
            )
            val list = mutableListOf<BaseBiserialBean>()
            val qkje = StringUtils.disposeDecimalsDouble(listBean.qkje)
            list.add(BaseBiserialBean("欠款金额",qkje))
            val bzj = StringUtils.disposeDecimalsDouble(listBean.bzj)
            list.add(BaseBiserialBean("保证金",bzj))
            val dj = StringUtils.disposeDecimalsDouble(listBean.dj)
            list.add(BaseBiserialBean("定金",dj))
            val mlr = StringUtils.disposeDecimalsDouble(listBean.mlr)
            list.add(BaseBiserialBean("毛利润",mlr))
            val ysje = StringUtils.disposeDecimalsDouble(listBean.ysje)
            list.add(BaseBiserialBean("应收金额",ysje))
            val ssje = StringUtils.disposeDecimalsDouble(listBean.ssje)
            list.add(BaseBiserialBean("实收金额",ssje))
            holder.recycleItemClientBill!!.layoutManager =  GridLayoutManager(context, 3)
            val adapter = BaseBiserialAdapter(R.layout.item_erp_performance_child,list,R.color.color_3393FA,R.color.color_333333)
            holder.recycleItemClientBill!!.adapter = adapter
            // A tap on any cell of the nested grid reports the same bean as a tap on the row
            // container.
            adapter.setOnItemClickListener { _, _, _ ->
                listen?.onItemClick(listBean)
            }
            holder.clClientBillListener!!.setOnClickListener{
                listen?.onItemClick(listBean)
            }
        }
    }

    /**
     * Inflating with attachToRoot set to false takes layout params from parent and leaves
     * attaching the view to RecyclerView.
     */
    private fun getView(itemBanner: Int, parent: ViewGroup): View{
        return LayoutInflater.from(context).inflate(itemBanner,parent,false)
    }

    class BillHeadHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * These lookups are nullable, but onBindViewHolder dereferences them with !!, so the
         * header layout must contain these ids.
         */
        var tvSellNumber:TextView? = itemView.findViewById(R.id.tvSellNumber)
        var recycleClientBill:RecyclerView? = itemView.findViewById(R.id.recycleClientBill)
    }

    class BillListHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var ivClientHead:ImageView? = itemView.findViewById(R.id.ivClientHead)
        /**
         * onBindViewHolder dereferences these with !!, so the item layout must contain the
         * matching ids.
         */
        var tvClientName:TextView? = itemView.findViewById(R.id.tvClientName)
        var tvItemClientBill:TextView? = itemView.findViewById(R.id.tvItemClientBill)
        var recycleItemClientBill:RecyclerView? = itemView.findViewById(R.id.recycleItemClientBill)
        var clClientBillListener:ConstraintLayout? = itemView.findViewById(R.id.clClientBillListener)
    }

    fun setClientBillTimeClick(listen: ClientBillAdapter.ClientBillTimeClick){
        this.listen = listen
    }

    /**
     * This receives the bean of the tapped list row. The header row sets no click handling.
     */
    interface ClientBillTimeClick{
        fun onItemClick(listBean: ClientBillListBean?)
    }

    /**
     * Only position 0 is the header, and every other position is a list row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            VIEW_COLLECT_TYPE
        else
            VIEW_LIST_TYPE
    }
}
