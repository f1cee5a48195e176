/*
 * Lays out adapter-supplied views as wrapping rows of tags, each of which can be toggled on and
 * off. setAdapter rebuilds the children. onMeasure walks them in child order, either squeezing
 * each one into the current row or wrapping it, and stores its computed rectangle in childRects.
 * onLayout places every view at its rectangle and binds a click handler that flips its selection,
 * informs the adapter and reports all selected positions to the listener. Positions everywhere
 * come from childRects' insertion order.
 */
package com.didi.beatles.im.views.widget.taglayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import widget.adapter.ViewAdapter
import kotlin.math.max

class MultipleTagLayout : ViewGroup {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    /**
     * lateinit, so it must be set through setAdapter before getAdapter is called, or before a row
     * overflows with shrinking enabled in onMeasure.
     */
    private lateinit var mAdapter: ViewAdapter
    /**
     * LinkedHashMap keeps first-insertion order, so an entry's iteration index equals its child
     * index. Re-measuring overwrites the rectangles without reordering them.
     */
    private val childRects: MutableMap<View, Rect> = LinkedHashMap()
    private var listener: OnMultipleCheckedChangeListener? = null

    /**
     * When true, a child that overflows the row may be re-measured to an exact narrower width and
     * kept on that row instead of wrapping.
     */
    private var shrinkEnabled = true
    /**
     * When true, the first child's left margin is dropped from the running row width, and a
     * wrapped row's starting width also drops it.
     */
    private var applyLeftMargin = true

    fun setAdapter(adapter: ViewAdapter) {
        this.mAdapter = adapter
        rebuildChildren()
    }

    fun setOnMultipleCheckedChangeListener(listener: OnMultipleCheckedChangeListener) {
        this.listener = listener
    }

    fun interface OnMultipleCheckedChangeListener {
        /**
         * 选中状态变化回调
         *
         * @param checkedPositions 被选中的位置
         */
        fun onCheckedChanged(checkedPositions: List<Int>)
    }

    fun getAdapter(): ViewAdapter {
        return mAdapter
    }

    /**
     * Walks the map in order. For example, if the second and fourth tags are selected, the result
     * is [1, 3]. The list is empty until the first measure fills childRects.
     */
    fun getCheckedList(): List<Int> {
        val selections: MutableList<Int> = ArrayList()
        var position = 0
        for ((key) in childRects) {
            if (key.isSelected()) {
                selections.add(position)
            }
            position++
        }
        return selections
    }

    /**
     * Ignores the given bounds and uses the rectangles from the last onMeasure. The click handler
     * is rebound on every layout, so each one captures the child's current index.
     */
    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var index = 0
        for ((key, value) in childRects) {
            key.layout(value.left, value.top, value.right, value.bottom)
            bindClickListener(key, index)
            index++
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var lineWidth = 0
        var lineHeight = 0
        var measuredWidth = 0
        var measuredHeight = 0

        val childCount = getChildCount()
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            val margin = child.getLayoutParams() as MarginLayoutParams
            val childWidth = child.getMeasuredWidth() + margin.leftMargin + margin.rightMargin
            val childHeight = child.getMeasuredHeight() + margin.topMargin + margin.bottomMargin

            // Overflow is judged against the inner width, meaning maxWidth minus horizontal
            // padding.
            if (lineWidth + childWidth > maxWidth - paddingLeft - paddingRight) {
                if (shrinkEnabled) {
                    val index = mAdapter.indexOfView(child)
                    // adjustForMargin is the space left relative to the full width.
                    // adjustForParent is the space left relative to the widest finished row, which
                    // is 0 while still on the first row.
                    val adjustForMargin =
                        maxWidth - lineWidth - margin.leftMargin - margin.rightMargin
                    val adjustForParent =
                        measuredWidth - lineWidth - margin.leftMargin - margin.rightMargin
                    // Shrinking happens only when the remaining space exceeds what indexOfView
                    // gives, which the tag adapter makes its text width plus padding; otherwise the
                    // child wraps as in the non-shrinking branch. The widest-row space is preferred
                    // when it qualifies.
                    if (adjustForMargin > index) {
                        if (adjustForParent > index) {
                            // A height spec of 0 is UNSPECIFIED with size 0, so the child chooses
                            // its own height.
                            child.measure(
                                MeasureSpec.makeMeasureSpec(
                                    adjustForParent,
                                    MeasureSpec.EXACTLY
                                ), 0
                            )
                        } else {
                            child.measure(
                                MeasureSpec.makeMeasureSpec(
                                    adjustForMargin,
                                    MeasureSpec.EXACTLY
                                ), 0
                            )
                        }
                        // The row still advances by childWidth, which was computed before this
                        // re-measure.
                        val pair = computeRowPosition(
                            lineWidth,
                            i,
                            childWidth,
                            margin,
                            lineHeight,
                            childHeight
                        )
                        lineHeight = pair.first
                        lineWidth = pair.second
                    } else {
                        // Closes the row: the widest width is capped at maxWidth, the finished
                        // row's height is added, and the new row starts with this child.
                        measuredWidth = max(measuredWidth, lineWidth)
                        if (measuredWidth >= maxWidth) {
                            measuredWidth = maxWidth
                        }
                        lineWidth = adjustForMargin(applyLeftMargin, childWidth, margin)
                        measuredHeight += lineHeight
                        lineHeight = childHeight
                    }
                } else {
                    measuredWidth = max(measuredWidth, lineWidth)
                    if (measuredWidth >= maxWidth) {
                        measuredWidth = maxWidth
                    }
                    lineWidth = adjustForMargin(applyLeftMargin, childWidth, margin)
                    measuredHeight += lineHeight
                    lineHeight = childHeight
                }
            } else {
                val pair = computeRowPosition(
                    lineWidth,
                    i,
                    childWidth,
                    margin,
                    lineHeight,
                    childHeight
                )
                lineHeight = pair.first
                lineWidth = pair.second
            }
            // For a child measured at 40 with margins 5/5 (childWidth 50) as the first child with
            // applyLeftMargin, lineWidth is 45 and l = 45 - 50 + 5 = 0 plus paddingLeft. An
            // identical second child gives lineWidth 95 and l = 50.
            val l = lineWidth - childWidth + margin.leftMargin + paddingLeft
            var r = l + child.getMeasuredWidth()
            // Clamps a child wider than the row so that it ends at the inner right edge minus its
            // right margin.
            if (r > maxWidth - margin.rightMargin - paddingRight) {
                r = maxWidth - margin.rightMargin - paddingRight
            }
            // Tops are offset by the summed height of the rows completed so far.
            val t = measuredHeight + margin.topMargin + paddingTop
            val b = measuredHeight + childHeight - margin.bottomMargin + paddingTop
            val rect = Rect(l, t, r, b)
            childRects[child] = rect

            // The last child closes the final row. With no children, the loop never runs and the
            // size is just the padding, unless the mode is EXACTLY.
            if (i == getChildCount() - 1) {
                measuredWidth = max(lineWidth, measuredWidth)
                measuredHeight += lineHeight
            }
        }

