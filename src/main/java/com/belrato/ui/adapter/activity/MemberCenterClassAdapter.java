/*
 * Renders member center entries, each with an image loaded from the item's image URL, a title and
 * a result text.
 */
package com.belrato.ui.adapter.activity;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.MemberCenterBean;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.List;

public class MemberCenterClassAdapter extends BaseQuickAdapter<MemberCenterBean, BaseViewHolder> {

    public MemberCenterClassAdapter(int layoutResId, @Nullable List<MemberCenterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterBean item) {
        ImageView image = helper.getView(R.id.iv_image_class);

        GlideUtil.loadImageView(getContext(),item.getMemberImage(),image);
        helper.setText(R.id.iv_title_class, item.getMemberTitle());
        // Both title and result go through setText even though their ids begin with iv_, so the
        // layout must define those two views as text views.
        helper.setText(R.id.iv_money_class, item.getResult());

    }


}
