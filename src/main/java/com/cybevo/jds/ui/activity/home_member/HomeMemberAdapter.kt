/*
 * Feeds an expandable list in which each group is a department entry (a GroupListBean) and its
 * children are that entry's erpSalesmans. Group rows show the name and groupCount with an arrow
 * for the expanded state, and child rows show a salesman name and a colored count label. When a
 * child row is clicked, its bean and its group's erpDepartmentId go to the listener, which is set
 * through setChilderClickListener or the public listen field. getGroupView stores each group's
 * arrow view in mIndicators before setIndicatorState reads it back by position.
 */
package com.cybevo.jds.ui.activity.home_member

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperTextView
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.GroupListBean

class HomeMemberAdapter : BaseExpandableListAdapter {

    /**
     * The constructor always sets this list. Only the two count methods fall back to 0 when it is
     * null; every other accessor dereferences it with !!.
     */
    private var groupList: MutableList<GroupListBean>? = null
    private var mContext: Context? = null
    /**
     * When this is null, child clicks do nothing. It is read at click time, so it can be assigned
     * after rows are built.
     */
    var listen: childerClickListener? = null
    // expand/collapse arrow of each group, keyed by group position
    private val mIndicators = SparseArray<ImageView>()
    /**
     * It is only compared with "newMember" in getChildView. Any other value, including the empty
     * string, selects the other label.
     */
    private var pageType: String = ""

    interface childerClickListener {
        fun onChildItemClick(listBean: GroupListBean.ErpSalesmansBean?, erpDepartmentId: String)
    }

    constructor(context: Context, groupList: MutableList<GroupListBean>, pageType: String) {
        mContext = context
        this.groupList = groupList
        this.pageType = pageType
    }

    override fun getGroupCount(): Int {
        return groupList?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The child count is the size of the group's erpSalesmans list, so a group holding three
        // salesmen shows three child rows.
        return if (groupList != null) groupList!![groupPosition].erpSalesmans.size else 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList!![groupPosition];
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupList!![groupPosition].erpSalesmans[childPosition];
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong();
    }

    /**
     * The id is the child position alone, so child 0 of every group gets id 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong();
    }

    override fun hasStableIds(): Boolean {
        return true;
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        var holder: GroupViewHolder? = null

        // A new row is inflated on each call and the passed convertView is not reused, so the
        // holder stored in tag is always new.
        convertView = LayoutInflater.from(parent!!.context).inflate(R.layout.item_group_store_member, parent, false)
        holder = GroupViewHolder()
        holder.tvStoreName = convertView.findViewById(R.id.tvStoreName)
        holder.tvStoreCount = convertView.findViewById(R.id.tvStoreCount)
        holder.ivStoreCount = convertView.findViewById(R.id.ivStoreCount)
        convertView.tag = holder

        val bean = groupList!![groupPosition]

        holder.tvStoreName!!.text = bean?.erpDepartment ?: ""
        // A null bean or a null groupCount shows as "0".
        holder.tvStoreCount!!.text = (bean?.groupCount ?: 0).toString()

        // This replaces any arrow stored earlier for this position. It must run before
        // setIndicatorState, which fetches the arrow from mIndicators and would get null without
        // this entry.
        mIndicators.put(groupPosition, holder.ivStoreCount)
        setIndicatorState(groupPosition, isExpanded)

        return convertView!!
    }


    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView: View? = convertView
        val holder: ChildViewHolder?
        convertView = LayoutInflater.from(parent!!.context).inflate(R.layout.item_child_store_member, parent, false)
        holder = ChildViewHolder()
        holder.sTvChildMember = convertView.findViewById(R.id.sTvChildMember);
        convertView.tag = holder
        val bean = groupList!![groupPosition].erpSalesmans[childPosition]
        // One of two label strings is picked: the second one only when pageType is exactly
        // "newMember".
        val colorType = if (pageType != "newMember") {
            "总会员量"
        } else {
            "新增会员"
        }
        // The left text is the salesman name, or empty when it is null. The right text is the
        // label, a full-width space and the count, with the two color resources passed to
        // CMethod.setColorText.
        holder.sTvChildMember!!.setLeftString(bean?.erpSalesman
                ?: "").setRightString(CMethod.setColorText("$colorType　", bean?.count.toString(), R.color.color_999999, R.color.color_FF5050))

        GlideUtil.loadImageViewCrop(mContext, "", holder.sTvChildMember!!.leftIconIV, R.mipmap.default_head)
        // The lambda captures bean and groupPosition at bind time, so a click reports the data
        // that was bound to this row.
        holder.sTvChildMember!!.setOnClickListener {
            if (null != listen) {
                listen!!.onChildItemClick(bean, groupList!![groupPosition].erpDepartmentId)
            }
        }

        return convertView!!
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    fun setChilderClickListener(listen: childerClickListener) {
        this.listen = listen
    }

    /**
     * Shows the down arrow when the group is expanded and the right arrow when it is collapsed.
     * The group must already have an entry in mIndicators.
     */
    private fun setIndicatorState(groupPosition: Int, isExpanded: Boolean) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.down_bottom_yzhg)
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.down_right_yzhg)
        }
    }


    class GroupViewHolder {
        var tvStoreName: TextView? = null
        var tvStoreCount: TextView? = null
        var ivStoreCount: ImageView? = null
    }

    private class ChildViewHolder {
        var sTvChildMember: SuperTextView? = null
    }
}
