/*
 * Renders a ranked list of guides with their scores. Each row's rank comes from its position, and
 * the first three rows get a highlight color and their own badge image. Every row also shows the
 * avatar, guide name, store name and a two-colored score, and hides the two proportion views. Rank
 * depends only on row order, so the order of the data list decides which guide is shown as first,
 * second and so on.
 */
package com.belrato.ui.adapter.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.TaskResultBean;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class GuideIntegralAdapter extends BaseQuickAdapter<TaskResultBean, BaseViewHolder> {

    public GuideIntegralAdapter(int layoutResId, @Nullable List<TaskResultBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultBean item) {
        TextView tvRanking = helper.getView(R.id.tv_ranking_layout);
        // Rank is the position plus one, so position 0 shows "1"; it is recomputed on every bind
        // rather than stored on the item.
        int layoutPosition = helper.getLayoutPosition();
        String number = String.valueOf(layoutPosition + 1);
        tvRanking.setText(number);
        // Both branches set a color because row views are recycled; without the else, a row reused
        // from the top three would keep the highlight color.
        if (layoutPosition <3){
            tvRanking.setTextColor(Utils.getColor(R.color.color_fac720));
        }else {
            tvRanking.setTextColor(Utils.getColor(R.color.color_333333));
        }
        ImageView ivBackgroundUrl = helper.getView(R.id.iv_ranking_layout);
        // Positions 0, 1 and 2 each get their own badge background, and every later position gets
        // the shared default badge.
        if (layoutPosition == 0){
            ivBackgroundUrl.setBackgroundResource(R.mipmap.shoppers_integral_one);
        }else if (layoutPosition == 1){
            ivBackgroundUrl.setBackgroundResource(R.mipmap.shoppers_integral_two);
        }else if (layoutPosition == 2){
            ivBackgroundUrl.setBackgroundResource(R.mipmap.shoppers_integral_three);
        }else {
            ivBackgroundUrl.setBackgroundResource(R.mipmap.shoppers_integral_default);
        }
        ImageView ivUserHead = helper.getView(R.id.iv_user_head);
        GlideUtil.loadImageViewCrop(getContext(), "" + item.getGuideAvatars(), ivUserHead, R.mipmap.default_head);
        helper.setText(R.id.tv_user_name, item.getGuideName());
        helper.setText(R.id.tv_store_name, item.getStoreName());
        // In every row both proportion views are hidden and the score text is forced visible, so a
        // recycled view cannot carry over a different visibility.
        helper.setGone(R.id.identical_proportion,true);
        helper.setGone(R.id.loop_proportion,true);
        TextView tvIntegralLayout = helper.getView(R.id.tv_integral_layout);
        tvIntegralLayout.setVisibility(View.VISIBLE);
        // The score is followed by an ideographic space and the two-character 积分 label.
        String  integraNumber = item.getGetScore() + "\u3000积分";
        SpannableString spannableString = new SpannableString(integraNumber);
        // The last two characters are the label, so a score of 120 gives a string of length 6: red
        // covers indexes 0 to 4 (the digits and the space), and grey covers 4 to 6.
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_FF5050)),0,integraNumber.length()-2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_999999)),integraNumber.length()-2,integraNumber.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIntegralLayout.setText(spannableString);

    }


}
