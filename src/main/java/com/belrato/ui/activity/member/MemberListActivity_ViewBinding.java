/*
 * Connects MemberListActivity's bound fields to the views of its layout and routes taps on the
 * scan and search buttons to onViewClicked. The constructor looks up each view by id in the given
 * root and fails with a message naming the field if a view is missing or has the wrong type, so it
 * must run after the activity's layout is in place. unbind later clears the fields and the click
 * listeners and may be called only once.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class MemberListActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, where it also serves as the already-unbound check.
   */
  private MemberListActivity target;

  /**
   * These are kept apart from the target's fields so unbind can still remove the click listeners
   * after those fields are nulled.
   */
  private View rlScanImageView;
  private View butSearchMemberView;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    target.tbvAllSelect = Utils.findRequiredViewAsType(source, R.id.tbv_all_select, "field 'tbvAllSelect'", ToolBarView.class);
    target.etSearchMemberLayout = Utils.findRequiredViewAsType(source, R.id.et_search_member_layout, "field 'etSearchMemberLayout'", EditText.class);
    // One lookup serves both the field and the click binding; the description names both so the
    // error message is clear.
    view = Utils.findRequiredView(source, R.id.rl_scan_image, "field 'rlScanImage' and method 'onViewClicked'");
    target.rlScanImage = Utils.castView(view, R.id.rl_scan_image, "field 'rlScanImage'", ImageButton.class);
    rlScanImageView = view;
    // The debouncing listener lets only the first of several rapid clicks through to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_search_member, "field 'butSearchMember' and method 'onViewClicked'");
    target.butSearchMember = Utils.castView(view, R.id.but_search_member, "field 'butSearchMember'", Button.class);
    butSearchMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOneselfInputLayout = Utils.findRequiredViewAsType(source, R.id.rl_oneself_input_layout, "field 'rlOneselfInputLayout'", RelativeLayout.class);
    target.llSelectUserNo = Utils.findRequiredViewAsType(source, R.id.ll_select_user_no, "field 'llSelectUserNo'", LinearLayout.class);
    target.lvMemberListLayout = Utils.findRequiredViewAsType(source, R.id.lv_member_list_layout, "field 'lvMemberListLayout'", RecyclerView.class);
    target.srlMemberListLayout = Utils.findRequiredViewAsType(source, R.id.srl_member_list_layout, "field 'srlMemberListLayout'", SmartRefreshLayout.class);
    target.ldpMemberListLayout = Utils.findRequiredViewAsType(source, R.id.ldp_member_list_layout, "field 'ldpMemberListLayout'", LoadingPager.class);
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvAllSelect = null;
    target.etSearchMemberLayout = null;
    target.rlScanImage = null;
    target.butSearchMember = null;
    target.rlOneselfInputLayout = null;
    target.llSelectUserNo = null;
    target.lvMemberListLayout = null;
    target.srlMemberListLayout = null;
    target.ldpMemberListLayout = null;

    rlScanImageView.setOnClickListener(null);
    rlScanImageView = null;
    butSearchMemberView.setOnClickListener(null);
    butSearchMemberView = null;
  }
}
