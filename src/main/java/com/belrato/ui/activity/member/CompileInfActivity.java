/*
 * Edits a member's profile. getBundleData fills the views from the MemberUserInfoBean passed in by
 * newInstance. Area, tag and avatar changes come back through a dialog callback and
 * onActivityResult, and the toolbar's right action validates the text fields and sends everything
 * in one update request. userLabels is the shared tag state: it seeds the tag flow adapter, is
 * replaced when tags are picked, and is joined into the Label parameter on save. On success the
 * screen returns result code 1 to a caller that started it with request code 10000.
 */
package com.belrato.ui.activity.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.belrato.R;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.activity.activity_common.SelectTagActivity;
import com.belrato.ui.activity.activity_common.UpdateHeadActivity;
import com.belrato.ui.adapter.flowlayout.BaseTagAdapter;
import com.belrato.ui.adapter.flowlayout.FlowLayout;
import com.belrato.ui.adapter.flowlayout.TagFlowLayout;
import com.belrato.ui.dialog.SelectAddressDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑用户信息
 */

public class CompileInfActivity extends BasicActivity implements View.OnClickListener {
    @BindView(R.id.tbv_compile_layout)
    ToolBarView tbvCompileLayout;
    @BindView(R.id.stv_personal_info)
    SuperTextView stvPersonalInfo;//头像


    @BindView(R.id.stv_phone_number)
    SuperTextView stvPhoneNumber;//手机号

    @BindView(R.id.tv_tag_info)
    RelativeLayout tvTagInfo;//标签信息布局

    @BindView(R.id.fl_compile_layout)
    TagFlowLayout flCompileLayout;//标签集合框

    @BindView(R.id.stv_identityCard_number)
    SuperTextView stvIdentityCardNumber;//身份证

    @BindView(R.id.stv_birthday_layout)
    SuperTextView stvBirthdayLayout;//生日

    @BindView(R.id.stv_area_layout)
    SuperTextView stvAreaLayout;//区域
    @BindView(R.id.et_detail_address_layout)
    EditText etDetailAddressLayout;//详细地址

    @BindView(R.id.et_remark_layout)
    EditText etRemarkLayout;//备注

    /**
     * Area code and name start out from the bean, are replaced together by the area dialog, and
     * are both sent on save.
     */
    private String addressCode = "";
    private String addressName = "";

    private String userId;

    private MemberUserInfoBean personInfoBean;

    /**
     * Avatar path sent as CardAvatar; it starts as the member's existing avatar and is replaced by
     * the avatar callback.
     */
    private String filepath = "";

    /**
     * Declared before comileLayoutListener, so it already exists when that field's initializer
     * passes it to the adapter; afterwards it is changed in place and never reassigned.
     */
    private List<MemberUserInfoBean.UserLabelsBean> userLabels = new ArrayList<>();
    /**
     * Sent as the IsUpAvator flag; it stays 0 until the avatar callback sets it to 1.
     */
    private int IsUpAvator = 0;//判断是否用户修改了头像
    private boolean isUpdateTag = false;//判断标签是否改变 true is change

