/*
 * Turns each {...} segment of a text into styled text with its braces removed. All matches are
 * found first, then rewritten from last to first so the offsets of earlier matches stay valid.
 * Each segment gets the chosen color, or a clickable span plus an underline in that color when a
 * listener is passed, and it can also be made bold.
 */
package com.didi.global.fintech.cashier.core.ktx

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.didi.global.fintech.cashier.lib.ui.R
import java.util.Stack
import java.util.regex.Pattern

fun CharSequence.applyBraceSpans(context: Context, colorRef: Int, bold: Boolean = false, listener: SpanClickListener? = null): SpannableStringBuilder? {
    // Returns null for null or empty text; text with no braces comes back as an unstyled copy.
    if (TextUtils.isEmpty(this)) return null
    // Each match runs from an opening brace to the first closing brace after it, so "{a}{b}" gives
    // two matches.
    val bracePattern = Pattern.compile("\\{[^}]*\\}")
    val textMatcher = bracePattern.matcher(this)
    val braceList = Stack<Range>()

    while (textMatcher.find()) {
        braceList.push(Range(textMatcher.start(), textMatcher.end()))
    }

    val builder = SpannableStringBuilder(this)
    val value = TypedValue()
    context.theme.resolveAttribute(R.attr.global_cashier_theme_text_color, value, true)
    // A positive colorRef is read as a color resource; otherwise the theme text color resolved
    // just above is used.
    val textColor = if (colorRef > 0) (ContextCompat.getColor(context, colorRef)) else value.data

    while (braceList.size > 0) {
        // Popping yields the last match first, so deleting its braces never shifts earlier
        // matches. For "Pay {now}", the range is 4..9; after both deletes the text is "Pay now"
        // and the spans cover 4..7.
        val range = braceList.pop()
        // Remove both braces; the closing one has moved left by one after the first delete
        builder.delete(range.start, range.start + 1)
        builder.delete(range.end - 2, range.end - 1)
        if (listener == null) {
            builder.setSpan(ForegroundColorSpan(textColor), range.start, range.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            builder.setSpan(object: ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick(widget)
                }
            }, range.start, range.end - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            builder.setSpan(object: UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    super.updateDrawState(tp)
                    tp.color = textColor
                    tp.isUnderlineText = true
                }
            }, range.start, range.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (bold)
            builder.setSpan(StyleSpan(Typeface.BOLD), range.start, range.end - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
    return builder
}
