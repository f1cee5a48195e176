/*
 * Turns text with brace-wrapped segments into styled text. Each segment loses its braces and gains
 * a color span, plus optional size, bold, underline and italic spans. All matches are collected
 * first and then handled from last to first, so deleting braces never shifts the offsets of
 * matches still waiting. The extension function always uses the brace pattern and never asks for
 * italic.
 */
package calsato

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import java.util.Stack
import java.util.regex.Pattern

fun CharSequence.applyMarkup(
    color: Int,
    textSize: Int,
    bold: Boolean,
    underline: Boolean
): SpannableStringBuilder? {
    // Each match runs from an opening brace to the first closing brace after it; empty text yields
    // null, not an empty builder.
    return applyMarkupSpans("\\{[^}]*\\}", SpannableStringBuilder(this), color, textSize, bold, underline, false)
}

fun applyMarkupSpans(
    parsePattern: String?,
    input: SpannableStringBuilder,
    color: Int,
    textSize: Int,
    bold: Boolean,
    underline: Boolean,
    italic: Boolean
): SpannableStringBuilder? {
    // Callers get null, not the input back, for empty text or a null or empty pattern, and must
    // handle that.
    if (TextUtils.isEmpty(input) || parsePattern == null || parsePattern.isEmpty()) return null
    // Assumes every match begins and ends with a one-character delimiter, since exactly one
    // character is cut from each end.
    val pl = Pattern.compile(parsePattern)
    val matcher = pl.matcher(input)
    val stack = Stack<TextRange>()
    while (matcher.find()) {
        stack.push(TextRange(matcher.start(), matcher.end()))
    }
    // Popping gives matches in reverse order, so edits near the end leave earlier start and end
    // offsets valid.
    while (stack.size > 0) {
        val currentRange = stack.pop()
        // 删除标签
        input.delete(currentRange.start, currentRange.start + 1)
        // Example: in "ab{cd}e" the match is 2..6; after the first delete the closing brace sits
        // at 4, which is end - 2, leaving "cd" at 2..4.
        input.delete(currentRange.end - 2, currentRange.end - 1)
        // Only the color span is inclusive at its start, so text later inserted right before a
        // segment takes the color but none of the other styles.
        input.setSpan(
            ForegroundColorSpan(color),
            currentRange.start, currentRange.end - 2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // A size of zero or below skips the size span; the other styles still apply.
        if (textSize > 0) input.setSpan(
            AbsoluteSizeSpan(textSize),
            currentRange.start,
            currentRange.end - 2,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        if (bold) {
            input.setSpan(
                StyleSpan(Typeface.BOLD),
                currentRange.start,
                currentRange.end - 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        if (underline) {
            input.setSpan(
                UnderlineSpan(),
                currentRange.start, currentRange.end - 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        if (italic) {
            input.setSpan(
                StyleSpan(Typeface.ITALIC),
                currentRange.start,
                currentRange.end - 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }
    return input
}

/**
 * True only for a non-null string with at least one non-whitespace character; null, "" and "  "
 * all give false.
 */
fun isNotBlank(source: String?): Boolean {
    return source?.isNotEmpty() == true && !source.isBlank()
}
