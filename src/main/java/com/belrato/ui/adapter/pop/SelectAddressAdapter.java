/*
 * Binds address entries into popup selection rows, showing only each entry's name. The caller
 * supplies the layout id, and that layout must contain tv_select_item. BaseQuickAdapter calls
 * convert with the item for each row it binds.
 */
package com.belrato.ui.adapter.pop;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.AddressBean;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean.ReturnDataBean, BaseViewHolder> {
    public SelectAddressAdapter(int layoutResId, @Nullable List<AddressBean.ReturnDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.ReturnDataBean item) {
        helper.setText(R.id.tv_select_item, item.getName());
    }
}
