/*
 * Extension and helper functions for views: click listeners wrapped in DoubleCheckOnClickListener,
 * and TextView styling that finds {…} markers, strips the braces, and colors, bolds or makes
 * clickable the enclosed text. The brace helpers first collect every match range on a Stack, then
 * pop them last to first. Deleting two brace characters near the end therefore never shifts the
 * recorded ranges of earlier markers.
 */
package com.didi.payment.base.widget

import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.Stack
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 减少样板代码
 * 防重复点击
 */
fun View.click(block: ((View) -> Unit)?) {
    // A null block clears any existing listener instead of installing a wrapper.
    if (block != null) {
        this.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                block(v)
            }
        })

    } else {
        this.setOnClickListener(null)
    }
}

/** click with the view as argument, as callers write click(view) { ... }. */
@JvmName("clickOf")
fun click(view: View, block: ((View) -> Unit)?) {
    view.click(block)
}

fun View.click(l: Long = 1000, block: ((View) -> Unit)?) {
    if (block != null) {
        this.setOnClickListener(object : DoubleCheckOnClickListener(l) {
            override fun doClick(v: View) {
                block(v)
            }
        })

    } else {
        this.setOnClickListener(null)
    }
}


/**
 * 正则匹配位置
 */
const val regularExpression = "\\{[^}]*\\}"


/**
 * 设置局部文字显示效果，{} 包裹的部分使用高亮颜色，其余部分使用普通颜色
 * @param view 目标TextView
 * @param content 全部内容
 * @param normalColor 普通部分显示颜色
 * @param highlightColor 高亮部分显示颜色
 */
