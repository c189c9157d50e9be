/*
 * Shows the staff waiting for review, passed in through the intent, and reacts to two EventBus
 * events while the screen is alive. initData reads the list, fills the RecyclerView through
 * AuditMemberAdapter and registers with EventBus, and onDestroy unregisters. Event type 10025
 * opens the AppendStaffActivity route for one user. Event type 10027 removes that user from the
 * shared auditList and closes the screen once nothing is left.
 */
package com.belrato.ui.activity.mine.member_staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerChildBean;
import com.belrato.R;
import com.belrato.ui.adapter.activity.AuditMemberAdapter;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工审核的管理
 */
public class AuditMemberActivity extends BasicActivity{

    @BindView(R.id.recycle_audit_member)
    RecyclerView recycleAuditMember;
    @BindView(R.id.lp_audit_member)
    LoadingPager lpAuditMember;
    /**
     * Created only when the incoming list is non-empty, so otherwise it stays null.
     */
    private AuditMemberAdapter memberAdapter;
    /**
     * The same list instance the adapter displays, so removing from it and then notifying the
     * adapter updates the screen.
     */
    private ArrayList<StaffManagerChildBean> auditList;

    /**
     * Packs the list as a Serializable extra under the key "check_staff", which initData reads,
     * and starts this screen from the given context.
     */
    public static void newInstance(Context context, ArrayList<StaffManagerChildBean> allinfo){
        Intent intent = new Intent(context, AuditMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("check_staff", allinfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Runs first so the pager already has its empty view before state 1 may be set below.
        initRecycleViewLoading(); //设置loading
        EventBus.getDefault().register(this);
        recycleAuditMember.setLayoutManager(new LinearLayoutManager(this));
        recycleAuditMember.addItemDecoration(new RecycleViewDivider(this, 0, Utils.dip2px(1), Utils.getColor(R.color.color_F5F5F5)));
        // Reads the extra stored by newInstance under the same key. getExtras() is dereferenced
        // directly, so the activity expects to be started with extras.
        auditList = (ArrayList<StaffManagerChildBean>) getIntent().getExtras().getSerializable("check_staff");
        if (auditList!=null && auditList.size()>0){ //进行UI更新和赋值
            memberAdapter = new AuditMemberAdapter(R.layout.item_staff_child_layout, auditList);
            recycleAuditMember.setAdapter(memberAdapter);
        }else{
            // For a null or empty list no adapter is attached and the pager is set to state 1.
            lpAuditMember.setState(1);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views and the adapter can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initRxBus(RxBusEvent event){
        if (10025 == event.getType()){//审核员工
            // The event's request value becomes check_type, and its message becomes the waiting
            // user's ID on the opened screen.
            int type=event.getRequest();
            String userId= event.getmMsg();
            Bundle bundle = new Bundle();
            bundle.putInt("append_staff", 2); //加1是绑定，加0是新增
            bundle.putInt("check_type", type);
            bundle.putString("wait_user_id", userId);
            ARouter.getInstance().build("/service/AppendStaffActivity").with(bundle).navigation(this);
        }else if (10027 == event.getType()){//审核成功返回审核集合

            String userId= event.getmMsg();
            StaffManagerChildBean staffManagerChildBean = null;
            if (auditList == null) {
                return;
            }
            for (StaffManagerChildBean childBean : auditList) {
                if (userId.equals(childBean.getUserId())){
                    staffManagerChildBean = childBean;
                    break;
                }
            }

            if (staffManagerChildBean!=null){
                auditList.remove(staffManagerChildBean);
                memberAdapter.notifyDataSetChanged();
            }
            // Example: with two pending entries, the first 10027 event leaves one and the screen
            // stays open. The second empties the list and finish() closes it. An event arriving
            // while the list is already empty matches nothing and also closes it.
            if (auditList!=null  && auditList.size() <= 0){
                finish();
            }

        }
    }

    private void initRecycleViewLoading() {
        lpAuditMember.setEmptyView(R.string.mo_sudit_data, R.mipmap.no_member); //设置空数据界面
        lpAuditMember.setState(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_member;
    }
}
