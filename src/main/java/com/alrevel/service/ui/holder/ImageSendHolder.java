/*
 * Holds one RecyclerView item, looking up two TextViews, a CircleImageView, a BubbleImageView, an
 * ImageView and a ProgressBar once by resource id. It keeps them in public fields for the code
 * that binds the item.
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

public class ImageSendHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeSend;
    public CircleImageView chatHeaderSend;
    public TextView tvGuideNameSend;
    public BubbleImageView bivPicSend;
    public ImageView chatFailSend;
    public ProgressBar chatProgressSend;

    /**
     * TextSendHolder also looks up the ids tvTimeSend, chatHeaderSend and tvGuideNameSend. This
     * works because each search stays within its own itemView.
     */
    public ImageSendHolder(View itemView) {
        super(itemView);
        tvTimeSend = itemView.findViewById(R.id.tvTimeSend);
        chatHeaderSend = itemView.findViewById(R.id.chatHeaderSend);
        tvGuideNameSend = itemView.findViewById(R.id.tvGuideNameSend);
        bivPicSend = itemView.findViewById(R.id.bivPicSend);
        chatFailSend = itemView.findViewById(R.id.chatFailSend);
        chatProgressSend = itemView.findViewById(R.id.chatProgressSend);
    }

}
