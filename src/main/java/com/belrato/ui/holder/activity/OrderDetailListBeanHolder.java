/*
 * Builds and fills one order line item view for a BaseHolder-based list, showing name, style
 * number, quantity, price, color and size of an OrderDetailBean.ODBean. initHolderView inflates
 * the layout and stores the five labels in fields. bindData then writes one bean into them, so
 * initHolderView must run first or bindData hits null fields.
 */
package com.belrato.ui.holder.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.base.list.BaseHolder;
import com.belrato.bean.activity.OrderDetailBean;

public class OrderDetailListBeanHolder extends BaseHolder<OrderDetailBean.ODBean> {

    private TextView tvorderitem,tvordermoney,tvcountitem,tv_style_detail,tv_color_rule_detail;

    public OrderDetailListBeanHolder(Context context) {
        super(context);
    }


    @Override
    public View initHolderView() {
        // With a null parent, the inflater does not apply the root element's layout parameters
        // from the XML, so the containing list decides the row's size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_layout, null);
        tvordermoney = (TextView) view.findViewById(R.id.tv_order_money);
        tv_style_detail = (TextView) view.findViewById(R.id.tv_style_detail);
        tv_color_rule_detail = (TextView) view.findViewById(R.id.tv_color_rule_detail);
        tvcountitem = (TextView) view.findViewById(R.id.tv_count_item);
        tvorderitem = (TextView) view.findViewById(R.id.tv_order_item);
        return view;
    }

    @Override
    public void bindData(OrderDetailBean.ODBean data, int position, int listSize) {
        tvorderitem.setText(data.getStrWaresName());
        tv_style_detail.setText("款号 : "+data.getStrWaresNumber());
        // String concatenation turns the count into text, so a count of 3 shows as "×3"; the price
        // is passed through unchanged.
        tvcountitem.setText("×"+data.getNWaresCount());
        tvordermoney.setText(data.getStrWaresPrice());
        tv_color_rule_detail.setText("颜色 : "+data.getStrWaresColor()+"　尺码 : "+data.getStrWaresSize());
    }

}
