/*
 * Draws grouped-list chrome for a RecyclerView whose adapter is a GlobalCashierAbsGroupAdapter.
 * getItemOffsets reserves blank space above every item, and onDraw paints dividers and section
 * strips into that space beneath the children. onDrawOver then paints a header pinned at the list
 * top, titled with the first visible item's section. Sizes come from Config2 in dp, are converted
 * to pixels once at construction, and the paints are set up in init and reused every frame. Any
 * other adapter type gets no offsets and no drawing.
 */
package com.didi.global.fintech.cashier.ui.widget.indexview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Des: 实现 UI：段头浮动在顶部
 */
class GlobalCashierHeaderDividerDecoration(private val config: Config2): RecyclerView.ItemDecoration() {
    // 分组标题背景颜色及高度等
    private var headerHeight = dpToPx(config.headerHeight)
    private var headerBgPaint = Paint()
    private var headerTextPaint = Paint()
    private var headerTextPadding = dpToPx(config.headerTextPadding)
    private var headerTextBounds = Rect()

    private var sectionHeight = dpToPx(config.sectionHeight)
    private var sectionBgPaint = Paint()
    private var sectionTextPaint = Paint()
    private var sectionTextPadding = dpToPx(config.sectionTextPadding)
    private var sectionTextBounds = Rect()

    // 分割线
    private var dividerPaint = Paint()
    /**
     * onDraw paints dividers and strips exactly into the offsets getItemOffsets reserves, so the
     * two must stay in step.
     */
    private val dividerHeight: Int = dpToPx(config.dividerHeight)
    private val dividerMargin: Int = dpToPx(config.dividerMargin)

    init {
        // 段头背景
        headerBgPaint.style = Paint.Style.FILL
        headerBgPaint.color = Color.parseColor(config.headerBgColor)

        // 段头文字
        headerTextPaint.color = Color.parseColor(config.headerTextColor)
        headerTextPaint.style = Paint.Style.FILL
        headerTextPaint.isAntiAlias = true
        headerTextPaint.textSize = dpToPx(config.headerTextSize).toFloat()
        headerTextPaint.isFakeBoldText = true

        // 分组背景
        sectionBgPaint.style = Paint.Style.FILL
        sectionBgPaint.color = Color.parseColor(config.sectionBgColor)

        // 分组文字
        sectionTextPaint.color = Color.parseColor(config.sectionTextColor)
        sectionTextPaint.style = Paint.Style.FILL
        sectionTextPaint.isAntiAlias = true
        sectionTextPaint.textSize = dpToPx(config.sectionTextSize).toFloat()
        sectionTextPaint.isFakeBoldText = true

        // 分割线
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL_AND_STROKE
        dividerPaint.color = Color.parseColor(config.dividerColor)
    }

