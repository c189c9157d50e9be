/*
 * Binds each ClearReasonBean to an item_clear_reason row. The bean's name fills the content text,
 * and its selected flag sets the CheckView.
 */
package com.cybevo.jds.ui.activity.clearaccount.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cybevo.common.utils.check.CheckView;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.clearaccount.bean.ClearReasonBean;

public class ClearReasonAdapter extends BaseQuickAdapter<ClearReasonBean, BaseViewHolder> {
    /**
     * Starts at -1, which matches no row index. The convert method never reads it; the check state
     * comes only from each bean's own flag.
     */
    public int curSelect=-1;
    public ClearReasonAdapter() {
        super(R.layout.item_clear_reason);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClearReasonBean item) {
        holder.setText(R.id.content,item.getName());
        CheckView check = holder.getView(R.id.iv_check);
        // Set from the bean on every bind, so a recycled row never keeps the previous item's check
        // state. Flipping a bean's flag redraws nothing until the adapter is notified.
        check.switchover(item.isSelect());
    }
}
