/*
 * Binds each transaction record to a row. The row shows the sub-shop name, the device name, the
 * trading amount, the creation time and a colored payment-method label.
 */
package com.belrato.ui.adapter.activity;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.PageListBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class StoreStatisticsDetailsAdapter extends BaseQuickAdapter<PageListBean, BaseViewHolder> {
    public StoreStatisticsDetailsAdapter(int layoutResId, List<PageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageListBean item) {

        helper.setText(R.id.tv_dayOrder_title, item.getStrShopSonName());
        helper.setText(R.id.tv_dayOrder_name, item.getStrDeviceName());
        // Double.toString prints the raw value with no currency formatting, so 12.5 shows as 12.5
        // and 100 shows as 100.0.
        helper.setText(R.id.tv_dayOrder_money, Double.toString(item.getNTradingAmount()));
        helper.setText(R.id.tv_dayOrder_Time, item.getDtCreateTime());
        TextView tv_dayOrder_type = helper.getView(R.id.tv_dayOrder_type);
        // Payment modes are checked in order from 1 through 5. For any other value the label is
        // left as it was, so a recycled row can keep the previous record's method and color.
        if (item.getStrPaymentMode() == 1){//微信
            tv_dayOrder_type.setText("微信");
            tv_dayOrder_type.setTextColor(Utils.getColor(R.color.color_1B9830));

        }else if (item.getStrPaymentMode() == 2){//支付宝
            tv_dayOrder_type.setText("支付宝");
            tv_dayOrder_type.setTextColor(Utils.getColor(R.color.color_1995f4));

        }else if (item.getStrPaymentMode() == 3){//pos
            tv_dayOrder_type.setText("POS机");
            tv_dayOrder_type.setTextColor(Utils.getColor(R.color.color_fac720));

        }else if (item.getStrPaymentMode() == 4){//苹果支付
            tv_dayOrder_type.setText("苹果支付");
            tv_dayOrder_type.setTextColor(Utils.getColor(R.color.colorAccent));

        }else if (item.getStrPaymentMode() == 5){//云闪付
            tv_dayOrder_type.setText("云闪付");
            tv_dayOrder_type.setTextColor(Utils.getColor(R.color.color_ED171F));

        }
    }
}
