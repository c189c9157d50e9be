/*
 * Links MineFragment's annotated fields to views in the inflated layout for ButterKnife. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * fragment, and it routes clicks on the profile row to onViewClicked. unbind reverses this once:
 * it nulls every field and detaches the click listener.
 */
package com.belrato.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.belrato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag; unbind sets it to null, so only the first call succeeds.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the click listener it set on this view.
   */
  private View rlMineLayoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout or the view has another
    // type, so the layout and these fields must change together.
    target.civUserHeadImage = Utils.findRequiredViewAsType(source, R.id.civ_user_head_image, "field 'civUserHeadImage'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_layout, "field 'rlMineLayout' and method 'onViewClicked'");
    target.rlMineLayout = Utils.castView(view, R.id.rl_mine_layout, "field 'rlMineLayout'", RelativeLayout.class);
    rlMineLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the profile screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDayIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_income_money, "field 'tvDayIncomeMoney'", TextView.class);
    target.tvAccountCode = Utils.findRequiredViewAsType(source, R.id.tv_account_code, "field 'tvAccountCode'", TextView.class);
    target.refresh_mine_layout = Utils.findRequiredViewAsType(source, R.id.refresh_mine_layout, "field 'refresh_mine_layout'", SmartRefreshLayout.class);
    target.tvUpdatePsw = Utils.findRequiredViewAsType(source, R.id.tv_update_psw, "field 'tvUpdatePsw'", SuperTextView.class);
    target.stvPermissionLayout = Utils.findRequiredViewAsType(source, R.id.stv_permission_layout, "field 'stvPermissionLayout'", SuperTextView.class);
    target.stvStaffLayout = Utils.findRequiredViewAsType(source, R.id.stv_staff_layout, "field 'stvStaffLayout'", SuperTextView.class);
    target.stvCollectMoney = Utils.findRequiredViewAsType(source, R.id.stv_collect_money, "field 'stvCollectMoney'", SuperTextView.class);
    target.stvSettingLayout = Utils.findRequiredViewAsType(source, R.id.stv_setting_layout, "field 'stvSettingLayout'", SuperTextView.class);
    target.stvHelpLayout = Utils.findRequiredViewAsType(source, R.id.stv_help_layout, "field 'stvHelpLayout'", SuperTextView.class);
    target.sbutOutApp = Utils.findRequiredViewAsType(source, R.id.sbut_out_app, "field 'sbutOutApp'", SuperButton.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above instead of touching the
    // fragment again.
    this.target = null;

    target.civUserHeadImage = null;
    target.tvUserNick = null;
    target.rlMineLayout = null;
    target.tvDayIncomeMoney = null;
    target.tvAccountCode = null;
    target.refresh_mine_layout = null;
    target.tvUpdatePsw = null;
    target.stvPermissionLayout = null;
    target.stvStaffLayout = null;
    target.stvCollectMoney = null;
    target.stvSettingLayout = null;
    target.stvHelpLayout = null;
    target.sbutOutApp = null;

    // Removing the listener releases its reference to the fragment, so the view no longer holds
    // it.
    rlMineLayoutView.setOnClickListener(null);
    rlMineLayoutView = null;
  }
}
