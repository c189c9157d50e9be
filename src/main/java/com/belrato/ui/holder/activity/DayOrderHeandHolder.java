/*
 * Holds the views of one header row in a RecyclerView list: count and money labels for the
 * collect, zfb, wx and ass groups, plus four container layouts. The constructor looks each view up
 * once by id. An adapter can then fill them through the public final fields on every bind without
 * searching the tree again.
 */
package com.belrato.ui.holder.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;

public class DayOrderHeandHolder extends RecyclerView.ViewHolder {

    public final TextView tv_collect_count;
    public final TextView tv_collect_money;
    public final TextView tv_zfb_count;
    public final TextView tv_zfb_money;
    public final TextView tv_wx_count;
    public final TextView tv_wx_money;
    /**
     * The collect container is cast to RelativeLayout and the other three to ConstraintLayout, so
     * each cast must match the view type in the inflated layout or the constructor throws
     * ClassCastException.
     */
    public final RelativeLayout ll_collect_inventory;
    public final ConstraintLayout ll_zfb_inventory;
    public final ConstraintLayout ll_wx_inventory;
    public final TextView tv_ass_count;
    public final TextView tv_ass_money;
    public final ConstraintLayout ll_Sky_inventory;

    public DayOrderHeandHolder(View itemView) {
        super(itemView);

        // findViewById searches only inside itemView; an id absent from that layout leaves the
        // field null here, and the failure shows up later at first use.
        tv_collect_count = ((TextView) itemView.findViewById(R.id.tv_collect_count));
        tv_collect_money = ((TextView) itemView.findViewById(R.id.tv_collect_money));
        tv_zfb_count = ((TextView) itemView.findViewById(R.id.tv_zfb_count));
        tv_zfb_money = ((TextView) itemView.findViewById(R.id.tv_zfb_money));
        tv_wx_count = ((TextView) itemView.findViewById(R.id.tv_wx_count));
        tv_wx_money = ((TextView) itemView.findViewById(R.id.tv_wx_money));

        ll_collect_inventory = (RelativeLayout) itemView.findViewById(R.id.ll_collect_inventory);
        ll_zfb_inventory = (ConstraintLayout) itemView.findViewById(R.id.ll_zfb_inventory);
        ll_wx_inventory = (ConstraintLayout) itemView.findViewById(R.id.ll_wx_inventory);
        ll_Sky_inventory = (ConstraintLayout) itemView.findViewById(R.id.ll_Sky_inventory);
        tv_ass_count = (TextView) itemView.findViewById(R.id.tv_ass_count);
        tv_ass_money = (TextView) itemView.findViewById(R.id.tv_ass_money);

    }
}
