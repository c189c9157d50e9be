/*
 * Shows a list of holiday entries, one row per entry, and fills only the tv_select_item text with
 * the entry's name; the caller chooses the row layout resource and the initial data list through
 * the constructor.
 */
package com.belrato.ui.adapter.activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.HolidaysBean;

import java.util.List;

public class FestivalReturnAdapter extends BaseQuickAdapter<HolidaysBean.HolidaysListBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, HolidaysBean.HolidaysListBean item) {
        helper.setText(R.id.tv_select_item, item.getName());
    }


    public FestivalReturnAdapter(int layoutResId, @Nullable List<HolidaysBean.HolidaysListBean> data) {
        super(layoutResId, data);
    }
}
