/*
 * Lists order detail entries on BasicAdapter. getHolder ignores viewType and returns a new
 * OrderDetailListBeanHolder, built on the adapter's context, for every request.
 */
package com.belrato.ui.adapter.activity;

import android.content.Context;

import com.belrato.base.list.BaseHolder;
import com.belrato.base.list.BasicAdapter;
import com.belrato.bean.activity.OrderDetailBean;
import com.belrato.ui.holder.activity.OrderDetailListBeanHolder;

import java.util.List;

public class SingleDetailsAdapter extends BasicAdapter<OrderDetailBean.ODBean> {


    public SingleDetailsAdapter(Context context, List<OrderDetailBean.ODBean> data) {
        super(context, data);
    }

    @Override
    public BaseHolder<OrderDetailBean.ODBean> getHolder(int viewType) {
        return new OrderDetailListBeanHolder(context);
    }
}
