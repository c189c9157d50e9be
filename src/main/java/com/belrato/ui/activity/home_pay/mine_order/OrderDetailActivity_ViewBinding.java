/*
 * Connects OrderDetailActivity's twelve view fields to the views with matching ids, routes clicks
 * on the copy button to onViewClicked, and undoes both in unbind. Every lookup throws if its id is
 * missing or has the wrong type, so layout mismatches fail when binding. Binding order does not
 * matter, because each field is set independently from the same source view.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.belrato.ui.weight.ProhibitSlideListView;
import com.cybevo.common.weight.text.SimpleMarqueeView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept apart from target.tvOrderCodeCopy because unbind nulls the activity's fields before it
   * removes this listener.
   */
  private View tvOrderCodeCopyView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.smvDayOrderLayout = Utils.findRequiredViewAsType(source, R.id.smv_dayOrder_Layout, "field 'smvDayOrderLayout'", SimpleMarqueeView.class);
    View view;
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_code_copy, "field 'tvOrderCodeCopy' and method 'onViewClicked'");
    target.tvOrderCodeCopy = Utils.castView(view, R.id.tv_order_code_copy, "field 'tvOrderCodeCopy'", TextView.class);
    tvOrderCodeCopyView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has
    // accepted, so a quick double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.lvStoreDetailsLayout = Utils.findRequiredViewAsType(source, R.id.lv_store_details_layout, "field 'lvStoreDetailsLayout'", ProhibitSlideListView.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tvCountMoney'", TextView.class);
    target.rlCountMoney = Utils.findRequiredViewAsType(source, R.id.rl_count_money, "field 'rlCountMoney'", RelativeLayout.class);
    // These two fields are plain Views, so they are looked up without a type cast.
    target.viewShoppingDetails = Utils.findRequiredView(source, R.id.view_shopping_details, "field 'viewShoppingDetails'");
    target.tvShoppingDetails = Utils.findRequiredViewAsType(source, R.id.tv_shopping_details, "field 'tvShoppingDetails'", TextView.class);
    target.topShoppingDetails = Utils.findRequiredView(source, R.id.top_shopping_details, "field 'topShoppingDetails'");
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smvDayOrderLayout = null;
    target.tvOrderCodeCopy = null;
    target.tvOrderCode = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
    target.tvTotalMoney = null;
    target.lvStoreDetailsLayout = null;
    target.tvCountMoney = null;
    target.rlCountMoney = null;
    target.viewShoppingDetails = null;
    target.tvShoppingDetails = null;
    target.topShoppingDetails = null;

    // Removing the listener drops the anonymous listener that holds target, so the copy button no
    // longer keeps the activity reachable.
    tvOrderCodeCopyView.setOnClickListener(null);
    tvOrderCodeCopyView = null;
  }
}