    public static void newInstance(Activity activity, MemberUserInfoBean bean) {
        Intent intent = new Intent(activity, CompileInfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInfoBean", bean);
        intent.putExtras(bundle);
        // Started with request code 10000; the caller gets result code 1 only after a successful
        // save.
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_info_layout;
    }

    @Override
    protected void initView() {
        getBundleData();
        tbvCompileLayout.setOnRightClick(this::toolBaeRightClick);
    }

    private void toolBaeRightClick() {
        // A null area code from the bean is sent as an empty string instead.
        if (addressCode == null) {
            addressCode = "";
        }
        String etAddress = etDetailAddressLayout.getText().toString().trim();
        // An empty address is allowed; otherwise it must be 5 to 50 characters after trimming, so
        // "abcd" (4 characters) is rejected with a toast and nothing is sent.
        if (!TextUtils.isEmpty(etAddress) && etAddress.length() < 5) {
            ToastTools.showToast("详细地址不能少于5个字");
            return;
        }
        if (etAddress.length() > 50) {
            ToastTools.showToast("详细地址长度不超过50个汉字或50个英文字母");
            return;
        }
        String remark = etRemarkLayout.getText().toString().trim();
        if (remark.length() > 50) {
            ToastTools.showToast("备注长度不超过50个汉字或50个英文字母");
            return;
        }
        // Joins the label ids with commas and no trailing comma, so ids 3, 7 and 9 give "3,7,9"
        // and no labels give an empty string.
        StringBuilder stringBuffer = new StringBuilder();
        if (userLabels != null && userLabels.size() > 0) {
            for (int i = 0; i < userLabels.size(); i++) {
                MemberUserInfoBean.UserLabelsBean userLabelsBean = userLabels.get(i);
                if (i == userLabels.size() - 1) {
                    stringBuffer.append(userLabelsBean.getId());
                } else {
                    stringBuffer.append(userLabelsBean.getId());
                    stringBuffer.append(",");
                }
            }
        }
        String labelId = stringBuffer.toString();
        Map<String, String> params = new HashMap<>();
        // UserId and ShopId come from the inherited user, while UserId2 is the edited member's id
        // taken from the bean.
        params.put("UserId", user.getUserID());
        params.put("ShopId", user.getShopID());
        params.put("UserId2", userId);
        params.put("AreaCode", addressCode);
        params.put("AreaName", addressName);
        params.put("UserAddress", etAddress);
        params.put("CardAvatar", filepath);
        params.put("Remark", remark);
        params.put("IsUpAvator", String.valueOf(IsUpAvator));
        params.put("Label", labelId);
        params.put("IsUpLabel", isUpdateTag ? "1" : "0");
        params.put("Version", "3.0");
        params.put("ReqType", "Android");
        LogUtils.d("--------上传数据" + JsonUtil.parseMapToJson(params));
        // The request is tied to ON_DESTROY through AutoDispose, so a response that arrives after
        // the screen is destroyed is not delivered to the observer.
        NetWorkManager.createService().getUpdateCardInfo(params).
                compose(RxJavaUtlis.setThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(new DefaultBaseObserver<BaseResponse<BaseSuccessBean>>(CompileInfActivity.this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<BaseSuccessBean> response) {
                        ToastTools.showToast("信息保存成功");
                        Intent intent = new Intent();
                        // Result code 1 with an empty intent marks a successful save for the
                        // caller.
                        setResult(1, intent);
                        finish();
                    }

                    @Override
                    protected void onDefeated(String msg, int code) {
                        // An empty server message falls back to a generic connection-failure text.
                        ToastTools.showToast(TextUtils.isEmpty(msg) ? "服务器连接失败" : msg);
                    }
                });
    }

    private void getBundleData() {
        // The extras are read without a null check, so the screen has to be opened through
        // newInstance; a null bean leaves every view at its layout default and no adapter is set.
        personInfoBean = (MemberUserInfoBean) getIntent().getExtras().getSerializable("personInfoBean");
        if (personInfoBean != null) {
            userId = personInfoBean.getUserId();
            filepath = personInfoBean.getUserAvator();

            setHeadImage(filepath);
            stvPersonalInfo.setLeftTopString(personInfoBean.getTrueName());
            String carLevel = personInfoBean.getCardLevels();
            stvPersonalInfo.setLeftBottomString(carLevel + "\u3000|\u3000" + ("".equals(personInfoBean.getErpCardNo()) ? "" : "NO." + personInfoBean.getErpCardNo()));

            stvPhoneNumber.setCenterString(personInfoBean.getMobileNum());

            String idCardNumber = personInfoBean.getIDNumber();
            stvIdentityCardNumber.setCenterString(TextUtils.isEmpty(idCardNumber) ? "未指定" : idCardNumber);

            stvBirthdayLayout.setCenterString(personInfoBean.getBirthday());

            String areaName = personInfoBean.getAreaName();
            stvAreaLayout.setCenterString(!TextUtils.isEmpty(areaName) ? areaName : "未指定");

            stvPersonalInfo.setOnClickListener(this);

            // Seeds the save parameters, so an area that is not changed is sent back as it was.
            addressCode = personInfoBean.getAreaCode();
            addressName = areaName;
            String userAdress = personInfoBean.getUserAddress();
            if (userAdress != null && !TextUtils.isEmpty(userAdress)) {
                etDetailAddressLayout.setText(userAdress);
                // Moves the cursor to the end of the prefilled address.
                etDetailAddressLayout.setSelection(userAdress.length());
            }
            String remark = personInfoBean.getRemark();
            etRemarkLayout.setText(remark);
            // The bean's labels are copied into the shared list before the adapter is attached, so
            // the flow layout shows them when it is first drawn.
            userLabels.addAll(personInfoBean.getUserLabels());
            //设置标签
            flCompileLayout.setAdapter(comileLayoutListener);

        }
    }

    /**
     * Builds one blue outlined tag button for each entry in userLabels; calling notifyDataChanged
     * after the list changes redraws the layout from it.
     */
    private BaseTagAdapter comileLayoutListener = new BaseTagAdapter<MemberUserInfoBean.UserLabelsBean>(userLabels) {
        @Override
        public View getView(FlowLayout parent, int position, MemberUserInfoBean.UserLabelsBean userLabelsBean) {
            View inflate = View.inflate(CompileInfActivity.this, R.layout.item_tag_layout, null);
            SuperButton sButItemTag = inflate.findViewById(R.id.sBut_item_Tag);
            sButItemTag.setShapeStrokeColor(Utils.getColor(R.color.color_258FFA)).setUseShape();
            sButItemTag.setTextColor(Utils.getColor(R.color.color_258FFA));
            sButItemTag.setText(userLabelsBean.getLabelName());
            return inflate;
        }
    };

    private void areaClickListener() {
        SelectAddressDialog selectAddressDialog = new SelectAddressDialog();
        // The dialog returns name and code together; the displayed area and both fields are
        // updated before the dialog is dismissed.
        selectAddressDialog.setReturnParameter((name, code) -> {
            stvAreaLayout.setCenterString(name);
            addressCode = code;
            addressName = name;
            selectAddressDialog.dismiss();
        });
        selectAddressDialog.show(getSupportFragmentManager(), "SelectAddressDialog");
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.stv_personal_info, R.id.tv_tag_info, R.id.stv_area_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_personal_info:
                // The new avatar comes back through onActivityResult under request code 40000.
                UpdateHeadActivity.newInstance(this, 0, personInfoBean.getUserId(), personInfoBean.getUserAvator());
                break;
            case R.id.tv_tag_info://添加标签
                // The current labels are converted to LabeListBean entries with change set to
                // false and handed to the tag picker, whose result arrives under request code
                // 10004.
                ArrayList<LabeListBean> list = new ArrayList<>();
                if (userLabels != null && userLabels.size() > 0) {
                    for (MemberUserInfoBean.UserLabelsBean use : userLabels) {
                        LabeListBean bean = new LabeListBean();
                        bean.setChange(false);
                        bean.setId(use.getId());
                        bean.setLabelName(use.getLabelName());
                        list.add(bean);
                    }
                }
                SelectTagActivity.newInstance(this, list, 0);
                break;
            case R.id.stv_area_layout://区域点击监听
                areaClickListener();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; any other result, including a cancel, leaves the current
        // state untouched.
        if (resultCode == 1) {
            Bundle extras = data.getExtras();
            switch (requestCode) {
                case 10004:
                    ArrayList<LabeListBean> alreadySelectTag = (ArrayList<LabeListBean>) data.getSerializableExtra("alreadySelectTag");//选择标签的回调事件
                    LogUtils.d(alreadySelectTag.toString());
                    // The picker's selection replaces the list contents instead of adding to them,
                    // and isUpdateTag then makes the save send IsUpLabel as "1".
                    userLabels.clear();
                    for (LabeListBean labe : alreadySelectTag) {
                        MemberUserInfoBean.UserLabelsBean userLabelsBean = new MemberUserInfoBean.UserLabelsBean();
                        userLabelsBean.setId(labe.getId());
                        userLabelsBean.setLabelName(labe.getLabelName());
                        userLabels.add(userLabelsBean);
                    }
                    isUpdateTag = true;
                    comileLayoutListener.notifyDataChanged();
                    break;
                case 40000://修改头像的回调事件
                    filepath = extras.getString("filepath");
                    // Marks the avatar as changed, so the save sends IsUpAvator 1 together with
                    // the new path.
                    IsUpAvator = 1;
                    setHeadImage("" + filepath);
                    break;
            }
        }

    }

    private void setHeadImage(String filepath) {
        // The empty-string prefix turns a null path into the text "null" rather than a null
        // reference; the default head resource is passed along with it.
        GlideUtil.loadImageViewCrop(this, "" + filepath, stvPersonalInfo.getLeftIconIV(), R.mipmap.default_head);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler right after the base onCreate.
        ButterKnife.bind(this);
    }

}
