/*
 * Caches the text and click-area views of the item_dayorder_collect header layout, looking each up
 * once by id in the constructor. CollectMoneyRVAdapter fills these fields in setDataHead and
 * attaches the total-detail click handlers to the four layout fields.
 */
package com.cybevo.jds.ui.activity.collect_money;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybevo.jds.R;

public class DayOrderHeandHolder extends RecyclerView.ViewHolder{
    public final TextView tv_collect_count;
    public final TextView tv_collect_money;
    public final TextView tv_zfb_money;
    public final TextView tv_zfb_count;
    public final TextView tv_wx_money;
    public final TextView tv_wx_count;
    /**
     * Shows the Sky sum and count. The adapter fills both from the total bean's Sky getters.
     */
    public final TextView tv_ass_money;
    public final TextView tv_ass_count;
    /**
     * Whole-total click target. Its field type must match the view class in the layout, or the
     * generic findViewById assignment fails with a ClassCastException.
     */
    public final RelativeLayout ll_collect_inventory;
    /**
     * Per-channel click targets. The adapter binds them to type codes "1", "2" and "5".
     */
    public final ConstraintLayout ll_wx_inventory;
    public final ConstraintLayout ll_zfb_inventory;
    public final ConstraintLayout ll_Sky_inventory;

    public DayOrderHeandHolder(@NonNull View itemView) {
        super(itemView);
        tv_collect_count = itemView.findViewById(R.id.tv_collect_count);
        tv_collect_money = itemView.findViewById(R.id.tv_collect_money);
        tv_zfb_count = itemView.findViewById(R.id.tv_zfb_count);
        tv_zfb_money = itemView.findViewById(R.id.tv_zfb_money);
        tv_wx_count = itemView.findViewById(R.id.tv_wx_count);
        tv_wx_money = itemView.findViewById(R.id.tv_wx_money);

        tv_ass_money = itemView.findViewById(R.id.tv_ass_money);
        tv_ass_count = itemView.findViewById(R.id.tv_ass_count);

        ll_collect_inventory = itemView.findViewById(R.id.ll_collect_inventory);
        ll_zfb_inventory = itemView.findViewById(R.id.ll_zfb_inventory);
        ll_wx_inventory = itemView.findViewById(R.id.ll_wx_inventory);
        ll_Sky_inventory = itemView.findViewById(R.id.ll_Sky_inventory);
    }
}
