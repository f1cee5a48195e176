/*
 * The pay pages' rich text: a text and its styled ranges, as BubbleRichInfo parses and draws
 * them. bindTextView without a spannable draws with DefaultSpannable; withTailImage gives a
 * spannable that also puts a drawable after the text, padding pixels away from it.
 */
package com.didi.payment.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.didi.payment.wallet_ui.bubble.BubbleRichInfo;

import java.util.List;

public class PayRichInfo extends BubbleRichInfo {

    /**
     * BubbleRichInfo's default styling, named through PayRichInfo as Kotlin callers write it
     * (Kotlin does not reach a superclass's nested class through the subclass).
     */
    public static class DefaultSpannable extends BubbleRichInfo.DefaultSpannable {
    }

    public void bindTextView(TextView textView) {
        bindTextView(textView, null);
    }

    /**
     * The text with its ranges styled by DefaultSpannable, for places that take a CharSequence
     * rather than a TextView (dialog titles). Without ranges, or when styling fails (a font size
     * needs a context), the plain text comes back.
     */
    public CharSequence getCharSequenceText(Context context) {
        if (text == null || text.isEmpty() || infoList == null || infoList.isEmpty()) {
            return text;
        }
        try {
            return new DefaultSpannable().parseRichInfo(context, null, text, infoList, null);
        } catch (Exception e) {
            return text;
        }
    }

    public static ISpannableString withTailImage(final Drawable drawable, final int padding) {
        return new DefaultSpannable() {
            @Override
            public SpannableStringBuilder parseRichInfo(Context context, SpannableStringBuilder string, String text,
                                                        List<RichInfo> infoList, RichInfoClickListener clickListener) {
                SpannableStringBuilder builder = super.parseRichInfo(context, string, text, infoList, clickListener);
                if (drawable != null) {
                    Drawable tail = drawable;
                    if (padding > 0) {
                        tail = new android.graphics.drawable.InsetDrawable(drawable, padding, 0, 0, 0);
                        tail.setBounds(0, 0, drawable.getBounds().width() + padding, drawable.getBounds().height());
                    }
                    int start = builder.length();
                    builder.append(' ');
                    builder.setSpan(new ImageSpan(tail, ImageSpan.ALIGN_BASELINE), start, start + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return builder;
            }
        };
    }
}