fun setHighLightText(view: TextView?, content: String?, normalColor: Int, highlightColor: Int) {
    if (view == null || content == null || content.isEmpty()) {
        return
    }
    // 双括号统一为单括号
    val text = content.replace("{{", "{").replace("}}", "}")
    val matcher: Matcher = Pattern.compile(regularExpression).matcher(text)
    val stack = Stack<Range>()
    // Matches are found left to right, so the last marker ends up on top of the stack.
    while (matcher.find()) {
        stack.push(Range(matcher.start(), matcher.end()))
    }

    /**
     * 变色
     */
    val spanableInfo = SpannableStringBuilder(text)
    // length marks the end of the plain run to the right of the current marker. It drops by 2 for
    // the removed braces, then moves to the marker's start for the next, earlier marker.
    var length = spanableInfo.length
    while (stack.size > 0) {
        val poll = stack.pop()
        // Example: "a{bc}d" gives start 1, end 5. Deleting index 1 and then index 3 leaves "abcd",
        // so "bc" is highlighted over 1..3 and "d" gets normalColor over 3..4.
        spanableInfo.delete(poll.start, poll.start + 1)
        spanableInfo.delete(poll.end - 2, poll.end - 1)
        length -= 2
        spanableInfo.setSpan(ForegroundColorSpan(highlightColor), poll.start, poll.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spanableInfo.setSpan(ForegroundColorSpan(normalColor), poll.end - 2, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        length = poll.start
    }
    // Text before the first marker, "a" over 0..1 in the example, is colored here. If the string
    // starts with a marker, length is 0 and no span is added.
    if (length > 0) {
        spanableInfo.setSpan(ForegroundColorSpan(normalColor), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    view.text = spanableInfo
}

/**
 * 设置局部文字变色显示效果
 * @param view 目标TextView
 * @param content 全部内容
 * @param regex 正则表达式
 * @param color 标记颜色
 */
fun setHighLightText(view: TextView?, content: CharSequence, regex: String, color: Int) {
    if (view == null || TextUtils.isEmpty(content)) {
        return
    }
    val matcher: Matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(content)
    // Only the first case-insensitive match is colored; with no match the text is shown unchanged.
    val range = if (matcher.find()) Range(matcher.start(), matcher.end()) else null
    /**
     * 变色
     */
    val spanableInfo = SpannableStringBuilder(content)
    range?.let {
        spanableInfo.setSpan(ForegroundColorSpan(color), it.start, it.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    view.text = spanableInfo
}

/**
 * 设置局部文字显示效果
 * @param view 目标TextView
 * @param sequence 全部内容
 * @param highlightColor 高亮部分显示颜色
 * @param isBold 高亮部分是否加粗显示
 */
fun setHighLightText(view: TextView?, sequence: CharSequence?, highlightColor: Int = Color.parseColor("#FF8040"), isBold: Boolean = false) {
    if (view == null || sequence == null || sequence.isEmpty()) {
        return
    }
    // Unlike the String overload, double braces are not collapsed, and text outside markers keeps
    // the TextView's own color.
    val matcher: Matcher = Pattern.compile(regularExpression).matcher(sequence)
    val stack = Stack<Range>()
    while (matcher.find()) {
        stack.push(Range(matcher.start(), matcher.end()))
    }

    /**
     * 变色
     */
    val spanableInfo = SpannableStringBuilder(sequence)
    while (stack.isNotEmpty()) {
        val poll = stack.pop()
        spanableInfo.delete(poll.start, poll.start + 1)
        spanableInfo.delete(poll.end - 2, poll.end - 1)
        spanableInfo.setSpan(ForegroundColorSpan(highlightColor), poll.start, poll.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        if (isBold) {
            // Covers the same range as the highlight, but with EXCLUSIVE_INCLUSIVE flags, so text
            // inserted at the marker's start is not bolded.
            spanableInfo.setSpan(StyleSpan(BOLD), poll.start, poll.end - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
    view.text = spanableInfo
}

/**
 * 文字中的关键词支持高亮可点击功能
 */
fun <T> setHighlightClickText(view: TextView?, content: String?, @ColorInt normalColor: Int, @ColorInt highLightColor: Int,
                              onSpanClickListener: OnSpanClickListener<T>?,
                              dataList: List<T>? = null) {
    if (view == null || content == null || content.isEmpty()) {
        return
    }
    // 双括号统一为单括号
    val text = content.replace("{{", "{").replace("}}", "}")
    val matcher: Matcher = Pattern.compile(regularExpression).matcher(text)
    val stack = Stack<Range>()
    while (matcher.find()) { //找出所有的标记
        stack.push(Range(matcher.start(), matcher.end()))
    }

    /**
     * 变色
     */
    val spannableContent = SpannableStringBuilder(text)
    var length = spannableContent.length
    // itemIndex starts at the marker count and is decremented before each use. The last marker
    // gets count-1 and the first gets 0, numbering keywords left to right to match dataList.
    var itemIndex = stack.size
    while (stack.isNotEmpty()) {
        val poll = stack.pop()
        spannableContent.delete(poll.start, poll.start + 1) // 移除文案头部的 {
        spannableContent.delete(poll.end - 2, poll.end - 1) // 移除文案尾部的 }
        length -= 2
        spannableContent.setSpan(ForegroundColorSpan(highLightColor), poll.start, poll.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val index = --itemIndex
        spannableContent.setSpan(object : ClickableSpan() {
            // Keeps this span's own position for when it is clicked.
            val itemIndex = index

            override fun onClick(widget: View) {
                // Passes null as the data item when dataList is null, empty or shorter than the
                // keyword count.
                onSpanClickListener?.onSpanClick(widget, this.itemIndex, if (dataList.isNullOrEmpty() || this.itemIndex >= dataList.size) null else dataList[this.itemIndex])
            }

            // Draws the keyword in highLightColor without ClickableSpan's default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.let {
                    ds.color = highLightColor
                    ds.isUnderlineText = false
                }
            }

        }, poll.start, poll.end - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableContent.setSpan(ForegroundColorSpan(normalColor), poll.end - 2, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        length = poll.start
    }
    if (length > 0) {
        spannableContent.setSpan(ForegroundColorSpan(normalColor), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    view.text = spannableContent
    // LinkMovementMethod is what routes touches to ClickableSpan.onClick. The transparent
    // highlight hides the tint shown on tap.
    view.movementMethod = LinkMovementMethod.getInstance()
    view.highlightColor = Color.TRANSPARENT
}

/**
 * 包装一层防重复点击
 */
fun wrapClickListener(clickListener: View.OnClickListener?): View.OnClickListener? {
    // A null listener stays null rather than being wrapped.
    if (clickListener == null) {
        return null
    }
    return object : DoubleCheckOnClickListener() {
        override fun doClick(v: View) {
            clickListener.onClick(v)
        }
    }
}

fun wrapClickListener(l: Long = 1000, clickListener: View.OnClickListener?): View.OnClickListener? {
    if (clickListener == null) {
        return null
    }
    return object : DoubleCheckOnClickListener(l) {
        override fun doClick(v: View) {
            clickListener.onClick(v)
        }
    }
}
