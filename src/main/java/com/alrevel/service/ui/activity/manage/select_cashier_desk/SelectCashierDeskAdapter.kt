/*
 * Binds a list of stores, each holding its devices in `ltd`, to an expandable list: stores become
 * group rows and their devices become child rows. Both row kinds are inflated anew on every bind
 * and take their text and check image straight from each bean's `isSelect`, so the display follows
 * whatever the beans hold at bind time. Tapping a group's check image reports the group position
 * through `OnSelectAllCashierDeskListener`, which must be set beforehand. `selectType` decides
 * which check images are shown, and `mIndicators` keeps each group's arrow image so
 * `setIndicatorState` can flip it on expand or collapse.
 */
package com.alrevel.service.ui.activity.manage.select_cashier_desk

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.alrevel.service.R
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.utils.common.Utils

/**
 * selectType 1 and 3 hide both group and child check images, 2 hides only the group's, and any
 * other value shows both.
 */
class SelectCashierDeskAdapter(
    private val context: Context,
    private val storeList: List<StoreDeviceListBean>,
    private val selectType: Int
) : BaseExpandableListAdapter() {
    private val utils: Context = Utils.getContext()
    // Expand/collapse indicator of each group, keyed by group position
    private val mIndicators = SparseArray<ImageView>()
    /**
     * Stays null until setOnSelectAllCashierDeskListener is called, so group taps before that do
     * nothing.
     */
    private var onSelectAllCashierDeskListener: OnSelectAllCashierDeskListener? = null

    /**
     * Needs a group view for this position to have been bound first, since mIndicators has no
     * entry before then and setImageResource would be called on null; expanded shows
     * triangle_down, collapsed shows triangle_top.
     */
    fun setIndicatorState(groupPosition: Int, isExpanded: Boolean) {
        if (isExpanded) {
            mIndicators[groupPosition].setImageResource(R.mipmap.triangle_down)
        } else {
            mIndicators[groupPosition].setImageResource(R.mipmap.triangle_top)
        }
    }

    override fun getGroupCount(): Int {
        return storeList?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A store whose ltd is null counts as having no children.
        val list = storeList?.get(groupPosition)?.ltd
        return list?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return storeList?.get(groupPosition) ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return storeList?.get(groupPosition)?.ltd?.get(childPosition) ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val viewHolder: GroupViewHolder
        // The passed convertView is discarded and a fresh row inflated every time, so nothing from
        // a recycled row carries over.
        convertView = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_cashier_desk_group, parent, false)
        viewHolder = GroupViewHolder()
        viewHolder.groupSelectClick =
            convertView.findViewById(R.id.clGroupSelectClick)
        viewHolder.groupState = convertView.findViewById(R.id.ivDownChild)
        viewHolder.groupStoreName = convertView.findViewById(R.id.tvGroupStoreName)
        viewHolder.downChild = convertView.findViewById(R.id.ivGroupState)
        viewHolder.groupNoSelectName = convertView.findViewById(R.id.tvGroupNoSelectName)
        viewHolder.allGroupStore = convertView.findViewById(R.id.tvAllGroupStore)
        convertView.tag = viewHolder
        val group = storeList?.get(groupPosition)
        viewHolder.groupStoreName!!.text = group?.strStoreName ?: ""
        viewHolder.groupNoSelectName!!.text = group?.strStoreName ?: ""
        // A selected store shows the all-stores label and its name in tvGroupStoreName, an
        // unselected one shows the name only in tvGroupNoSelectName; INVISIBLE keeps the hidden
        // views' space so the row does not shift.
        if (group?.isSelect == true) {
            viewHolder.downChild!!.setBackgroundResource(R.mipmap.ticket_select)
            viewHolder.allGroupStore!!.visibility = View.VISIBLE
            viewHolder.groupStoreName!!.visibility = View.VISIBLE
            viewHolder.groupNoSelectName!!.visibility = View.INVISIBLE
        } else {
            viewHolder.downChild!!.setBackgroundResource(R.mipmap.ticket_normal)
            viewHolder.allGroupStore!!.visibility = View.INVISIBLE
            viewHolder.groupStoreName!!.visibility = View.INVISIBLE
            viewHolder.groupNoSelectName!!.visibility = View.VISIBLE
        }
        // The adapter never changes isSelect itself, so the row looks different only after the
        // beans are updated and the view is bound again.
        viewHolder.downChild!!.setOnClickListener {
            onSelectAllCashierDeskListener?.selectAllCashierDesk(groupPosition)
        }
        // For example, selectType 2 hides the group check here while getChildView still shows
        // child checks; selectType 0 shows both.
        if (selectType == 1) {
            viewHolder.downChild!!.visibility = View.INVISIBLE
        } else if (selectType == 3) {
            viewHolder.downChild!!.visibility = View.INVISIBLE
        } else if (selectType == 2) {
            viewHolder.downChild!!.visibility = View.INVISIBLE
        } else {
            viewHolder.downChild!!.visibility = View.VISIBLE
        }


        // Replaces any earlier entry for this position, so the map points at the most recently
        // bound row; it has to be filled before the setIndicatorState call below.
        mIndicators.put(
            groupPosition,
            viewHolder.groupState
        )
        setIndicatorState(groupPosition, isExpanded)
        return convertView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val viewHolder: ChildViewHolder
        convertView = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_cashier_desk_child, parent, false)
        viewHolder = ChildViewHolder()
        viewHolder.chileSelectClick = convertView.findViewById(R.id.clChileSelectClick)
        viewHolder.childState = convertView.findViewById(R.id.ivChildState)
        viewHolder.childName = convertView.findViewById(R.id.tvChildName)
        convertView.tag = viewHolder
        val child = storeList?.get(groupPosition)?.ltd?.get(childPosition)
        viewHolder.childName!!.text = child?.strDeviceName ?: ""
        if (child?.isSelect == true) {
            viewHolder.childState!!.setBackgroundResource(R.mipmap.ticket_select)
        } else {
            viewHolder.childState!!.setBackgroundResource(R.mipmap.ticket_normal)
        }
        // Unlike the group check, type 2 falls through to the visible branch here.
        if (selectType == 1) {
            viewHolder.childState!!.visibility = View.INVISIBLE
        } else if (selectType == 3) {
            viewHolder.childState!!.visibility = View.INVISIBLE
        } else {
            viewHolder.childState!!.visibility = View.VISIBLE
        }
        return convertView
    }

    /**
     * Ids are plain positions, so they hold only while storeList keeps its order and contents.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returning true lets taps on device rows reach the list's child click handling.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Replaces any previously set listener; only one is kept.
     */
    fun setOnSelectAllCashierDeskListener(onSelectAllCashierDeskListener: OnSelectAllCashierDeskListener) {
        this.onSelectAllCashierDeskListener = onSelectAllCashierDeskListener
    }
}
