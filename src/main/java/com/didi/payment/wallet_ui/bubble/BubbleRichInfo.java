/*
 * Holds a text and a list of ranges over it, filled from JSON by Gson names, and draws them into a
 * TextView as styled spans. bindTextView shows the plain text when there is nothing to style or
 * styling throws; otherwise it hands the text, ranges and click listener to an ISpannableString,
 * by default DefaultSpannable. Each range can add color, bold, italic, strikethrough, size and
 * link spans, and link clicks pass the range's link string to the listener. setOnClickListener
 * must come before bindTextView, because the spans take the listener they are given when they are
 * built.
 */
package com.didi.payment.wallet_ui.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//富文本解析类
public class BubbleRichInfo implements Serializable {
    //富文本的文字内容
    @SerializedName("text")
    public String text;
    //富文本的文字详情
    @SerializedName("info")
    public List<RichInfo> infoList;

    /**
     * Read only when bindTextView runs, so changing it later leaves already bound spans on the old
     * listener.
     */
    private transient RichInfoClickListener listener;


    public void bindTextView(TextView textView, ISpannableString iSpannableString) {
        if (textView == null) {
            return;
        }
        // Empty text or no ranges shows the raw text, which may be null, with no spans.
        if (TextUtils.isEmpty(text) || infoList == null || infoList.size() == 0) {
            textView.setText(text);
            return;
        }
        // Any failure, such as a color string Color.parseColor rejects or an out-of-range span
        // index, falls back to the plain text.
        try {
            if (iSpannableString == null) {
                iSpannableString = new DefaultSpannable();
            }
            // Passing null as the builder makes the strategy create one from text.
            SpannableStringBuilder richText = iSpannableString.parseRichInfo(textView.getContext(), null, text, infoList, listener);
            textView.setText(richText);
        } catch (Exception e) {
            textView.setText(text);
            e.printStackTrace();
        }

    }

    static int scaleTextSize(int size, Context context) {
        return getTextSize(size, context);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 14 dp at density 2.75 is 38.5, giving
        // 39 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private static int getTextSize(int size, Context context) {
        // size is halved with integer division before conversion, so font_size 28 becomes 14 dp
        // and 29 also becomes 14 dp.
        return dip2px(context, size / 2);
    }

    /**
     * string may be null, in which case the implementation builds its own builder from text.
     */
    public interface ISpannableString {
        SpannableStringBuilder parseRichInfo(Context context, SpannableStringBuilder string, String text, List<RichInfo> infoList, RichInfoClickListener clickListener);
    }


    public String getContent() {
        return text;
    }

    /**
     * The styled text as bindTextView would show it, for callers that set it themselves. Sizes
     * need a context; without one (or if styling fails) the plain text is returned.
     */
    public CharSequence getCharSequenceText(Context context) {
        if (TextUtils.isEmpty(text) || infoList == null || infoList.size() == 0) {
            return text;
        }
        try {
            return new DefaultSpannable().parseRichInfo(context, null, text, infoList, listener);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * start and length are character offsets into text; bold, italic and through take effect only
     * when equal to 1.
     */
    public static class RichInfo implements Serializable {
        //开始解析的位置
        public int start;
        //解析的长度
        public int length;

        public String color;
        //是否加粗 0 ，不加粗，1 加粗
        public int bold;
        //字体大小
        @SerializedName("font_size")
        public int fontSize;
        //是否是斜体
        int italic;
        //是否要加删除线
        int through;
        //解析后的链接地址
        public String link;
    }

    public static class DefaultSpannable implements ISpannableString {
        @Override
        public SpannableStringBuilder parseRichInfo(Context context, SpannableStringBuilder string, String text, List<RichInfo> infoList, RichInfoClickListener clickListener) {
            if (string == null) {
                string = new SpannableStringBuilder(text);
            }
            for (final RichInfo info : infoList) {
                // Ranges that run past the text are skipped: with a 10-character text, start 8 and
                // length 3 ends at 11 and is dropped. A negative start is not checked here and
                // throws in setSpan.
                if (info == null || info.start + info.length > text.length()) {
                    continue;
                }
                int start = info.start;
                int end = start + info.length;
                if (!TextUtils.isEmpty(info.color)) {
                    // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the range take on
                    // the span.
                    string.setSpan(new ForegroundColorSpan(Color.parseColor(info.color)), info.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (info.bold == 1) {
                    string.setSpan(new StyleSpan(Typeface.BOLD), info.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (info.italic == 1) {
                    string.setSpan(new StyleSpan(Typeface.ITALIC), info.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (info.through == 1) {
                    string.setSpan(new StrikethroughSpan(), info.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (info.fontSize > 0) {
                    // The single-argument AbsoluteSizeSpan takes pixels, hence the dp conversion.
                    string.setSpan(new AbsoluteSizeSpan(BubbleRichInfo.scaleTextSize(info.fontSize, context)), info.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (!TextUtils.isEmpty(info.link)) {
                    // Clicks reach onClick only if the TextView dispatches span clicks, for
                    // example through LinkMovementMethod, which bindTextView does not set.
                    string.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (clickListener != null) {
                                clickListener.onClick(info.link);
                            }
                        }
                    }, info.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // Returns the same builder it was given, or the new one.
            return string;
        }
    }


    /**
     * Returns this so it can be chained before bindTextView.
     */
    public BubbleRichInfo setOnClickListener(RichInfoClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RichInfoClickListener {
        void onClick(String link);
    }
}
