/*
 * Caches the views of one per-store row in a RecyclerView list: a name, a total count and total
 * money, count and money pairs for the Wx, Zfb and Sky groups, and four container layouts. All
 * lookups run once in the constructor and are stored in public final fields, so the adapter
 * binding a position only sets text or listeners on them. The holder keeps no data of its own, so
 * a recycled holder shows whatever the last bind wrote.
 */
package com.belrato.ui.holder.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;

public class DayOrderHolder extends RecyclerView.ViewHolder {


    public final TextView tv_store_info_count;
    public final TextView tv_store_info_name;
    public final TextView tv_store_info_money;
    public final TextView tv_store_info_Wxcount;
    public final TextView tv_store_info_Wxmoney;
    public final TextView tv_store_info_ZfbCount;
    public final TextView tv_store_info_ZfbMoney;
    /**
     * The collect container is a LinearLayout, while the wx, zfb and sky containers are
     * ConstraintLayouts; changing a layout's root type in XML requires changing the matching field
     * type and cast.
     */
    public final LinearLayout ll_collect_click_layout;
    public final ConstraintLayout ll_wx_click_layout;
    public final ConstraintLayout ll_zfb_click_layout;
    public final TextView tv_store_info_SkyCount;
    public final TextView tv_store_info_SkyMoney;
    public final ConstraintLayout ll_sky_click_layout;

    public DayOrderHolder(View itemView) {
        super(itemView);

        // Labels are looked up before containers, but order does not matter because every lookup
        // reads the same already-inflated itemView.
        tv_store_info_count = ((TextView) itemView.findViewById(R.id.tv_store_info_count));
        tv_store_info_name = ((TextView) itemView.findViewById(R.id.tv_store_info_name));
        tv_store_info_money = ((TextView) itemView.findViewById(R.id.tv_store_info_money));
        tv_store_info_Wxcount = ((TextView) itemView.findViewById(R.id.tv_store_info_Wxcount));
        tv_store_info_Wxmoney = ((TextView) itemView.findViewById(R.id.tv_store_info_Wxmoney));
        tv_store_info_ZfbCount = ((TextView) itemView.findViewById(R.id.tv_store_info_ZfbCount));
        tv_store_info_ZfbMoney = ((TextView) itemView.findViewById(R.id.tv_store_info_ZfbMoney));
        tv_store_info_SkyCount = ((TextView) itemView.findViewById(R.id.tv_store_info_SkyCount));
        tv_store_info_SkyMoney = ((TextView) itemView.findViewById(R.id.tv_store_info_SkyMoney));

        ll_collect_click_layout = (LinearLayout) itemView.findViewById(R.id.ll_collect_click_layout);
        ll_wx_click_layout = (ConstraintLayout) itemView.findViewById(R.id.ll_wx_click_layout);
        ll_zfb_click_layout = (ConstraintLayout) itemView.findViewById(R.id.ll_zfb_click_layout);
        ll_sky_click_layout = (ConstraintLayout) itemView.findViewById(R.id.ll_sky_click_layout);

    }
}
