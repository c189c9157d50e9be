/*
 * Shows a RecyclerView list of collection totals. Position 0 is always a header drawn from one
 * CollectMoneyTotalBean, and each later position is one CollectMoneyListBean row. getItemViewType
 * picks the layout by position, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Taps on the header and the row sections go to the shared
 * DayOrderClick listener, each with a string type code: "0", "1", "2" or "5".
 */
package com.cybevo.jds.ui.activity.collect_money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.R;

import java.util.List;

public class CollectMoneyRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    //定义两种type
    private final int VIEW_COLLECT_TYPE = 0;
    private final int VIEW_LIST_TYPE = 1;

    /**
     * May be null. setDataHead then skips the header, which keeps its layout's default text.
     */
    private CollectMoneyTotalBean dayCollectBean;
    private List<CollectMoneyListBean> dayOrderList;

    public CollectMoneyRVAdapter(Context context, CollectMoneyTotalBean dayOrderHeadBean, List<CollectMoneyListBean> dayOrderBeanList) {
        this.context = context;
        this.dayCollectBean = dayOrderHeadBean;
        this.dayOrderList = dayOrderBeanList;
    }

    /**
     * Optional. Every click handler checks it for null, so taps before it is set are ignored.
     */
    public DayOrderClick dayOrderClick;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_COLLECT_TYPE) {
            // Inflating with a null parent drops the root element's layout_* attributes, and
            // RecyclerView then gives the view default layout params.
            view = getView(R.layout.item_dayorder_collect);
            return new DayOrderHeandHolder(view);
        } else {
            view = getView(R.layout.item_statistics_store_layout);
            return new DayOrderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DayOrderHeandHolder) {
            setDataHead((DayOrderHeandHolder) holder);
        } else {
            DayOrderHolder itemHolder = (DayOrderHolder) holder;
            // Row positions are shifted by one for the header: position 1 reads list index 0,
            // position 2 reads index 1.
            CollectMoneyListBean bean = dayOrderList.get(position - 1);
            PayTypeCountBean countBean = bean.getPayTypeCount();
            // Store total is (Ali sum combined with WX sum) then combined with the Sky sum, all
            // through Utils.calculateDouble.
            double storeMoney = Utils.calculateDouble(true,
                    Utils.calculateDouble(true, countBean.getALiSum(), countBean.getWXSum()),
                    countBean.getSkySum());
            // Java evaluates + left to right, so numeric counts are added before "单" is appended:
            // counts 2, 3 and 1 give "6单".
            itemHolder.tv_store_info_count.setText(countBean.getWXCount() + countBean.getALiCount() + countBean.getSkyCount() + "单");
            String devicename = bean.getDevicename();
            // With no device name, the store name becomes the title and the subtitle is hidden.
            // Otherwise the device is the title and the store is the subtitle. Both branches set
            // visibility because holders are reused.
            if (devicename == null || "".equals(devicename)) {
                itemHolder.tv_total_title.setText(bean.getStorename());
                itemHolder.tv_store_info_name.setText("");
                itemHolder.tv_store_info_name.setVisibility(View.GONE);
            } else {
                itemHolder.tv_total_title.setText(devicename);
                itemHolder.tv_store_info_name.setText(bean.getStorename());
                itemHolder.tv_store_info_name.setVisibility(View.VISIBLE);
            }
            itemHolder.tv_store_info_money.setText(Utils.saveString(storeMoney));
            itemHolder.tv_store_info_Wxcount.setText(countBean.getWXCount() + "单");
            itemHolder.tv_store_info_Wxmoney.setText(Utils.saveString(countBean.getWXSum()));
            itemHolder.tv_store_info_ZfbCount.setText(countBean.getALiCount() + "单");
            itemHolder.tv_store_info_ZfbMoney.setText(Utils.saveString(countBean.getALiSum()));
            itemHolder.tv_store_info_SkyCount.setText(countBean.getSkyCount() + "单");
            itemHolder.tv_store_info_SkyMoney.setText(Utils.saveString(countBean.getSkySum()));
            // Each bind replaces the previous listener. The list index captured here is passed
            // with "0" for the whole row, "1" for WX, "2" for Ali and "5" for Sky.
            itemHolder.ll_collect_click_layout.setOnClickListener(view -> {
                if (dayOrderClick != null) {
                    dayOrderClick.singleStoreCollect(position - 1, "0");
                }
            });
            itemHolder.ll_wx_click_layout.setOnClickListener(view -> {
                if (dayOrderClick != null) {
                    dayOrderClick.singleStoreCollect(position - 1, "1");
                }
            });
            itemHolder.ll_zfb_click_layout.setOnClickListener(view -> {
                if (dayOrderClick != null) {
                    dayOrderClick.singleStoreCollect(position - 1, "2");
                }
            });
            itemHolder.ll_sky_click_layout.setOnClickListener(view -> {
                if (dayOrderClick != null) {
                    dayOrderClick.singleStoreCollect(position - 1, "5");
                }
            });
        }
    }

    public void setDayCollectBean(CollectMoneyTotalBean dayCollectBean) {
        // Does not notify the adapter. The caller must refresh position 0 for the new totals to
        // appear.
        this.dayCollectBean = dayCollectBean;
    }

    private void setDataHead(DayOrderHeandHolder heandHolder) {
        if (dayCollectBean == null) {
            return;
        }
        // The three channel counts are added before conversion, giving the header's overall order
        // count.
        String countAll = String.valueOf(dayCollectBean.getWXCount() + dayCollectBean.getAliCount() + dayCollectBean.getSkyCount());
        heandHolder.tv_collect_count.setText(countAll + "单");
        // Sums go straight to setText, without the Utils.saveString formatting the store rows use.
        heandHolder.tv_collect_money.setText(dayCollectBean.getCollectionSum());
        heandHolder.tv_wx_money.setText(dayCollectBean.getWXSum());
        heandHolder.tv_zfb_money.setText(dayCollectBean.getAliSum());
        heandHolder.tv_wx_count.setText(dayCollectBean.getWXCount() + "单");
        heandHolder.tv_zfb_count.setText(dayCollectBean.getAliCount() + "单");
        heandHolder.tv_ass_money.setText(dayCollectBean.getSkySum());
        heandHolder.tv_ass_count.setText(dayCollectBean.getSkyCount() + "单");
        // The header uses the same type codes as the rows but calls selectTotalDetail, which
        // carries no list index.
        heandHolder.ll_collect_inventory.setOnClickListener(view -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectTotalDetail("0");
            }
        });
        heandHolder.ll_zfb_inventory.setOnClickListener(view -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectTotalDetail("2");
            }
        });
        heandHolder.ll_wx_inventory.setOnClickListener(view -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectTotalDetail("1");
            }
        });
        heandHolder.ll_Sky_inventory.setOnClickListener(view -> {
            if (dayOrderClick != null) {
                dayOrderClick.selectTotalDetail("5");
            }
        });
    }

    private View getView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone.
        return dayOrderList.size() + 1;
    }

    public void setDayOrderClick(DayOrderClick dayOrderClick) {
        this.dayOrderClick = dayOrderClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type. Every other position maps to a list row.
        if (position == 0) {
            return VIEW_COLLECT_TYPE;
        }
        return VIEW_LIST_TYPE;
    }
}
