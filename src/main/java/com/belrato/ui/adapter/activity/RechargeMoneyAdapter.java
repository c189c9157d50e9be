/*
 * Renders each top-up amount as one text cell prefixed with a yuan sign. The cell switches between
 * an outlined blue style and a filled white-text style according to the item's select flag.
 */
package com.belrato.ui.adapter.activity;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.cybevo.common.bean.base.TopListBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class RechargeMoneyAdapter extends BaseQuickAdapter<TopListBean, BaseViewHolder> {


    public RechargeMoneyAdapter(int layoutResId, List<TopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListBean item) {

        TextView tv_item_recharge = helper.getView(R.id.tv_item_recharge_layout);
        tv_item_recharge.setText("¥ " + item.getRechargeMoney());
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // other state's look. Selection is read from the bean on every bind.
        if (!item.isSelect()) {

            tv_item_recharge.setBackgroundResource(R.drawable.shap_item_recharge);
            tv_item_recharge.setTextColor(Utils.getColor(R.color.color_207DFC));


        } else {
            tv_item_recharge.setBackgroundResource(R.drawable.shap_item_recharge_select);
            tv_item_recharge.setTextColor(Utils.getColor(R.color.color_ffffff));
        }
    }
}
