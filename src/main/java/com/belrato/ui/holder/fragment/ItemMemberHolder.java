/*
 * Caches the image, title, unread label and background layout of one member row in a RecyclerView
 * list, looked up once by id in the constructor.
 */
package com.belrato.ui.holder.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;

public class ItemMemberHolder extends RecyclerView.ViewHolder {


    public ImageView ivMemberImage;
    public TextView tvMemberTitle;
    public RelativeLayout clMemberItemBa;
    public TextView ivShowUnRead;


    public ItemMemberHolder(View itemView) {
        super(itemView);

        ivMemberImage = ((ImageView) itemView.findViewById(R.id.iv_member_image));
        tvMemberTitle = ((TextView) itemView.findViewById(R.id.tv_member_title));
        // Although named like an image, ivShowUnRead is cast to TextView, so the view with this id
        // must be a TextView.
        ivShowUnRead = ((TextView) itemView.findViewById(R.id.ivShowUnRead));
        clMemberItemBa = (RelativeLayout) itemView.findViewById(R.id.cl_member_item_ba);
    }
}
