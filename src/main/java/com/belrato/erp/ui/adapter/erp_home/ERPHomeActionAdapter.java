/*
 * Shows the ERP home screen's entry tiles in a RecyclerView, one per ERPStatisticsBean, each with
 * an icon and a title from its bean. ERPHomeActionHolder looks up the tile's views once, and this
 * adapter sizes and fills them. Taps are passed to a listener set with setOnItemClickListener.
 */
package com.belrato.erp.ui.adapter.erp_home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.erp.R;
import com.belrato.erp.bean.fragment.ERPStatisticsBean;

import java.util.List;

/**
 * ERP首页功能入口适配器
 */
@SuppressWarnings("ALL")
public class ERPHomeActionAdapter extends RecyclerView.Adapter<ERPHomeActionHolder> {

    public interface OnItemClickListener {
        void onClickListener(int position);
    }

    private List<ERPStatisticsBean> statisticsBeans;
    private OnItemClickListener clickListener;

    public ERPHomeActionAdapter(List<ERPStatisticsBean> statisticsBeans) {
        this.statisticsBeans = statisticsBeans;
    }

    @Override
    public ERPHomeActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_member_layout, parent, false);
        ERPHomeActionHolder holder = new ERPHomeActionHolder(view);
        // 每个入口高度为屏幕宽度的五分之一
        int width = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        // The height is set once, when the holder is created, so every tile in this list has the
        // same height. For example, a 1080 px wide screen gives 1080 / 5 = 216 px.
        holder.rlErpHomeBg.getLayoutParams().height = width / 5;
        return holder;
    }

    @Override
    public void onBindViewHolder(ERPHomeActionHolder holder, int position) {
        ERPStatisticsBean ERPStatisticsBean = statisticsBeans.get(position);
        holder.ivMemberImage.setBackgroundResource(ERPStatisticsBean.getStImage());
        holder.tvMemberTitle.setText(ERPStatisticsBean.getStTitle());
        // A tap does nothing until a listener is set. The listener gets the position captured at
        // bind time, which it can use to index the same list.
        holder.rlErpHomeBg.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return statisticsBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

}
