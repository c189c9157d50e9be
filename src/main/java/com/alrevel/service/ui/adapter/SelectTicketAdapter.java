/*
 * Fills each coupon row with the coupon's type text, currency, name, time, use condition and
 * amount, all shown as the bean already formats them. It also switches a selection icon between a
 * selected image and a normal image based on isSelect. The caller supplies the row layout, and
 * that layout must contain every view id set here.
 */
package com.alrevel.service.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrevel.service.R;
import com.alrevel.service.bean.activity.SessionSendTicketBean;

import java.util.List;

public class SelectTicketAdapter extends BaseQuickAdapter<SessionSendTicketBean, BaseViewHolder> {

    public SelectTicketAdapter(int layoutResId, List<SessionSendTicketBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionSendTicketBean item) {

        helper.setText(R.id.tv_send_ticket_type,item.getCouponTypeText());
        helper.setText(R.id.iv_money_style,item.getCurrency());
        helper.setText(R.id.tv_send_ticket_name,item.getCouponName());//卡券名称
        helper.setText(R.id.tv_send_ticket_time,item.getShowTime());//卡券的使用时间

        helper.setText(R.id.tv_send_ticket_use,item.getShowCondition());//卡券的使用条件
        helper.setText(R.id.tv_money_number,item.getShowMoney());//卡券的金额

        // Both branches set the background, so a recycled row never keeps the previous item's
        // selection state.
        ImageView iv = helper.getView(R.id.iv_send_ticket_select);
        if(item.isSelect()) iv.setBackgroundResource(R.mipmap.ticket_select);//选择
        else iv.setBackgroundResource(R.mipmap.ticket_normal);//未选择

    }
}
