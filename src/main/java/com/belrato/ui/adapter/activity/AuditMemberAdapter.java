/*
 * Renders staff entries as SuperTextView rows that show an avatar, the real name, the nickname and
 * a coloured status label, and reports taps through EventBus. The label and its colour come from
 * the item's isChecked code. A tap posts the row's userId together with that code, so a subscriber
 * elsewhere can act on the chosen entry.
 */
package com.belrato.ui.adapter.activity;

import androidx.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerChildBean;
import com.belrato.R;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuditMemberAdapter extends BaseQuickAdapter<StaffManagerChildBean, BaseViewHolder> {
    public AuditMemberAdapter(int layoutResId, @Nullable List<StaffManagerChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffManagerChildBean item) {
        SuperTextView stv_staff_child = helper.getView(R.id.stv_staff_child);
        int isChecked = item.isChecked();
        String userId = item.getUserId();
        // These defaults cover any isChecked value other than 1, 2 or 3; for example 0 shows "未绑定"
        // in color_000000.
        String type = "未绑定";
        int color = R.color.color_000000;
        if (1 == isChecked) {
            type = "提交申请";
            color = R.color.color_2790FA;
        } else if (2 == isChecked) {
            type = "绑定申请";
            color = R.color.color_429B48;
        } else if (3 == isChecked) {
            type = "信息修改";
            color = R.color.select_FF6262;
        }
        GlideUtil.loadImageView(getContext(), item.getWxAvatar(), stv_staff_child.getLeftIconIV(), R.mipmap.default_head, R.mipmap.default_head);
        stv_staff_child.setLeftTopString(StringUtils.null2Length0(item.getRealName()))
                .setRightString(type)
                .setRightTextColor(Utils.getColor(color))
                .setLeftBottomString(StringUtils.null2Length0(item.getStrNickName()))
                .setOnClickListener(v -> {
                    // The lambda captures userId and isChecked from this bind, so a tap reports
                    // the values the item had when the row was bound, not any later change to the
                    // bean.
                    EventBus.getDefault().post(new RxBusEvent<>(userId, 10025, isChecked));
                });
    }
}
