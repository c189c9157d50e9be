/*
 * Holds one RecyclerView item, looking up its nine child views once by resource id, among them a
 * LinearLayout. It keeps them in public fields for the code that binds the item.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class TemplateHolder extends RecyclerView.ViewHolder {

    public TextView tvSuperPushTimeSend;
    public CircleImageView chatSuperPushSend;
    /**
     * Despite its name, this field is a TextView, filled from the tvGuideNameSend id; the
     * CircleImageView of this item is chatSuperPushSend.
     */
    public TextView chatHeaderSend;
    public TextView tvSuperPushTitle;
    public TextView tvSuperPushContent;
    public LinearLayout llSuperPushService;
    public ImageView chatFailSend;
    public ProgressBar chatProgressSend;
    public TextView tvSuperPushRemark;

    /**
     * chatFailSend and chatProgressSend share ids with TextSendHolder and ImageSendHolder. This
     * works because each lookup is limited to this itemView.
     */
    public TemplateHolder(View itemView) {
        super(itemView);
        tvSuperPushTimeSend = itemView.findViewById(R.id.tvSuperPushTimeSend);
        chatSuperPushSend = itemView.findViewById(R.id.chatSuperPushSend);
        chatHeaderSend = itemView.findViewById(R.id.tvGuideNameSend);
        tvSuperPushTitle = itemView.findViewById(R.id.tvSuperPushTitle);
        tvSuperPushContent = itemView.findViewById(R.id.tvSuperPushContent);
        llSuperPushService = itemView.findViewById(R.id.llSuperPushService);
        chatFailSend = itemView.findViewById(R.id.chatFailSend);
        chatProgressSend = itemView.findViewById(R.id.chatProgressSend);
        tvSuperPushRemark = itemView.findViewById(R.id.tvSuperPushRemark);
    }

}
