/*
 * Binds ImageDetailActivity: finds its four required views by ID, casting each to its field's
 * type. Clicks on the index button go to onViewClicked through a DebouncingOnClickListener, which
 * ignores repeat clicks until the current one has been handled. The button view is kept so that
 * unbind can detach that listener after clearing the fields; unbind may run only once.
 */
package com.belrato.ui.activity.activity_common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.belrato.R;
import com.belrato.ui.weight.MutipleTouchViewPager;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View iButImageIndexView;

  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found and then cast in two steps because it backs both a field and a click
    // method.
    view = Utils.findRequiredView(source, R.id.IBut_image_index, "field 'IButImageIndex' and method 'onViewClicked'");
    target.IButImageIndex = Utils.castView(view, R.id.IBut_image_index, "field 'IButImageIndex'", ImageButton.class);
    iButImageIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvImageIndex = Utils.findRequiredViewAsType(source, R.id.tv_image_index, "field 'tvImageIndex'", TextView.class);
    target.vpImageDetail = Utils.findRequiredViewAsType(source, R.id.vp_image_detail, "field 'vpImageDetail'", MutipleTouchViewPager.class);
    target.sButImageIndex = Utils.findRequiredViewAsType(source, R.id.sBut_image_index, "field 'sButImageIndex'", SuperButton.class);
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IButImageIndex = null;
    target.tvImageIndex = null;
    target.vpImageDetail = null;
    target.sButImageIndex = null;

    iButImageIndexView.setOnClickListener(null);
    iButImageIndexView = null;
  }
}
