/*
 * Binds each task to a card with its name, start and end dates, a status image and a status badge.
 * The integer task state picks the image, the badge background, the badge text and the text color.
 * The iSAdmin value given at construction changes only the badge text of the last case.
 */
package com.belrato.ui.adapter.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.TaskCountBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class TaskCountAdapter extends BaseQuickAdapter<TaskCountBean.TaskResultBean, BaseViewHolder> {
    /**
     * Compared against 1 only; any other value, including 0, gets the non-admin wording.
     */
    private int iSAdmin;

    public TaskCountAdapter(int layoutResId, List<TaskCountBean.TaskResultBean> data, int iSAdmin) {
        super(layoutResId, data);
        this.iSAdmin = iSAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCountBean.TaskResultBean item) {

        ImageView iv_task_image = helper.getView(R.id.iv_task_image);
        TextView tv_member_task = helper.getView(R.id.tv_member_task);
        TextView iv_roll_member = helper.getView(R.id.iv_roll_member);
        TextView tv_start_time_content = helper.getView(R.id.tv_start_time_content);
        TextView tv_end_time_content = helper.getView(R.id.tv_end_time_content);


        // Dates are shown exactly as the bean gives them, with no parsing or formatting.
        tv_start_time_content.setText(item.getStartDate());
        tv_end_time_content.setText(item.getEndDate());

        tv_member_task.setText(item.getTaskName());
        // States 1, 2 and 3 each get their own look. Every other state, not just 4, falls to the
        // final branch, so unknown values still get a full set of attributes.
        int taskState = item.getTaskState();

//        1：未开始；2、进行中；3：已完成；4：未完成；
        if (taskState == 1) {
            iv_task_image.setBackgroundResource(R.mipmap.task_finish);
            iv_roll_member.setBackgroundResource(R.drawable.shap_shopping_gray);
            iv_roll_member.setText("未开始");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_A0A0A0));
        } else if (taskState == 2) {
            iv_task_image.setBackgroundResource(R.mipmap.task_underway);
            iv_roll_member.setBackgroundResource(R.drawable.shap_shopping_blue);
            iv_roll_member.setText("进行中");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_FFFFFF));
        } else if (taskState == 3) {
            iv_task_image.setBackgroundResource(R.mipmap.task_green);
            iv_roll_member.setBackgroundResource(R.drawable.shap_shopping_green);
            iv_roll_member.setText("已完成");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_FFFFFF));

        } else {

            // Both branches use the same image, background and white text. Admins see 已结束 and
            // others see 未完成 for the same state.
            if (iSAdmin == 1){
                iv_task_image.setBackgroundResource(R.mipmap.task_accomplish);
                iv_roll_member.setBackgroundResource(R.drawable.shap_shopping_roll);
                iv_roll_member.setText("已结束");
                iv_roll_member.setTextColor(Utils.getColor(R.color.color_FFFFFF));
            }else {
                iv_task_image.setBackgroundResource(R.mipmap.task_accomplish);
                iv_roll_member.setBackgroundResource(R.drawable.shap_shopping_roll);
                iv_roll_member.setText("未完成");
                iv_roll_member.setTextColor(Utils.getColor(R.color.color_FFFFFF));
            }



        }

    }
}
