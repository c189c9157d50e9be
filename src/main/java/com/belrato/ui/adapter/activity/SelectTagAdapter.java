/*
 * Builds a fresh tag button for each label in a flow layout and shows the label name. When a
 * nonzero color resource was passed in, that color is used for both the shape stroke and the text.
 */
package com.belrato.ui.adapter.activity;

import android.content.Context;
import android.view.View;

import com.allen.library.SuperButton;
import com.belrato.R;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.ui.adapter.flowlayout.BaseTagAdapter;
import com.belrato.ui.adapter.flowlayout.FlowLayout;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class SelectTagAdapter extends BaseTagAdapter<LabeListBean> {
    private Context context;
    private int updateColor;

    public SelectTagAdapter(Context context, List<LabeListBean> mListData, int color) {
        super(mListData);
        this.context = context;
        updateColor = color;
    }

    @Override
    public View getView(FlowLayout parent, int position, LabeListBean strBean) {
        View view = View.inflate(context, R.layout.item_tag_layout, null);
        SuperButton sBut_item = view.findViewById(R.id.sBut_item_Tag);
        // Zero means no override, so the button keeps its layout-defined look. A new view is
        // inflated on every call, so nothing carries over from earlier items.
        if (updateColor != 0) {//自定义颜色
            sBut_item.setShapeStrokeColor(Utils.getColor(updateColor)).setUseShape();
            sBut_item.setTextColor(Utils.getColor(updateColor));
        }
        sBut_item.setText(strBean.getLabelName());
        return view;
    }


}
