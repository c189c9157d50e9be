/*
 * Holds one RecyclerView item, looking up two TextViews, a CircleImageView and a BubbleImageView
 * once by resource id and keeping them in public fields for the code that binds the item.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.alrevel.service.ui.wright.BubbleImageView;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class ImageReceiveHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeReceive;
    public CircleImageView chatHeaderReceive;
    public TextView tvGuideNameReceive;
    public BubbleImageView bivPicReceive;

    /**
     * Unlike ImageSendHolder, this holder looks up no ImageView or ProgressBar.
     */
    public ImageReceiveHolder(View itemView) {
        super(itemView);
        tvTimeReceive = itemView.findViewById(R.id.tvTimeReceive);
        chatHeaderReceive = itemView.findViewById(R.id.chatHeaderReceive);
        tvGuideNameReceive = itemView.findViewById(R.id.tvGuideNameReceive);
        bivPicReceive = itemView.findViewById(R.id.bivPicReceive);
    }
}
