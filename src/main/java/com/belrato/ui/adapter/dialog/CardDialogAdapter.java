/*
 * Shows a plain RecyclerView list of card options, one text row per outer array entry, using the
 * first element of that entry as the label. Taps go to an optional listener, set after
 * construction, which gets the tapped view and its position.
 */
package com.belrato.ui.adapter.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;

public class CardDialogAdapter extends RecyclerView.Adapter<CardDialogAdapter.ViewHolder> {

    private String[][] cardCode;

    public CardDialogAdapter(String[][] cardCode) {

        this.cardCode = cardCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_apply_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each inner array must have at least one element, since only index 0 is read.
        holder.tv_apply_card.setText(cardCode[position][0]);
        // The listener field is checked when the tap happens, not when the row is bound, so a
        // listener set after binding still gets taps. The position passed to it is the one
        // captured at bind time.
        holder.tv_apply_card.setOnClickListener(view -> {

            if (mOnItemClickListener != null) {

                mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {

        return cardCode.length;
    }

    //条目点击回调接口
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_apply_card;

        public ViewHolder(View view) {

            super(view);
            tv_apply_card = view.findViewById(R.id.tv_apply_card);
        }
    }
}
