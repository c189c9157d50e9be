/*
 * Shows selectable time options as text rows, passing each item's name through
 * StringUtils.getNullStrZero and coloring it by the item's select flag. The highlight follows
 * isSelect alone, so moving it means updating those flags and rebinding the rows.
 */
package com.belrato.ui.adapter.activity;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.DicTimeBean;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class GuideMoneyAdapter extends BaseQuickAdapter<DicTimeBean, BaseViewHolder> {
    public GuideMoneyAdapter(int layoutResId, @Nullable List<DicTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DicTimeBean item) {
        TextView textView = helper.getView(R.id.tvGuideIntegral);
        textView.setText(StringUtils.getNullStrZero(item.getName()));
        // Selected rows get blue and all others dark grey; both branches set a color because
        // recycled views would otherwise keep the last one.
        if (item.isSelect()){
            textView.setTextColor(Utils.getColor(R.color.color_258ffa));
        }else {
            textView.setTextColor(Utils.getColor(R.color.color_333333));
        }
    }
}
