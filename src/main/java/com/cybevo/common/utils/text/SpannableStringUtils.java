/*
 * Builds styled text step by step. Each append records where the new text begins, and the style
 * setters that follow span from that point to the current end, so styles attach to the most recent
 * piece.
 */
package com.cybevo.common.utils.text;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 富文本: each style setter applies to the text added last (getBuilder or append).
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Start offset of the text added last, updated on every append.
         */
        private int start;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            start = builder.length();
            // Null is appended as empty text. Styles set right after it then cover an empty range
            // and have no visible effect.
            builder.append(text == null ? "" : text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setBoldItalic() {
            return span(new StyleSpan(Typeface.BOLD_ITALIC));
        }

        /**
         * The TextView needs LinkMovementMethod for clicks ({@link LinkMovementMethod#getInstance()}).
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            return span(clickSpan);
        }

        private Builder span(Object span) {
            // For example, getBuilder("Hi ").append("Tom") sets start to 3, so a colour set next
            // covers 3 to 6, that is "Tom". Exclusive-exclusive means text later inserted at
            // either edge is not pulled into the span.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the live builder rather than a copy, so later calls on this Builder still
            // change the returned text.
            return builder;
        }
    }
}
