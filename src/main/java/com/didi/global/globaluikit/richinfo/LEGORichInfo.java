/*
 * Rich text of the design kit: a text whose {…} placeholders are shown highlighted, e.g.
 * "Pay {5||#FF7A00} now" shows "Pay 5 now" with "5" in that colour. A placeholder without a
 * parsable colour gets infoColor. bindView is the full binding; the other bind names hand on to it.
 */
package com.didi.global.globaluikit.richinfo;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridavio.placeholder.ParsedSegment;
import com.bridavio.placeholder.SimplePlaceholderParser;

import java.util.List;

public class LEGORichInfo {
    public String text;
    public String infoColor;

    public LEGORichInfo() {
    }

    public LEGORichInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    private static int parseColor(String color, int fallback) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException ignored) {
                // not a colour: use the fallback
            }
        }
        return fallback;
    }

    /** The text with its placeholders replaced and highlighted. */
    public CharSequence toSpannable(final OnRichInfoClickListener clickListener) {
        if (text == null) {
            return "";
        }
        List<ParsedSegment> segments = new SimplePlaceholderParser().parse(text, "");
        SpannableString spannable = new SpannableString(segments.get(0).text);
        int defaultColor = parseColor(infoColor, Color.parseColor("#FF7A00"));
        for (int i = 1; i < segments.size(); i++) {
            ParsedSegment segment = segments.get(i);
            if (segment.start < 0 || segment.end > spannable.length()) {
                continue;
            }
            final int color = parseColor(segment.attrOne, defaultColor);
            spannable.setSpan(new ForegroundColorSpan(color), segment.start, segment.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (clickListener != null) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        clickListener.onClick(LEGORichInfo.this);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, segment.start, segment.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public void bindView(TextView textView) {
        b(textView, null);
    }

    public void bindTextView(TextView textView) {
        bindView(textView);
    }

    public void a(TextView textView) {
        bindView(textView);
    }

    /** Binds the text; taps on a highlighted segment go to clickListener when one is given. */
    public void b(TextView textView, OnRichInfoClickListener clickListener) {
        if (textView == null) {
            return;
        }
        textView.setText(toSpannable(clickListener));
        if (clickListener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
