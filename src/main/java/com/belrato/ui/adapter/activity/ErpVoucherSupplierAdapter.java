/*
 * Renders a supplier statement in a RecyclerView. Position 0 is a summary header, and each later
 * position shows one voucher record. The header builds eight texts from the top bean, each a fixed
 * label joined to its formatted value, and shows them in a nested two-column grid. Each record row
 * fills plain texts, a colored type badge and six label/value texts. Taps are reported to
 * OnItemVoucherListener with the list index, which is the adapter position minus one.
 */
package com.belrato.ui.adapter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.constant.CMethod;
import com.belrato.erp.bean.activity.VoucherSupplierListBean;
import com.belrato.erp.bean.activity.VoucherSupplierTopBean;
import com.cybevo.common.bean.base.BaseBiserialBean;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ErpVoucherSupplierAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private VoucherSupplierTopBean supplierTopBean;
    /**
     * This listener is optional, and every tap checks it for null first.
     */
    private OnItemVoucherListener voucherListener;
    /**
     * These are the record rows, indexed from 0. A null list leaves only the header.
     */
    private ArrayList<VoucherSupplierListBean> supplierListBeans;
    private final int VIEW_COLLECT_TYPE = 0;
    private final int VIEW_LIST_TYPE = 1;

    /**
     * The first bean becomes the header source, and the list becomes the records.
     */
    public ErpVoucherSupplierAdapter(Context context, VoucherSupplierTopBean handoverBillTopBean, ArrayList<VoucherSupplierListBean> handoverBillBottomBeans) {
        this.context = context;
        this.supplierTopBean = handoverBillTopBean;
        this.supplierListBeans = handoverBillBottomBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header layout holds only a nested RecyclerView, and only position 0 gets this type.
        if (viewType==VIEW_COLLECT_TYPE){
            View views = getView(R.layout.base_recycle_layout, parent);
            return  new OneTopHolder(views);
        }else {
            View views = getView(R.layout.item_sales_particular, parent);
            return new ListHolder(views);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof OneTopHolder){
            setOneViewData(((OneTopHolder) holder));
        }else{
            // Skip the header. With four records, getItemCount is 5, and position 4 reads index 3.
            VoucherSupplierListBean List = supplierListBeans.get(position-1);
            ListHolder listHolder = (ListHolder) holder;
            listHolder.tvSalesTime.setText(StringUtils.null2Length0(List.getKdrq()));
            listHolder.tvSalesName.setText(StringUtils.null2Length0(List.getFkfs()));

            // The same null-safe text is shown on the badge and compared with the two type
            // literals. Any other value, including an empty one, falls to the third color.
            String lxValue = StringUtils.null2Length0(List.getLx());
            SuperButton tvSalesBill = listHolder.sbSalesBill;
            tvSalesBill.setText(lxValue);
            if("采购入库".equals(lxValue)){
                // setUseShape is called after each color change so that the badge applies the new
                // fill.
                tvSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_1EB1EE)).setUseShape();
            }else if("采购退库".equals(lxValue)){
                tvSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_CE6FEE)).setUseShape();
            }else{
                tvSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_15AB98)).setUseShape();
            }

            // Each line passes a label and a value to CMethod.setColorText, with color_999999 for
            // the label and color_333333 for the value. Counts are formatted with
            // disposeDecimalsInt, and amounts with disposeDecimalsDouble.
            listHolder.tvOddNumbers.setText(CMethod.setColorText("单号：",List.getDh(), R.color.color_999999,R.color.color_333333));
            listHolder.tvActualAmount.setText(CMethod.setColorText("数量：",StringUtils.disposeDecimalsInt(List.getSl()), R.color.color_999999,R.color.color_333333));
            listHolder.tvOperator.setText(CMethod.setColorText("上单结余：",StringUtils.disposeDecimalsDouble(List.getSdjy()), R.color.color_999999,R.color.color_333333));
            listHolder.tvShouldMoney.setText(CMethod.setColorText("本单应付：",StringUtils.disposeDecimalsDouble(List.getBdyf()), R.color.color_999999,R.color.color_333333));
            listHolder.tvDealPersonal.setText(CMethod.setColorText("本单付款：",StringUtils.disposeDecimalsDouble(List.getBdfk()), R.color.color_999999,R.color.color_333333));
            listHolder.tvNumber.setText(CMethod.setColorText("本单结余：",StringUtils.disposeDecimalsDouble(List.getBdjy()), R.color.color_999999,R.color.color_333333));

            // Reports the list index, not the adapter position.
            listHolder.particularClick.setOnClickListener((c)->{
                if (voucherListener != null) {
                    voucherListener.itemListener(position-1);
                }
            });
        }
    }

    /**
     * A null header bean returns early and leaves the nested grid as inflated.
     */
    private void setOneViewData(OneTopHolder holder) {
        if (supplierTopBean == null){
            return;
        }
        RecyclerView recycleBaseLayout = holder.recycle_base_layout;
        // With two spans, the eight entries below form four rows, filled left to right.
        recycleBaseLayout.setLayoutManager(new GridLayoutManager(context,2));
        ArrayList<BaseBiserialBean> baseBiserialBeans = new ArrayList<>();
        // Each bean here carries one combined string. convert shows only getOneParameter.
        baseBiserialBeans.add(new BaseBiserialBean("上期结余："+StringUtils.disposeDecimalsDouble(supplierTopBean.getSqjy())));
        baseBiserialBeans.add(new BaseBiserialBean("进货数量："+StringUtils.disposeDecimalsInt(supplierTopBean.getXssl())));
        baseBiserialBeans.add(new BaseBiserialBean("本期应付："+StringUtils.disposeDecimalsDouble(supplierTopBean.getBqyf())));
        baseBiserialBeans.add(new BaseBiserialBean("退货数量："+StringUtils.disposeDecimalsInt(supplierTopBean.getThsl())));
        baseBiserialBeans.add(new BaseBiserialBean("本期付款："+StringUtils.disposeDecimalsDouble(supplierTopBean.getBqfk())));
        baseBiserialBeans.add(new BaseBiserialBean("当前库存："+StringUtils.disposeDecimalsInt(supplierTopBean.getDqkc())));
        baseBiserialBeans.add(new BaseBiserialBean("本期结余："+StringUtils.disposeDecimalsDouble(supplierTopBean.getBqjy())));
        baseBiserialBeans.add(new BaseBiserialBean("毛利金额："+StringUtils.disposeDecimalsDouble(supplierTopBean.getMlje())));


        // A new adapter is built on every bind, and convert writes the single text into each item
        // layout.
        BaseQuickAdapter<BaseBiserialBean, BaseViewHolder> viewHolderBaseQuickAdapter = new BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_voucher_supplier, baseBiserialBeans) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, BaseBiserialBean item) {
                TextView tvPopGuideLayout =  helper.getView(R.id.tv_pop_guide_layout);
                tvPopGuideLayout.setText(item.getOneParameter());
            }
        };
        recycleBaseLayout.setAdapter(viewHolderBaseQuickAdapter);
    }

    @Override
    public int getItemCount() {
        // The count is the header plus the records. Three records give 4 items, and a null list
        // gives 1.
        if (supplierListBeans != null){
            return supplierListBeans.size()+1;
        }
        return 1;
    }

    /**
     * The header holder keeps the nested grid it found once at creation.
     */
    public class OneTopHolder extends RecyclerView.ViewHolder{
        private RecyclerView recycle_base_layout;
        public OneTopHolder(@NonNull View itemView) {
            super(itemView);
            recycle_base_layout = itemView.findViewById(R.id.recycle_base_layout);
        }
    }

    /**
     * Caches one row's views, including the container that receives row taps.
     */
    public class ListHolder extends RecyclerView.ViewHolder{
        private TextView tvSalesTime;
        private TextView tvSalesName;
        private SuperButton sbSalesBill;
        private TextView tvOddNumbers;
        private TextView tvActualAmount;
        private TextView tvOperator;
        private TextView tvShouldMoney;
        private TextView tvDealPersonal;
        private TextView tvNumber;
        private ConstraintLayout particularClick;
        public ListHolder(@NonNull View itemView) {
            super(itemView);
            tvSalesTime = itemView.findViewById(R.id.TvSalesTime);
            tvSalesName = itemView.findViewById(R.id.TvSalesName);
            sbSalesBill = itemView.findViewById(R.id.SbSalesBill);
            tvOddNumbers = itemView.findViewById(R.id.TvOddNumbers);
            tvActualAmount = itemView.findViewById(R.id.TvActualAmount);
            tvOperator = itemView.findViewById(R.id.TvOperator);
            tvShouldMoney = itemView.findViewById(R.id.TvShouldMoney);
            tvDealPersonal = itemView.findViewById(R.id.TvDealPersonal);
            tvNumber = itemView.findViewById(R.id.TvNumber);
            particularClick = itemView.findViewById(R.id.CCSaleParticularClick);
        }
    }


    /**
     * The parent supplies layout params only, because RecyclerView attaches the returned view
     * itself.
     */
    private View getView(int layoutId, ViewGroup viewGroup){
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header.
        if (position==0){
            return VIEW_COLLECT_TYPE;
        }else {
            return VIEW_LIST_TYPE;
        }
    }

    public void setOnItemVoucherListener(OnItemVoucherListener voucherListener) {
        this.voucherListener = voucherListener;
    }

    /**
     * Receives the 0-based index into the record list.
     */
    public interface OnItemVoucherListener{
        void itemListener(int position);
    }
}
