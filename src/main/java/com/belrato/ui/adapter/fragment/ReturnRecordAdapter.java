/*
 * Fills visit-log rows in a list that supports paging through LoadMoreModule. Each row shows the
 * creation time and the visitor's name. It also shows an icon, a title and content, all chosen by
 * the visit way. A nested layout is shown or hidden by the item's fold flag. BaseQuickAdapter
 * calls convert for each row it binds.
 */
package com.belrato.ui.adapter.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.VisitLogsBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class ReturnRecordAdapter extends BaseQuickAdapter<VisitLogsBean, BaseViewHolder> implements LoadMoreModule {
    public ReturnRecordAdapter(int layoutResId, @Nullable List<VisitLogsBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, VisitLogsBean item) {
        helper.setText(R.id.tv_return_time_layout, item.getStrCreateTime());
        helper.setText(R.id.tv_replyContent_layout, "回访人:　" + item.getVisitUserName());
        TextView tv_returnTitle = helper.getView(R.id.tv_return_title_layout);
        ImageView iv_return_image_layout = helper.getView(R.id.iv_return_image_layout);
        LinearLayout llReturnRecord = helper.getView(R.id.ll_return_record);
        // Visit way "2" means phone and "1" means SMS. Any other value, including null, falls into
        // the WeChat branch. equals is called on the literal, so a null visit way does not throw.
        if ("2".equals(item.getVisitWay())) {
            iv_return_image_layout.setBackgroundResource(R.mipmap.member_phone);
            String phoneTime = item.getPhoneTime();
            // A null or empty phone time becomes "0" before Long.valueOf is called. A non-numeric
            // string still throws NumberFormatException.
            helper.setText(R.id.tv_content_layout, "通话时长:　　" + Utils.updateTextView(Long.valueOf(TextUtils.isEmpty(phoneTime) ? "0" : phoneTime)));
            tv_returnTitle.setText("电话回访");
        } else if ("1".equals(item.getVisitWay())) {
            iv_return_image_layout.setBackgroundResource(R.mipmap.member_sms);
            helper.setText(R.id.tv_content_layout, item.getVisitContent());
            tv_returnTitle.setText("短信回访");
        } else {
            iv_return_image_layout.setBackgroundResource(R.mipmap.member_wx);
            helper.setText(R.id.tv_content_layout, item.getVisitContent());
            tv_returnTitle.setText("微信回访");
        }
        // Visibility is set in both branches because recycled rows keep whatever state the
        // previous item left.
        if (item.isFold()) {
            llReturnRecord.setVisibility(View.VISIBLE);
        } else {
            llReturnRecord.setVisibility(View.GONE);
        }
    }
}
