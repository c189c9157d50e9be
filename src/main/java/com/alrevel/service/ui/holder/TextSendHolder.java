/*
 * Holds one RecyclerView item, looking up three TextViews, a CircleImageView, an ImageView and a
 * ProgressBar once by resource id. It keeps them in public fields for the code that binds the
 * item.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class TextSendHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeSend;
    public CircleImageView chatHeaderSend;
    public TextView tvGuideNameSend;
    public TextView chatContentTextSend;
    public ImageView chatFailSend;
    public ProgressBar chatProgressSend;

    /**
     * Apart from chatContentTextSend, every id here is also used by ImageSendHolder, where a
     * BubbleImageView takes the place of the content text.
     */
    public TextSendHolder(View itemView) {
        super(itemView);
        tvTimeSend = itemView.findViewById(R.id.tvTimeSend);
        chatHeaderSend = itemView.findViewById(R.id.chatHeaderSend);
        tvGuideNameSend = itemView.findViewById(R.id.tvGuideNameSend);
        chatContentTextSend = itemView.findViewById(R.id.chatContentTextSend);
        chatFailSend = itemView.findViewById(R.id.chatFailSend);
        chatProgressSend = itemView.findViewById(R.id.chatProgressSend);
    }

}
