/*
 * Turns a string with brace-marked segments into styled, clickable text on a TextView. All matches
 * are collected first, then rewritten from last to first so each brace deletion leaves earlier
 * offsets intact. Plain stretches between the segments get the normal color, and every highlighted
 * segment reports to the same listener.
 */
package com.didi.payment.creditcard.global.v2.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.util.Consumer

import com.didi.payment.base.widget.Range

import java.util.Stack
import java.util.regex.Pattern

fun TextView?.setHighlightClickText(
    str: String?,
    @ColorInt color: Int,
    @ColorInt highColor: Int,
    isUnderlineText: Boolean = true,
    onSpanClickListener: Consumer<Any>?
) {
    // A null TextView or a null or empty string leaves the view untouched.
    if (this != null && !str.isNullOrEmpty()) {
        // Doubled braces collapse to single ones, so {{x}} and {x} mark the same segment.
        val targetStr = str
            .replace("{{", "{")
            .replace("}}", "}")
        val pattern = Pattern.compile("\\{[^}]*\\}")
        val matcher = pattern.matcher(targetStr)
        val stack = Stack<Range>()
        while (matcher.find()) {
            stack.push(Range(matcher.start(), matcher.end()))
        }
        val spanStr = SpannableStringBuilder(targetStr)
        var asteriskEnd = spanStr.length
        // handle matches from last to first so earlier offsets stay valid after deleting braces
        while (!stack.isEmpty()) {
            // Range ends are exclusive. For "Read {terms} now" the match is 5..12 and the opening
            // brace sits at 5; once it is removed, the closing brace shifts from 11 to 10, which
            // is end - 2.
            val range = stack.pop()
            spanStr.delete(range.start, range.start + 1)
            spanStr.delete(range.end - 2, range.end - 1)
            // asteriskEnd marks the end of the plain text after this segment. In the example it
            // drops from 16 to 14, giving a plain span over 10..14.
            asteriskEnd -= 2
            spanStr.setSpan(
                ForegroundColorSpan(highColor),
                range.start,
                range.end - 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // click callback
                    onSpanClickListener?.accept(null)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = highColor
                    ds.isUnderlineText = isUnderlineText
                }
            }, range.start, range.end - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            // change font style
            spanStr.setSpan(
                StyleSpan(Typeface.BOLD),
                range.start,
                range.end - 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spanStr.setSpan(
                ForegroundColorSpan(color),
                range.end - 2,
                asteriskEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Text before this match is not moved by its deletions, so its start bounds the next
            // earlier plain stretch.
            asteriskEnd = range.start
        }
        if (asteriskEnd > 0) {
            spanStr.setSpan(
                ForegroundColorSpan(color),
                0,
                asteriskEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        text = spanStr
        // LinkMovementMethod routes touches to the ClickableSpan, and the transparent highlight
        // hides the pressed background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}
