/*
 * Holds one RecyclerView item, looking up three TextViews and a CircleImageView once by resource
 * id and keeping them in public fields.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class TextReceiveHolder extends RecyclerView.ViewHolder {

    /**
     * Filled from the tvTimeReceive id, the same id that ImageReceiveHolder reads into its own
     * tvTimeReceive field.
     */
    public TextView timeReceive;
    public CircleImageView chatHeaderReceive;
    public TextView tvGuideNameReceive;
    public TextView chatContentTextReceive;

    public TextReceiveHolder(View itemView) {
        super(itemView);
        timeReceive = itemView.findViewById(R.id.tvTimeReceive);
        chatHeaderReceive = itemView.findViewById(R.id.chatHeaderReceive);
        tvGuideNameReceive = itemView.findViewById(R.id.tvGuideNameReceive);
        chatContentTextReceive = itemView.findViewById(R.id.chatContentTextReceive);
    }

}
