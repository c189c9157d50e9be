/*
 * Binds a list of MemberBean entries into RecyclerView rows, each row showing a title, an image
 * and an unread badge. onCreateViewHolder inflates a row and sets its height from the screen
 * width. onBindViewHolder fills the row from the list entry at the given position and passes row
 * taps to an OnItemClickListener, if one was set through setOnItemClickListener.
 */
package com.belrato.ui.adapter.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.fragment.MemberBean;
import com.belrato.ui.holder.fragment.ItemMemberHolder;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<ItemMemberHolder> {
    private OnItemClickListener clickListener;
    private List<MemberBean> memberBeans;
    private Context mContext;
    /**
     * Only the list reference is stored, and getItemCount and onBindViewHolder read it directly.
     * mContext must be non-null because onCreateViewHolder reads the display metrics from it.
     */
    public MemberAdapter(Context mContext,List<MemberBean> memberBeans) {
        this.memberBeans = memberBeans;
        this.mContext = mContext;
    }

    @Override
    public ItemMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_layout, parent, false);
        ItemMemberHolder holder = new ItemMemberHolder(view);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（单位：px）
        // Row height is the screen width divided by 5, so a 1080 px wide screen gives 216 px rows.
        // It is set once when the holder is created, not on each bind.
        holder.clMemberItemBa.getLayoutParams().height = screenWidth / 5;
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemMemberHolder holder, int position) {
        MemberBean memberBean = memberBeans.get(position);
        holder.tvMemberTitle.setText(memberBean.getMenberTitle());
        holder.ivMemberImage.setBackgroundResource(memberBean.getMemberImage());
        TextView ivShowUnRead = holder.ivShowUnRead;
        int unRead = memberBean.getUnRead();
        // unRead has two special values: -2 hides the badge and -1 shows it with no text. Any
        // other value is shown as its number, so 3 shows "3".
        if (unRead == -2) {
            ivShowUnRead.setVisibility(View.GONE);
            // The text is cleared even while hidden because a recycled holder may still hold a
            // previous row's count.
            ivShowUnRead.setText("");
        } else if (unRead == -1) {
            ivShowUnRead.setVisibility(View.VISIBLE);
            ivShowUnRead.setText("");

        } else {
            ivShowUnRead.setVisibility(View.VISIBLE);
            ivShowUnRead.setText(String.valueOf(unRead));
        }
        // The listener field is read when the row is tapped, so a listener set after binding still
        // gets the tap. The position passed is the one captured at bind time.
        holder.clMemberItemBa.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberBeans.size();
    }

    public interface OnItemClickListener {
        void onClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
