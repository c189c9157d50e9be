/*
 * Binds the four views of SelectTicketActivity's layout into the activity's fields by id and
 * clears them again on unbind. Unlike the member-ticket binding, it attaches no click listeners;
 * the activity registers its own listeners in code.
 */
package com.belrato.ui.activity.ticket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class SelectTicketActivity_ViewBinding implements Unbinder {
  private SelectTicketActivity target;

  public SelectTicketActivity_ViewBinding(SelectTicketActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTicketActivity_ViewBinding(SelectTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type.
    target.tbvSelectTicket = Utils.findRequiredViewAsType(source, R.id.tbv_select_ticket, "field 'tbvSelectTicket'", ToolBarView.class);
    target.lvTicketLayout = Utils.findRequiredViewAsType(source, R.id.lv_ticket_layout, "field 'lvTicketLayout'", RecyclerView.class);
    target.ldpTicketLayout = Utils.findRequiredViewAsType(source, R.id.ldp_ticket_layout, "field 'ldpTicketLayout'", LoadingPager.class);
    target.srfSelectTicket = Utils.findRequiredViewAsType(source, R.id.srf_select_ticket, "field 'srfSelectTicket'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectTicketActivity target = this.target;
    // A second call throws; target is cleared right after so that this guard works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is the case its null checks on
    // srfSelectTicket cover.
    target.tbvSelectTicket = null;
    target.lvTicketLayout = null;
    target.ldpTicketLayout = null;
    target.srfSelectTicket = null;
  }
}
