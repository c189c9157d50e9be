/*
 * Caches the views of one item_statistics_store_layout row, looking each up once by id in the
 * constructor. CollectMoneyRVAdapter fills the title, subtitle, counts and formatted sums per
 * store or device. It also attaches click handlers to the four click layouts, which report that
 * row's list index with a type code.
 */
package com.cybevo.jds.ui.activity.collect_money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybevo.jds.R;

public class DayOrderHolder extends RecyclerView.ViewHolder{

    public final TextView tv_store_info_count;
    public final TextView tv_store_info_money;
    public final TextView tv_store_info_Wxcount;
    public final TextView tv_store_info_Wxmoney;
    public final TextView tv_store_info_ZfbCount;
    public final TextView tv_store_info_ZfbMoney;
    public final TextView tv_store_info_SkyCount;
    public final TextView tv_store_info_SkyMoney;
    /**
     * Subtitle that shows the store name only when a device name exists. Otherwise the adapter
     * hides it with GONE.
     */
    public final TextView tv_store_info_name;
    /**
     * Main title: the device name, or the store name when no device name is set.
     */
    public final TextView tv_total_title;
    /**
     * Whole-row click area, reported with type code "0". Its LinearLayout type must match the
     * layout's view class.
     */
    public final LinearLayout ll_collect_click_layout;
    public final ConstraintLayout ll_wx_click_layout;
    public final ConstraintLayout ll_zfb_click_layout;
    public final ConstraintLayout ll_sky_click_layout;

    public DayOrderHolder(View view) {
        super(view);

        tv_store_info_count = view.findViewById(R.id.tv_store_info_count);
        tv_store_info_name = view.findViewById(R.id.tv_store_info_name);
        tv_store_info_money = view.findViewById(R.id.tv_store_info_money);
        tv_store_info_Wxcount = view.findViewById(R.id.tv_store_info_Wxcount);
        tv_store_info_Wxmoney = view.findViewById(R.id.tv_store_info_Wxmoney);
        tv_store_info_ZfbCount = view.findViewById(R.id.tv_store_info_ZfbCount);
        tv_store_info_ZfbMoney = view.findViewById(R.id.tv_store_info_ZfbMoney);
        tv_store_info_SkyCount = view.findViewById(R.id.tv_store_info_SkyCount);
        // The id here is tvTotalTitle, unlike the snake_case ids of the other fields, so a renamed
        // layout id must be changed here too.
        tv_total_title = view.findViewById(R.id.tvTotalTitle);
        tv_store_info_SkyMoney = view.findViewById(R.id.tv_store_info_SkyMoney);

        // Click areas for the whole row and each channel. The adapter attaches its listeners to
        // these on every bind.
        ll_collect_click_layout = view.findViewById(R.id.ll_collect_click_layout);
        ll_wx_click_layout = view.findViewById(R.id.ll_wx_click_layout);
        ll_zfb_click_layout = view.findViewById(R.id.ll_zfb_click_layout);
        ll_sky_click_layout = view.findViewById(R.id.ll_sky_click_layout);
    }
}
