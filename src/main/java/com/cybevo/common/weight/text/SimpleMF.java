/*
 * Marquee factory that renders each element as a single-line, vertically centred TextView in a
 * fixed colour.
 */
package com.cybevo.common.weight.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cybevo.common.R;

/**
 * Marquee factory making a single-line TextView per element (its text is String.valueOf).
 */
public class SimpleMF<E> extends MarqueeFactory<E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected View generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        // String.valueOf turns a null element into the text "null" instead of throwing.
        textView.setText(String.valueOf(data));
        textView.setSingleLine(true);
        // Long text is cut with an ellipsis at the end, which keeps the item one line high.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        return textView;
    }
}
