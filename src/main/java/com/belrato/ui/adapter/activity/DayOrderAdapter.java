/*
 * Shows a day's orders in a RecyclerView whose position 0 is a summary header and whose remaining
 * positions are order rows. getItemViewType separates the two kinds, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder either fills the header from
 * dayCollectBean or fills a row from dayOrderList, offset by one. Clicks on order rows and on the
 * header's collect, zfb and wx panels go to the DayOrderClick listener when one is set.
 */
package com.belrato.ui.adapter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.activity.DayMonthOrderCountBean;
import com.belrato.bean.activity.PageListBean;
import com.belrato.ui.holder.activity.DayOrderHeandHolder;
import com.belrato.ui.holder.activity.DayOrderdetailsHolder;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class DayOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 marks the header and 1 marks every order row; getItemViewType returns 0 only for
     * position 0.
     */
    private final int VIEW_COLLECT_TYPE = 0;
    private final int VIEW_LIST_TYPE = 1;
    private Context context;
    private DayMonthOrderCountBean.DataBean dayCollectBean;
    private List<PageListBean> dayOrderList;
    private int pageType;
    /**
     * Nullable; every click handler checks it for null, so clicks made before setDayOrderClick do
     * nothing.
     */
    public DayOrderClick dayOrderClick;

    public DayOrderAdapter(Context context, DayMonthOrderCountBean.DataBean dayCollectBean, List<PageListBean> dayOrderList, int pageType) {
        this.context = context;
        this.dayCollectBean = dayCollectBean;
        this.dayOrderList = dayOrderList;
        this.pageType = pageType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holderView = null;
        // Any view type other than VIEW_COLLECT_TYPE falls into the order-row branch.
        if (viewType == VIEW_COLLECT_TYPE) {
            view = getView(R.layout.item_dayorder_collect);
            holderView = new DayOrderHeandHolder(view);
        } else {
            view = getView(R.layout.item_dayorder);
            holderView = new DayOrderdetailsHolder(view);
        }
        return holderView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DayOrderHeandHolder) {
            setDataHead((DayOrderHeandHolder) holder);
        } else if (holder instanceof DayOrderdetailsHolder) {
            DayOrderdetailsHolder orderdetailsHolder = (DayOrderdetailsHolder) holder;
            // Rows sit one place after the header, so adapter position 3 reads
            // dayOrderList.get(2).
            PageListBean pageListBean = dayOrderList.get(position - 1);
            orderdetailsHolder.tv_dayOrder_title.setText(pageListBean.getStrShopSonName());
            orderdetailsHolder.tv_dayOrder_name.setText(pageListBean.getStrDeviceName());
            // Double.toString prints the raw amount, so 12.5 becomes "12.5" and 3.0 becomes "3.0",
            // with no currency formatting.
            orderdetailsHolder.tv_dayOrder_money.setText(Double.toString(pageListBean.getNTradingAmount()));
            orderdetailsHolder.tv_dayOrder_time.setText(pageListBean.getDtCreateTime());
            // Payment modes 1 to 5 each set a label and a colour; any other value sets neither, so
            // the TextView keeps whatever it was last bound with.
            if (pageListBean.getStrPaymentMode() == 1) {
                orderdetailsHolder.tv_dayOrder_type.setText("微信");
                orderdetailsHolder.tv_dayOrder_type.setTextColor(Utils.getColor( R.color.color_1B9830));
            } else if (pageListBean.getStrPaymentMode() == 2) {
                orderdetailsHolder.tv_dayOrder_type.setText("支付宝");
                orderdetailsHolder.tv_dayOrder_type.setTextColor(Utils.getColor(R.color.color_1995f4));
            } else if (pageListBean.getStrPaymentMode() == 3) {
                orderdetailsHolder.tv_dayOrder_type.setText("POS机");
                orderdetailsHolder.tv_dayOrder_type.setTextColor(Utils.getColor(R.color.color_fac720));
            } else if (pageListBean.getStrPaymentMode() == 4) {
                orderdetailsHolder.tv_dayOrder_type.setText("苹果支付");
                orderdetailsHolder.tv_dayOrder_type.setTextColor(Utils.getColor(R.color.colorAccent));
            } else if (pageListBean.getStrPaymentMode() == 5) {
                orderdetailsHolder.tv_dayOrder_type.setText("云闪付");
                orderdetailsHolder.tv_dayOrder_type.setTextColor( Utils.getColor(R.color.color_ED171F));
            }
            // The listener captures position at bind time and reports it minus one, which is the
            // index into dayOrderList.
            orderdetailsHolder.rl_dayOrder_Detail.setOnClickListener(v -> {
                if (dayOrderClick != null) {
                    dayOrderClick.itemClick(position - 1);
                }
            });
        }
    }

    /**
     * Only replaces the field; the header shows the new values once position 0 is bound again, so
     * the caller must trigger that refresh.
     */
    public void setDayCollectBean(DayMonthOrderCountBean.DataBean dayCollectBean) {
        this.dayCollectBean = dayCollectBean;
    }

    private void setDataHead(DayOrderHeandHolder holder) {
        // Without summary data the header keeps its inflated or last-bound content and gets no
        // click listeners.
        if (dayCollectBean == null) {
            return;
        }
        // The order count is the sum of the three per-channel counts, so 4 + 2 + 1 gives "7单"; the
        // total amount comes from getCollectionSum and is not added up here.
        String collectCount = String.valueOf(dayCollectBean.getWXCount() + dayCollectBean.getALiCount() + dayCollectBean.getSkyCount());
        String zfbMoney = dayCollectBean.getALiSum();
        String wxMoney = dayCollectBean.getWXSum();
        String assMoney = dayCollectBean.getSkySum();
        String collectMoney = dayCollectBean.getCollectionSum();
        holder.tv_collect_count.setText(collectCount + "单");
        holder.tv_collect_money.setText(collectMoney);
        holder.tv_wx_money.setText(wxMoney);
        holder.tv_zfb_money.setText(zfbMoney);
        holder.tv_ass_money.setText(assMoney);

        holder.tv_wx_count.setText(dayCollectBean.getWXCount() + "单");
        holder.tv_zfb_count.setText(dayCollectBean.getALiCount() + "单");
        holder.tv_ass_count.setText(dayCollectBean.getSkyCount() + "单");
        // Listeners go only on the collect, zfb and wx panels; the ass fields show data but get no
        // listener in this method.
        holder.ll_collect_inventory.setOnClickListener(v -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectCollect();
            }
        });
        holder.ll_zfb_inventory.setOnClickListener(v -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectZfb();
            }
        });
        holder.ll_wx_inventory.setOnClickListener(v -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectWx();
            }
        });
    }

    private View getView(int i) {
        View view = LayoutInflater.from(context).inflate(i, null);
        return view;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty order list still gives a count of 1;
        // dayOrderList must be non-null.
        return dayOrderList.size() + 1;
    }


    public void setDayOrderClick(DayOrderClick dayOrderClick) {
        this.dayOrderClick = dayOrderClick;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_COLLECT_TYPE;
        } else {
            return VIEW_LIST_TYPE;
        }
    }

    /**
     * itemClick receives an index into dayOrderList, while the three header callbacks carry no
     * arguments.
     */
    public interface DayOrderClick {
        public void itemClick(int i);

        public void selectCollect();

        public void selectZfb();

        public void selectWx();
    }
}
