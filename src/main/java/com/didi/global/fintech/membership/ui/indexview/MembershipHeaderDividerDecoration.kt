/*
 * Draws grouped-list decorations on a RecyclerView whose adapter is a MembershipAbsGroupAdapter,
 * and does nothing for any other adapter. getItemOffsets reserves a divider strip above every
 * item, plus a taller band above items the adapter marks as section starts. onDraw paints into
 * those reserved gaps: the band with its section title, and the divider lines. onDrawOver then
 * paints a sticky header over the top of the list with the first visible item's section title. The
 * next section pushes that header up as it arrives. Every size is read from the Config2 once, at
 * construction, and converted from dp to pixels.
 */
package com.didi.global.fintech.membership.ui.indexview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.view.adapter.MembershipAbsGroupAdapter

class MembershipHeaderDividerDecoration(private val config: Config2) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Preset that callers can pass to the constructor. It shrinks the group and item heights
         * to 25 dp and widens the text padding to 20 dp. Divider and color settings keep their
         * Config2 defaults.
         */
        val defaultConfig = Config2()
            .apply {
                groupHeight = 25
                groupTextSize = 15
                groupTextPadding = 20
                itemHeight = 25
                itemTextSize = 15
                itemTextPadding = 20
            }
    }

    /**
     * These pixel sizes are computed once from config. Changing the Config2 fields after
     * construction has no effect on this decoration.
     */
    private var groupHeight = dpToPx(config.groupHeight)
    private var headerPaint: Paint = Paint()
    private var headerTextPaint: Paint = Paint()
    private var headerTextLeft = dpToPx(config.groupTextPadding)
    private var headerTextBounds: Rect = Rect()

    /**
     * The height of the band drawn above each section start in the list body. It comes from
     * config.itemHeight, not from groupHeight.
     */
    private var groupSpacing = dpToPx(config.itemHeight)
    private var spacePaint: Paint = Paint()
    private var itemTextPaint: Paint = Paint()
    private var itemTextLeft = dpToPx(config.itemTextPadding)
    private var itemTextBounds: Rect = Rect()

    private var dividerPaint: Paint = Paint()
    private val dividerHeight = dpToPx(config.dividerHeight)
    private val dividerPadding = dpToPx(config.dividerPadding)

    init {
        headerPaint.style = Paint.Style.FILL
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so a bad
        // color in config fails construction here.
        headerPaint.color = Color.parseColor(config.groupBackgroundColor)

        headerTextPaint.color = Color.parseColor(config.groupTextColor)
        headerTextPaint.style = Paint.Style.FILL
        headerTextPaint.isAntiAlias = true
        headerTextPaint.textSize = dpToPx(config.groupTextSize).toFloat()
        headerTextPaint.isFakeBoldText = true

        spacePaint.style = Paint.Style.FILL
        spacePaint.color = Color.parseColor(config.itemBackgroundColor)

        itemTextPaint.color = Color.parseColor(config.itemTextColor)
        itemTextPaint.style = Paint.Style.FILL
        itemTextPaint.isAntiAlias = true
        itemTextPaint.textSize = dpToPx(config.itemTextSize).toFloat()
        itemTextPaint.isFakeBoldText = true

        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL_AND_STROKE
        dividerPaint.color = Color.parseColor(config.dividerColor)
    }

    /**
     * Uses the system display metrics rather than a Context. For example, 25 dp at density 2.0
     * gives 50 px, truncated toward zero by toInt.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.adapter !is MembershipAbsGroupAdapter<*>) {
            return
        }

        val adapter = parent.adapter as MembershipAbsGroupAdapter<*>
        adapter.apply {
            val position = parent.getChildAdapterPosition(view)
            // Section starts get the band plus a divider as top offset; other items get only the
            // divider. With the default 1 dp divider, and itemHeight 25 at density 2.0, a section
            // start is pushed down 50 + 2 = 52 px.
            if (isSectionStart(position)) {
                outRect.set(0, groupSpacing + dividerHeight, 0, 0)
            } else {
                outRect.set(0, dividerHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)


        if (parent.adapter !is MembershipAbsGroupAdapter<*>) {
            return
        }

        val adapter = parent.adapter as MembershipAbsGroupAdapter<*>
        adapter.apply {
            val childCount: Int = parent.childCount
            val left: Int = parent.paddingLeft
            val right: Int = parent.width - parent.paddingRight
            for (i: Int in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)

                // The drawing here must stay inside the offsets set by getItemOffsets. Otherwise
                // the band and dividers overlap item content.
                if (isSectionStart(position)) {
                    val title: String = getSectionTitle(position) ?: ""

                    // The band fills the groupSpacing pixels directly above the child. The divider
                    // is drawn above the band, in the dividerHeight strip that getItemOffsets also
                    // reserved.
                    c.drawRect(Rect(0, child.top - groupSpacing, right, child.top), spacePaint)

                    var dividerLeft = dividerPadding
                    val dividerBottom = child.top - groupSpacing - dividerHeight
                    c.drawRect(Rect(dividerLeft, dividerBottom, right, child.top - groupSpacing), dividerPaint)

                    itemTextPaint.getTextBounds(title, 0, title.length, itemTextBounds)
                    // Baseline sits (groupSpacing - textHeight) / 2 above child.top. For example,
                    // a 50 px band with 20 px text puts the baseline 15 px above the child, which
                    // centers the glyphs vertically in the band.
                    c.drawText(
                        title,
                        itemTextLeft.toFloat(),
                        (child.top - (groupSpacing - itemTextBounds.height()) / 2).toFloat(),
                        itemTextPaint
                    )
                } else {
                    var dividerLeft = dividerPadding
                    var dividerBottom = child.top - dividerHeight
                    c.drawRect(Rect(dividerLeft, dividerBottom, right, child.top), dividerPaint)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.adapter !is MembershipAbsGroupAdapter<*>) {
            return
        }

        val adapter = parent.adapter as MembershipAbsGroupAdapter<*>
        adapter.apply {
            val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val child: View? = parent.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView

                val left: Int = parent.paddingLeft
                val right: Int = parent.width - parent.paddingRight
                val top: Int = parent.paddingTop

                if (child != null) {
                    // When the item after the first visible one starts a new section, the header's
                    // bottom follows the first visible child's bottom. For example, with
                    // groupHeight 50 and child.bottom - top = 30, the header is only 30 px tall,
                    // so it appears pushed up by the next section.
                    if (isSectionStart(firstVisiblePosition + 1)) {
                        val bottom: Int = Math.min(groupHeight, child.bottom - top) + top
                        c.drawRect(Rect(left, top, right, bottom), headerPaint)

                        val title: String = getSectionTitle(firstVisiblePosition) ?: ""
                        headerTextPaint.getTextBounds(title, 0, title.length, headerTextBounds)

                        val clip: Rect = Rect(left, top, right, bottom)
                        c.save()
                        c.clipRect(clip)

                        // The baseline moves with bottom, so the title scrolls up together with
                        // the shrinking header.
                        c.drawText(
                            title,
                            (left + headerTextLeft).toFloat(),
                            (bottom - (groupHeight - headerTextBounds.height()) / 2).toFloat(),
                            headerTextPaint
                        )
                        c.restore()
                    } else {
                        // Otherwise the header is drawn at full groupHeight, pinned to the top
                        // padding.
                        c.drawRect(Rect(left, top, right, groupHeight + top), headerPaint)
                        var title: String = getSectionTitle(firstVisiblePosition) ?: ""

                        headerTextPaint.getTextBounds(title, 0, title.length, headerTextBounds)
                        c.drawText(
                            title,
                            (left + headerTextLeft).toFloat(),
                            (top + groupHeight - (groupHeight - headerTextBounds.height()) / 2).toFloat(),
                            headerTextPaint
                        )
                    }
                }
            }

        }
    }


    /**
     * Sizes are in dp and colors are strings accepted by Color.parseColor. All of them are read
     * only once, when the decoration is constructed.
     */
    class Config2 {
        var groupHeight: Int = 50
        var groupBackgroundColor: String = "#F3F3F3"
        var groupTextSize: Int = 15
        var groupTextPadding: Int = 12
        var groupTextColor: String = "#000000"
        var itemHeight: Int = 50
        var itemBackgroundColor: String = "#F3F3F3"
        var itemTextSize: Int = 15
        var itemTextPadding: Int = 12
        var itemTextColor: String = "#000000"
        var dividerHeight: Int = 1
        var dividerPadding: Int = 12
        var dividerColor: String = "#1F0A121A"
    }

}
