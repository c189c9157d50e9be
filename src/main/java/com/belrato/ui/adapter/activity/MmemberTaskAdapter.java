/*
 * Binds each member task result to a row. The left text shows the task name with its fulfilled and
 * target counts, styled through inline HTML. The right text shows a status label and a color
 * picked from the integer task state.
 */
package com.belrato.ui.adapter.activity;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.MemberTaskBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class MmemberTaskAdapter extends BaseQuickAdapter<MemberTaskBean.TaskResultBean, BaseViewHolder> {


    public MmemberTaskAdapter(int layoutResId, List<MemberTaskBean.TaskResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTaskBean.TaskResultBean item) {


        // Builds markup such as name( 2/ 5 ). The target count sits in a red span. The fulfilled
        // count sits outside any span, so it takes the TextView's own color. Html.fromHtml turns
        // the markup into styled text.
        String taskData = "<span style=\"color: #333333;\"> " + item.getTaskName() + "(   </span>"
                + item.getFulfilNum() +
                "/<span style=\"color: #FF5050;\"> " + item.getTaskNum() + "  </span>" +
                "<span style=\"color: #333333;\"> )  </span>";


        TextView tv_member_task = helper.getView(R.id.tv_member_task_left);
        TextView iv_roll_member = helper.getView(R.id.tv_member_task_right);
        tv_member_task.setText(Html.fromHtml(taskData));

        // States 1 to 4 map to not started, in progress, done and not done. Any other value leaves
        // the right text untouched, so a recycled row can keep the previous item's label and
        // color.
        int taskState = item.getTaskState();

//        1：未开始；2、进行中；3：已完成；4：未完成；
        if (taskState == 1) {
            iv_roll_member.setText("未开始");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_A0A0A0));
        } else if (taskState == 2) {
            iv_roll_member.setText("进行中");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_207DFC));
        } else if (taskState == 3) {
            iv_roll_member.setText("已完成");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_5FDE58));
        } else if (taskState == 4) {
            iv_roll_member.setText("未完成");
            iv_roll_member.setTextColor(Utils.getColor(R.color.color_FF6565));
        }

    }


}
