/*
 * Drives an ExpandableListView of counterparty groups, each holding a list of CounterPartyBean
 * entries, and reuses the item_collect_money and item_two_collect_money row layouts. getGroupView
 * binds the group name, colours it by the group's selected flag, and records the arrow view in
 * mIndicators before setting it from isExpanded. getChildView shows each party's getKhmc() text
 * with a select or normal ticket background. Rows are recycled through holders stored in each
 * view's tag, and the list given to the constructor is read on every call rather than copied.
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
import com.belrato.erp.bean.activity.CounterPartyBean;
import com.belrato.erp.bean.activity.GroupCounterPartyBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class CounterPartyAdapter extends BaseExpandableListAdapter {
    private List<GroupCounterPartyBean> selectGroupBeans;
    private Context context;

    //指示器集合
    private SparseArray<ImageView> mIndicators;

    public CounterPartyAdapter(Context context, List<GroupCounterPartyBean> selectGroupBeans) {
        this.context = context;
        this.selectGroupBeans = selectGroupBeans;

        //初始化指示器集合
        mIndicators = new SparseArray<>();
    }

    /**
     * 设置一级目录指示器箭头的变化
     *
     * @param groupPosition 一级选项的位置
     * @param flag          一级选项箭头的状态 ture 展开 false 闭合
     */
    public void setIndicatorState(int groupPosition, boolean flag) {
        // Requires an earlier getGroupView for this position, otherwise get returns null and
        // setImageResource throws; when it exists, true shows down_row_up and false shows
        // down_row.
        if (flag) {
            //根据当前groupPosition获取下标相对应的view控件设置图标
            mIndicators.get(groupPosition).setImageResource(R.mipmap.down_row_up);
        } else {
            //根据当前groupPosition获取下标相对应的view控件设置图标
            mIndicators.get(groupPosition).setImageResource(R.mipmap.down_row);
        }
    }

    /**
     * 获取一级选项的个数
     */
    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the adapter can be built before any data arrives.
        return selectGroupBeans == null ? 0 : selectGroupBeans.size();
    }

    //获取到第二个目录的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        List<CounterPartyBean> partyBeanList = selectGroupBeans.get(groupPosition).getPartyBeanList();
        // A group whose party list is null reports zero children, the same as an empty list.
        return partyBeanList == null ? 0 : partyBeanList.size();
    }

    //获取一级标签内容
    @Override
    public Object getGroup(int groupPosition) {
        return selectGroupBeans.get(groupPosition);
    }

    //获取二级标签内容
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list calls this only for indices below getChildrenCount, which is zero for a null
        // party list, so the lookup is not reached in that case.
        return selectGroupBeans.get(groupPosition).getPartyBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group; with hasStableIds true, a row is identified by
        // its group id and child id together.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //在这里可设置一级标签的图和标题、副标题

    /**
     * @param groupPosition 集合中的一级选项位置
     * @param isExpanded    一级选项的状态 打开true 闭合false
     * @param convertView   Item的布局
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are looked up once when a row is inflated and read back from the tag when the row
        // is recycled.
        CollectGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_money, null);
            holder = new CollectGroupHolder();

            holder.iv_next_row = (ImageView) convertView.findViewById(R.id.iv_next_row);
            holder.tv_collect_name = (TextView) convertView.findViewById(R.id.tv_collect_name);

            convertView.setTag(holder);
        } else {
            holder = (CollectGroupHolder) convertView.getTag();
        }
        GroupCounterPartyBean storeDeviceListBean = selectGroupBeans.get(groupPosition);
        holder.tv_collect_name.setText(storeDeviceListBean.getGroupName());
        // getSelect picks the title colour, color_258ffa when true and color_333333 when false;
        // setting it in both cases resets recycled rows.
        if (storeDeviceListBean.getSelect()) {
            holder.tv_collect_name.setTextColor(Utils.getColor(R.color.color_258ffa));
        } else {
            holder.tv_collect_name.setTextColor(Utils.getColor(R.color.color_333333));
        }
        //按照位置保存指示器view
        mIndicators.put(groupPosition, holder.iv_next_row);
        //根据传入的状态设置指示器的状态
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //使用相同的方法填充二级标签，用于多集目录的实现
        CollectChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_collect_money, null);
            holder = new CollectChildHolder();

            holder.iv_select_collect = (ImageView) convertView.findViewById(R.id.iv_select_collect);
            holder.tv_select_collect = (TextView) convertView.findViewById(R.id.tv_select_collect);
            convertView.setTag(holder);
        } else {
            holder = (CollectChildHolder) convertView.getTag();
        }
        // Mirrors getChild, so it also relies on this group's party list being non-null.
        CounterPartyBean ltdBean = selectGroupBeans.get(groupPosition).getPartyBeanList().get(childPosition);

        // isSelect switches the indicator's background between ticket_select and ticket_normal,
        // and getKhmc supplies the row text.
        if (ltdBean.isSelect()) {
            holder.iv_select_collect.setBackgroundResource(R.mipmap.ticket_select);
        } else {
            holder.iv_select_collect.setBackgroundResource(R.mipmap.ticket_normal);
        }
        holder.tv_select_collect.setText(ltdBean.getKhmc());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All party rows are selectable, so child clicks are delivered for each of them.
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // The expand and collapse hooks only call super; the arrow follows the isExpanded value
        // passed into getGroupView.
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    //一级标签布局的容器，在这里找到控件并给控件赋值
    private static class CollectGroupHolder {
        private TextView tv_collect_name;
        private ImageView iv_next_row;
    }


    //二级标签布局的容器，在这里找到控件并给控件赋值
    private static class CollectChildHolder {
        private TextView tv_select_collect;
        private ImageView iv_select_collect;
    }
}
