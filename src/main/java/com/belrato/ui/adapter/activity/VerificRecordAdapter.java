/*
 * Binds each verification record to one list row. BaseQuickAdapter inflates the given layout for
 * each item and calls convert with the row holder and its bean, which fills four text views.
 */
package com.belrato.ui.adapter.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.VerificRecordBean;

import java.util.List;

public class VerificRecordAdapter extends BaseQuickAdapter<VerificRecordBean.RecordsListBean , BaseViewHolder> {

    public VerificRecordAdapter(int layoutResId, List<VerificRecordBean.RecordsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerificRecordBean.RecordsListBean bean) {

        helper.setText(R.id.tv_record_name , "核销员 : " + bean.getHXUser());
        helper.setText(R.id.tv_record_user , "用户 : " + bean.getUserName());
        // The time is shown as the bean returns it, with no label prefix, unlike the other three
        // fields.
        helper.setText(R.id.tv_record_time , bean.getUserTime());
        helper.setText(R.id.tvTicketCode , "券号 ： " + bean.getQbarCode());
    }
}
