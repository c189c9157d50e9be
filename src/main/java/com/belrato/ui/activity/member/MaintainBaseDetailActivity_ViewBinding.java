/*
 * Binds MaintainBaseDetailActivity's view fields and two click targets to its layout. The
 * constructor fills seven fields by id, then sends taps on the verification text and on the search
 * button to the same onViewClicked. That handler must tell the two apart by view id. unbind clears
 * the fields and listeners and throws if it is called twice.
 */
package com.belrato.ui.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class MaintainBaseDetailActivity_ViewBinding implements Unbinder {
  private MaintainBaseDetailActivity target;

  private View tvVerificationView;
  private View butSearchMemberView;

  /**
   * Uses the window's decor view as the root, so each lookup covers the full activity layout.
   */
  public MaintainBaseDetailActivity_ViewBinding(MaintainBaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainBaseDetailActivity_ViewBinding(final MaintainBaseDetailActivity target,
      View source) {
    this.target = target;

    // Each field's view must exist with exactly the given type; a mismatch throws with the quoted
    // field name in the message.
    target.tbvAllSelect = Utils.findRequiredViewAsType(source, R.id.tbv_all_select, "field 'tbvAllSelect'", ToolBarView.class);
    target.lvMemberListLayout = Utils.findRequiredViewAsType(source, R.id.lv_member_list_layout, "field 'lvMemberListLayout'", RecyclerView.class);
    target.srlMemberListLayout = Utils.findRequiredViewAsType(source, R.id.srl_member_list_layout, "field 'srlMemberListLayout'", SmartRefreshLayout.class);
    target.ldpMemberListLayout = Utils.findRequiredViewAsType(source, R.id.ldp_member_list_layout, "field 'ldpMemberListLayout'", LoadingPager.class);
    target.etSearchMemberLayout = Utils.findRequiredViewAsType(source, R.id.et_search_member_layout, "field 'etSearchMemberLayout'", EditText.class);
    target.llSelectUserNo = Utils.findRequiredViewAsType(source, R.id.ll_select_user_no, "field 'llSelectUserNo'", LinearLayout.class);
    target.recycleBotClick = Utils.findRequiredViewAsType(source, R.id.recycle_bot_click, "field 'recycleBotClick'", RecyclerView.class);
    View view;
    // Keep the id and the handler's switch in step.
    view = Utils.findRequiredView(source, R.id.tv_verification, "method 'onViewClicked'");
    // Kept only so unbind can detach this view's listener.
    tvVerificationView = view;
    // Both listeners forward to one handler, so the view passed in is what tells it which control
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_search_member, "method 'onViewClicked'");
    butSearchMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainBaseDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbvAllSelect = null;
    target.lvMemberListLayout = null;
    target.srlMemberListLayout = null;
    target.ldpMemberListLayout = null;
    target.etSearchMemberLayout = null;
    target.llSelectUserNo = null;
    target.recycleBotClick = null;

    // Detaching the listeners releases the reference to target that each anonymous listener holds.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    butSearchMemberView.setOnClickListener(null);
    butSearchMemberView = null;
  }
}
