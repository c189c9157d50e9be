/*
 * Caches the title, name, money, type and time labels and the enclosing RelativeLayout of one
 * detail row in a RecyclerView list. The constructor finds each view once by id so binding only
 * has to set values.
 */
package com.belrato.ui.holder.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;

public class DayOrderdetailsHolder extends RecyclerView.ViewHolder {


    public final TextView tv_dayOrder_title;
    public final TextView tv_dayOrder_name;
    public final TextView tv_dayOrder_money;
    public final TextView tv_dayOrder_type;
    public final TextView tv_dayOrder_time;
    public final RelativeLayout rl_dayOrder_Detail;

    public DayOrderdetailsHolder(View itemView) {
        super(itemView);



        tv_dayOrder_title = ((TextView) itemView.findViewById(R.id.tv_dayOrder_title));
        tv_dayOrder_name = ((TextView) itemView.findViewById(R.id.tv_dayOrder_name));
        tv_dayOrder_money = (TextView) itemView.findViewById(R.id.tv_dayOrder_money);
        tv_dayOrder_type = ((TextView) itemView.findViewById(R.id.tv_dayOrder_type));
        // The field tv_dayOrder_time is filled from the id tv_dayOrder_Time, whose spelling
        // differs in case from the field, so renaming either must keep them matched.
        tv_dayOrder_time = ((TextView) itemView.findViewById(R.id.tv_dayOrder_Time));
        rl_dayOrder_Detail = (RelativeLayout) itemView.findViewById(R.id.rl_dayOrder_Detail);
    }
}
