/*
 * Holds one RecyclerView item that shows a BubbleImageView. Its six child views are looked up once
 * by resource id in the constructor and kept in public fields for the code that binds the item.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.alrevel.service.ui.wright.BubbleImageView;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class ImageEvaluateHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeEvaluate;
    public CircleImageView chatHeaderEvaluate;
    public TextView tvGuideNameEvaluate;
    public BubbleImageView bivPicEvaluate;
    public ImageView chatFailEvaluate;
    public ProgressBar chatProgressEvaluate;

    /**
     * findViewById returns null when itemView has no view with the given id, so the inflated
     * layout must define all six of these ids.
     */
    public ImageEvaluateHolder(View itemView) {
        super(itemView);
        tvTimeEvaluate = itemView.findViewById(R.id.tvTimeEvaluate);
        chatHeaderEvaluate = itemView.findViewById(R.id.chatHeaderEvaluate);
        tvGuideNameEvaluate = itemView.findViewById(R.id.tvGuideNameEvaluate);
        bivPicEvaluate = itemView.findViewById(R.id.bivPicEvaluate);
        chatFailEvaluate = itemView.findViewById(R.id.chatFailEvaluate);
        chatProgressEvaluate = itemView.findViewById(R.id.chatProgressEvaluate);
    }
}
