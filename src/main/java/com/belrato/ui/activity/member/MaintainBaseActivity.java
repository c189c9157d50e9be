/*
 * Shows one of three member-maintenance screens, chosen by an int pageType extra, with three
 * labelled rows and a member count for each row. mInitData reads the extra, fills in the toolbar
 * and row labels, then asks the presenter for the counts. pGetMaintainSuccess stores those counts
 * and shows them. A row tap opens the detail screen only when that row's stored count is non-zero,
 * passing pageType, a row code and the row label as the detail screen's title.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.bean.activity.MemberMaintainBean;
import com.belrato.ui.mvp.impl.MaintainBaseImpl;
import com.belrato.ui.mvp.presenter.MaintainBasePresenter;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

/**
 * 会员维护,按三个分类显示会员数量
 */
public class MaintainBaseActivity extends BaseActivity<MaintainBaseImpl.MaintainBaseView, MaintainBasePresenter<MaintainBaseImpl.MaintainBaseView>> implements MaintainBaseImpl.MaintainBaseView {

    @BindView(R.id.tbv_base_maintain)
    ToolBarView tbvBaseMaintain;
    @BindView(R.id.tv_one_name)
    TextView tvOneName;
    @BindView(R.id.tv_one_number)
    TextView tvOneNumber;
    @BindView(R.id.tv_two_name)
    TextView tvTwoName;
    @BindView(R.id.tv_two_number)
    TextView tvTwoNumber;
    @BindView(R.id.tv_three_name)
    TextView tvThreeName;
    @BindView(R.id.tv_three_number)
    TextView tvThreeNumber;
    /**
     * Read once from the launching intent, then passed to both the counts request and the detail
     * screen.
     */
    private int pageType;
    /**
     * These counts come from the last successful response and all stay 0 until one arrives, so
     * until then every row tap shows the empty toast instead of opening the detail screen.
     */
    private int cardCnt1;
    private int cardCnt2;
    private int cardCnt3;
    /**
     * These fields hold the row labels so the detail screen gets the same text as its title; they
     * stay null when pageType is not 1, 2 or 4.
     */
    private String oneTitle;
    private String twoTitle;
    private String threeTitle;

    /**
     * The extra key must match the one read in mInitData; any int is accepted, but only 1, 2 and 4
     * get labels.
     */
    public static void newInstance(Context context, int pageType) {
        Intent intent = new Intent(context, MaintainBaseActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected MaintainBasePresenter<MaintainBaseImpl.MaintainBaseView> createPresenter() {
        return new MaintainBasePresenter<>(this);
    }

    /**
     * pageType 1生日 2 回访 4 休眠
     */
    @Override
    protected void mInitData() {
        // A missing extra gives 0, which matches no branch in setDefaultView, so the layout's own
        // texts stay and the request is still sent with 0.
        pageType = getIntent().getIntExtra("pageType", 0);
        setDefaultView(pageType);

        //获取回访列表数据
        mPresenter.getSaleCardList(this, user.getShopID(), user.getUserID(), pageType);
    }

    /**
     * 设置title,以及信息名称
     *
     * @param pageType 页面类型
     */
    private void setDefaultView(int pageType) {
        // Each branch writes the same string to a row label and to its title field, so changing
        // one text means changing both.
        if (pageType == 2) {
            tbvBaseMaintain.setTitleText("\u9500\u552e\u56de\u8bbf");
            tvOneName.setText("\u6d17\u6da4\u4fdd\u517b\u56de\u8bbf");
            tvTwoName.setText("\u6ee1\u610f\u5ea6\u56de\u8bbf");
            tvThreeName.setText("\u611f\u6069\u56de\u8bbf");
            oneTitle = "\u6d17\u6da4\u4fdd\u517b\u56de\u8bbf";
            twoTitle = "\u6ee1\u610f\u5ea6\u56de\u8bbf";
            threeTitle = "\u611f\u6069\u56de\u8bbf";

        } else if (pageType == 1) {
            tbvBaseMaintain.setTitleText("\u751f\u65e5\u795d\u798f");
            tvOneName.setText("\u4eca\u65e5\u751f\u65e5");
            tvTwoName.setText("\u672c\u6708\u751f\u65e5");
            tvThreeName.setText("\u4e0b\u6708\u751f\u65e5");
            oneTitle = "\u4eca\u65e5\u751f\u65e5";
            twoTitle = "\u672c\u6708\u751f\u65e5";
            threeTitle = "\u4e0b\u6708\u751f\u65e5";

        } else if (pageType == 4) {
            tbvBaseMaintain.setTitleText("\u4f11\u7720\u56de\u8bbf");
            tvOneName.setText("\u7761\u772015\u5929\u4ee5\u4e0a");
            tvTwoName.setText("\u7761\u77201\u4e2a\u6708\u4ee5\u4e0a");
            tvThreeName.setText("\u7761\u77203\u4e2a\u6708\u4ee5\u4e0a");
            oneTitle = "\u7761\u772015\u5929\u4ee5\u4e0a";
            twoTitle = "\u7761\u77201\u4e2a\u6708\u4ee5\u4e0a";
            threeTitle = "\u7761\u77203\u4e2a\u6708\u4ee5\u4e0a";
        }

    }


    @OnClick({R.id.rl_one_member, R.id.rl_two_member, R.id.rl_three_member})
    public void onViewClicked(View view) {
        // Rows map to detail codes out of order: row one sends 2, row two sends 3 and row three
        // sends 1, so reordering rows must keep this mapping.
        switch (view.getId()) {
            case R.id.rl_one_member:
                // Returning here skips the launch, so an empty category never opens the detail
                // screen.
                if (cardCnt1 == 0) {
                    ToastTools.showToast("\u6ca1\u6709\u4f1a\u5458");
                    return;
                }
                MaintainBaseDetailActivity.newInstance(this, pageType, 2, oneTitle);
                break;
            case R.id.rl_two_member:
                if (cardCnt2 == 0) {
                    ToastTools.showToast("\u6ca1\u6709\u4f1a\u5458");
                    return;
                }
                MaintainBaseDetailActivity.newInstance(this, pageType, 3, twoTitle);
                break;
            case R.id.rl_three_member:
                if (cardCnt3 == 0) {
                    ToastTools.showToast("\u6ca1\u6709\u4f1a\u5458");
                    return;
                }
                MaintainBaseDetailActivity.newInstance(this, pageType, 1, threeTitle);
                break;
            // Only the three row ids are bound to this method, so this branch is reached only if
            // an id is added to the annotation without a matching case.
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    @Override
    public void pGetMaintainSuccess(MemberMaintainBean.DataBean entity) {
        // Counts are stored before they are shown, so the numbers on screen and the click checks
        // come from the same response.
        cardCnt1 = entity.getCardCnt1();
        cardCnt2 = entity.getCardCnt2();
        cardCnt3 = entity.getCardCnt3();
        tvOneNumber.setText(String.valueOf(cardCnt1));
        tvTwoNumber.setText(String.valueOf(cardCnt2));
        tvThreeNumber.setText(String.valueOf(cardCnt3));
    }

    @Override
    public void pGetMaintainDefeated(String msg, int code) {
        // code is ignored; a null or empty msg falls back to a fixed message.
        ToastTools.showToast(TextUtils.isEmpty(msg) ? "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25" : msg);
    }

    /**
     * These two methods map the view interface's loading calls onto the base class's helpers.
     */
    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    /**
     * The layout must contain every id looked up by the binding class, or binding throws when a
     * view is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_layout;
    }
}
