/*
 * Fills and clears DatumFragment's view fields for ButterKnife. The constructor looks up each
 * annotated id in the source view and casts it to the field's type, and unbind sets the same
 * fields back to null. findRequiredViewAsType throws when an id is missing from the layout or has
 * the wrong type, so the layout must contain every one of these views. The target reference also
 * serves as the bound or unbound flag.
 */
package com.belrato.ui.fragment.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.belrato.R;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;

public class DatumFragment_ViewBinding implements Unbinder {
  private DatumFragment target;

  public DatumFragment_ViewBinding(DatumFragment target, View source) {
    this.target = target;

    target.stvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.stv_phone_number, "field 'stvPhoneNumber'", SuperTextView.class);
    target.stvIdentityCardNumber = Utils.findRequiredViewAsType(source, R.id.stv_identityCard_number, "field 'stvIdentityCardNumber'", SuperTextView.class);
    target.stvOpenCardStore = Utils.findRequiredViewAsType(source, R.id.stv_open_card_store, "field 'stvOpenCardStore'", SuperTextView.class);
    target.stvOpenCardTime = Utils.findRequiredViewAsType(source, R.id.stv_open_card_time, "field 'stvOpenCardTime'", SuperTextView.class);
    target.stvBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.stv_birthday_layout, "field 'stvBirthdayLayout'", SuperTextView.class);
    target.stvAreaLayout = Utils.findRequiredViewAsType(source, R.id.stv_area_layout, "field 'stvAreaLayout'", SuperTextView.class);
    target.stvDetailAddress = Utils.findRequiredViewAsType(source, R.id.stv_detail_address, "field 'stvDetailAddress'", SuperTextView.class);
    target.tvTagInfo = Utils.findRequiredViewAsType(source, R.id.tv_tag_info, "field 'tvTagInfo'", TextView.class);
    // tvTagInfoView is declared as a plain View, so it is looked up without a cast type.
    target.tvTagInfoView = Utils.findRequiredView(source, R.id.tv_tag_info_view, "field 'tvTagInfoView'");
    target.flDatumLayout = Utils.findRequiredViewAsType(source, R.id.fl_datum_layout, "field 'flDatumLayout'", TagFlowLayout.class);
    target.stvRemarkLayout = Utils.findRequiredViewAsType(source, R.id.stv_remark_layout, "field 'stvRemarkLayout'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    DatumFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call hit the check above.
    this.target = null;

    target.stvPhoneNumber = null;
    target.stvIdentityCardNumber = null;
    target.stvOpenCardStore = null;
    target.stvOpenCardTime = null;
    target.stvBirthdayLayout = null;
    target.stvAreaLayout = null;
    target.stvDetailAddress = null;
    target.tvTagInfo = null;
    target.tvTagInfoView = null;
    target.flDatumLayout = null;
    target.stvRemarkLayout = null;
  }
}
