/*
 * Caches a tile's background layout, image and title views so that binding can set them without
 * searching the view tree each time.
 */
package com.belrato.erp.ui.adapter.erp_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.R;

public class ERPHomeActionHolder extends RecyclerView.ViewHolder{
    public ImageView ivMemberImage;
    public TextView tvMemberTitle;
    public RelativeLayout rlErpHomeBg;

    public ERPHomeActionHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the layout has no view with this id, and the adapter uses
        // this field as soon as the holder is created.
        rlErpHomeBg = itemView.findViewById(R.id.rl_Erp_HomeBg);
        ivMemberImage = itemView.findViewById(R.id.iv_member_image);
        tvMemberTitle = itemView.findViewById(R.id.tv_member_title);
    }
}
