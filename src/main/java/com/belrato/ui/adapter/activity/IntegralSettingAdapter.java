/*
 * Displays score level settings, one row each, with the setting's name and its numeric level
 * turned into text by String.valueOf.
 */
package com.belrato.ui.adapter.activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.SaveGuideScoreLevelBean;

import java.util.List;

public class IntegralSettingAdapter extends BaseQuickAdapter<SaveGuideScoreLevelBean.ScoreSetUpListBean, BaseViewHolder> {
    public IntegralSettingAdapter(int layoutResId, @Nullable List<SaveGuideScoreLevelBean.ScoreSetUpListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveGuideScoreLevelBean.ScoreSetUpListBean item) {
        // setVisible with false makes the grade label invisible but leaves its space in the
        // layout, unlike setGone.
        helper.setVisible(R.id.tv_integral_layout,true);
        helper.setVisible(R.id.tv_integral_number,true);
        helper.setVisible(R.id.tv_elementary_grade,false);
        helper.setText(R.id.tv_integal_name,item.getScoreName());
        helper.setText(R.id.tv_integral_number,String.valueOf(item.getScoreLevel()));
    }
}
