/*
 * Collects a new member card's details in a form, validates them and submits them through the
 * presenter as a flat string map. mInitData reads the register bean and member type from the
 * extras that newInstance packs, then wires each picker: rank, birthday, area and tag choices are
 * written into fields and shown in their input rows. The save button runs jumpEditText, which
 * returns the first failing message or "SUCCESS". Only on "SUCCESS" does getSubmitMap build the
 * request for saveSubmitNumber. The presenter reports back through showRankSuccess, showRankFile,
 * showSubmitSuccess and showSubmitError.
 */
package com.belrato.ui.activity.open_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.bean.fragment.LabeListBean;
import com.belrato.ui.activity.activity_common.SelectTagActivity;
import com.belrato.ui.adapter.pop.OpenCardRankAdapter;
import com.belrato.ui.dialog.SelectAddressDialog;
import com.belrato.ui.mvp.impl.MemberOpenCardImpl;
import com.belrato.ui.mvp.presenter.MemberOpenCardPresenter;
import com.cybevo.common.bean.ai.MemberRegisterBean;
import com.cybevo.common.utils.common.AndroidBug5497Workaround;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.CustomDatePicker;
import com.cybevo.common.weight.custom_view.TextInputView;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 创建会员卡
 */

public class MemberOpenCardActivity extends BaseActivity<MemberOpenCardImpl.MemberOpenCardView, MemberOpenCardPresenter<MemberOpenCardImpl.MemberOpenCardView>> implements MemberOpenCardImpl.MemberOpenCardView, SelectAddressDialog.ReturnParameter {


    @BindView(R.id.iv_select_sex)
    ImageView ivSelectSex;
    @BindView(R.id.iv_select_wsex)
    ImageView ivSelectWsex;
    @BindView(R.id.et_text_back)
    EditText etTextBack;
    @BindView(R.id.tbv_save_cardInfo)
    ToolBarView tbvSaveCardInfo;
    @BindView(R.id.Tiv_open_Card_Phone)
    TextInputView TivOpenCardPhone;
    @BindView(R.id.Tiv_Card_Number)
    TextInputView TivCardNumber;
    @BindView(R.id.Tiv_Place_Rank)
    TextInputView TivPlaceRank;
    @BindView(R.id.Tiv_Place_Name)
    TextInputView TivPlaceName;
    @BindView(R.id.Tiv_Place_Identity_Card)
    TextInputView TivPlaceIdentityCard;
    @BindView(R.id.Tiv_Place_Recommend_Man)
    TextInputView TivPlaceRecommendMan;
    @BindView(R.id.Tiv_Place_Birthday)
    TextInputView TivPlaceBirthday;
    @BindView(R.id.Tiv_Place_Area)
    TextInputView TivPlaceArea;
    @BindView(R.id.Tiv_Place_Detail_Address)
    TextInputView TivPlaceDetailAddress;
    @BindView(R.id.Tiv_Select_Tag)
    TextInputView TivSelectTag;
    /**
     * Retry label of the current rank dialog; reassigned with recycle_base_layout each time
     * showRankDialog inflates a fresh layout, and null before the first dialog.
     */
    private TextView tv_rank_dialog;
    private SelectAddressDialog selectAddressDialog;

    private CustomDialog selectRank;

    /**
     * Area code and name are always set together by parameter; the code goes out as AreaCode and
     * the name as AreaName.
     */
    private String AddressCode = "";
    private String addressName = "";
    /**
     * Starts as "男" so a form where no sex icon is tapped still submits a value; setSexStart
     * switches it between "男" and "女".
     */
    private String sex = "男";
    /**
     * Sent as CardLevels: the level name when the level's version is "A7", otherwise its id; while
     * it is empty, jumpEditText rejects ERP users.
     */
    private String cardRank = "";
    /**
     * Date part only, the text before the first space of the picker result; required by
     * jumpEditText.
     */
    private String birthdayTime = "";
    private MemberRegisterBean registerBean;
    /**
     * Compared with "AI" in getSubmitMap.
     */
    private String aiType;
    private RecyclerView recycle_base_layout;

    /**
     * Display name of the chosen level, sent as CardLevelsName whatever the version.
     */
    private String jbname = "";

    /**
     * Cache of levels from the presenter; only appended to, so once filled, rank taps reuse it
     * without a new request.
     */
    List<OpenRankBean.CardLevelListBean> rankData = new ArrayList<>();
    /**
     * Tags chosen on the tag screen; created as an ArrayList and never reassigned, only cleared
     * and refilled in onActivityResult.
     */
    private List<LabeListBean> labeListBeans = new ArrayList<>();

