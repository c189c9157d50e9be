/*
 * Renders a RecyclerView list. The first row is a summary header built from one top bean, and each
 * later row shows one bottom bean. Adapter position 0 maps to the header view type, and every
 * later position p maps to list index p-1, so getItemCount adds one to the list size. On every
 * bind, the header and each row fill a nested three-column grid with label/value pairs. Row taps
 * on the row container or inside its nested grid go to the OmguideClick callback with the list
 * index.
 */
package com.belrato.ui.adapter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.erp.bean.activity.ErpGuideWholesaleBottomBean;
import com.belrato.erp.bean.activity.ErpGuideWholesaleTopBean;
import com.cybevo.common.bean.base.BaseBiserialBean;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ErpGuideWholesaleAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * This tap callback is optional. Every use checks it for null, so leaving it unset only drops
     * row taps.
     */
    public OmguideClick omguideClick;
    private final int VIEW_COLLECT_TYPE = 0;
    private final int VIEW_LIST_TYPE = 1;
    private Context context;
    /**
     * This may be null. If it is, setOneViewData returns early and the header keeps what its
     * inflated layout shows.
     */
    private ErpGuideWholesaleTopBean wholesaleTopBean;
    /**
     * These are the rows after the header, indexed from 0. A null list gives a header-only
     * adapter.
     */
    private ArrayList<ErpGuideWholesaleBottomBean> wholesaleBottomBeans;

    public ErpGuideWholesaleAdapter(Context context, ErpGuideWholesaleTopBean wholesaleTopBean, ArrayList<ErpGuideWholesaleBottomBean> wholesaleBottomBeans) {
        this.context = context;
        this.wholesaleTopBean = wholesaleTopBean;
        this.wholesaleBottomBeans = wholesaleBottomBeans;
    }

    /**
     * This only swaps the reference. The header shows the new values the next time position 0 is
     * bound, and this method does not trigger that.
     */
    public void setWholesaleTopBean(ErpGuideWholesaleTopBean wholesaleTopBean) {
        this.wholesaleTopBean = wholesaleTopBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the summary layout.
        if (viewType==VIEW_COLLECT_TYPE){
            View views = getView(R.layout.include_supplier_accounts, parent);
            return  new OneTopHolder(views);
        }else {
            View views = getView(R.layout.item_guide_wholesale_erp, parent);
            return new ListHolder(views);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Dispatch goes on the holder class, which already matches the position through
        // getItemViewType.
        if (holder instanceof OneTopHolder){
            setOneViewData(((OneTopHolder) holder));
        }else{
            // Shift by one to skip the header. With three beans, getItemCount is 4, and position 2
            // reads index 1.
            ErpGuideWholesaleBottomBean erpGuideWholesaleBottomBean = wholesaleBottomBeans.get(position-1);
            ListHolder listHolder = (ListHolder) holder;
            listHolder.guideName.setText(StringUtils.null2Length0(erpGuideWholesaleBottomBean.getDgmc()));
            RecyclerView recycleGuide = listHolder.recycleGuide;
            ImageView guideHead = listHolder.guideHead;
            // The image from getTp goes into the avatar view, with the default head drawable
            // passed to GlideUtil as the fallback resource.
            GlideUtil.loadImageView(context,erpGuideWholesaleBottomBean.getTp(),guideHead, R.mipmap.default_head);
            // A new three-span manager and adapter are built on every bind. The six entries below
            // fill two rows of three.
            recycleGuide.setLayoutManager(new GridLayoutManager(context,3));
            ArrayList<BaseBiserialBean> baseBiserialBeans = new ArrayList<>();
            // Row entries put the label first and the formatted value second. Header entries in
            // setOneViewData use the opposite order.
            baseBiserialBeans.add(new BaseBiserialBean("销售数量", StringUtils.disposeDecimalsInt(erpGuideWholesaleBottomBean.getXssl())));
            baseBiserialBeans.add(new BaseBiserialBean("销售金额",StringUtils.disposeDecimalsDouble(erpGuideWholesaleBottomBean.getXsje())));
            baseBiserialBeans.add(new BaseBiserialBean("回款金额",StringUtils.disposeDecimalsDouble(erpGuideWholesaleBottomBean.getHkje())));
            baseBiserialBeans.add(new BaseBiserialBean("批发退回数",StringUtils.disposeDecimalsInt(erpGuideWholesaleBottomBean.getPfths())));
            baseBiserialBeans.add(new BaseBiserialBean("批发退回金额",StringUtils.disposeDecimalsDouble(erpGuideWholesaleBottomBean.getPfthje())));
            baseBiserialBeans.add(new BaseBiserialBean("毛利润",StringUtils.disposeDecimalsDouble(erpGuideWholesaleBottomBean.getMlr())));
            BaseBiserialAdapter baseBiserialAdapter = new BaseBiserialAdapter(R.layout.item_erp_performance_child, baseBiserialBeans, R.color.color_333333, R.color.color_999999);
            recycleGuide.setAdapter(baseBiserialAdapter);
            // A tap on the row container reports the list index, not the adapter position.
            listHolder.onclickListener.setOnClickListener((c)->{
                if (omguideClick != null) {
                    omguideClick.itemClick(position-1);
                }
            });

            // Item taps inside the nested grid report the same index, so tapping the figures still
            // counts as a row tap.
            baseBiserialAdapter.setOnItemClickListener((a,b,c)->{
                if (omguideClick != null){
                    omguideClick.itemClick(position-1);
                }
            });

        }
    }

    /**
     * Fills the header with one text for the getMlr figure and a three-column grid of three
     * figures.
     */
    private void setOneViewData(OneTopHolder holder) {
        if (wholesaleTopBean == null){
            return;
        }
        // The figure is formatted as a decimal and appended to a fixed label.
        holder.mlrAccounts.setText("毛利润："+StringUtils.disposeDecimalsDouble(wholesaleTopBean.getMlr()));
        RecyclerView supplierAccounts = holder.supplierAccounts;
        supplierAccounts.setLayoutManager(new GridLayoutManager(context,3));
        ArrayList<BaseBiserialBean> baseBiserialBeans = new ArrayList<>();
        // Here the formatted value is passed first and the label second. Because convert puts
        // oneParameter in the top text, each figure shows above its label.
        baseBiserialBeans.add(new BaseBiserialBean(StringUtils.disposeDecimalsInt(wholesaleTopBean.getXssl()), "销售数量"));
        baseBiserialBeans.add(new BaseBiserialBean(StringUtils.disposeDecimalsDouble(wholesaleTopBean.getXsje()),"销售金额"));
        baseBiserialBeans.add(new BaseBiserialBean(StringUtils.disposeDecimalsDouble(wholesaleTopBean.getHkje()),"回款金额"));
        BaseQuickAdapter<BaseBiserialBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_supplier_accounts_child, baseBiserialBeans) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, BaseBiserialBean item) {
                TextView tvSupplierTop =  helper.getView(R.id.TvSupplierTop);
                TextView tvSupplierBottom = helper.getView(R.id.TvSupplierBottom);
                // Both lines of each header entry are set to white on every convert.
                tvSupplierTop.setTextColor(Utils.getColor(R.color.color_FFFFFF));
                tvSupplierBottom.setTextColor(Utils.getColor(R.color.color_FFFFFF));
                tvSupplierTop.setText(item.getOneParameter());
                tvSupplierBottom.setText(item.getTwoParameter());
            }
        };
        supplierAccounts.setAdapter(baseQuickAdapter);
    }

    /**
     * One extra slot holds the header. Five beans give 6 items, and a null list gives 1.
     */
    @Override
    public int getItemCount() {
        if (wholesaleBottomBeans != null){
            return wholesaleBottomBeans.size()+1;
        }
        return 1;
    }

    /**
     * Holds the header's nested grid and its figure text, each looked up once per inflated view.
     */
    public class OneTopHolder extends RecyclerView.ViewHolder{
        private RecyclerView supplierAccounts;
        private TextView mlrAccounts;
        public OneTopHolder(@NonNull View itemView) {
            super(itemView);
            supplierAccounts = itemView.findViewById(R.id.RecycleSupplierAccounts);
            mlrAccounts = itemView.findViewById(R.id.TvMlrAccounts);
        }
    }

    /**
     * Holds one row's avatar, name, nested grid and the container that takes row taps.
     */
    public class ListHolder extends RecyclerView.ViewHolder{
        private ImageView guideHead;
        private TextView guideName;
        private RecyclerView recycleGuide;
        private ConstraintLayout onclickListener;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            guideHead = itemView.findViewById(R.id.IvGuideHead);
            guideName = itemView.findViewById(R.id.TvGuideName);
            recycleGuide = itemView.findViewById(R.id.RecycleGuide);
            onclickListener = itemView.findViewById(R.id.OnclickListener);
        }
    }

    /**
     * The parent supplies layout params, but the view is not attached here, because RecyclerView
     * attaches the returned view itself.
     */
    private View getView(int layoutId, ViewGroup viewGroup){
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, and every other position is a list row.
        if (position==0){
            return VIEW_COLLECT_TYPE;
        }else {
            return VIEW_LIST_TYPE;
        }
    }

    public void setOmguideClick(OmguideClick omguideClick) {
        this.omguideClick = omguideClick;
    }
    /**
     * Receives the 0-based index into the bottom bean list.
     */
    public  interface OmguideClick{
        void itemClick(int position);
    }
}
