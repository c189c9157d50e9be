/*
 * Binds and clears ReturnRecordFragment's single RecyclerView field for ButterKnife. The
 * constructor throws if the layout lacks resycle_return_record, and calling unbind twice throws
 * IllegalStateException.
 */
package com.belrato.ui.fragment.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;

public class ReturnRecordFragment_ViewBinding implements Unbinder {
  private ReturnRecordFragment target;

  public ReturnRecordFragment_ViewBinding(ReturnRecordFragment target, View source) {
    this.target = target;

    target.resycleReturnRecord = Utils.findRequiredViewAsType(source, R.id.resycle_return_record, "field 'resycleReturnRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReturnRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resycleReturnRecord = null;
  }
}
