/*
 * Binds card level entries into popup list rows, putting each level's jbname into the rank text
 * view. BaseQuickAdapter calls convert once for each bound row, passing the item at that position.
 * The caller supplies the layout, which must contain tv_rank_pop.
 */
package com.belrato.ui.adapter.pop;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.OpenRankBean;

import java.util.List;

public class OpenCardRankAdapter extends BaseQuickAdapter<OpenRankBean.CardLevelListBean, BaseViewHolder> {
    public OpenCardRankAdapter(int layoutResId, @Nullable List<OpenRankBean.CardLevelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenRankBean.CardLevelListBean item) {
        helper.setText(R.id.tv_rank_pop, item.getJbname());
    }
}
