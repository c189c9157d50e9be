/*
 * Shows one order's detail: header values come from the PageListBean passed in the intent, and the
 * item lines are fetched from the network by order id. initView fills in the order code, payment
 * mode, time and amount, then starts initNetData. Its success callback hands the item list to
 * setViewDetail. setViewDetail either lists the items with a computed total or hides the whole
 * item section. The copy button puts the displayed order code on the clipboard.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.bean.activity.OrderDetailBean;
import com.belrato.bean.activity.PageListBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.SingleDetailsAdapter;
import com.belrato.ui.weight.ProhibitSlideListView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.text.SimpleMF;
import com.cybevo.common.weight.text.SimpleMarqueeView;

import java.util.List;

public class OrderDetailActivity extends BasicActivity {


    @BindView(R.id.smv_dayOrder_Layout)
    SimpleMarqueeView<String> smvDayOrderLayout;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_code_copy)
    TextView tvOrderCodeCopy;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.lv_store_details_layout)
    ProhibitSlideListView lvStoreDetailsLayout;
    @BindView(R.id.tv_count_money)
    TextView tvCountMoney;
    @BindView(R.id.rl_count_money)
    RelativeLayout rlCountMoney;
    @BindView(R.id.view_shopping_details)
    View viewShoppingDetails;
    @BindView(R.id.tv_shopping_details)
    TextView tvShoppingDetails;
    @BindView(R.id.top_shopping_details)
    View topShoppingDetails;


    /**
     * Obtained in initView and used only by onViewClicked.
     */
    private ClipboardManager cm;

    /**
     * 交易明细页面
     */
    public static void newInstance(Context context, PageListBean pageListBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("pageListBean", pageListBean);
        intent.putExtras(extras);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_layout;
    }

    @Override
    protected void initView() {
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        createMarqueeView();

        // A missing bean leaves every field at its layout value and skips the network request.
        PageListBean pageListBean = (PageListBean) getIntent().getExtras().getSerializable("pageListBean");
        if (pageListBean == null) return;
        tvOrderCode.setText(pageListBean.getStrOrderID());

        // Payment modes 1 to 5 each map to a label and colour; any other value leaves tvPayType as
        // laid out.
        if (pageListBean.getStrPaymentMode()==1){
            tvPayType.setText("微信");
            tvPayType.setTextColor(Utils.getColor(R.color.color_1B9830));
        }else if (pageListBean.getStrPaymentMode()==2){
            tvPayType.setText("支付宝");
            tvPayType.setTextColor(Utils.getColor(R.color.color_1995f4));
        }else if (pageListBean.getStrPaymentMode()==3){
            tvPayType.setText("POS机");
            tvPayType.setTextColor(Utils.getColor(R.color.color_fac720));
        }else if (pageListBean.getStrPaymentMode()==4){
            tvPayType.setText("苹果支付");
            tvPayType.setTextColor(Utils.getColor(R.color.colorAccent));
        }else if (pageListBean.getStrPaymentMode()==5){
            tvPayType.setText("云闪付");
            tvPayType.setTextColor(Utils.getColor(R.color.color_ED171F));
        }

        tvOrderTime.setText(pageListBean.getDtCreateTime());
        tvTotalMoney.setText(Utils.saveString(pageListBean.getNTradingAmount()));





        // The item lines come from a separate request keyed by the same order id shown above.
        initNetData(pageListBean.getStrOrderID());
    }

    private void initNetData(String orderID) {
        // AutoDispose ties the subscription to ON_DESTROY, so a response that arrives after the
        // screen is destroyed is disposed of and does not reach the views.
        NetWorkManager.createService().getOrderDetail(orderID, "3.0", "Android").compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<OrderDetailBean>>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<OrderDetailBean> response) {
                        // The OD list may be null or empty; setViewDetail handles both by hiding
                        // the item section.
                        List<OrderDetailBean.ODBean> anObject = response.getData().getOD();
                        setViewDetail(anObject);
                    }

                    @Override
                    protected void onDefeated(String errorMessage, int errorCode) {
                        ToastTools.showToast(errorMessage,"商品信息获取失败");
                    }
                });



    }


    /**
     * 交易明细
     */
    private void setViewDetail(List<OrderDetailBean.ODBean> details) {
        // Null and empty lists take the same path: the total row and all three item-section views
        // are hidden.
        if (details != null && details.size() > 0) {
            SingleDetailsAdapter adapter = new SingleDetailsAdapter(this, details);
            lvStoreDetailsLayout.setAdapter(adapter);
            double countPrice=0;
            for (OrderDetailBean.ODBean detailsBean : details) {
                // Each item's price string is parsed with Double.valueOf, which throws
                // NumberFormatException on non-numeric text. It is multiplied by the item count
                // through Utils.calculateMultiply and folded into countPrice with
                // Utils.calculateDouble.
                countPrice = Utils.calculateDouble(true, countPrice,
                        Utils.calculateMultiply(Double.valueOf(detailsBean.getStrWaresPrice()), detailsBean.getNWaresCount()));
            }
            // String.valueOf prints the raw double, unlike tvTotalMoney, which goes through
            // Utils.saveString.
            tvCountMoney.setText(String.valueOf(countPrice));
            rlCountMoney.setVisibility(View.VISIBLE);
            viewShoppingDetails.setVisibility(View.VISIBLE);
            tvShoppingDetails.setVisibility(View.VISIBLE);
            topShoppingDetails.setVisibility(View.VISIBLE);
        }else {
            rlCountMoney.setVisibility(View.GONE);
            viewShoppingDetails.setVisibility(View.GONE);
            tvShoppingDetails.setVisibility(View.GONE);
            topShoppingDetails.setVisibility(View.GONE);
        }
    }

    /**
     * 来回滚动的文字
     */
    private void createMarqueeView() {
        SimpleMF simpleMF = new SimpleMF<>(this);
        simpleMF.setData(Constant.orderHintDatas);
        smvDayOrderLayout.setMarqueeFactory(simpleMF);
        smvDayOrderLayout.startFlipping();
    }

    @OnClick(R.id.tv_order_code_copy)
    public void onViewClicked(View view) {
        // Only the copy button's id is acted on, even if this handler receives other views.
        if (view.getId()==R.id.tv_order_code_copy) {
            // Copies the trimmed text currently shown in tvOrderCode; blank text gives the
            // not-found toast instead.
            String trim = tvOrderCode.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)){
                cm.setText(trim);
                ToastTools.showToast("订单号已复制到剪贴板");
            }else {
                ToastTools.showToast("没有找到订单号");
            }
        }
    }

}
