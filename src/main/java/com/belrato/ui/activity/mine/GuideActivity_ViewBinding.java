/*
 * Binds GuideActivity's pager, dot container, red dot and start button by resource id, taken from
 * the window's decor view or from a given root view, and undoes all of it in unbind. Construction
 * must follow setContentView, because each required lookup fails if its view is absent. unbind may
 * run only once.
 */
package com.belrato.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btStartView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.containerGrayPoint = Utils.findRequiredViewAsType(source, R.id.container_gray_point, "field 'containerGrayPoint'", LinearLayout.class);
    target.redPoint = Utils.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    // The start button is looked up once as a plain View and cast for the field. It is also kept
    // in btStartView so unbind can detach its listener after target.btStart has been nulled.
    view = Utils.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onViewClicked'");
    target.btStart = Utils.castView(view, R.id.bt_start, "field 'btStart'", TextView.class);
    btStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.containerGrayPoint = null;
    target.redPoint = null;
    target.btStart = null;

    // Removing the listener drops the click callback's hold on the activity.
    btStartView.setOnClickListener(null);
    btStartView = null;
  }
}
