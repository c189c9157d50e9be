/*
 * Looks up the four required views of GetJdsAccountActivity by ID and assigns them to its fields,
 * failing with a message that names the field if any view is missing or has the wrong type. unbind
 * clears those fields and may be called only once.
 */
package com.belrato.ui.activity.activity_common;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class GetJdsAccountActivity_ViewBinding implements Unbinder {
  private GetJdsAccountActivity target;

  public GetJdsAccountActivity_ViewBinding(GetJdsAccountActivity target) {
    // When only the activity is given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GetJdsAccountActivity_ViewBinding(GetJdsAccountActivity target, View source) {
    this.target = target;

    target.tbvIntegralSetting = Utils.findRequiredViewAsType(source, R.id.tbv_integral_setting, "field 'tbvIntegralSetting'", ToolBarView.class);
    target.recycleBaseActivity = Utils.findRequiredViewAsType(source, R.id.recycle_base_activity, "field 'recycleBaseActivity'", RecyclerView.class);
    target.ldpBaseRecycle = Utils.findRequiredViewAsType(source, R.id.ldp_base_recycle, "field 'ldpBaseRecycle'", LoadingPager.class);
    target.etSearchMemberLayout = Utils.findRequiredViewAsType(source, R.id.et_search_member_layout, "field 'etSearchMemberLayout'", EditText.class);
  }

  @Override
  public void unbind() {
    GetJdsAccountActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvIntegralSetting = null;
    target.recycleBaseActivity = null;
    target.ldpBaseRecycle = null;
    target.etSearchMemberLayout = null;
  }
}
