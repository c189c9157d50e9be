/*
 * Feeds a two-level expandable list. Each group is a store record, and its children are the
 * entries of that store's LTD list. getGroupView records each group's arrow view in a
 * position-keyed map, and setIndicatorState looks that view up to flip the arrow. A group must
 * therefore have been drawn before its state is set.
 */
package com.belrato.ui.adapter.activity;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrato.R;
import com.cybevo.common.bean.base.LTDBean;
import com.cybevo.common.bean.base.StoreInfoBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

/**
 * 二级联动适配器
 */
public class SelectStoreWeaterAdapter extends BaseExpandableListAdapter {

    private Context context;


    private List<StoreInfoBean> collectOneBeans;

    /**
     * Keyed by group position. Each entry is overwritten whenever that group is redrawn, so it
     * holds the arrow view currently bound to that position.
     */
    private SparseArray<ImageView> mIndicators;          // Group指示器的引用

    public SelectStoreWeaterAdapter(Context context, List<StoreInfoBean> collectOneBeans) {
        this.context = context;
        this.collectOneBeans = collectOneBeans;
        mIndicators = new SparseArray<>();
    }

    /**
     * 根据isExpand的值来设置指示器的图片，展开时箭头朝上还是朝下
     */
    public void setIndicatorState(int position, boolean isExpand) {
        if (isExpand) {
            mIndicators.get(position).setImageResource(R.mipmap.down_row_up);
        } else {
            mIndicators.get(position).setImageResource(R.mipmap.down_row);
        }
    }

    @Override
    public int getGroupCount() {
        return collectOneBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty LTD list counts as zero children, so such a store expands to nothing.
        // getChild and getChildView do not repeat this check; the list only asks for them at
        // indices below this count.
        List<LTDBean> lTDBeanList = collectOneBeans.get(groupPosition).getLTD();
        if (lTDBeanList != null && lTDBeanList.size() > 0) {

            return lTDBeanList.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return collectOneBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return collectOneBeans.get(groupPosition).getLTD().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: the group id is the group index, and the child id is the index
        // within its group. Children of different groups therefore share ids.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the tag of a recycled convertView, and inflates
        // item_collect_money only for a fresh row. The tag set in this branch is what the else
        // branch reads back.
        CollectGroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_money, null);
            holder = new CollectGroupHolder();
            holder.iv_next_row = convertView.findViewById(R.id.iv_next_row);
            holder.tv_collect_name = convertView.findViewById(R.id.tv_collect_name);
            convertView.setTag(holder);
        } else {
            holder = (CollectGroupHolder) convertView.getTag();
        }
        StoreInfoBean groupItem = collectOneBeans.get(groupPosition);

        holder.tv_collect_name.setText(groupItem.getCodeName());

        // Selected stores use color_258ffa, others color_333333. Both branches run so a recycled
        // row is always reset.
        if (groupItem.isSelect()) {//选中状态
            holder.tv_collect_name.setTextColor(Utils.getColor(R.color.color_258ffa));
        } else {
            holder.tv_collect_name.setTextColor(Utils.getColor(R.color.color_333333));
        }

        // The arrow is registered before its state is set, so the lookup inside setIndicatorState
        // finds the view that was just bound.
        mIndicators.put(groupPosition, holder.iv_next_row);             // 将Group的位置对应的指示器存起来
        setIndicatorState(groupPosition, isExpanded);                     // 根据是否扩展，设置指示器箭头是朝上还是朝下

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CollectChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_collect_money, null);
            holder = new CollectChildHolder();
            holder.iv_select_collect = convertView.findViewById(R.id.iv_select_collect);
            holder.tv_select_collect = convertView.findViewById(R.id.tv_select_collect);
            convertView.setTag(holder);
        } else {
            holder = (CollectChildHolder) convertView.getTag();
        }
        // Child rows use the same reuse pattern with item_two_collect_money. The check icon
        // follows the LTD entry's own select flag.
        LTDBean groupItem = collectOneBeans.get(groupPosition).getLTD().get(childPosition);
        if (groupItem.isSelect()) {
            holder.iv_select_collect.setBackgroundResource(R.mipmap.ticket_select);
        } else {
            holder.iv_select_collect.setBackgroundResource(R.mipmap.ticket_normal);
        }
        holder.tv_select_collect.setText(groupItem.getStrDeviceName());
        return convertView;

    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Expand and collapse only defer to the base class. The arrow changes through the
        // isExpanded argument of getGroupView or through a direct call to setIndicatorState.
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list's child click callback to fire.
        return true;
    }

    private static class CollectChildHolder {
        private ImageView iv_select_collect;
        private TextView tv_select_collect;
    }

    private static class CollectGroupHolder {
        private ImageView iv_next_row;
        private TextView tv_collect_name;
    }

}
