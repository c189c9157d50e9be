/*
 * Binds ERP account entries into popup list rows, showing the user name followed by the user id in
 * parentheses. Accounts that are already bound get a visible bound label and lighter text.
 * BaseQuickAdapter calls convert with the item for each bound row.
 */
package com.belrato.ui.adapter.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.cybevo.common.bean.activity.erp_info.ErpNoListBean;
import com.cybevo.common.utils.common.Utils;

import java.util.List;

public class ItemERPAdater extends BaseQuickAdapter<ErpNoListBean, BaseViewHolder> {
    public ItemERPAdater(int layoutResId, @Nullable List<ErpNoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErpNoListBean item) {
        // Passing false to setGone keeps the selection tag visible on every row.
        helper.setGone(R.id.iv_select_item_tag, false);
        helper.setText(R.id.tv_title_tag, item.getErpUserName() + "(" + item.getErpUserId() + ")");
        TextView tv_sure_bind = helper.getView(R.id.tv_sure_bind);
        TextView tv_title_tag = helper.getView(R.id.tv_title_tag);
        // Only an isBind of 0 hides the label and uses the darker text. Any other value, not just
        // 1, shows the label with the lighter colour.
        if (item.getIsBind() == 0) {
            tv_sure_bind.setVisibility(View.GONE);
            tv_title_tag.setTextColor(Utils.getColor(R.color.color_333333));
        } else {
            tv_sure_bind.setVisibility(View.VISIBLE);
            tv_title_tag.setTextColor(Utils.getColor(R.color.color_999999));
        }
    }
}
