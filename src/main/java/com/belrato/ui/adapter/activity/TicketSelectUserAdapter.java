/*
 * Binds each user to a SuperTextView row with name, card number, cropped avatar and a check icon.
 * Taps become EventBus posts that carry the user id, an event code and the row position. The check
 * icon reflects the item's change flag. It is shown only when isShowSelectMember was true at
 * construction.
 */
package com.belrato.ui.adapter.activity;

import android.view.View;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketSelectUserAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    private boolean isShowSelectMember;

    public TicketSelectUserAdapter(int layoutResId, List<UserInfoBean> data, boolean isShowSelectMember) {
        super(layoutResId, data);
        this.isShowSelectMember = isShowSelectMember;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        int position = helper.getLayoutPosition();
        SuperTextView stv_select_user = helper.getView(R.id.stv_select_user);

        // An empty card number leaves the bottom line blank instead of showing a bare NO. prefix.
        stv_select_user.setLeftTopString(item.getTrueName())
                .setLeftBottomString("".equals(item.getErpCardNo()) ? "" : "NO." + item.getErpCardNo());

        GlideUtil.loadImageViewCrop(getContext(), ""+item.getUserAvator(), stv_select_user.getLeftIconIV(), R.mipmap.default_head);

        if (item.isChange()) {
            stv_select_user.setRightIcon(R.mipmap.ticket_select);
        } else {
            stv_select_user.setRightIcon(R.mipmap.ticket_normal);
        }


        if (isShowSelectMember) {
            stv_select_user.getRightIconIV().setVisibility(View.VISIBLE);
        } else {
            stv_select_user.getRightIconIV().setVisibility(View.GONE);
        }

        // A tap on the row posts code 10029. A tap on the avatar posts 10031 and, when the check
        // icon is hidden, also posts 10030, in that order.
        stv_select_user.setOnSuperTextViewClickListener(v -> {
            EventBus.getDefault().post(new RxBusEvent<>(item.getUserId(), 10029, position));
        }).setLeftImageViewClickListener(v -> {
            EventBus.getDefault().post(new RxBusEvent<>(item.getUserId(), 10031, position));
            if (!isShowSelectMember) {
                EventBus.getDefault().post(new RxBusEvent<>(item.getUserId(), 10030, position));
            }
        });

    }
}
