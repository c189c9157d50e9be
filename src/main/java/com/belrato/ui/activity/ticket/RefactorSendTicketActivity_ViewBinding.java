/*
 * Connects RefactorSendTicketActivity's annotated fields to the views found under a root view. It
 * also attaches debouncing click listeners to the coupon row, the member row and the send button,
 * all three routed to onViewClicked. unbind reverses this: it nulls every field and removes the
 * three listeners.
 */
package com.belrato.ui.activity.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class RefactorSendTicketActivity_ViewBinding implements Unbinder {
    private RefactorSendTicketActivity target;

    /**
     * Keep the three clickable views so that unbind can remove their listeners.
     */
    private View view7f09064c;
    private View view7f09064a;
    private View view7f090a34;

    public RefactorSendTicketActivity_ViewBinding(RefactorSendTicketActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RefactorSendTicketActivity_ViewBinding(final RefactorSendTicketActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ivNextLayout = Utils.findRequiredViewAsType(source, R.id.iv_next_layout, "field 'ivNextLayout'", ImageView.class);
        target.tvSelectTicket = Utils.findRequiredViewAsType(source, R.id.tv_select_ticket, "field 'tvSelectTicket'", TextView.class);
        // Looked up and cast in two steps because the same view also needs a click listener.
        view = Utils.findRequiredView(source, R.id.rl_send_ticket, "field 'rlSendTicket' and method 'onViewClicked'");
        target.rlSendTicket = Utils.castView(view, R.id.rl_send_ticket, "field 'rlSendTicket'", RelativeLayout.class);
        view7f09064c = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap cannot open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_user, "field 'rlSelectUser' and method 'onViewClicked'");
        target.rlSelectUser = Utils.castView(view, R.id.rl_select_user, "field 'rlSelectUser'", RelativeLayout.class);
        view7f09064a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleSendTicket = Utils.findRequiredViewAsType(source, R.id.recycle_send_ticket, "field 'recycleSendTicket'", RecyclerView.class);
        target.lpSendTicket = Utils.findRequiredViewAsType(source, R.id.lp_send_ticket, "field 'lpSendTicket'", LoadingPager.class);
        target.tvTvPredictSend = Utils.findRequiredViewAsType(source, R.id.tv_tv_predict_send, "field 'tvTvPredictSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_send, "field 'tvSureSend' and method 'onViewClicked'");
        target.tvSureSend = Utils.castView(view, R.id.tv_sure_send, "field 'tvSureSend'", TextView.class);
        view7f090a34 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbvSendTicket = Utils.findRequiredViewAsType(source, R.id.tbv_send_ticket, "field 'tbvSendTicket'", ToolBarView.class);
        target.tvTagSendTicket = Utils.findRequiredViewAsType(source, R.id.tv_tag_send_ticket, "field 'tvTagSendTicket'", TextView.class);
    }

    @Override
    public void unbind() {
        RefactorSendTicketActivity target = this.target;
        // A second call to unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNextLayout = null;
        target.tvSelectTicket = null;
        target.rlSendTicket = null;
        target.rlSelectUser = null;
        target.recycleSendTicket = null;
        target.lpSendTicket = null;
        target.tvTvPredictSend = null;
        target.tvSureSend = null;
        target.tbvSendTicket = null;
        target.tvTagSendTicket = null;

        // Removing the listeners stops the views from holding on to the activity after unbind.
        view7f09064c.setOnClickListener(null);
        view7f09064c = null;
        view7f09064a.setOnClickListener(null);
        view7f09064a = null;
        view7f090a34.setOnClickListener(null);
        view7f090a34 = null;
    }

}
