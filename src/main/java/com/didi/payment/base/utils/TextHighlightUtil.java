/*
 * Turns text with brace-marked segments such as "{amount}" into styled Android text: the markers
 * are stripped and the enclosed text gets a foreground color and, depending on the overload, bold,
 * italic, underline, absolute or relative size, or a trailing icon. Most overloads share one path:
 * the regular expression finds every marked range, each Range is pushed on a stack, and popping
 * handles the last match first. Deleting a later match's two marker characters therefore never
 * shifts the offsets of matches still waiting. The changeColor pair instead computes offsets by
 * hand from start and end marks and applies spans to a TextView's current text. Nothing is shared
 * between calls except the constant pattern and span flag.
 */
package com.didi.payment.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.android.didi.theme.DidiThemeManager;
import com.didi.payment.base.core.R;
import com.didi.payment.wallet_ui.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighlightUtil {

    /**
     * Matches an opening brace, any run of characters that are not a closing brace, and the first
     * closing brace; an opening brace inside is allowed, so in "{a{b}" the whole text is one
     * match, and "{}" matches an empty segment.
     */
    private static final String regularExpression = "\\{[^}]*\\}";

    /**
     * Inclusive on both ends, so text later inserted right at either edge of a highlighted segment
     * takes on its style.
     */
    private static final int SPANNABLE_FORMATS = Spanned.SPAN_INCLUSIVE_INCLUSIVE;

    /**
     * Applies colors[i] to [starts[i], ends[i]) of the view's current text, then sets the result
     * back; colors and ends need at least as many entries as starts. If any end runs past the text
     * length the method returns before setText, so none of the spans, even those already added,
     * reach the view.
     */
    public static void changeColor(TextView view, int[] colors, int starts[], int ends[], int spanSetFlags) {
        SpannableString spannableString = new SpannableString(view.getText());

        for (int i = 0; i < starts.length; i++) {
            if (spannableString.length() < ends[i]) {
                return;
            }
            spannableString.setSpan(new ForegroundColorSpan(colors[i]), starts[i], ends[i], spanSetFlags);
        }

        view.setText(spannableString);
    }

    /**
     * Returns an empty string for null or empty text. The color argument is a color resource id
     * resolved through the context, and any value of zero or less falls back to
     * R.color.pay_base_orange.
     */
    public static CharSequence highlight(Context context, String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (color <= 0) {
            color = R.color.pay_base_orange;
        }
        int c = context.getResources().getColor(color);
        // Popping in reverse match order means each deletion happens after every range still on
        // the stack, so their stored offsets stay valid.
        while (stack.size() > 0) {
            Range r = stack.pop();
            // Worked example for "a{bc}d", match start 1, end 5: deleting index 1 gives "abc}d",
            // the closing brace moves to end - 2 = 3 and is deleted, leaving "abcd" with "bc" at
            // [1, 3), the span range used below.
            ssb.delete(r.start, r.start + 1);
            ssb.delete(r.end - 2, r.end - 1);
            ssb.setSpan(new ForegroundColorSpan(c), r.start, r.end - 2, SPANNABLE_FORMATS);
        }
        return ssb;
    }

    /**
     * 高亮 {} 中的文字并按比例缩放
     */
    public static CharSequence highlightWithScale(Context context, String text, float scale) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The color comes from the theme's caution_color attribute for this context rather than
        // from an argument.
        final int color = DidiThemeManager.getIns()
                .getResPicker(context)
                .getColor(com.android.didi.themebase.R.attr.caution_color);
        while (stack.size() > 0) {
            Range r = stack.pop();
            ssb.delete(r.start, r.start + 1); // 删除开始标记
            ssb.delete(r.end - 2, r.end - 1); // 删除结束标记
            ssb.setSpan(new ForegroundColorSpan(color), r.start, r.end - 2, SPANNABLE_FORMATS);
            // RelativeSizeSpan multiplies the surrounding text size by scale, so 1.5 makes the
            // segment half again as large.
            ssb.setSpan(new RelativeSizeSpan(scale), r.start, r.end - 2, SPANNABLE_FORMATS);
        }
        return ssb;
    }

    public static void changeColor(TextView textView, String text, int... colorRes) {
        // Uses single-brace marks; colorRes values reach ForegroundColorSpan unchanged, so they
        // must be color ints, not resource ids.
        changeColor(textView, text, "{", "}", colorRes);
    }

    public static void changeColor(TextView txtView, String content, String startMark, String endMark, int... colorRes) {
        // Records where each marked segment starts and ends once all marks are removed, sets that
        // stripped text on the view, then colors the segments through the array-based changeColor.
        // tempPos counts completed pairs; each removed two characters before any later position,
        // and an end also loses its own start mark, hence the extra 1. The arithmetic counts one
        // character per mark, so it lines up with the stripped text when both marks are single
        // characters.
        List<Integer> listStart = new ArrayList<>();
        List<Integer> listEnd = new ArrayList<>();
        int startIndex = 0, pos = 0, tempPos = 0;

        while ((startIndex = content.indexOf(startMark, startIndex)) > -1) {
            // For "a{b}c{d}": the first pair gives start 1 and end 3 - 1 = 2; the second gives
            // start 5 - 2 = 3 and end 7 - 3 = 4, so "b" and "d" in "abcd" are [1, 2) and [3, 4).
            listStart.add(startIndex - tempPos * 2);
            pos = content.indexOf(endMark, ++startIndex);
            if (pos < 0) {
                // 没有结束标记
                break;
            }
            listEnd.add(pos - (tempPos * 2 + 1));
            startIndex = pos;
            tempPos = tempPos + 1;
        }
        // Every occurrence of either mark is removed, including stray ones outside a pair.
        content = content.replace(startMark, "");
        content = content.replace(endMark, "");
        txtView.setText(content);

        // An unclosed start mark leaves listStart one longer than listEnd, so the view keeps the
        // stripped text with no color.
        if (colorRes == null || colorRes.length == 0 || listStart.size() <= 0 || listStart.size() != listEnd.size()) {
            return;
        }
        int[] colors = new int[listStart.size()];
        int[] startPos = new int[listStart.size()];
        int[] endPos = new int[listStart.size()];

        for (int index = 0; index < colors.length; index++) {
            // When there are more segments than colors, the extra segments reuse the first color.
            colors[index] = colorRes.length - 1 < index ? colorRes[0] : colorRes[index];
            startPos[index] = listStart.get(index);
            endPos[index] = listEnd.get(index);
        }

        changeColor(txtView, colors, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder highlight(int color, CharSequence text) {
        return highlight(text, color, false);
    }

    public static SpannableStringBuilder highlight(CharSequence text, int color, boolean isBold) {
        // Unlike the Context overload, empty input yields null, and color is used directly as a
        // color int.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        while (stack.size() > 0) {
            Range r = stack.pop();
            ssb.delete(r.start, r.start + 1); // 删除开始标记
            ssb.delete(r.end - 2, r.end - 1); // 删除结束标记
            ssb.setSpan(new ForegroundColorSpan(color), r.start, r.end - 2, SPANNABLE_FORMATS);
            if (isBold) {
                // Bold uses exclusive-inclusive flags, so it extends over text inserted at the
                // segment's end but not at its start, unlike the color span.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), r.start, r.end - 2,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * 默认正则表达式
     */
    public static SpannableStringBuilder highlight(SpannableStringBuilder originalContent, int color, int textSize, boolean isBold) {
        // Passes the caller's builder straight through, so it is modified in place; underline and
        // italic stay off.
        return highlight(regularExpression, originalContent, color, textSize, isBold, false, false);
    }

    public static SpannableStringBuilder highlight(CharSequence orig, int color, int textSize, boolean isBold, boolean isUnderLine) {
        // Copies orig into a new builder, so the caller's text is left untouched.
        return highlight(regularExpression, new SpannableStringBuilder(orig), color, textSize, isBold, isUnderLine, false);
    }

    public static SpannableStringBuilder highlight(CharSequence orig, int color, int textSize, boolean isBold, boolean isUnderLine, boolean isItalic) {
        return highlight(regularExpression, new SpannableStringBuilder(orig), color, textSize, isBold, isUnderLine, isItalic);
    }

    public static SpannableStringBuilder highlight(String expression, SpannableStringBuilder originalContent, int color, int textSize, boolean isBold, boolean isUnderLine, boolean isItalic) {
        // Works on originalContent itself, so its markers are gone and its spans set after the
        // call; null means empty content or expression. With a custom expression, each match's
        // first and last characters are deleted as markers, so a pattern must begin and end with
        // exactly one marker character each.
        if (TextUtils.isEmpty(originalContent) || TextUtils.isEmpty(expression)) {
            return null;
        }
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(originalContent);
        Stack<Range> stack = new Stack<>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }
        while (stack.size() > 0) {
            Range r = stack.pop();
            originalContent.delete(r.start, r.start + 1); // 删除开始标记
            originalContent.delete(r.end - 2, r.end - 1); // 删除结束标记
            originalContent.setSpan(new ForegroundColorSpan(color), r.start, r.end - 2, SPANNABLE_FORMATS);
            // textSize is handed to AbsoluteSizeSpan as pixels; zero or less leaves the size
            // unchanged.
            if (textSize > 0) {
                originalContent.setSpan(new AbsoluteSizeSpan(textSize), r.start, r.end - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isBold) {
                originalContent.setSpan(new StyleSpan(Typeface.BOLD), r.start, r.end - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isUnderLine) {
                originalContent.setSpan(new UnderlineSpan(), r.start, r.end - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isItalic) {
                originalContent.setSpan(new StyleSpan(Typeface.ITALIC), r.start, r.end - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return originalContent;
    }

    /**
     * Half-open bounds of one regex match, markers included, measured in the text before any
     * marker is deleted.
     */
    public static class Range {
        public final int start;
        public final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public static CharSequence highlight(final String originText, final int hilghtColor,
                                         final int attentionColor) {
        // Colors the whole text in two colors: segments inside braces get attentionColor and
        // everything else hilghtColor. Doubled braces are first collapsed to single ones, so
        // "{{x}}" is styled the same as "{x}".
        if (TextUtils.isEmpty(originText)) {
            return null;
        }

        final String text = originText.replace("{{", "{").replace("}}", "}");

        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // length tracks the end of the unmarked stretch following the match being popped, in the
        // current, partly shortened text.
        int length = ssb.length();
        Range r;
        while (stack.size() > 0) {
            r = stack.pop();
            ssb.delete(r.start, r.start + 1); // 删除开始标记
            ssb.delete(r.end - 2, r.end - 1); // 删除结束标记
            // For "ab{cd}ef" (length 8, match [2, 6)): after the two deletions length is 6, "cd"
            // at [2, 4) gets attentionColor, "ef" at [4, 6) gets hilghtColor, and length becomes
            // 2.
            length -= 2;
            ssb.setSpan(new ForegroundColorSpan(attentionColor), r.start, r.end - 2, SPANNABLE_FORMATS);
            ssb.setSpan(new ForegroundColorSpan(hilghtColor), r.end - 2, length, SPANNABLE_FORMATS);
            // The next, earlier match's trailing stretch ends where this match started; once that
            // earlier match's own two markers are deleted the boundary moves back by 2, which its
            // length -= 2 accounts for.
            length = r.start;
        }
        // Colors the text before the first match, or the whole text when nothing matched; for the
        // example above that is "ab" at [0, 2).
        if (length > 0) {
            ssb.setSpan(new ForegroundColorSpan(hilghtColor), 0, length, SPANNABLE_FORMATS);
        }
        return ssb;
    }

    public static CharSequence highlight(final String originText, final int highlightColor,
                                         final int attentionColor, boolean isAttentionBlod, int icon) {
        // Same two-color scheme as the three-argument overload, with optional bold on attention
        // segments and an optional trailing icon; -1 means no icon.
        if (TextUtils.isEmpty(originText)) {
            return null;
        }

        final String text = originText.replace("{{", "{").replace("}}", "}");

        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(text);
        Stack<Range> stack = new Stack<>();
        while (matcher.find()) {
            stack.push(new Range(matcher.start(), matcher.end()));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int length = ssb.length();
        Range r;
        while (stack.size() > 0) {
            r = stack.pop();
            ssb.delete(r.start, r.start + 1); // 删除开始标记
            ssb.delete(r.end - 2, r.end - 1); // 删除结束标记
            length -= 2;
            ssb.setSpan(new ForegroundColorSpan(attentionColor), r.start, r.end - 2, SPANNABLE_FORMATS);
            if (isAttentionBlod) {
                ssb.setSpan(new StyleSpan(Typeface.BOLD), r.start, r.end - 2, SPANNABLE_FORMATS);
            }
            ssb.setSpan(new ForegroundColorSpan(highlightColor), r.end - 2, length, SPANNABLE_FORMATS);
            length = r.start;
        }
        if (length > 0) {
            ssb.setSpan(new ForegroundColorSpan(highlightColor), 0, length, SPANNABLE_FORMATS);
        }

        if (icon != -1) {
            Drawable drawable = UiUtils.getDrawable(icon);
            // Appends one space and draws the icon in its place, sized to an 11dp square and
            // centered on the line.
            drawable.setBounds(0, 0, UIUtil.dp2px(11), UIUtil.dp2px(11));
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            ssb.append(" ").setSpan(imageSpan,
                    ssb.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }


}