    /**
     * Uses the system display metrics and truncates toward zero; e.g. 1 dp at density 2.75 gives
     * 2.75, stored as 2 px.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        if (adapter is GlobalCashierAbsGroupAdapter<*>) {
            // 注意这里 outRect 的意思是 Item 的测量矩形区域。默认是 0，0
            // 如果这里的 left 或者 top 或者 bottom 大于 0，则 outRect 指定的矩形区域不再是默认的 ItemView 矩形
            // 这样子控制了矩形的大小，即为 decoration 留出了矩形空白
            // Rect 的 left 等常规意义上都是相对于 Item 左上角的
            val pos = parent.getChildAdapterPosition(view)
            // With defaultConfig at density 2, the first item of a section gets a top offset of 50
            // + 2 = 52 px, and other items get 2 px. A position of -1 is never a header, so such a
            // view gets only the divider gap.
            if (adapter.isSectionHeader(pos)) {
                // 如果是分组头，上面的空白区域需要多加个高度，分割线的高度＋段头高度
                outRect[0, sectionHeight + dividerHeight, 0] = 0
            } else {
                // 一般的都是需要顶部有空白区域用于绘制分割线
                outRect[0, dividerHeight, 0] = 0
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter
        if (adapter is GlobalCashierAbsGroupAdapter<*>) {
            val childCount: Int = parent.childCount
            val left: Int = parent.paddingLeft
            val right: Int = parent.width - parent.paddingRight // RecyclerView 实际内容区域的右边
            var child: View
            var position: Int // child 对应到 adapter 的位置 position

            // 遍历可见的 child，绘制分组头和分割线
            for (i in 0 until childCount) {
                child = parent.getChildAt(i)
                position = parent.getChildAdapterPosition(child)
                if (adapter.isSectionHeader(position)) {
                    // 段头，这个不是置顶的绘制
                    // 分组背景范围 Rect
                    val sectionBgRect = Rect(0, child.top - sectionHeight, right, child.top)
                    // The strip starts at x = 0, ignoring left padding, and fills the
                    // sectionHeight band just above the child.
                    c.drawRect(sectionBgRect, sectionBgPaint)

                    // 在段头上面绘制分割线，绘制矩形区域（top 和 bottom 都降低了分组头的高度）
                    val dividerRect = Rect(dividerMargin, child.top - sectionHeight - dividerHeight, right, child.top - sectionHeight)
                    // The divider sits above the strip and is inset by dividerMargin, so together
                    // they fill the whole sectionHeight + dividerHeight offset.
                    c.drawRect(dividerRect, dividerPaint)

                    // 绘制分组文字
                    val title = adapter.getSectionTitle(position) ?: ""
                    sectionTextPaint.getTextBounds(title, 0, title.length, sectionTextBounds)
                    // The baseline is lifted from child.top by half the spare height. E.g. a
                    // sectionHeight of 50 px and a text bounds height of 20 px give a baseline at
                    // child.top - 15.
                    c.drawText(title, sectionTextPadding.toFloat(),
                        (child.top - (sectionHeight - sectionTextBounds.height()) / 2).toFloat(),
                        sectionTextPaint
                    )
                } else {
                    // 普通 Item
                    val dividerRect = Rect(dividerMargin, child.top - dividerHeight, right, child.top)
                    // This fills exactly the dividerHeight gap reserved above a plain item.
                    c.drawRect(dividerRect, dividerPaint)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        if (adapter is GlobalCashierAbsGroupAdapter<*>) {
            // 置顶段头的绘制
            val layoutManager = parent.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // 获取屏幕上显示的第一个 RecyclerView 子 View
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val firstView = parent.findViewHolderForAdapterPosition(firstPosition)?.itemView
                val left: Int = parent.paddingLeft
                val right: Int = parent.width - parent.paddingRight // RecyclerView 实际内容区域的右边
                val top = parent.paddingTop
                // 绘制置顶 Header
                firstView?.let { v ->
                    // 如果下一个 position 是 header 的话，也要改造 canvas 区域实现切换效果
                    if (adapter.isSectionHeader(firstPosition + 1)) {
                        // This gives the push-up effect while the next item starts a new section:
                        // the strip shrinks to the first view's visible height, capped at
                        // headerHeight. E.g. with headerHeight 50 and v.bottom - top = 30, a 30 px
                        // strip is drawn. The text baseline below shifts up by the same amount.
                        val headerOffsetTop = Math.min(headerHeight, v.bottom - top)
                        // 绘制 Header 背景
                        c.drawRect(Rect(left, top, right, top + headerOffsetTop), headerBgPaint)
                        // 绘制当前 Header 的 title
                        val title = adapter.getSectionTitle(firstPosition) ?: ""
                        headerTextPaint.getTextBounds(title, 0, title.length, headerTextBounds)
                        // 截取一部分的矩形区域用于绘制 text：缩进来个 Item 的绘制区域，也就相当于截取上面之前绘制的背景区域
                        val saveCount = c.save()
                        c.clipRect(Rect(left, top, right, top + headerOffsetTop))
                        // 这个区域调整了一下，以便于此段头可以绘制在前一个段头的底部，以期到达切换到接近的效果
                        c.drawText(
                            title,
                            (left + headerTextPadding).toFloat(),
                            (top + headerOffsetTop - (headerHeight - headerTextBounds.height()) / 2).toFloat(),
                            headerTextPaint
                        )
                        c.restoreToCount(saveCount)
                    } else {
                        // 虽然当前段头的下一个不是 section，那么就是第一个或者第二个段中的连续 item
                        // 不需要做段头背景高度变化动画效果
                        // 绘制此段头
                        c.drawRect(Rect(left, top, right, top + headerHeight), headerBgPaint)
                        // This is the full-height case. E.g. with headerHeight 50 and a text
                        // bounds height of 20, the baseline lands at top + 35, centring the text
                        // vertically.
                        val title = adapter.getSectionTitle(firstPosition) ?: ""
                        headerTextPaint.getTextBounds(title, 0, title.length, headerTextBounds)
                        c.drawText(title, (left + headerTextPadding).toFloat(),
                            (top + headerHeight - (headerHeight - headerTextBounds.height()) / 2).toFloat(),
                            headerTextPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Sizes are in dp and are read once when a decoration is built. Colours are fixed vals parsed
     * with Color.parseColor, so each must be a string that method accepts.
     */
    class Config2 {
        // 段头高度，单位 dp
        var headerHeight: Int = 50

        // 段头背景色
        val headerBgColor = "#FFFFFF"

        // 段头文字字体大小 dp
        var headerTextSize = 15

        // 段头文字居左 padding dp
        var headerTextPadding = 12

        // 段头文字字体颜色
        val headerTextColor = "#000000"

        // 分组高度 dp
        var sectionHeight = 50

        // 分组背景色
        val sectionBgColor = "#FFFFFF"

        // 分组文字字体大小 dp
        var sectionTextSize = 15

        // 分组文字居左 padding dp
        var sectionTextPadding = 12

        // 分组文字字体颜色
        val sectionTextColor = "#000000"

        // 段头分割线高度 dp
        val dividerHeight = 1

        // 分割线距离左边的距离
        val dividerMargin = 12

        // 段头分割线颜色
        val dividerColor = "#1F0A121A"
    }

    companion object {
        // 默认的段头配置 UI
        val defaultConfig: Config2 = run {
            // A single shared instance: changing its var fields later affects only decorations
            // built afterwards, since each decoration converts the sizes in its own initializers.
            val config = Config2()
            config.headerHeight = 25
            config.headerTextSize = 15
            config.headerTextPadding = 20

            config.sectionHeight = 25
            config.sectionTextSize = 15
            config.sectionTextPadding = 20
            config
        }
    }
}
