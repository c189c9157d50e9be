/*
 * Lists guides with their task progress. Each row shows the avatar, guide name, store name, and a
 * status label whose text and color both come from the item's task state code.
 */
package com.belrato.ui.adapter.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.GuideTaskBean;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class GuideTaskAdapter extends BaseQuickAdapter<GuideTaskBean.TaskResultBean, BaseViewHolder> {
    public GuideTaskAdapter(int layoutResId, @Nullable List<GuideTaskBean.TaskResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideTaskBean.TaskResultBean item) {
        ImageView ivHead = helper.getView(R.id.iv_member_task_head);
        // Concatenating with an empty string always hands GlideUtil a String, whatever type the
        // avatar field has.
        GlideUtil.loadImageViewCrop(getContext(), item.getGuideAvator() + "", ivHead, R.mipmap.default_head);
        helper.setText(R.id.tv_task_member_name, StringUtils.null2Length0(item.getGuideName()));
        helper.setText(R.id.tv_task_store_name, StringUtils.null2Length0(item.getStoreName()));
        TextView tvFinishTask = helper.getView(R.id.tv_finish_task);
        // Codes 1, 2 and 3 map to 未开始 (not started, grey), 进行中 (in progress, blue) and 已完成
        // (completed, green).
        switch (item.getTaskState()){
            case 1:
                tvFinishTask.setTextColor(Utils.getColor(R.color.color_A0A0A0));
                tvFinishTask.setText("未开始");
                break;
            case 2:
                tvFinishTask.setTextColor(Utils.getColor(R.color.color_207DFC));
                tvFinishTask.setText("进行中");
                break;
            case 3:
                tvFinishTask.setText("已完成");
                tvFinishTask.setTextColor(Utils.getColor(R.color.color_5FDE58));
                break;

            // Any other code, such as 0 or a negative value, shows 未完成 (not completed) in red, so
            // every state sets both text and color and a recycled label never keeps the previous
            // row's status.
            default:
                tvFinishTask.setText("未完成");
                tvFinishTask.setTextColor(Utils.getColor(R.color.color_FF6565));
                break;
        }
    }
}
