/*
 * Binds the six views the activity declares with @BindView, looking each one up by id and checking
 * its type, then assigns them to the target's fields. unbind nulls those fields and clears the
 * stored target, so a second call throws.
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

public class SelectStoreWaterActivity_ViewBinding implements Unbinder {
  private SelectStoreWaterActivity target;

  public SelectStoreWaterActivity_ViewBinding(SelectStoreWaterActivity target) {
    // With no view given, the search starts at the window's decor view, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectStoreWaterActivity_ViewBinding(SelectStoreWaterActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or wrong type throws, and the quoted field name
    // appears in the error message.
    target.tbvCollectMoney = Utils.findRequiredViewAsType(source, R.id.tbv_collect_money, "field 'tbvCollectMoney'", ToolBarView.class);
    target.etSearchCollect = Utils.findRequiredViewAsType(source, R.id.et_search_collect, "field 'etSearchCollect'", EditText.class);
    target.ivSearchCollect = Utils.findRequiredViewAsType(source, R.id.iv_search_collect, "field 'ivSearchCollect'", ImageView.class);
    target.listCollectMoney = Utils.findRequiredViewAsType(source, R.id.list_collect_money, "field 'listCollectMoney'", ExpandableListView.class);
    target.lpCollectMoney = Utils.findRequiredViewAsType(source, R.id.lp_collect_money, "field 'lpCollectMoney'", LoadingPager.class);
    target.checkBoxDefault = Utils.findRequiredViewAsType(source, R.id.checkBox_default, "field 'checkBoxDefault'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SelectStoreWaterActivity target = this.target;
    // target is cleared on the first call, so unbinding twice fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvCollectMoney = null;
    target.etSearchCollect = null;
    target.ivSearchCollect = null;
    target.listCollectMoney = null;
    target.lpCollectMoney = null;
    target.checkBoxDefault = null;
  }
}
