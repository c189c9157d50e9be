/*
 * Shows the signed-in user's profile screen and routes its menu entries to other screens. On lazy
 * load it wires the listeners, applies the admin flag and per-entry permission visibility, and
 * asks the presenter for user info; pull-to-refresh sends the same request again. The presenter
 * answers through pDataSuccess or pDataDefeated, and both end the refresh animation. Today's
 * income is also cached in Constant.CONSTANT_DAY_ORDER_MONEY so onStart can show it again before a
 * fresh reply arrives. Logout clears preferences and two database tables, unbinds the push aliases
 * and opens the login screen.
 */
package com.belrato.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.igexin.sdk.PushManager;
import com.belrato.R;
import com.belrato.base.mvp.LazyLoadFragment;
import com.belrato.bean.fragment.MineBean;
import com.belrato.ui.activity.home_pay.DefaultCashierDeskActivity;
import com.belrato.ui.activity.member.IntegralSettingActivity;
import com.belrato.ui.activity.mine.ForgetPasswordActivity;
import com.belrato.ui.activity.mine.LoginActivity;
import com.belrato.ui.mvp.impl.MineImpl;
import com.belrato.ui.mvp.presenter.MinePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.NotificationUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.listener.OnHidePermissionListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the single click listener for every SuperTextView entry, so
 * onClickListener tells entries apart by view id.
 */
