/*
 * Strips the braces from each {…} segment and colors that segment with braceColor, while all other
 * text gets textColor. All matches are collected first and then handled from last to first.
 * Working backwards means deleting a later match's braces never shifts the indices of the earlier
 * matches still waiting on the stack.
 */
package utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.util.Stack
import java.util.regex.Matcher
import java.util.regex.Pattern

fun String.highlightBraces(context: Context, textColor: Int, braceColor: Int): CharSequence? {
    // An empty string gives null, not an empty builder.
    if(TextUtils.isEmpty(this)) return null
    val originStr = this
    // 1. 找到所有{}的位置
    val pattern: Pattern = Pattern.compile("\\{[^}]*\\}")// 匹配 { }
    val matcher: Matcher = pattern.matcher(originStr)
    val stack = Stack<TextRange>()
    while (matcher.find()) {
        val start = matcher.start()
        var end = matcher.end()
        val tr = TextRange(start, end)
        stack.push(tr)
    }

    // 待渲染字符串的处理
    val txt: SpannableStringBuilder = SpannableStringBuilder(originStr)
    var fromIndex = txt.length
    while (stack.size > 0) {
        val tr = stack.pop()

        // Example: "a{bc}d" matches 1..5. Deleting both braces leaves "abcd". "bc" (1..3) gets
        // braceColor, "d" (3..4) gets textColor, and fromIndex drops to 1, so "a" is colored after
        // the loop.
        txt.delete(tr.start, tr.start + 1)
        txt.delete(tr.end - 2, tr.end - 1)
        fromIndex -= 2
        txt.setSpan(ForegroundColorSpan(braceColor), tr.start, tr.end - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        txt.setSpan(
            ForegroundColorSpan(textColor), tr.end - 2,
            fromIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        fromIndex = tr.start
    }
    if (fromIndex > 0) {
        txt.setSpan(ForegroundColorSpan(textColor), 0, fromIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return txt
}
