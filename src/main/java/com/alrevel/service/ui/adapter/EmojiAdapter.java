/*
 * Shows one emoji key per cell of the item_emoji layout: an entry with id 0 is drawn as a delete
 * icon, and any other entry shows the text from getUnicodeInt.
 */
package com.alrevel.service.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrevel.service.R;
import com.alrevel.service.bean.activity.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data, int position, int pageCount) {
        super(R.layout.item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        // Id 0 marks the delete key, so that cell gets an icon background instead of text.
        if(item.getId() == 0){
            helper.setBackgroundResource(R.id.et_emoji,R.mipmap.rc_icon_emoji_delete);
        }else {
            helper.setText(R.id.et_emoji,item.getUnicodeInt());
        }
    }

}
