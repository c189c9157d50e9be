/*
 * Connects AuditMemberActivity's two @BindView fields to views found under a root view, by default
 * the window's decor view, and clears them again in unbind. A lookup throws if a required view is
 * absent. unbind works only once: it drops the target reference, and a second call throws
 * IllegalStateException.
 */
package com.belrato.ui.activity.mine.member_staff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.load_page.LoadingPager;

public class AuditMemberActivity_ViewBinding implements Unbinder {
  private AuditMemberActivity target;

  public AuditMemberActivity_ViewBinding(AuditMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditMemberActivity_ViewBinding(AuditMemberActivity target, View source) {
    this.target = target;

    target.recycleAuditMember = Utils.findRequiredViewAsType(source, R.id.recycle_audit_member, "field 'recycleAuditMember'", RecyclerView.class);
    target.lpAuditMember = Utils.findRequiredViewAsType(source, R.id.lp_audit_member, "field 'lpAuditMember'", LoadingPager.class);
  }

  @Override
  public void unbind() {
    AuditMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleAuditMember = null;
    target.lpAuditMember = null;
  }
}
