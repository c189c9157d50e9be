/*
 * Links SelectTagActivity's view fields to the views in its layout and clears them again
 * afterwards. The constructor looks up each required id under a root view and casts it to the
 * field's type. unbind nulls every field and may run only once per binding.
 */
package com.belrato.ui.activity.activity_common;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.belrato.R;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class SelectTagActivity_ViewBinding implements Unbinder {
  private SelectTagActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * window.
   */
  public SelectTagActivity_ViewBinding(SelectTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTagActivity_ViewBinding(SelectTagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.flCompileLayout = Utils.findRequiredViewAsType(source, R.id.fl_compile_layout, "field 'flCompileLayout'", TagFlowLayout.class);
    target.flMaySelect = Utils.findRequiredViewAsType(source, R.id.fl_may_select, "field 'flMaySelect'", TagFlowLayout.class);
    target.tvTagGetError = Utils.findRequiredViewAsType(source, R.id.tv_tag_getError, "field 'tvTagGetError'", TextView.class);
    target.sButHintTag = Utils.findRequiredViewAsType(source, R.id.sBut_hint_Tag, "field 'sButHintTag'", SuperButton.class);
    target.svCompileTag = Utils.findRequiredViewAsType(source, R.id.sv_compile_Tag, "field 'svCompileTag'", ScrollView.class);
    target.etAddTag = Utils.findRequiredViewAsType(source, R.id.et_add_tag, "field 'etAddTag'", EditText.class);
    target.tvAddTag = Utils.findRequiredViewAsType(source, R.id.tv_add_Tag, "field 'tvAddTag'", TextView.class);
    target.tbvSaveTag = Utils.findRequiredViewAsType(source, R.id.tbv_save_tag, "field 'tbvSaveTag'", ToolBarView.class);
  }

  @Override
  public void unbind() {
    SelectTagActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCompileLayout = null;
    target.flMaySelect = null;
    target.tvTagGetError = null;
    target.sButHintTag = null;
    target.svCompileTag = null;
    target.etAddTag = null;
    target.tvAddTag = null;
    target.tbvSaveTag = null;
  }
}
