/*
 * Limits typing with one input filter that checks the whole text an edit would produce.
 * getMoneyText reads that text back without a trailing point.
 */
package com.belrato.ui.weight;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A money input: digits with at most one point and two decimals.
 */
public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Splices the inserted source over the replaced range of dest. Typing 5 after 12.3
                // gives 12.35, which is accepted; a further 6 gives 12.356, which is dropped.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                // Null keeps the edit as typed and an empty string discards it. Deleting still
                // works, since an empty or shortened text such as .5 matches too.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    /**
     * The entered amount; a trailing point is dropped ("12." gives "12").
     */
    public String getMoneyText() {
        String text = getText() == null ? "" : getText().toString();
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