        val width = if (widthMode == MeasureSpec.EXACTLY) maxWidth
        else measuredWidth + paddingLeft + paddingRight
        val height =
            if (heightMode == MeasureSpec.EXACTLY) maxHeight else measuredHeight + paddingTop + paddingBottom
        // Even in EXACTLY mode, the width never falls below the widest row.
        setMeasuredDimension(max(width, measuredWidth), height)
    }

    /**
     * All three factories produce MarginLayoutParams, so the cast in onMeasure holds for every
     * child added.
     */
    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(getContext(), attrs)
    }

    /**
     * -1 deselects every view without telling the adapter. Any other position flips only that view
     * and reports its new state; an out-of-range position changes nothing.
     */
    private fun toggleItem(position: Int) {
        var current = 0
        for ((key) in childRects) {
            if (position == -1) {
                key.setSelected(false)
            } else {
                if (current == position) {
                    key.setSelected(!key.isSelected())
                    mAdapter.setViewSelected(key, key.isSelected)
                }
            }
            current++
        }
    }

    /**
     * Creates and binds one view per adapter item, in order, so child index equals adapter
     * position. The rectangles stay empty until the next measure.
     */
    private fun rebuildChildren() {
        removeAllViews()
        childRects.clear()
        val adapter = getAdapter()
        for (i in 0..<adapter.getCount()) {
            val view = getAdapter().createView(this)
            adapter.bindView(view, i)
            addView(view)
        }
    }

    private fun adjustForMargin(
        setLeft: Boolean,
        lineWidth: Int,
        lp: MarginLayoutParams
    ): Int {
        // Returns the width minus the left margin when setLeft is true; otherwise it returns the
        // width unchanged.
        return if (setLeft) lineWidth - lp.leftMargin else lineWidth
    }

    /**
     * Returns a Pair of (row height, row width), with height first. The left margin is dropped
     * only for child 0.
     */
    private fun computeRowPosition(
        lineWidth: Int, position: Int, childWidth: Int,
        margin: MarginLayoutParams, lineHeight: Int, childHeight: Int
    ): Pair<Int, Int> {
        val setLeft = applyLeftMargin && position == 0
        val width = lineWidth + adjustForMargin(setLeft, childWidth, margin)
        val height = max(childHeight, lineHeight)
        return Pair(height, width)
    }

    /**
     * After the toggle, the listener receives the full list of checked positions, not just the one
     * that changed.
     */
    private fun bindClickListener(view: View, index: Int) {
        view.setOnClickListener { v: View? ->
            toggleItem(index)
            if (listener != null) {
                listener!!.onCheckedChanged(getCheckedList())
            }
        }
    }
}
