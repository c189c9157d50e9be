/*
 * Feeds a two-level expandable list in which each DevicesBean is a group row showing strStoreName,
 * and each entry of its ltd list is a child row showing strDeviceName and a colored bound count.
 * Null or empty lists give zero rows in the count methods rather than errors. getGroupView stores
 * each group's arrow ImageView in mIndicators and then calls setIndicatorState, which swaps the
 * arrow image by expansion state. Child taps are forwarded with both positions to the listener set
 * through setOnClickItemClick.
 */
package com.cybevo.jds.ui.activity.bugle

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperTextView
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.text.SpannableStringUtils
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.DevicesBean

class StoreBugleAdapter(context: Context, bugleBean: List<DevicesBean>) : BaseExpandableListAdapter() {

    /**
     * Arrow views keyed by group position. Only getGroupView fills this, so a position has an
     * entry only after its row has been bound. Recycled rows can leave one ImageView stored under
     * several positions.
     */
    private var mIndicators = SparseArray<ImageView>()  // 存储箭头

    /**
     * 根据展开状态设置箭头图标
     * @param groupPosition Int
     * @param isExpanded Boolean
     */
    fun setIndicatorState(groupPosition: Int, isExpanded: Boolean) {
        // getGroupView must already have stored an arrow for groupPosition; this method only reads
        // it back and changes its image.
        if (isExpanded) {
            mIndicators[groupPosition].setImageResource(R.mipmap.down_top_yzhg)
        } else {
            mIndicators[groupPosition].setImageResource(R.mipmap.down_bottom_yzhg)
        }
    }


    private var context: Context = context
    private var bugleBean: List<DevicesBean>? = bugleBean

    override fun getGroupCount(): Int {
        // A null or empty list reports 0 groups. The methods below that use bugleBean!! rely on
        // being given positions under this count.
        if (bugleBean != null && bugleBean!!.size > 0) {
            return bugleBean!!.size
        } else {
            return 0
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        if (bugleBean != null && bugleBean!!.size > 0) {
            var ltdBean = bugleBean!![groupPosition].ltd
            // A group whose ltd is null or empty has no children, so expanding it shows nothing.
            if (ltdBean != null && ltdBean.size > 0) {
                return ltdBean.size
            } else return 0
        } else {
            return 0
        }

    }

    override fun getGroup(groupPosition: Int): Any {
        return bugleBean!![groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        var ltdList = bugleBean!![groupPosition].ltd
        return ltdList!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids are the child index alone, so they are unique only within one group.
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var curView: View? = convertView
        val holder: CollectGroupHolder

        if (curView == null) {
            // Inflated without a parent. The holder is cached in the view's tag so that recycled
            // rows skip the findViewById lookups.
            curView = LayoutInflater.from(context).inflate(R.layout.item_bugle_group, null)
            holder = CollectGroupHolder()
            holder.tvStoreName = curView.findViewById(R.id.tvStoreName) as TextView
            holder.ivStoreNameRow = curView.findViewById(R.id.ivStoreNameRow) as ImageView
            curView.tag = holder
        } else {
            holder = curView.tag as CollectGroupHolder
        }

        if (bugleBean != null) {
            var devicesBean = bugleBean!![groupPosition]
            holder.tvStoreName!!.text = devicesBean.strStoreName

            if (isExpanded) {
                holder.tvStoreName!!.setTextColor(Utils.getColor(R.color.color_258ffa))
            } else {
                holder.tvStoreName!!.setTextColor(Utils.getColor(R.color.color_333333))
            }
            // Register this row's arrow first, because setIndicatorState reads it from mIndicators
            // by the same position.
            mIndicators.put(groupPosition, holder.ivStoreNameRow)
            setIndicatorState(groupPosition, isExpanded)
        }
        return curView!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var curView: View? = convertView
        val holder: CollectChildHolder

        if (curView == null) {
            curView = LayoutInflater.from(context).inflate(R.layout.item_bugle_child, null)
            holder = CollectChildHolder()
            holder.stvBugleChild = curView.findViewById(R.id.stvBugleChild) as SuperTextView
            curView.tag = holder
        } else {
            holder = curView.tag as CollectChildHolder
        }

        // ltd is taken as non-null here, which holds whenever getChildrenCount returned more than
        // 0 for this group.
        var ltd = bugleBean!![groupPosition].ltd
        var ltdBean = ltd!![childPosition]

        // Both listeners are set again on every bind, so a recycled row reports the positions it
        // currently shows. A tap on the right-hand text asks for an unbind, and a tap elsewhere on
        // the row reports an item click. With no listener set, the safe calls drop both taps.
        holder.stvBugleChild!!.setLeftTopString(ltdBean.strDeviceName)
                .setLeftBottomString(setVersionSpanColor(ltdBean.count))
                .setRightTvClickListener {
                    clickItemClick?.unbindStore(groupPosition, childPosition)
                }

        holder.stvBugleChild!!.setOnClickListener {
            clickItemClick?.onItemClick(groupPosition, childPosition)
        }

        return curView!!
    }


    /**
     * Builds the subtitle from a fixed prefix, the count and a fixed suffix, with the count
     * colored differently from the grey text around it. For example, a count of 2 shows the
     * prefix, then 2 in its own color, then the suffix.
     */
    private fun setVersionSpanColor(bugleNumber: Int): SpannableStringBuilder {
        return SpannableStringUtils.getBuilder("已绑定")
                .setForegroundColor(Utils.getColor(R.color.color_999999))
                .append(bugleNumber.toString())
                .setForegroundColor(Utils.getColor(R.color.color_FF7775))
                .append("台云喇叭")
                .setForegroundColor(Utils.getColor(R.color.color_999999))
                .create()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Null until setOnClickItemClick is called.
     */
    private var clickItemClick: OnClickItemClick? = null

    fun setOnClickItemClick(clickItemClick: OnClickItemClick) {
        this.clickItemClick = clickItemClick
    }

    /**
     * 点击事件
     */
    interface OnClickItemClick {
        /**
         * Both callbacks receive the group index into the adapter's list and the child index into
         * that group's ltd list.
         */
        fun onItemClick(groupPosition: Int, childPosition: Int)
        fun unbindStore(groupPosition: Int, childPosition: Int)
    }

    /**
     * store group View
     */
    private class CollectGroupHolder {
        var tvStoreName: TextView? = null
        var ivStoreNameRow: ImageView? = null
    }

    private class CollectChildHolder {
        var stvBugleChild: SuperTextView? = null
    }
}
