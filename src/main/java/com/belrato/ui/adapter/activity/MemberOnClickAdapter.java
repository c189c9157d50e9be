/*
 * Shows plain strings as rows by putting each string into the center text of a SuperTextView,
 * which the supplied layout must provide under the stv_onClick_member id.
 */
package com.belrato.ui.adapter.activity;

import androidx.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;

import java.util.List;

public class MemberOnClickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MemberOnClickAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SuperTextView superTextView = helper.getView(R.id.stv_onClick_member);
        // Only the center text is set; every other part of the SuperTextView keeps what the layout
        // defines.
        superTextView.setCenterString(item);

    }
}
