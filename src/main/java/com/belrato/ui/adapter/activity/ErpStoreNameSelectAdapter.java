/*
 * Feeds an ExpandableListView with groups of selectable entries. Each group row has a name, an
 * all-selected checkbox and an expand arrow, and each child row has a checkbox and a name.
 * Selection lives in the beans. The adapter reads each child's select flag, derives the group
 * checkbox from the children, and writes that result back into the group bean while drawing. A tap
 * on a group checkbox goes to OnAllSelectClick with the group position, and the adapter itself
 * changes no selection. The arrow view of each drawn group is kept in mIndicators so
 * setIndicatorState can switch its image.
 */
package com.belrato.ui.adapter.activity;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.erp.bean.activity.ErpStoreNameSelectBean;
import com.belrato.erp.bean.activity.ErpStoreNameSelectGroupBean;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class ErpStoreNameSelectAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ErpStoreNameSelectGroupBean> selectGroupBeans;
    /**
     * Maps a group position to the arrow view last bound for it. Entries are added only in
     * getGroupView.
     */
    private SparseArray<ImageView> mIndicators;// 图片
    private OnAllSelectClick selectClick;

    public ErpStoreNameSelectAdapter(Context context, List<ErpStoreNameSelectGroupBean> selectGroupBeans) {
        this.context = context;
        this.selectGroupBeans = selectGroupBeans;
        mIndicators = new SparseArray<>();
    }

    /**
     * Precondition: getGroupView must already have run for this position, or the lookup yields
     * null. The expanded state shows the up arrow, and the collapsed state shows the plain one.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.down_row_up);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.down_row);
        }
    }

    @Override
    public int getGroupCount() {
        // A null group list is treated as empty.
        return selectGroupBeans == null ? 0 : selectGroupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ErpStoreNameSelectBean> storeNameSelectList = selectGroupBeans.get(groupPosition).getStoreNameSelectList();
        return storeNameSelectList == null ? 0 : storeNameSelectList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return selectGroupBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ErpStoreNameSelectBean> storeNameSelectList = selectGroupBeans.get(groupPosition).getStoreNameSelectList();
        return storeNameSelectList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are the positions themselves, so child ids start again at 0 in every group.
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
        CollectGroupHolder groupHolder;
        // View-holder reuse: a new view is inflated and its holder cached in the tag once, then
        // recycled views read the holder back.
        if (convertView == null) {
            // With a null parent, the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_collect_money, null);
            groupHolder = new CollectGroupHolder();
            groupHolder.iv_next_row = convertView.findViewById(R.id.iv_next_row);
            groupHolder.tv_collect_name = convertView.findViewById(R.id.tv_collect_name);
            groupHolder.iv_select_collect_group =  convertView.findViewById(R.id.iv_select_collect_group);
            convertView.setTag(groupHolder);
        }else {
            groupHolder = (CollectGroupHolder) convertView.getTag();
        }
        ErpStoreNameSelectGroupBean groupBean = selectGroupBeans.get(groupPosition);
        groupHolder.tv_collect_name.setText(StringUtils.null2Length0(groupBean.getGuoupName()));
        // The listener is set again on each bind, so a reused view reports its current
        // groupPosition.
        groupHolder.iv_select_collect_group.setOnClickListener(v->{
            if (selectClick != null) {
                selectClick.selectClick(groupPosition);
            }
        });
         // The group's own select flag only colors the name. It is separate from the checkbox
         // state below.
         if (groupBean.isSelect()){
             groupHolder.tv_collect_name.setTextColor(Utils.getColor(R.color.color_258ffa));
         }else {
             groupHolder.tv_collect_name.setTextColor(Utils.getColor(R.color.color_333333));
         }

         // The checkbox follows the children, and the result is stored with setAllClick. A group's
         // flag is therefore refreshed only when its row is drawn.
         if (jumpGroupAllClick(groupBean.getStoreNameSelectList())){
             groupHolder.iv_select_collect_group.setImageResource(R.mipmap.ticket_select);
             groupBean.setAllClick(true);
         }else {
             groupHolder.iv_select_collect_group.setImageResource(R.mipmap.ticket_normal);
             groupBean.setAllClick(false);
         }

        // The arrow is recorded for this position before it is updated, which meets
        // setIndicatorState's precondition.
        mIndicators.put(groupPosition, groupHolder.iv_next_row);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    /**
     * Returns true only if every child is selected. An empty list gives true because the loop
     * never runs, and a null list gives false. For example, [selected, unselected] returns false
     * at the second entry.
     */
    public boolean jumpGroupAllClick(List<ErpStoreNameSelectBean> list){
        if (list == null) {
            return false;
        }
        for (ErpStoreNameSelectBean erpStoreNameSelectBean : list) {
            if (!erpStoreNameSelectBean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CollectChildHolder childHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_collect_money, null);
            childHolder = new CollectChildHolder();
            childHolder.iv_select_collect = convertView.findViewById(R.id.iv_select_collect);
            childHolder.tv_select_collect = convertView.findViewById(R.id.tv_select_collect);
            convertView.setTag(childHolder);
        }else {
            childHolder = (CollectChildHolder) convertView.getTag();
        }
        // Unlike getChildrenCount, this line has no null check. It relies on being asked only for
        // children that the count reported.
        ErpStoreNameSelectBean childBean = selectGroupBeans.get(groupPosition).getStoreNameSelectList().get(childPosition);
        if (childBean.isSelect()){
            // Children set the checkbox drawable as a background, while group rows set it as the
            // image.
            childHolder.iv_select_collect.setBackgroundResource(R.mipmap.ticket_select);
        }else {
            childHolder.iv_select_collect.setBackgroundResource(R.mipmap.ticket_normal);
        }
        childHolder.tv_select_collect.setText(childBean.getBmmc());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported selectable, so the list delivers child clicks.
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    public void setOnAllSelectClick(OnAllSelectClick selectClick) {
        this.selectClick = selectClick;
    }

    /**
     * Receives the group position whose checkbox was tapped.
     */
    public  interface OnAllSelectClick{
        void selectClick(int position);
    }

    private static class CollectGroupHolder {
        private TextView tv_collect_name;
        private ImageButton iv_select_collect_group;
        private ImageView iv_next_row;
    }

    private static class CollectChildHolder {
        private TextView tv_select_collect;
        private ImageView iv_select_collect;
    }
}
