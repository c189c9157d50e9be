/*
 * Holds one RecyclerView item and looks up its eight child views once by resource id: four
 * TextViews, a CircleImageView, two ImageViews and a ProgressBar. It keeps them in public fields
 * for the code that binds the item.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class TicketSendHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeTicket;
    public CircleImageView chatHeaderTicket;
    public TextView tvGuideNameTicket;
    public TextView tvCardTitleTicket;
    public TextView tvStoreNameTicket;
    public ImageView ivMemberTicket;
    public ImageView chatFailTicket;
    public ProgressBar chatProgressTicket;

    /**
     * The fields mirror H5SendHolder without its RelativeLayout, but every id carries the Ticket
     * suffix. The layout passed in must therefore define these ids rather than the H5 ones; a
     * missing id leaves its field null.
     */
    public TicketSendHolder(View itemView) {
        super(itemView);
        tvTimeTicket = itemView.findViewById(R.id.tvTimeTicket);
        chatHeaderTicket = itemView.findViewById(R.id.chatHeaderTicket);
        tvGuideNameTicket = itemView.findViewById(R.id.tvGuideNameTicket);
        tvCardTitleTicket = itemView.findViewById(R.id.tvCardTitleTicket);
        tvStoreNameTicket = itemView.findViewById(R.id.tvStoreNameTicket);
        ivMemberTicket = itemView.findViewById(R.id.ivMemberTicket);
        chatFailTicket = itemView.findViewById(R.id.chatFailTicket);
        chatProgressTicket = itemView.findViewById(R.id.chatProgressTicket);
    }

}
