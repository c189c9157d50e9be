/*
 * Shows which store and cashier desk are stored as the default, and lets the user clear that
 * default. initView reads the stored records through DefaultCashierDeskDao and fills the label.
 * initData wires the cancel button to a confirmation dialog. Confirming deletes the stored record,
 * opens the collect-money route with a fresh PayInfoBean, and closes this screen.
 */
package com.belrato.ui.activity.home_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.utils.dialog.CustomDialog;

import java.util.List;

public class DefaultCashierDeskActivity extends BasicActivity {
    @BindView(R.id.tv_default_check_stand)
    TextView tvDefaultCheckStand;
    @BindView(R.id.but_cancel_Cashier_Desk)
    TextView butCancelCashierDesk;
    private DefaultCashierDeskDao cashierDeskDao;
    private CustomDialog updateProgress;

    /**
     * Starts the screen without extras; nothing here reads the intent.
     */
    public static void newInstance(Context context){
        context.startActivity(new Intent(context,DefaultCashierDeskActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_money_layout;
    }

    @Override
    protected void initView() {
        // Kept in a field because the confirm handler in initData reuses it for the delete.
        cashierDeskDao = new DefaultCashierDeskDao();
        List<PayDefaultCashierDeskBean> list =cashierDeskDao.queryCashierDeskBeann();
        // Only the first record is shown. A null or empty list shows a fixed error text instead.
        if(list!=null&&list.size()>0){
              PayDefaultCashierDeskBean bean = list.get(0);
              tvDefaultCheckStand.setText(bean.getDefaultStore()+"　"+bean.getDefaultCashierDesk());
        }else{
            tvDefaultCheckStand.setText("逻辑性错误,请联系青鸟软件给予修改");
        }
    }

    @Override
    protected void initData() {
        // A new dialog is built on every tap. Back-press and outside-touch cancelling are turned
        // off, so only its two buttons can close it.
        butCancelCashierDesk.setOnClickListener(v->{
            //点击释放
            updateProgress = new CustomDialog.Builder(this)
                    .setView(R.layout.dialog_base_layout)
                    .setStyle(R.style.AlertDialogStyle)
                    .setAnimation(R.style.dialogAnimation)
                    .setText(R.id.tv_content_alert,"是否要取消默认收银台")
                    .setText(R.id.but_sure_click,"确定")
                    .setText(R.id.but_cancel_click,"取消")
                    .setText(R.id.tv_alert_title,"取消默认收银台")
                    .setViewOnClick(R.id.but_sure_click, view -> {
                        // The delete runs before navigation, so the next screen starts with no
                        // default desk stored.
                        cashierDeskDao.deleteDeskBean();
                        //请求收款金额跳转
                        PayInfoBean bean = new PayInfoBean();
                        bean.setPageType(1);
                        bean.setIsShowClick(false);
                        Bundle bundle = new Bundle();
                        // The bean travels under "numdle_pay_money", the same key the other
                        // screens in this package use to pass a PayInfoBean.
                        bundle.putSerializable("numdle_pay_money",bean);
                        ARouter.getInstance().build("/erp/CollectMoneyActivity").with(bundle).navigation(this);
                        // Dismissing before finish keeps the dialog from outliving the activity
                        // window it is attached to.
                        updateProgress.dismiss();
                        finish();
                    }).setViewOnClick(R.id.but_cancel_click, view -> updateProgress.dismiss())
                    .setCancelAble(false)
                    .setCancelTouchOut(false)
                    .build();
            updateProgress.show();
        });
    }
}
