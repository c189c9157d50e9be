/*
 * Shows a member's profile details from a serialized MemberUserInfoBean. newInstance stores the
 * bean in the arguments, and onLazyLoad reads it back and passes it to setPersonalInfo. That
 * method writes each value into a bound row, masking the ID number and putting placeholders in for
 * missing fields. User labels are copied into tagList and drawn as outlined buttons in a
 * TagFlowLayout, or the whole label section is hidden when there are none. ButterKnife fills the
 * view fields in onCreateView and clears them in onDestroyView, so the populating code relies on
 * the view being alive.
 */
package com.belrato.ui.fragment.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.belrato.R;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.ui.adapter.flowlayout.BaseTagAdapter;
import com.belrato.ui.adapter.flowlayout.FlowLayout;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.cybevo.common.base.fragment.LazyLoadFragment;
import com.cybevo.common.utils.common.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 资料相关Fragment
 */
public class DatumFragment extends LazyLoadFragment {
    @BindView(R.id.stv_phone_number)
    SuperTextView stvPhoneNumber;
    @BindView(R.id.stv_identityCard_number)
    SuperTextView stvIdentityCardNumber;
    @BindView(R.id.stv_open_card_store)
    SuperTextView stvOpenCardStore;
    @BindView(R.id.stv_open_card_time)
    SuperTextView stvOpenCardTime;
    @BindView(R.id.stv_birthday_layout)
    SuperTextView stvBirthdayLayout;
    @BindView(R.id.stv_area_layout)
    SuperTextView stvAreaLayout;
    @BindView(R.id.stv_detail_address)
    SuperTextView stvDetailAddress;
    @BindView(R.id.tv_tag_info)
    TextView tvTagInfo;
    @BindView(R.id.tv_tag_info_view)
    View tvTagInfoView;
    @BindView(R.id.fl_datum_layout)
    TagFlowLayout flDatumLayout;
    @BindView(R.id.stv_remark_layout)
    SuperTextView stvRemarkLayout;
    /**
     * Handle returned by ButterKnife.bind; its unbind sets the bound fields back to null and
     * throws if called a second time.
     */
    Unbinder unbinder;

    /**
     * 创建该Fragment的方法
     */
    public static DatumFragment newInstance(MemberUserInfoBean bean) {
        Bundle bundle = new Bundle();
        // The key "userInfoBean" must match the one read back in onLazyLoad.
        bundle.putSerializable("userInfoBean", bean);
        DatumFragment datumFragment = new DatumFragment();
        datumFragment.setArguments(bundle);
        return datumFragment;
    }

    /**
     * Backing list for the tag adapter, recreated on each lazy load and refilled from the bean's
     * labels.
     */
    private List<MemberUserInfoBean.UserLabelsBean> tagList;


    @Override
    protected void onLazyLoad() {
        tagList = new ArrayList<>();
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null and this line throws.
        setPersonalInfo((MemberUserInfoBean) getArguments().getSerializable("userInfoBean"));
    }

    /**
     * 根据数据结果填充我的页面数据
     */
    private void setPersonalInfo(MemberUserInfoBean bean) {
        stvPhoneNumber.setCenterString(bean.getMobileNum());

        //身份证号码，只显示前两位
        String idNumber = bean.getIDNumber();
        // Only IDs longer than 12 characters are shown, as their first two characters plus six
        // asterisks; for example "110105199001011234" becomes "11******". Empty or shorter values
        // show the "未指定" placeholder instead.
        if (!TextUtils.isEmpty(idNumber) && idNumber.length() > 12) {
            String substring = idNumber.substring(0, 2);
            String ID = substring + "******";
            stvIdentityCardNumber.setCenterString(ID);
        } else {
            stvIdentityCardNumber.setCenterString("未指定");
        }

        //开卡门店
        stvOpenCardStore.setCenterString(bean.getErpDepartment());
        //开卡时间
        stvOpenCardTime.setCenterString(bean.getCreateDate());
        //生日
        String birthday1 = bean.getBirthday();
        if (birthday1 == null || "".equals(birthday1)) {
            stvBirthdayLayout.setCenterString("未指定");
        } else {
            // The value "0001-01-01 00:00:00" counts as unset; otherwise only the part before the
            // first space is kept, so "1990-05-12 00:00:00" displays as "1990-05-12".
            stvBirthdayLayout.setCenterString("0001-01-01 00:00:00".equals(birthday1) ? "未指定" : birthday1.split(" ")[0]);
        }
        //地区
        stvAreaLayout.setCenterString(!TextUtils.isEmpty(bean.getAreaName()) ? bean.getAreaName() : "未指定");
        //详细地址
        stvDetailAddress.setCenterString(bean.getUserAddress());
        //备注
        stvRemarkLayout.setCenterString(bean.getRemark());
        List<MemberUserInfoBean.UserLabelsBean> userInfoBeans = bean.getUserLabels();
        // A non-empty label list replaces the tagList contents and builds a new adapter; a null or
        // empty one hides the heading, its companion view and the flow layout together.
        if (userInfoBeans != null && userInfoBeans.size() > 0) {
            tagList.clear();
            tagList.addAll(userInfoBeans);
            initRecycleView();
        } else {
            tvTagInfo.setVisibility(View.GONE);
            tvTagInfoView.setVisibility(View.GONE);
            flDatumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标签数据
     */
    private void initRecycleView() {
        flDatumLayout.setAdapter(new BaseTagAdapter<MemberUserInfoBean.UserLabelsBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, MemberUserInfoBean.UserLabelsBean bean) {
                // Each tag is inflated from item_tag_layout, and its button is outlined and
                // coloured in color_258FFA and shows the label's name.
                View inflate = View.inflate(context, R.layout.item_tag_layout, null);
                //获取标签
                SuperButton superButton = inflate.findViewById(R.id.sBut_item_Tag);
                superButton.setShapeStrokeColor(Utils.getColor(R.color.color_258FFA)).setUseShape();
                superButton.setTextColor(Utils.getColor(R.color.color_258FFA));
                superButton.setText(bean.getLabelName());
                return inflate;
            }
        });
        // Every tag click returns true here and triggers no other action.
        flDatumLayout.setOnTagClickListener((View view, int position, FlowLayout parent) -> true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datum_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields from the inflated view; the setters in setPersonalInfo need
        // this to have run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
