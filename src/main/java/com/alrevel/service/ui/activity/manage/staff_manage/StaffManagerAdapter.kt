/*
 * Feeds an ExpandableListView from storeList: each StaffManagerBean becomes a group row showing
 * its groupName, and each entry of its childItem becomes a child row with avatar, real name and
 * nickname. Both view methods inflate a new layout on every call and attach a holder as the view's
 * tag. Each group's arrow ImageView is stored in mIndicators under its group position.
 * getGroupView registers the arrow before calling setIndicatorState, which only swaps the image
 * for a position already drawn.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.alrevel.service.R
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils

class StaffManagerAdapter(private var context: Context, private var storeList: List<StaffManagerBean>) : BaseExpandableListAdapter() {
    /**
     * Maps a group position to the arrow ImageView of that group's most recently built row;
     * redrawing a group replaces its entry.
     */
    private var mIndicators = SparseArray<ImageView>()

    init {
        // Fails early when the application context has not been set up
        val appContext: Context = Utils.getContext()
    }

    override fun getGroupCount(): Int {
        return storeList?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose childItem is null reports 0 children; a groupPosition outside storeList
        // throws from get.
        return storeList?.get(groupPosition)?.childItem?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return storeList?.get(groupPosition) ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return storeList?.get(groupPosition)?.childItem?.get(childPosition) ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child ids are only unique within a group: child 2 of group 0 and child 2 of group 1 both get
     * id 2.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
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

    /**
     * Builds the group row, binds its name, records its arrow and sets the arrow to match
     * isExpanded.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(parent!!.context)
        val groupHolder: StaffGroupViewHolder = StaffGroupViewHolder()
        val groupView: View = inflater.inflate(R.layout.item_group_staff_manager, parent, false)
        groupHolder.staffManagerRow = groupView.findViewById<View>(R.id.ivStaffManagerRow) as ImageView
        groupHolder.storeName = groupView.findViewById<View>(R.id.tvStoreName) as TextView
        groupView.tag = groupHolder
        val item = storeList?.get(groupPosition) ?: null
        // A null groupName is shown as an empty label.
        groupHolder.storeName!!.text = item?.groupName ?: ""
        // Must run before setIndicatorState, which looks up this entry and would otherwise call
        // setImageResource on a null view.
        mIndicators.put(groupPosition, groupHolder.staffManagerRow)
        setIndicatorState(groupPosition, isExpanded)
        return groupView
    }

    /**
     * Builds the child row for one staff entry and binds its avatar, real name and nickname.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(parent!!.context)
        var itemHolder: StaffChildViewHolder = StaffChildViewHolder()
        val childView: View = inflater.inflate(R.layout.item_chiled_staff_manager, parent, false)
        itemHolder.headImage = childView.findViewById<View>(R.id.ivHeadImage) as ImageView
        itemHolder.staffName = childView.findViewById<View>(R.id.tvStaffName) as TextView
        itemHolder.staffNick = childView.findViewById<View>(R.id.tvStaffNick) as TextView
        childView.tag = itemHolder
        val group = storeList?.get(groupPosition) ?: null
        val childData = group?.childItem?.get(childPosition) ?: null
        // A missing avatar URL is passed as an empty string, with default_head given for both
        // image arguments.
        GlideUtil.loadImageView(context, childData?.wxAvatar
                ?: "", itemHolder.headImage, R.mipmap.default_head, R.mipmap.default_head)
        // Null names are shown as empty text.
        itemHolder.staffName!!.text = childData?.realName ?: ""
        itemHolder.staffNick!!.text = childData?.strNickName ?: ""
        return childView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Shows triangle_top for an expanded group and triangle_down for a collapsed one.
     */
    fun setIndicatorState(groupPosition: Int, isExpanded: Boolean) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.triangle_top)
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.triangle_down)
        }
    }

}
