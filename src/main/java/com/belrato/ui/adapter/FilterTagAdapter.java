/*
 * Tag adapter for a flow layout that shows each LabeListBean as a label holding its label name,
 * using the same item layout as FilterFragmentAdapter; getView inflates a new view on every call
 * and sets its text.
 */
package com.belrato.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.ui.adapter.flowlayout.BaseTagAdapter;
import com.belrato.ui.adapter.flowlayout.FlowLayout;

import java.util.List;

public class FilterTagAdapter extends BaseTagAdapter<LabeListBean> {

    /**
     * Context used only to inflate the item views.
     */
    private Context context;

    public FilterTagAdapter(Context context, List<LabeListBean> mTableTag4s) {
        super(mTableTag4s);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, LabeListBean data) {
        View view = View.inflate(context, R.layout.item_select_member, null);
        TextView tvSelectStr = view.findViewById(R.id.tv_select_member);
        tvSelectStr.setText(data.getLabelName());
        return view;
    }
}