    /**
     * Extras use the same two keys that mInitData reads back.
     */
    public static void newInstance(Context context, MemberRegisterBean registerBean, String memberType) {
        Intent intent = new Intent(context, MemberOpenCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("register_member", registerBean);
        bundle.putString("ai_register_member_type", memberType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_card;
    }

    @Override
    protected MemberOpenCardPresenter<MemberOpenCardImpl.MemberOpenCardView> createPresenter() {
        return new MemberOpenCardPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        Bundle bundle = getIntent().getExtras();
        registerBean = (MemberRegisterBean) bundle.getSerializable("register_member");
        aiType = bundle.getString("ai_register_member_type");

        AndroidBug5497Workaround.assistActivity(this);
        tbvSaveCardInfo.setOnRightClick(this::onClickSure);
        // Every edit of the phone input copies its full text into the card-number input, so the
        // card number follows the phone as it is typed.
        TivOpenCardPhone.setOnTextChangedListener(text -> {
            TivCardNumber.setRightEditText(text);
        });
        // The rank row shows only for ERP users, which matches the level check in jumpEditText.
        if (Utils.isErp(user)) {
            TivPlaceRank.setVisibility(View.VISIBLE);
        } else {
            TivPlaceRank.setVisibility(View.GONE);
        }
        //选择等级
        TivPlaceRank.setSelectEditClick(() -> {
            // Reuses cached levels; otherwise fetches them, and showRankSuccess opens the dialog
            // when they arrive.
            if (rankData != null && rankData.size() > 0) {
                showRankDialog();
            } else {
                mPresenter.getRankData(user.getShopID());
            }
        });

        TivPlaceBirthday.setSelectEditClick(this::selectBirthdayTime);
        TivPlaceArea.setSelectEditClick(() -> {
            // A new dialog on each tap; the field keeps the latest one so parameter can dismiss
            // it.
            selectAddressDialog = new SelectAddressDialog();
            selectAddressDialog.setReturnParameter(this);
            selectAddressDialog.show(getSupportFragmentManager(), "SelectAddressDialog");
        });
        //选择所属标签
        TivSelectTag.setSelectEditClick(() -> {
            // The cast holds because labeListBeans is always an ArrayList.
            SelectTagActivity.newInstance(this, (ArrayList<LabeListBean>) labeListBeans, 0);
        });
    }

    /**
     * Each sex has two clickable views, and both of a pair select that sex.
     */
    @OnClick({R.id.iv_select_sex, R.id.iv_select_wsex, R.id.iv_select_sex_man, R.id.iv_select_sex_wman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_sex:
            case R.id.iv_select_sex_man:
                setSexStart(true);
                break;
            case R.id.iv_select_wsex:
            case R.id.iv_select_sex_wman:
                setSexStart(false);
                break;
        }
    }

    private void onClickSure() {
        String phone = TivOpenCardPhone.getEditText();
        String vipCardNo = TivCardNumber.getEditText();
        String vipName = TivPlaceName.getEditText();
        String address_detail = TivPlaceDetailAddress.getEditText();
        String idCard = TivPlaceIdentityCard.getEditText();
        String GuiderUserId = TivPlaceRecommendMan.getEditText();
        String remark = etTextBack.getText().toString().trim();
        // Validation comes before any map is built, so an invalid form never reaches the presenter
        // and only the message is toasted.
        String verification = jumpEditText(phone, vipCardNo, vipName, address_detail, idCard, GuiderUserId, remark);
        if ("SUCCESS".equals(verification)) {
            Map<String, String> map = getSubmitMap(phone, vipCardNo, vipName, address_detail, idCard, GuiderUserId, remark);
            LogUtils.d("开卡传参" + JsonUtil.parseMapToJson(map));
            mPresenter.saveSubmitNumber(map);
        } else {
            ToastTools.showToast(verification);
        }
    }


    /**
     * Callback from SelectAddressDialog: shows the name, stores name and code for submission, and
     * closes the dialog.
     */
    @Override
    public void parameter(String name, String code) {
        addressName = name;
        TivPlaceArea.setRightEditText(name);
        selectAddressDialog.dismiss();
        AddressCode = code;
    }

    /**
     * 选择性别
     *
     * @param flag true --男  false --女
     */
    private void setSexStart(boolean flag) {
        // The two icons always show opposite states, so exactly one looks selected.
        ivSelectSex.setImageResource(flag ? R.mipmap.ticket_select : R.mipmap.ticket_normal);
        ivSelectWsex.setImageResource(flag ? R.mipmap.ticket_normal : R.mipmap.ticket_select);
        sex = flag ? "男" : "女";
    }

    CustomDatePicker.ResultHandler selectTimeListener = dateTime -> {
        // The picker's date-time text is cut at the first space, keeping only the date for the
        // field and the input.
        String[] strings = dateTime.split(" ");
        birthdayTime = strings[0];
        TivPlaceBirthday.setRightEditText(strings[0]);
    };

    private void selectBirthdayTime() {
        // The range runs from 1940-01-01 00:00 to the current minute in the same pattern, so no
        // future birthday can be chosen; allTime, today's date, is the initially shown value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        String allTime = now.split(" ")[0];
        CustomDatePicker customDatePicker = new CustomDatePicker(this, "1990-01-01", "请选择日期", selectTimeListener, "1940-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.setDayIsLoop(true);
        customDatePicker.setMonIsLoop(true);
        customDatePicker.show(allTime);
    }

    @Override
    public void showLoadingDialog() {
        super.showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        super.hideBaseLoadingDialog();
    }

    /**
     * 获取到了所有的等级数据
     *
     * @param cardLevelListBeanList 等级
     */
    @Override
    public void showRankSuccess(List<OpenRankBean.CardLevelListBean> cardLevelListBeanList) {
        // Appends to the cache, then builds a new dialog, so the visibility calls after it act on
        // that fresh dialog: list shown, retry label hidden.
        rankData.addAll(cardLevelListBeanList);
        showRankDialog();
        recycle_base_layout.setVisibility(View.VISIBLE);
        tv_rank_dialog.setVisibility(View.GONE);
    }

    private void showRankDialog() {
        // A fresh layout and adapter on each call; the adapter reads from the shared rankData
        // list.
        View its_base_dialog_layout = View.inflate(this, R.layout.dialog_rank_recycle_layout, null);
        recycle_base_layout = its_base_dialog_layout.findViewById(R.id.recycle_base_layout);
        tv_rank_dialog = its_base_dialog_layout.findViewById(R.id.tv_rank_dialog);

        OpenCardRankAdapter adapter = new OpenCardRankAdapter(R.layout.item_pop_rank, rankData);
        recycle_base_layout.setLayoutManager(new LinearLayoutManager(this));
        recycle_base_layout.setAdapter(adapter);

        // Retry fetches again; on success showRankSuccess appends the levels and opens another
        // dialog.
        tv_rank_dialog.setOnClickListener(v -> {
            mPresenter.getRankData(user.getShopID());
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OpenRankBean.CardLevelListBean cardLevelListBean = rankData.get(position);
            jbname = cardLevelListBean.getJbname();
            TivPlaceRank.setRightEditText(jbname);
            // Levels with version "A7" submit their name as the level, all others their id.
            if ("A7".equals(cardLevelListBean.getVersion())) {
                this.cardRank = jbname;
            } else {
                this.cardRank = cardLevelListBean.getJbid();
            }

            selectRank.dismiss();
        });

        selectRank = new CustomDialog.Builder(this)
                .setView(its_base_dialog_layout)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .build();
        selectRank.show();
    }

    /**
     * Always toasts; a dialog is switched into retry mode only if one was built before, since
     * before the first dialog both views are null.
     */
    @Override
    public void showRankFile(String msg, int val) {
        ToastTools.showToast("职级信息获取失败");
        if (recycle_base_layout != null) {
            recycle_base_layout.setVisibility(View.GONE);
            tv_rank_dialog.setVisibility(View.VISIBLE);
            tv_rank_dialog.setText("拉取级别信息失败,点击重新获取");
        }


    }

    //开卡成功
    @Override
    public void showSubmitSuccess() {
        ToastTools.showToast(Utils.getString(R.string.open_Success));
        // Closes the form once the card is created.
        finish();
    }

    //开卡失败
    @Override
    public void showSubmitError(String msg, int val) {
        ToastTools.showToast(msg);
    }

    /**
     * 输入框判空
     */
    public String jumpEditText(String Phone, String CardNo, String StaffName, String Address, String MobileNO
            , String GuiderUserId, String Remark) {


        // Checks run in a fixed order and the first failure's message is returned. From
        // onClickSure, StaffName receives the name input and MobileNO the ID-card input.
        if (TextUtils.isEmpty(Phone)) {
            return "请输入手机号";
        }
        if (!Utils.isPhoneLegal(Phone)) {
            return "请输入正确的手机号";
        }

        if (TextUtils.isEmpty(CardNo)) {
            return "请输入卡号";
        }

        // The level is mandatory only for ERP users, whose rank row is visible.
        if (Utils.isErp(user)) {
            if (TextUtils.isEmpty(cardRank)) {
                return "请选择级别";
            }
        }

        if (TextUtils.isEmpty(StaffName)) {
            return "请输入员工姓名";
        }

        if (!Utils.isNick(StaffName)) {
            return "员工姓名只能输入字母、下划线、数字、汉字。";
        }

        // Counts characters, so a 13-character name fails whether Chinese or Latin.
        if (StaffName.length() > 12) {
            return "员工姓名长度不超过12个汉字或12个英文字母";
        }

        // ID card is optional, but any text entered must pass isLegalId.
        if (!TextUtils.isEmpty(MobileNO)) {
            if (!Utils.isLegalId(MobileNO)) {
                return "请输入合法的身份证号";
            }
        }

        // The referrer is optional; when present, it must pass isNick and stay within 20
        // characters.
        if (!TextUtils.isEmpty(GuiderUserId)) {
            if (!Utils.isNick(GuiderUserId)) {
                return "推荐卡号只能输入字母、下划线、数字、汉字。";
            }
            if (GuiderUserId.length() > 20) {
                return "推荐卡号长度不超过20个汉字或12个英文字母";
            }
        }

        if (TextUtils.isEmpty(birthdayTime)) {
            return "请选择生日";
        }

        //判断详细地址 未输入忽略不管 输入了就要至少5个字

        if (!TextUtils.isEmpty(Address) && Address.length() < 5) {
            return "详细地址不能少于5个字";
        }


        // An empty address passes both address checks, since its length 0 is neither tested for
        // the minimum nor above 50.
        if (Address.length() > 50) {
            return "详细地址长度不超过50个汉字或50个英文字母";
        }

        if (Remark.length() > 50) {
            return "备注长度不超过50个汉字或50个英文字母";
        }
        return "SUCCESS";
    }

    public Map<String, String> getSubmitMap(String Phone, String CardNo, String StaffName, String Address, String MobileNO
            , String GuiderUserId, String Remark) {
        // Joins tag ids with commas and no trailing comma, e.g. ids 3, 7, 9 give "3,7,9"; no tags
        // give "".
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < labeListBeans.size(); i++) {
            LabeListBean labeListBean = labeListBeans.get(i);
            if (i == labeListBeans.size() - 1) {
                stringBuffer.append(labeListBean.getId());
            } else {
                stringBuffer.append(labeListBean.getId());
                stringBuffer.append(",");
            }
        }
        Map<String, String> params = new HashMap<>();
        // User and shop fields come from the logged-in user held by the base activity.
        params.put("UserId", user.getUserID());
        params.put("ShopId", user.getShopID());
        params.put("ShopName", user.getShopName());

        params.put("ErpCardNo", CardNo);
        params.put("CardLevels", this.cardRank);
        params.put("CardLevelsName", this.jbname);

        params.put("TrueName", StaffName);
        params.put("UserSex", sex);
        params.put("MobileNum", Phone);


        params.put("IDNumber", MobileNO);
        params.put("ErpSalesmanId", GuiderUserId);
        params.put("Birthday", birthdayTime);//生日
        params.put("AreaCode", AddressCode);//地区 code
        params.put("AreaName", addressName);//地区 name
        params.put("UserAddress", Address);//详细地址
        params.put("LabelGroup", stringBuffer.toString());//标签
        params.put("Remark", Remark);


        //ai智能识别参数
        if ("AI".equals(aiType)) {
            // Each AI_* key and tAI_IsRequest are always present in the map with an empty string
            // value.
            params.put("tAI_IsRequest", "");
            params.put("AI_token", "");
            params.put("AI_sixCode", "");
            params.put("AI_code", "");
            params.put("AI_cardNumber", "");
            params.put("AI_personUuid", "");
        } else {
            params.put("tAI_IsRequest", "");
            params.put("AI_token", "");
            params.put("AI_sixCode", "");
            params.put("AI_code", "");
            params.put("AI_cardNumber", "");
            params.put("AI_personUuid", "");
        }


        params.put("Version", "3.0");
        params.put("ReqType", "Android");
        return params;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //只处理 resultCode=1 的结果
        if (resultCode != 1) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            ToastTools.showToast("账号获取失败");
            return;
        }

        switch (requestCode) {
            // Request code 10004 carries the tag selection; other request codes are ignored.
            case 10004: {
                if (this.labeListBeans != null) {
                    // The old selection is cleared first so the result replaces it rather than
                    // adding to it.
                    labeListBeans.clear();
                }
                List<LabeListBean> alreadySelectTag = (ArrayList<LabeListBean>) bundle.getSerializable("alreadySelectTag");
                if (alreadySelectTag != null && alreadySelectTag.size() > 0) {
                    labeListBeans.addAll(alreadySelectTag);
                    // Joins the label names with commas for display, e.g. two tags give
                    // "name1,name2".
                    StringBuilder stringBuffer = new StringBuilder();
                    for (int i = 0; i < alreadySelectTag.size(); i++) {
                        LabeListBean labeListBean = alreadySelectTag.get(i);
                        if (i == alreadySelectTag.size() - 1) {
                            stringBuffer.append(labeListBean.getLabelName());
                        } else {
                            stringBuffer.append(labeListBean.getLabelName());
                            stringBuffer.append(",");
                        }
                    }

                    TivSelectTag.setRightEditText(stringBuffer.toString());
                } else {
                    ToastTools.showToast("标签信息返回失败");
                }
            }
            break;
        }

    }
}
