/*
 * Lists Jds accounts, showing each as its nickname followed by its user name in brackets, so
 * nickname "nick" with user name "u1" becomes "nick(u1)".
 */
package com.belrato.ui.adapter.activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.cybevo.common.bean.activity.JdsAccountBean;

import java.util.List;

/**
 * jds 账号列表
 */
public class JdsAcountAdapter extends BaseQuickAdapter<JdsAccountBean.AllinfoBean, BaseViewHolder> {



    @Override
    protected void convert(BaseViewHolder helper, JdsAccountBean.AllinfoBean item) {
        // setGone with false makes the select tag visible in every row.
        helper.setGone(R.id.iv_select_item_tag,false);
        helper.setText(R.id.tv_title_tag,item.getStrNickName()+"(" +item.getStrUserName() +")");
    }

    public JdsAcountAdapter(int layoutResId, @Nullable List<JdsAccountBean.AllinfoBean> data) {
        super(layoutResId, data);
    }
}
