/*
 * Wires SelectMemberTicketActivity's layout views into its fields and routes clicks from seven
 * views to the activity's single onViewClicked method. The constructor looks up each view by id
 * under a source view and casts it to the field's type. It also keeps every clicked view in a
 * field of its own, so that unbind can later detach that view's listener. unbind may run only
 * once, and afterwards the activity's view fields are null again.
 */
package com.belrato.ui.activity.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

public class SelectMemberTicketActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SelectMemberTicketActivity target;
    /**
     * Each of these seven fields keeps one view that was given a click listener. Three of those
     * views have no field on the activity, and unbind needs all seven to remove the listeners.
     */
    private View view2131296898;
    private View view2131298819;
    private View view2131296905;
    private View view2131296899;
    private View view2131296897;
    private View view2131297860;
    private View view2131297617;

    public SelectMemberTicketActivity_ViewBinding(SelectMemberTicketActivity target) {
        // Uses the window's decor view as the lookup root, so this form works only once the
        // activity's content view has been set; before that, the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous click listener below captures it.
     */
    public SelectMemberTicketActivity_ViewBinding(final SelectMemberTicketActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws when the id is absent from source or the view is
        // not of the given class; the quoted text names the field in that error message.
        target.tbvSelectMember = Utils.findRequiredViewAsType(source, R.id.tbv_select_member, "field 'tbvSelectMember'", ToolBarView.class);
        target.etSearchMember = Utils.findRequiredViewAsType(source, R.id.et_search_member, "field 'etSearchMember'", EditText.class);
        target.recycleSelectMember = Utils.findRequiredViewAsType(source, R.id.recycle_select_member, "field 'recycleSelectMember'", RecyclerView.class);
        target.srlSelectMember = Utils.findRequiredViewAsType(source, R.id.srl_select_member, "field 'srlSelectMember'", SmartRefreshLayout.class);
        target.ldpSelectMember = Utils.findRequiredViewAsType(source, R.id.ldp_select_member, "field 'ldpSelectMember'", LoadingPager.class);
        // A view that also gets a click listener is found once, cast for the field, and then
        // stored here so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.but_select_all, "field 'butSelectAll' and method 'onViewClicked'");
        target.butSelectAll = Utils.castView(view, R.id.but_select_all, "field 'butSelectAll'", ImageButton.class);
        view2131296898 = view;
        // Every listener here forwards to the same onViewClicked, so that method must tell the
        // views apart by the view it is passed; the debouncing base class keeps a rapid double tap
        // from reaching it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view2131298819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.but_sure_select, "field 'butSureSelect' and method 'onViewClicked'");
        target.butSureSelect = Utils.castView(view, R.id.but_sure_select, "field 'butSureSelect'", TextView.class);
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAlreadySelect = Utils.findRequiredViewAsType(source, R.id.tv_already_select, "field 'tvAlreadySelect'", TextView.class);
        target.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.but_send_filtrate, "field 'butSendFiltrate' and method 'onViewClicked'");
        target.butSendFiltrate = Utils.castView(view, R.id.but_send_filtrate, "field 'butSendFiltrate'", Button.class);
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSelectMemberBottom = Utils.findRequiredViewAsType(source, R.id.rl_select_member_bottom, "field 'rlSelectMemberBottom'", RelativeLayout.class);
        // These three views get only a click listener and no field on the activity, so the
        // reference stored here is the only one kept.
        view = Utils.findRequiredView(source, R.id.but_search_member, "method 'onViewClicked'");
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onViewClicked'");
        view2131297860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_scan, "method 'onViewClicked'");
        view2131297617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectMemberTicketActivity target = this.target;
        // A second unbind throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the guard above fires on any later call.
        this.target = null;

        target.tbvSelectMember = null;
        target.etSearchMember = null;
        target.recycleSelectMember = null;
        target.srlSelectMember = null;
        target.ldpSelectMember = null;
        target.butSelectAll = null;
        target.tvSelectAll = null;
        target.butSureSelect = null;
        target.tvAlreadySelect = null;
        target.drawerContent = null;
        target.drawerLayout = null;
        target.butSendFiltrate = null;
        target.rlSelectMemberBottom = null;

        // Listeners are removed as well as references dropped, because each anonymous listener
        // holds the activity; a view that outlived the activity would otherwise keep it reachable
        // and could still call onViewClicked.
        view2131296898.setOnClickListener(null);
        view2131296898 = null;
        view2131298819.setOnClickListener(null);
        view2131298819 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131297860.setOnClickListener(null);
        view2131297860 = null;
        view2131297617.setOnClickListener(null);
        view2131297617 = null;
    }
}
