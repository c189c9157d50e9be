/*
 * Shows each department's ERP name in a single text row. The row is colored color_258ffa when its
 * select flag is set and color_333333 otherwise.
 */
package com.belrato.ui.adapter.activity;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.DepartmentListBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class StoreGuideIntegralAdapter extends BaseQuickAdapter<DepartmentListBean, BaseViewHolder> {
    public StoreGuideIntegralAdapter(int layoutResId, List<DepartmentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentListBean item) {

        TextView tv_pop_guide_layout = helper.getView(R.id.tv_pop_guide_layout);

        // The text is set through the helper and the color through the looked-up view, and both
        // target the same TextView. The else branch resets the color on recycled rows.
        helper.setText(R.id.tv_pop_guide_layout, item.getErpDepartment());
        if (item.isSelect()) {//选中状态
            tv_pop_guide_layout.setTextColor(Utils.getColor(R.color.color_258ffa));
        } else {
            tv_pop_guide_layout.setTextColor(Utils.getColor(R.color.color_333333));
        }
    }
}