public class MineFragment extends LazyLoadFragment<MineImpl.mineView, MinePresenter<MineImpl.mineView>>
        implements MineImpl.mineView, OnRefreshListener, SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.civ_user_head_image)
    ImageView civUserHeadImage;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.rl_mine_layout)
    RelativeLayout rlMineLayout;
    @BindView(R.id.tv_day_income_money)
    TextView tvDayIncomeMoney;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.refresh_mine_layout)
    SmartRefreshLayout refresh_mine_layout;
    @BindView(R.id.tv_update_psw)
    SuperTextView tvUpdatePsw;
    @BindView(R.id.stv_permission_layout)
    SuperTextView stvPermissionLayout;
    @BindView(R.id.stv_staff_layout)
    SuperTextView stvStaffLayout;
    @BindView(R.id.stv_collect_money)
    SuperTextView stvCollectMoney;
    @BindView(R.id.stv_setting_layout)
    SuperTextView stvSettingLayout;
    @BindView(R.id.stv_help_layout)
    SuperTextView stvHelpLayout;
    @BindView(R.id.sbut_out_app)
    SuperButton sbutOutApp;
    /**
     * Set in onCreateView and used once in onDestroyView; calling unbind a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    private String nickName;
    /**
     * Kept as a field so outLoginListener can dismiss the same dialog that OutLoginDialog built;
     * each logout click replaces it with a new dialog.
     */
    private CustomDialog outLoginBuild;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Must run after super.onCreateView returns the inflated layout; until then every
        // @BindView field is null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each created view registers once; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);   // 注册eventBus

    }

    @Override
    public void onStart() {
        super.onStart();

        // Restores the cached income text each time the fragment starts, so the value survives
        // view recreation until pDataSuccess writes a newer one. Only showPermission is overridden
        // here, so the text is left unchanged otherwise.
        setViewPermission(21201, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                tvDayIncomeMoney.setText(Utils.saveString(Constant.CONSTANT_DAY_ORDER_MONEY));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void onLazyLoad() {
        tvUpdatePsw.setOnSuperTextViewClickListener(this);
        stvPermissionLayout.setOnSuperTextViewClickListener(this);
        stvStaffLayout.setOnSuperTextViewClickListener(this);
        stvCollectMoney.setOnSuperTextViewClickListener(this);
        stvSettingLayout.setOnSuperTextViewClickListener(this);
        stvHelpLayout.setOnSuperTextViewClickListener(this);

        sbutOutApp.setOnClickListener(view -> OutLoginDialog());
        refresh_mine_layout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the screen has no paging.
        refresh_mine_layout.setEnableLoadMore(false);
        mPresenter.getUserInfo(user.getShopID(), user.getUserID());
        // Admins get the staff and permission entries made visible. The setPermission calls below
        // run after this, so their hide branch can still hide an entry the admin check has just
        // shown.
        if (user.getISAdmin() == 1) {
            stvStaffLayout.setVisibility(View.VISIBLE);
            stvPermissionLayout.setVisibility(View.VISIBLE);
        }
        // The collect-money entry is shown for every user, with no admin or permission check.
        stvCollectMoney.setVisibility(View.VISIBLE);

        setPermission(14002, stvPermissionLayout);
        setPermission(24002, stvStaffLayout);
        setPermission(24001, tvUpdatePsw);
    }

    /**
     * Shows targetView when showPermission is called and removes it from layout with GONE when
     * hidePermission is called; when either is called is decided by setViewPermission.
     */
    private void setPermission(int permissionType, View targetView) {
        setViewPermission(permissionType, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                targetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hidePermission(String s) {
                targetView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected MinePresenter<MineImpl.mineView> createPresenter() {
        return new MinePresenter<>(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initEventBus(RxBusEvent bean) {

        // Only event type 10022 is matched; every other type falls through the switch unhandled.
        switch (bean.getType()) {
            case 10022:
                bean.getmMsg();

                break;
        }
    }

    /**
     * Opens the profile screen for the current user id with statistics set to "close". Clicks
     * reach here through the binding's debouncing listener.
     */
    @OnClick(R.id.rl_mine_layout)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_mine_layout) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user.getUserID());
            bundle.putString("toolbar_title", Utils.getString(R.string.personage_info));
            bundle.putString("open_statistics", "close");
            ARouter.getInstance().build("/service/StaffInfoActivity").with(bundle).navigation(context);
        }
    }

    private void OutLoginDialog() {
        outLoginBuild = new CustomDialog.Builder(context)
                .setView(R.layout.dialog_out_login_layout)
                .setStyle(R.style.MyDialogStyle)
                .setAnimation(R.style.popupAnimation)
                .setViewOnClick(R.id.tv_sure_login, outLoginListener)
                .setViewOnClick(R.id.tv_cancel_login, outLoginListener)
                .build();
        outLoginBuild.show();
    }

    /**
     * Dismisses the dialog first, so cancel only closes it. Confirm runs the logout.
     */
    private View.OnClickListener outLoginListener = view -> {

        outLoginBuild.dismiss();
        if (view.getId() == R.id.tv_sure_login) {  //退出账号

            GetUserInfo instance = GetUserInfo.getInstance();
            // Read before clearSp wipes preferences, otherwise the alias to unbind would be lost;
            // "0" is used when none was stored.
            String getUiAlias = SPUtils.getString(context, "getui_alias", "0");
            SPUtils.clearSp(context);

            // Both deletions run before the check, so a failure in one does not stop the other.
            boolean userInfo = instance.deleteAllUserInfo(); // 删除用户信息
            boolean deskBean = new DefaultCashierDeskDao().deleteDeskBean();
            // Login opens only when both deletions return true; otherwise the user stays signed in
            // and sees a failure toast.
            if (userInfo && deskBean) {
                // Written after clearSp, so this logout time is the entry that survives the wipe.
                SPUtils.putLong(context, "out_app_time", Utils.getCurTimeLong());

                // 个推解绑别名
                PushManager.getInstance().unBindAlias(context, getUiAlias, false);

                // 清除通知
                NotificationUtils.clearAllNotification(context);

                // 极光清除别名
                JPushInterface.deleteAlias(Utils.getContext(), 1001);

                LoginActivity.newInstance(context); // 去登录页面
            } else {
                ToastTools.showToast(R.string.out_App_file);
            }
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same request as onLazyLoad; the refresh spinner stops in pDataSuccess or pDataDefeated.
        mPresenter.getUserInfo(user.getShopID(), user.getUserID());
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        closeBaseLoadingDialog();
    }

    /**
     * 个人信息展示
     */
    @Override
    public void pDataSuccess(final MineBean.DataBean dataBean) {
        // The binding can already be cleared if the reply arrives after the view is destroyed. The
        // fields used below are checked the same way before they are updated.
        if (refresh_mine_layout != null) {
            refresh_mine_layout.finishRefresh(100);
        }

        String userAvatar = dataBean.getWxAvatar();        //方法获取头像地址
        // Runs before the view check, so the avatar is stored even when the view is already gone.
        // String concatenation turns a null avatar into the text "null".
        user.setUserAvatar("" + userAvatar);
        if (tvUserNick == null) {
            // Returning here also skips the income cache update at the end, so a reply that
            // arrives after the view is destroyed leaves the cached income unchanged.
            return;
        }
        GlideUtil.loadImageViewCrop(context, ("" + userAvatar), civUserHeadImage, R.mipmap.default_head);
        nickName = dataBean.getNickName();
        tvUserNick.setText("昵称 : " + nickName);
        tvAccountCode.setText("账号 : " + dataBean.getUserName());

        setViewPermission(21201, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                tvDayIncomeMoney.setText(Utils.saveString(dataBean.getTodayIncome()));
            }

        });
        // Cached after the income text is set; onStart reads this value to fill the field again.
        Constant.CONSTANT_DAY_ORDER_MONEY = dataBean.getTodayIncome();

    }

    @Override
    public void pDataDefeated(String message, int code) {
        if (refresh_mine_layout != null) {
            refresh_mine_layout.finishRefresh(100);
        }
        // An empty or null message falls back to a fixed server-connection-failed text.
        ToastTools.showToast(TextUtils.isEmpty(message) ? "服务器连接失败" : message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, so any later presenter callback must check the
        // fields before it touches them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (refresh_mine_layout != null) {
            refresh_mine_layout.finishRefresh(100);
        }
    }

    @Override
    public void onClickListener(SuperTextView superTextView) {
        // The help entry has its listener set but no case here, so it reaches default and does
        // nothing.
        switch (superTextView.getId()) {
            case R.id.sbut_out_app: // 退出账号
                OutLoginDialog();
                break;

            case R.id.tv_update_psw: // 重置密码
                ForgetPasswordActivity.newIntent(context, 0);
                break;

            case R.id.stv_permission_layout: // 积分设置
                IntegralSettingActivity.newInstance(context);
                break;

            case R.id.stv_staff_layout: // 员工列表
                ARouter.getInstance().build("/service/StaffManagerActivity").navigation(context);
                break;

            case R.id.stv_collect_money: // 收银收款
                List<PayDefaultCashierDeskBean> beans = new DefaultCashierDeskDao().queryCashierDeskBeann();
                // Both a null and an empty list take the else branch. With at least one stored
                // default desk, the desk screen opens directly.
                if (beans != null && beans.size() > 0) {
                    DefaultCashierDeskActivity.newInstance(context);
                } else {
                    // Without a stored desk, the collect-money screen opens with page type 1 and
                    // the click option off, passed as a serializable under "numdle_pay_money".
                    PayInfoBean payInfoBean = new PayInfoBean();
                    payInfoBean.setPageType(1);
                    payInfoBean.setIsShowClick(false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("numdle_pay_money", payInfoBean);
                    ARouter.getInstance().build("/erp/CollectMoneyActivity").with(bundle).navigation(context);
                }
                break;

            case R.id.stv_setting_layout: // 设置
                ARouter.getInstance().build("/jds/SetActivity").navigation(context);
                break;

            default:
                break;
        }
    }
}
