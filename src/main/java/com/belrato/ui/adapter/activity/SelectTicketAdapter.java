/*
 * Binds each coupon to a ticket row and chooses its labels by kind. A coupon with a bag id shows
 * as a bundle with a fixed gift label, no currency prefix, a hidden use condition and its claim
 * date range. Otherwise couponType picks cash, discount or gift styling, and the validity line
 * comes from either a day count or the date range. Name, use condition and the select icon are set
 * for every row.
 */
package com.belrato.ui.adapter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.CouponListBean;

import java.util.List;

public class SelectTicketAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {


    public SelectTicketAdapter(int layoutResId, List<CouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {

        if (!TextUtils.isEmpty(item.getCouponBagId())) {
            helper.setVisible(R.id.tv_send_ticket_use, false);
            helper.setText(R.id.tv_send_ticket_type, "集合券");
            helper.setText(R.id.tv_money_number, "赠送");
            helper.setGone(R.id.iv_money_style, false);
            helper.setText(R.id.iv_money_style, "");

            // Each time string is cut at its first space and only the leading part is kept, so a
            // date followed by a clock time shows just the date.
            helper.setText(R.id.tv_send_ticket_time, item.getGetStartTime().split(" ")[0] + " - " + item.getGetEndTime().split(" ")[0]);
        } else {
            int couponType = item.getCouponType();
            // Type 1 shows a currency sign before the amount. Type 2 shows the discount followed
            // by 折, with no prefix. Any other type falls to the gift branch, with 价值 before the
            // amount.
            if (couponType == 1) {
                helper.setText(R.id.tv_send_ticket_type, "优惠券");
                helper.setGone(R.id.iv_money_style, true);
                helper.setText(R.id.iv_money_style, "¥");
                helper.setText(R.id.tv_money_number, String.valueOf(item.getCouponAmount()));

            } else if (couponType == 2) {
                helper.setText(R.id.tv_send_ticket_type, "折扣券");
                helper.setGone(R.id.iv_money_style, false);
                helper.setText(R.id.iv_money_style, "");

                helper.setText(R.id.tv_money_number, item.getCouponDiscount() + "折");
            } else {
                helper.setText(R.id.tv_send_ticket_type, "礼品券");

                helper.setGone(R.id.iv_money_style, true);
                helper.setText(R.id.iv_money_style, "价值");
                helper.setText(R.id.tv_money_number, String.valueOf(item.getCouponAmount()));
            }

            helper.setVisible(R.id.tv_send_ticket_use, true);

            // A positive day count wins over the date range; zero or a negative count falls back
            // to the range.
            if (item.getValidDays() > 0) {

                helper.setText(R.id.tv_send_ticket_time, "自领取之日起" + item.getValidDays() + "天内有效");
            } else {
                helper.setText(R.id.tv_send_ticket_time, item.getGetStartTime().split(" ")[0] + " - " + item.getGetEndTime().split(" ")[0]);

            }

        }
        helper.setText(R.id.tv_send_ticket_name, item.getCouponName());
        helper.setText(R.id.tv_send_ticket_use, "单笔满" + item.getUseCondition() + "可使用");

        ImageView iv_select_ticket = helper.getView(R.id.iv_send_ticket_select);

        if (item.isSelect()) {
            iv_select_ticket.setBackgroundResource(R.mipmap.ticket_select);
        } else {
            iv_select_ticket.setBackgroundResource(R.mipmap.ticket_normal);
        }
        iv_select_ticket.setVisibility(View.GONE);
    }


}
