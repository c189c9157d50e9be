/*
 * Fills one voucher card per list item. convert sets the icon, and whether the title and lower row
 * show, from the coupon type name and number. It then writes the store, code, validity dates and
 * detail text, and switches the detail text and arrow from the bean's unfold flag. Because that
 * flag lives on the bean, whatever code flips it must tell the adapter so the row is redrawn.
 */
package com.belrato.ui.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.VouchersInfoBean;

import java.util.List;

public class VerificationAdapter extends BaseQuickAdapter<VouchersInfoBean.DataBean.VouchersListBean, BaseViewHolder> {

    public VerificationAdapter(int layoutResId, List<VouchersInfoBean.DataBean.VouchersListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VouchersInfoBean.DataBean.VouchersListBean bean) {

        ImageView civGatheringImage = helper.getView(R.id.civ_gathering_image);
        TextView tvGatheringTitleItem = helper.getView(R.id.tv_gathering_title_item);
        LinearLayout flDownRowLayout = helper.getView(R.id.fl_down_row_layout);

        // The name check comes first, so a "Native" coupon hides the title and lower row whatever
        // its type number. Types 1 and 2 get their own icons, and any other number falls to the
        // last branch.
        if ("Native".equals(bean.getCouponTypeName())) {
            tvGatheringTitleItem.setVisibility(View.GONE);
            flDownRowLayout.setVisibility(View.GONE);
            civGatheringImage.setBackgroundResource(R.mipmap.hx_wx);
        } else if (1 == bean.getCouponType()) {
            tvGatheringTitleItem.setVisibility(View.VISIBLE);
            flDownRowLayout.setVisibility(View.VISIBLE);
            civGatheringImage.setBackgroundResource(R.mipmap.discount_you);
        } else if (2 == bean.getCouponType()) {
            tvGatheringTitleItem.setVisibility(View.VISIBLE);
            flDownRowLayout.setVisibility(View.VISIBLE);
            civGatheringImage.setBackgroundResource(R.mipmap.discount_zhe);
        } else {
            tvGatheringTitleItem.setVisibility(View.VISIBLE);
            flDownRowLayout.setVisibility(View.VISIBLE);
            civGatheringImage.setBackgroundResource(R.mipmap.discount_lp);
        }

        tvGatheringTitleItem.setText(bean.getCouponName());

        helper.setText(R.id.tv_gathering_name_item, bean.getStoreName());
        helper.setText(R.id.tv_serial_number_item, "序列号 : " + bean.getQbarCode());
        // substring(0, 10) keeps the first ten characters of each date, so a value in yyyy-MM-dd
        // HH:mm:ss form shows only its yyyy-MM-dd part. A shorter string throws
        // StringIndexOutOfBoundsException, and a null date throws NullPointerException.
        helper.setText(R.id.tv_period_of_validity_item, "有效期 : " + bean.getStartDate().substring(0 , 10) + " - " + bean.getEndDate().substring(0 , 10));
        helper.setText(R.id.tv_open_detail_layout, String.valueOf(bean.getVoucherDetail()));

        ImageView ivFindDetails = helper.getView(R.id.iv_find_details);
        // The one unfold flag sets both the detail text's visibility and the arrow image, so the
        // two always change together.
        if (bean.isUnfold()) {
            helper.setGone(R.id.tv_open_detail_layout, true);
            ivFindDetails.setBackgroundResource(R.mipmap.down_right_yzhg);
        } else {
            helper.setGone(R.id.tv_open_detail_layout, false);
            ivFindDetails.setBackgroundResource(R.mipmap.down_yzhg);
        }
    }
}
