/*
 * Holds a deserialized text string plus a list of styled ranges, and turns them into a clickable
 * Spannable on a TextView. bindText hands the text and ranges to a SpannableFactory, usually
 * DefaultSpannableFactory, which adds an ItemClickSpan and an optional bold style for each range.
 * A tap on a span sends the item's url back through dispatchClick to the listener set with
 * setClickListener. The listener can be set before or after bindText, because it is read only when
 * a click happens.
 */
package com.didi.global.fintech.membership.ui.widget

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 富文本信息
 */
class MmbRichInfo : Serializable {

    @SerializedName("text")
    private var text: String? = null

    @SerializedName("info")
    private var infoList: List<RichInfoItem>? = null

    /**
     * Marked transient so that neither Gson nor Java serialization tries to store the lambda;
     * after deserialization it is null until setClickListener is called.
     */
    @Transient
    private var clickListener: ((String) -> Unit)? = null

    private var backgroundColor: String = "#FFFFFF"

    /**
     * One styled range: start and length are character offsets into the parent text, bold equal to
     * 1 turns on bold, url is the value passed to the click listener, and color is a color string
     * for the span text.
     */
    class RichInfoItem : Serializable {
        @SerializedName("start")
        private var start: Int? = null

        @SerializedName("length")
        private var length: Int? = null

        @SerializedName("bold")
        private var bold: Int? = null

        @SerializedName("url")
        private var url: String? = null

        @SerializedName("color")
        private var color: String? = null

        @SerializedName("font_size")
        private var fontSize: Int? = null

        fun getStart(): Int? {
            return start
        }

        fun getLength(): Int? {
            return length
        }

        fun getBold(): Int? {
            return bold
        }

        fun getUrl(): String? {
            return url
        }

        fun getColor(): String? {
            return color
        }
    }

    /**
     * 接口：用于自定义当前信息的 Spannable 拼接逻辑（解耦拼接与数据）
     */
    interface SpannableFactory {
        /**
         * 将状态文本与信息转换为要显示的 Spannable
         * @param text 主文本
         * @param infoList 信息列表
         * @param onItemClick 可由外部绑定的点击回调（String -> Unit）
         * @return 装配好的 Spannable
         */
        fun createSpannable(
            text: String,
            infoList: List<RichInfoItem>?,
            onItemClick: (String) -> Unit
        ): Spannable
    }

    /**
     * 默认实现：按信息中的区间设置点击与加粗样式
     */
    class DefaultSpannableFactory : SpannableFactory {
        override fun createSpannable(
            text: String,
            infoList: List<RichInfoItem>?,
            onItemClick: (String) -> Unit
        ): Spannable {
            val spannable = SpannableString(text)
            if (infoList == null) return spannable

            // Each item yields at most one click span and one bold span; an item with missing or
            // out-of-range offsets is skipped rather than failing the whole text.
            for (item in infoList) {
                val clickableSpan = ItemClickSpan(item, onItemClick)
                val start = item.getStart()
                val length = item.getLength()
                // The range must fit inside the text: with "Read the terms" (14 chars), start 9
                // and length 5 give end 14 and the item is kept, while start 10 and length 5 give
                // 15 and the item is skipped.
                if (start == null || length == null || start < 0 || start + length > text.length) continue
                val end = start + length
                spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                item.getBold()?.let { isBold ->
                    if (isBold == 1) {
                        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            return spannable
        }

        class ItemClickSpan(
            private val item: RichInfoItem,
            private val onUrlClick: (String) -> Unit
        ) : ClickableSpan() {
            /**
             * An item without a url still shows as clickable text, but a tap on it does nothing.
             */
            override fun onClick(widget: View) {
                item.getUrl()?.let { onUrlClick.invoke(it) }
            }

            /**
             * Removes the default link underline and paints the span in the item's color, falling
             * back to black when the color is missing, empty or rejected by Color.parseColor.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                try {
                    val color = item.getColor()
                    ds.color = if (color.isNullOrEmpty()) Color.parseColor("#000000") else Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    ds.color = Color.parseColor("#000000")
                }
            }
        }
    }

    /**
     * 绑定文本到 TextView（会调用 factory 来生成 Spannable，factory 负责读取颜色/主题）
     * 可使用默认工厂 DefaultSpannableFactory()
     */
    fun bindText(
        textView: TextView,
        spannableFactory: SpannableFactory
    ) {
        // With null text the factory is never called and the TextView is given null, which it
        // shows as empty.
        val spannable = text?.let { txt ->
            spannableFactory.createSpannable(txt, infoList) { url ->
                dispatchClick(url)
            }
        }
        textView.text = spannable
        // LinkMovementMethod routes touch events to the ClickableSpans; without it, taps on the
        // spans are ignored.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // 避免点击时出现默认高亮块
        textView.highlightColor = Color.TRANSPARENT
    }

    // 将点击的 url 分发给外部监听
    private fun dispatchClick(url: String) {
        this.clickListener?.invoke(url)
    }

    fun getText(): String? = text

    /**
     * 设置点击监听
     */
    fun setClickListener(listener: (String) -> Unit): MmbRichInfo {
        this.clickListener = listener
        // Returns this so the listener can be chained onto the instance.
        return this
    }
}
