/*
 * Finds the eight views of VerificationActivity's layout and writes them into the activity's
 * fields. The search button and the scan row both get a click listener that calls onViewClicked,
 * which tells them apart by view id. Both clickable views are also kept in fields, so that
 * unbind() can remove their listeners after the activity's fields are cleared.
 */
package com.belrato.ui.activity.home_verification;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

/**
 * Binds the views of VerificationActivity and attaches a debounced click listener to the search
 * button and the 扫码核销 row.
 */
public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  /**
   * Kept only so unbind() can remove the listener from this view.
   */
  private View tvSearchView;

  private View rlJumpCodeView;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // The decor view is the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchLayout = Utils.findRequiredViewAsType(source, R.id.et_search_layout, "field 'etSearchLayout'", EditText.class);
    target.rlOneselfInputLayout = Utils.findRequiredViewAsType(source, R.id.rl_oneself_input_layout, "field 'rlOneselfInputLayout'", LinearLayout.class);
    // A required lookup: if the id is missing from the layout, binding fails immediately instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The listener captures the final target, so the click reaches the activity instead of this
    // binding object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleVerificationLayout = Utils.findRequiredViewAsType(source, R.id.recycle_verification_layout, "field 'recycleVerificationLayout'", RecyclerView.class);
    target.srlVerificationLayout = Utils.findRequiredViewAsType(source, R.id.srl_verification_layout, "field 'srlVerificationLayout'", SmartRefreshLayout.class);
    target.loadVerificationLayout = Utils.findRequiredViewAsType(source, R.id.load_verification_layout, "field 'loadVerificationLayout'", LoadingPager.class);
    target.tbvVerificRecord = Utils.findRequiredViewAsType(source, R.id.tbv_verific_record, "field 'tbvVerificRecord'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.rl_jump_code, "field 'ivJumpCode' and method 'onViewClicked'");
    target.ivJumpCode = Utils.castView(view, R.id.rl_jump_code, "field 'ivJumpCode'", RelativeLayout.class);
    rlJumpCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // Calling unbind() a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchLayout = null;
    target.rlOneselfInputLayout = null;
    target.tvSearch = null;
    target.recycleVerificationLayout = null;
    target.srlVerificationLayout = null;
    target.loadVerificationLayout = null;
    target.tbvVerificRecord = null;
    target.ivJumpCode = null;

    // Removing the listeners drops the last references from these views to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlJumpCodeView.setOnClickListener(null);
    rlJumpCodeView = null;
  }
}
