/*
 * Connects MemberOpenCardActivity to its layout: each annotated field is looked up by id in a root
 * view and assigned, and the four sex icons get click listeners that all call onViewClicked.
 * Lookups go through required-view helpers, whose description strings name the field or method for
 * the error raised when an id is missing. unbind reverses the work, nulling the fields, detaching
 * the listeners and dropping the target, so it can run once only.
 */
package com.belrato.ui.activity.open_card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrato.R;
import com.cybevo.common.weight.custom_view.TextInputView;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class MemberOpenCardActivity_ViewBinding implements Unbinder {
  private MemberOpenCardActivity target;

  /**
   * These four fields keep the click-wired views so unbind can detach their listeners; the two
   * "man" views have no activity field.
   */
  private View view2131297418;

  private View view2131297421;

  private View view2131297419;

  private View view2131297420;

  public MemberOpenCardActivity_ViewBinding(MemberOpenCardActivity target) {
    // With no root given, the activity window's decor view is the root, so every id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberOpenCardActivity_ViewBinding(final MemberOpenCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_select_sex, "field 'ivSelectSex' and method 'onViewClicked'");
    target.ivSelectSex = Utils.castView(view, R.id.iv_select_sex, "field 'ivSelectSex'", ImageView.class);
    view2131297418 = view;
    // DebouncingOnClickListener is ButterKnife's listener for rapid repeated clicks; each click is
    // forwarded with the clicked view so onViewClicked can tell the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_wsex, "field 'ivSelectWsex' and method 'onViewClicked'");
    target.ivSelectWsex = Utils.castView(view, R.id.iv_select_wsex, "field 'ivSelectWsex'", ImageView.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click bindings are looked up and cast to their field type in one call.
    target.etTextBack = Utils.findRequiredViewAsType(source, R.id.et_text_back, "field 'etTextBack'", EditText.class);
    target.tbvSaveCardInfo = Utils.findRequiredViewAsType(source, R.id.tbv_save_cardInfo, "field 'tbvSaveCardInfo'", ToolBarView.class);
    target.TivOpenCardPhone = Utils.findRequiredViewAsType(source, R.id.Tiv_open_Card_Phone, "field 'TivOpenCardPhone'", TextInputView.class);
    target.TivCardNumber = Utils.findRequiredViewAsType(source, R.id.Tiv_Card_Number, "field 'TivCardNumber'", TextInputView.class);
    target.TivPlaceRank = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Rank, "field 'TivPlaceRank'", TextInputView.class);
    target.TivPlaceName = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Name, "field 'TivPlaceName'", TextInputView.class);
    target.TivPlaceIdentityCard = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Identity_Card, "field 'TivPlaceIdentityCard'", TextInputView.class);
    target.TivPlaceRecommendMan = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Recommend_Man, "field 'TivPlaceRecommendMan'", TextInputView.class);
    target.TivPlaceBirthday = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Birthday, "field 'TivPlaceBirthday'", TextInputView.class);
    target.TivPlaceArea = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Area, "field 'TivPlaceArea'", TextInputView.class);
    target.TivPlaceDetailAddress = Utils.findRequiredViewAsType(source, R.id.Tiv_Place_Detail_Address, "field 'TivPlaceDetailAddress'", TextInputView.class);
    target.TivSelectTag = Utils.findRequiredViewAsType(source, R.id.Tiv_Select_Tag, "field 'TivSelectTag'", TextInputView.class);
    // Found only for its click handler; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_select_sex_man, "method 'onViewClicked'");
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_sex_wman, "method 'onViewClicked'");
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberOpenCardActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectSex = null;
    target.ivSelectWsex = null;
    target.etTextBack = null;
    target.tbvSaveCardInfo = null;
    target.TivOpenCardPhone = null;
    target.TivCardNumber = null;
    target.TivPlaceRank = null;
    target.TivPlaceName = null;
    target.TivPlaceIdentityCard = null;
    target.TivPlaceRecommendMan = null;
    target.TivPlaceBirthday = null;
    target.TivPlaceArea = null;
    target.TivPlaceDetailAddress = null;
    target.TivSelectTag = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
  }
}
