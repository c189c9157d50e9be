/*
 * Binds the collect-money screen's six view fields to the views with matching ids, and clears them
 * again on unbind. Each binding instance serves one activity, and unbind may run only once; after
 * it, every bound field of the target is null.
 */
package com.belrato.ui.activity.home_pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class CollectMoneyActivity_ViewBinding implements Unbinder {
  private CollectMoneyActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. The quoted field name appears in that error.
    target.tbvCollectMoney = Utils.findRequiredViewAsType(source, R.id.tbv_collect_money, "field 'tbvCollectMoney'", ToolBarView.class);
    target.listCollectMoney = Utils.findRequiredViewAsType(source, R.id.list_collect_money, "field 'listCollectMoney'", ExpandableListView.class);
    target.lpCollectMoney = Utils.findRequiredViewAsType(source, R.id.lp_collect_money, "field 'lpCollectMoney'", LoadingPager.class);
    target.etSearchCollect = Utils.findRequiredViewAsType(source, R.id.et_search_collect, "field 'etSearchCollect'", EditText.class);
    target.ivSearchCollect = Utils.findRequiredViewAsType(source, R.id.iv_search_collect, "field 'ivSearchCollect'", ImageView.class);
    target.checkBoxDefault = Utils.findRequiredViewAsType(source, R.id.checkBox_default, "field 'checkBoxDefault'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CollectMoneyActivity target = this.target;
    // A second call to unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so the binding no longer keeps the activity alive.
    this.target = null;

    target.tbvCollectMoney = null;
    target.listCollectMoney = null;
    target.lpCollectMoney = null;
    target.etSearchCollect = null;
    target.ivSearchCollect = null;
    target.checkBoxDefault = null;
  }
}
