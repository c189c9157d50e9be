/*
 * Tag adapter for a flow layout that shows each SelectMemberTicketBean as a label holding its
 * title; getView inflates item_select_member for the given item and sets the text from the bean,
 * creating a new view on every call.
 */
package com.belrato.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.bean.activity.SelectMemberTicketBean;
import com.belrato.ui.adapter.flowlayout.BaseTagAdapter;
import com.belrato.ui.adapter.flowlayout.FlowLayout;

import java.util.List;

public class FilterFragmentAdapter extends BaseTagAdapter<SelectMemberTicketBean> {

    private Context context;

    public FilterFragmentAdapter(Context context, List<SelectMemberTicketBean> mTableTag4s) {
        super(mTableTag4s);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectMemberTicketBean data) {
        // Inflating with a null parent means the item root's layout params are not applied against
        // the flow layout.
        View view = View.inflate(context, R.layout.item_select_member, null);
        TextView tvSelectStr = view.findViewById(R.id.tv_select_member);
        tvSelectStr.setText(data.getTitle());
        return view;
    }
}
