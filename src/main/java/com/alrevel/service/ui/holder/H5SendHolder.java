/*
 * Holds one RecyclerView item and keeps direct references to its nine child views. They are found
 * once by resource id in the constructor and exposed as public fields, so the code that binds the
 * item can set text, images and visibility without searching the view tree again.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class H5SendHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeH5;
    public CircleImageView chatHeaderH5;
    public TextView tvGuideNameH5;
    public TextView tvCardTitleH5;
    public TextView tvStoreNameH5;
    public ImageView ivMemberH5;
    public ImageView chatFailH5;
    public ProgressBar chatProgressH5;
    public RelativeLayout viewCardH5;

    /**
     * Each lookup searches only within itemView, so itemView must be inflated from a layout that
     * contains every id used here; a missing id leaves its field null.
     */
    public H5SendHolder(View itemView) {
        super(itemView);
        tvTimeH5 = itemView.findViewById(R.id.tvTimeH5);
        chatHeaderH5 = itemView.findViewById(R.id.chatHeaderH5);
        tvGuideNameH5 = itemView.findViewById(R.id.tvGuideNameH5);
        tvCardTitleH5 = itemView.findViewById(R.id.tvCardTitleH5);
        tvStoreNameH5 = itemView.findViewById(R.id.tvStoreNameH5);
        ivMemberH5 = itemView.findViewById(R.id.ivMemberH5);
        chatFailH5 = itemView.findViewById(R.id.chatFailH5);
        chatProgressH5 = itemView.findViewById(R.id.chatProgressH5);
        viewCardH5 = itemView.findViewById(R.id.viewCardH5);
    }

}
