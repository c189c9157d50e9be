/*
 * Shows each task setup entry's task name in a single text row. The row is colored color_258FFA
 * when selected and color_333333 otherwise.
 */
package com.belrato.ui.adapter.activity;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.TaskSetUpListBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class TaskGuideIntegralAdapter extends BaseQuickAdapter<TaskSetUpListBean, BaseViewHolder> {
    public TaskGuideIntegralAdapter(int layoutResId, List<TaskSetUpListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSetUpListBean item) {

        TextView tv_pop_guide_layout = helper.getView(R.id.tv_pop_guide_layout);

        helper.setText(R.id.tv_pop_guide_layout, item.getTaskName());
        // The color follows the bean's select flag on each bind, so a change shows only after the
        // row is rebound. The else branch keeps a recycled row from staying highlighted.
        if (item.isSelect()) {//选中状态
            tv_pop_guide_layout.setTextColor(Utils.getColor(R.color.color_258FFA));
        } else {
            tv_pop_guide_layout.setTextColor(Utils.getColor(R.color.color_333333));
        }
    }
}
