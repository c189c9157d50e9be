/*
 * Binding class that looks up PushPowerActivity's four views and gives only tvNoModel a debounced
 * click listener, which calls the no-argument onViewClicked. The constructor must run after the
 * layout is set; unbind clears the fields and that listener, and it works only once.
 */
package com.belrato.ui.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

/**
 * 应用推送设置
 *
 */
public class PushPowerActivity_ViewBinding implements Unbinder {
  private PushPowerActivity target;

  /**
   * Only tvNoModel gets a listener, so it is the only view kept for unbind to detach.
   */
  private View tvNoModelView;

  @UiThread
  public PushPowerActivity_ViewBinding(PushPowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushPowerActivity_ViewBinding(final PushPowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or a different view class
    // stops binding, with the quoted field name in the error.
    target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    target.ivDiscernPhone = Utils.findRequiredViewAsType(source, R.id.iv_discern_phone, "field 'ivDiscernPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_No_model, "field 'tvNoModel' and method 'onViewClicked'");
    target.tvNoModel = Utils.castView(view, R.id.tv_No_model, "field 'tvNoModel'", TextView.class);
    tvNoModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclePhoneModel = Utils.findRequiredViewAsType(source, R.id.recycle_phone_model, "field 'recyclePhoneModel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushPowerActivity target = this.target;
    // target is nulled right after this check, which makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneModel = null;
    target.ivDiscernPhone = null;
    target.tvNoModel = null;
    target.recyclePhoneModel = null;

    tvNoModelView.setOnClickListener(null);
    tvNoModelView = null;
  }
}
