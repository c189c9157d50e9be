/*
 * Holds one RecyclerView item and looks up its nine child views once by resource id: five
 * TextViews, a CircleImageView, two ImageViews and a ProgressBar. It keeps them in public fields,
 * so binding code does not search the view tree again.
 */
package com.alrevel.service.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.R;
import com.cybevo.common.weight.custom_view.CircleImageView;

public class MemberCardHolder extends RecyclerView.ViewHolder {

    public TextView tvTimeCard;
    public CircleImageView chatHeaderCard;
    public TextView tvGuideNameCard;
    public ImageView ivMemberCard;
    public TextView tvCardTitle;
    public TextView tvStoreName;
    public TextView tvCardDes;
    public ImageView chatFailCard;
    public ProgressBar chatProgressCard;

    /**
     * tvCardTitle and tvStoreName use ids without the Card suffix that the other fields have. The
     * inflated layout must define all nine ids, or the matching field is null.
     */
    public MemberCardHolder(View itemView) {
        super(itemView);
        tvTimeCard = itemView.findViewById(R.id.tvTimeCard);
        chatHeaderCard = itemView.findViewById(R.id.chatHeaderCard);
        tvGuideNameCard = itemView.findViewById(R.id.tvGuideNameCard);
        ivMemberCard = itemView.findViewById(R.id.ivMemberCard);
        tvCardTitle = itemView.findViewById(R.id.tvCardTitle);
        tvStoreName = itemView.findViewById(R.id.tvStoreName);
        tvCardDes = itemView.findViewById(R.id.tvCardDes);
        chatFailCard = itemView.findViewById(R.id.chatFailCard);
        chatProgressCard = itemView.findViewById(R.id.chatProgressCard);
    }
}
