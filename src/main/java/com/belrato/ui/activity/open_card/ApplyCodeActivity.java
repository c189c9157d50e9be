/*
 * Collects the settings for opening a membership card, asks the presenter for a QR code and
 * returns the code's URLs to the calling screen. mInitData wires each selector row to a picker:
 * the department rows open a store selection screen whose answer arrives in onActivityResult, the
 * discount method and card type come from dialogs, and the member level dialog loads its list
 * through the presenter, which calls back pGetRankSuccess or pGetRankDefeated. Picked values wait
 * in fields until onViewClicked validates them and sends them as one map. When interceptNoErpClick
 * is true, the ERP rows are hidden and their checks are skipped.
 */
package com.belrato.ui.activity.open_card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrevel.service.ui.activity.manage.select_member_store.MemberStoreBean;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.ui.adapter.dialog.CardDialogAdapter;
import com.belrato.ui.adapter.pop.OpenCardRankAdapter;
import com.belrato.ui.mvp.impl.ApplyCodeImpl;
import com.belrato.ui.mvp.presenter.ApplyCodePresenter;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.TextInputView;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyCodeActivity extends BaseActivity<ApplyCodeImpl.ApplyCodeView,ApplyCodePresenter<ApplyCodeImpl.ApplyCodeView>>
                        implements ApplyCodeImpl.ApplyCodeView {
    @BindView(R.id.tivOpenCardDepartment)
    TextInputView tivOpenCardDepartment;
    @BindView(R.id.tIvOpenCardPerson)
    TextInputView tIvOpenCardPerson;
    @BindView(R.id.tIvOpenCardDiscount)
    TextInputView tIvOpenCardDiscount;
    @BindView(R.id.tIvOpenCardGrade)
    TextInputView tIvOpenCardGrade;
    @BindView(R.id.tIvCardState)
    TextInputView tIvCardState;
    @BindView(R.id.tIvCardDiscount)
    TextInputView tIvCardDiscount;

    /**
     * Both dialogs are kept as fields because the click handlers built before them must dismiss
     * them; a new instance replaces the old one on each opening.
     */
    private CustomDialog cardDialog,cardTypeDialog;
    private OpenCardRankAdapter rankAdapter;
    /**
     * These two views are set only when the level dialog opens, and the rank callbacks depend on
     * them, so rank data is requested only from showRandPopWindow.
     */
    private RecyclerView recycle_base_layout;
    private TextView tv_rank_dialog;

    private String departmentName="";
    private String departmentId="";
    /**
     * Each row is a display label and the code sent as "zkfs"; the adapter position indexes
     * straight into this array.
     */
    private String[][] cardCode = {{"会员折扣","01"},{"品牌折扣","02"},{"零售会员折扣","03"},{"零售会员价","04"}};
    /**
     * Stays empty until a row in the discount dialog is picked, which is what the submit check
     * tests.
     */
    private String applyCode = "";
    private String cardRank = "";
    /**
     * Starts at 0 to match the default text set on tIvCardState in mInitData.
     */
    private int cardType = 0;

    /**
     * The same list instance is handed to the rank adapter and is refilled in place, so
     * notifyDataSetChanged shows new items without a new adapter.
     */
    private List<OpenRankBean.CardLevelListBean> data = new ArrayList<>();

    /**
     * A caller gets result code 1 with "qrcodeurl" and "shareurl" extras once a QR code is
     * produced.
     */
    public static void newInstance(Activity context){
        Intent intent = new Intent(context, ApplyCodeActivity.class);
        context.startActivityForResult(intent, 10002);
    }

    @Override
    protected ApplyCodePresenter<ApplyCodeImpl.ApplyCodeView> createPresenter() {
        return new ApplyCodePresenter<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_code_layout;
    }

    @Override
    protected void mInitData() {
        // Both the department and the person rows open the same store picker, and its result fills
        // both rows.
        tivOpenCardDepartment.setSelectEditClick(this::selectErpDepartment);
        tIvOpenCardPerson.setSelectEditClick(this::selectErpDepartment);
        tIvOpenCardDiscount.setSelectEditClick(this::showCardDiscount);
        tIvOpenCardGrade.setSelectEditClick(this::showRandPopWindow);
        tIvCardState.setSelectEditClick(this::showCardType);

        tIvCardState.setRightEditText("储值卡");

        // A discount typed as ".x" is completed to "0.x"
        tIvCardDiscount.setOnTextChangedListener(data -> {
            if ("".equals(data)) return;
            String substring = data.substring(0, 1);
            if(!".".equals(substring)) return;
            tIvCardDiscount.setRightEditText("0" + data);
        });

        if(interceptNoErpClick()){
            tivOpenCardDepartment.setVisibility(View.GONE);
            tIvOpenCardPerson.setVisibility(View.GONE);
            tIvOpenCardDiscount.setVisibility(View.GONE);
            tIvOpenCardGrade.setVisibility(View.GONE);
        }
    }
    /**
     * Request code 40510 must match the case in onActivityResult, or the picked store is ignored.
     */
    private void selectErpDepartment(){
        Bundle bundle = new Bundle();
        bundle.putInt("select_store_name",0);
        ARouter.getInstance().
                build("/service/SelectMemberStoreActivity")
                .with(bundle)
                .navigation(this,40510);
    }
    @OnClick({R.id.but_apply_code})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.but_apply_code) {
            String discount = tIvCardDiscount.getEditText();
            // The department, discount method and level checks run only for users with ERP access,
            // because those rows are hidden otherwise.
            if(!interceptNoErpClick()){
                if(departmentId.isEmpty()){
                    ToastTools.showToast("请选择办卡部门");
                    return;
                }
                if(TextUtils.isEmpty(applyCode)){
                    ToastTools.showToast("请选择折扣方式");
                    return;
                }
                if(TextUtils.isEmpty(cardRank)){
                    ToastTools.showToast("请选择会员等级");
                    return;
                }
            }
            if(-1 == cardType){
                ToastTools.showToast("请选择卡类型");
                return;
            }
            // A discount with a dot must split into exactly two parts: "0.85" passes, while "1."
            // splits to one part and "1.2.3" to three, and both are rejected.
            if(discount.contains(".")){
                if (discount.split("\\.").length !=2){
                    ToastTools.showToast("折扣格式输入不正确");
                    return;
                }
            }
            // An empty discount becomes "0", which the range check below then rejects, so a
            // discount is effectively required.
            if(TextUtils.isEmpty(discount)){
                discount = "0";
            }
            double d = Double.parseDouble(discount);
            // Accepted values are above 0 and at most 1: "0.85" passes, "1.5" and "0" fail.
            if(d > 1 ||d == 0){
                ToastTools.showToast("折扣范围为0.01 - 1");
                return;
            }
            // Values are sent as strings; StoreId and StoreName stay empty when no department was
            // picked.
            Map<String, Object> data = new HashMap<>();
            data.put("UserId", user.getUserID());
            data.put("ShopId", user.getShopID());
            data.put("cardType", String.valueOf(cardType));//卡类型,0:储值卡,1:积分卡
            data.put("discount", discount);
            data.put("zkfs", String.valueOf(applyCode));
            data.put("hyjb", String.valueOf(cardRank));
            data.put("StoreId", departmentId);
            data.put("StoreName", departmentName);
            data.put("IsNewVersion","1");//是否是新标准
            data.put("Version","3.0");
            data.put("ReqType","Android");
            LogUtils.d("-----开卡申请"+JsonUtil.parseMapToJson(data));
            mPresenter.getAdminGetQrcode(data);
        }
    }

    /**
     * Picking a row sets both cardType and the visible label so they stay in step.
     */
    private void showCardType() {
        cardTypeDialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_card_type)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .setViewOnClick(R.id.tv_integral_layout, v -> {
                    cardTypeDialog.dismiss();
                    cardType = 1;
                    tIvCardState.setRightEditText("积分卡");
                })
                .setViewOnClick(R.id.tv_discount_layout, v -> {
                    cardTypeDialog.dismiss();
                    cardType = 0;
                    tIvCardState.setRightEditText("储值卡");
                })
                .build();
        cardTypeDialog.show();
    }

    private void showCardDiscount() {
        // A fresh view and adapter are built each time the dialog opens.
        View layoutID = Utils.getLayoutID(R.layout.dialog_card_diacount);
        contentView(layoutID);
        cardDialog = new CustomDialog.Builder(this)
                .setView(layoutID)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .build();
        cardDialog.show();
    }

    private void contentView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_apply_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, Utils.dip2px(1), Utils.getColor(R.color.color_F5F5F5)));
        CardDialogAdapter cardAdapter = new CardDialogAdapter(cardCode);
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener((view1, position) -> {
            // Picking position 1 stores "02" as the code and shows that row's label.
            applyCode = cardCode[position][1];
            cardDialog.dismiss();
            tIvOpenCardDiscount.setRightEditText(cardCode[position][0]);
        });
    }

    private void showRandPopWindow() {
        View popupWindow_view = View.inflate(this, R.layout.rank_recycle_layout, null);
        recycle_base_layout = (RecyclerView)popupWindow_view.findViewById(R.id.recycle_base_layout);
        tv_rank_dialog = (TextView)popupWindow_view.findViewById(R.id.tv_rank_dialog);
        rankAdapter = new OpenCardRankAdapter(R.layout.item_pop_rank,data);
        recycle_base_layout.setLayoutManager(new LinearLayoutManager(this));
        recycle_base_layout.setAdapter(rankAdapter);
        recycle_base_layout.addItemDecoration(new RecycleViewDivider(this, 0, Utils.dip2px(1), Utils.getColor(R.color.color_F5F5F5)));

        // Tapping the message view retries the level request after a failure.
        tv_rank_dialog.setOnClickListener(v ->
           mPresenter.getRankData(user.getShopID()));

        // The levels are fetched only when the list is empty, so later openings reuse the loaded
        // list.
        if( data == null || data.size() <= 0) {
            mPresenter.getRankData(user.getShopID());
        }

        CustomDialog builtDialog = new CustomDialog.Builder(this)
                .setView(popupWindow_view)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .build();

        builtDialog.show();
        // The click position indexes the shared list, which holds the adapter's current items.
        rankAdapter.setOnItemClickListener((adapter, view, i) -> {
            OpenRankBean.CardLevelListBean cardLevelListBean = data.get(i);
            String jbname = cardLevelListBean.getJbname();
            tIvOpenCardGrade.setRightEditText(jbname);
            // For level entries whose version is "A7" the level name is sent, for all others the
            // level id.
            cardRank = !"A7".equals(cardLevelListBean.getVersion()) ? cardLevelListBean.getJbid() : jbname;
            builtDialog.dismiss();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; any other result leaves the fields unchanged.
        if (resultCode != 1) return;
        Bundle extras = data.getExtras();
        if (null == extras) {
            ToastTools.showToast("账号获取失败");
            return;
        }
        switch (requestCode){
            case 40510: {
                // The store's code becomes the department id that onViewClicked requires.
                MemberStoreBean info = (MemberStoreBean) extras.getSerializable("select_store_result");
                departmentName = info.getStrStoreName();
                departmentId = info.getStrStoreCode();
                tivOpenCardDepartment.setRightEditText(departmentName);
                tIvOpenCardPerson.setRightEditText(info.getStrStoreName());
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void pGetRankSuccess(List<OpenRankBean.CardLevelListBean> data) {
        // The parameter shadows the field, so this.data is the adapter's list and data is the new
        // one.
        if(this.data != null && this.data.size()>0){
            this.data.clear();
        }
        this.data.addAll(data);
        rankAdapter.notifyDataSetChanged();
        recycle_base_layout.setVisibility(View.VISIBLE);
        tv_rank_dialog.setVisibility(View.GONE);
    }

    @Override
    public void pGetRankDefeated(String msg, int errorCode) {
        // The list is hidden and the message turned into a retry prompt, which the listener set in
        // showRandPopWindow handles.
        recycle_base_layout.setVisibility(View.GONE);
        tv_rank_dialog.setVisibility(View.VISIBLE);
        tv_rank_dialog.setText("级别信息获取失败,点击重新获取");
    }

    @Override
    public void pGetQrUrl(String qrcodeurl, String shareurl) {
        // Only a non-empty QR URL counts as success; an empty one goes to the same toast path as a
        // failed request.
        if(null != qrcodeurl && !TextUtils.isEmpty(qrcodeurl)){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qrcodeurl",qrcodeurl);
            bundle.putString("shareurl",shareurl);
            intent.putExtras(bundle);
            setResult(1,intent);
            finish();
        }else {
            pGetQrFile("二维码生成失败",10001);
        }
    }

    @Override
    public void pGetQrFile(String msg, int errorCode) {
        ToastTools.showToast(msg,"");
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    // True when the user has no ERP access (no ERP version, or a non-admin without an ERP user number)
    private boolean interceptNoErpClick() {
        String erpVersion = user.getErpVersion();
        if(erpVersion == null || TextUtils.isEmpty(user.getErpVersion())) return true;
        if(user.getISAdmin() == 1) return false;
        return user.getErpUserNo() == null || TextUtils.isEmpty(user.getErpUserNo());
    }
}
