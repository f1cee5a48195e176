/*
 * Provides a RecyclerView whose touch interception and programmatic scrolling cooperate with
 * nested scrolling parents. On a drag, it compares the distance moved against the touch-down point
 * and declines to intercept moves that run across its single scroll axis, so children can keep
 * those gestures. Once any item touch listener is registered, it falls back to the stock
 * interception logic. Programmatic scrolls first offer a nested parent the chance to consume part
 * of the distance, then scroll by the remainder.
 */
package com.google.android.apps.gmm.base.components.gmmrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.navigation.internal.j.a_2
import com.google.android.libraries.navigation.internal.nb.ah_2
import com.google.android.libraries.navigation.internal.nb.db_2
import com.google.android.libraries.navigation.internal.nb.u_2
import com.google.android.libraries.navigation.internal.ng.f_2
import com.google.android.libraries.navigation.internal.ng.g_2
import com.google.android.libraries.navigation.internal.ng.m_2
import com.google.android.libraries.navigation.internal.ni.j
import com.google.android.libraries.navigation.internal.ni.l

import kotlin.math.abs

/**
 * [androidx.recyclerview.widget.RecyclerView] that skips interception of touches moving across its
 * scroll axis and dispatches nested pre-scrolls for programmatic scrolling.
 */
open class GmmRecyclerView : RecyclerView {
  /**
   * Written on ACTION_DOWN and read on each ACTION_MOVE; while listeners are registered, downs are
   * not recorded, so these keep the previous gesture's values.
   */
  private var touchDownX = 0f
  private var touchDownY = 0f

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
      super(context, attrs, defStyleAttr)

  /**
   * A non-empty list makes onInterceptTouchEvent defer entirely to RecyclerView; a listener added
   * twice appears twice, and remove drops one occurrence.
   */
  private val itemTouchListeners: MutableList<OnItemTouchListener> = ArrayList()

  /**
   * Adds the listener and remembers it; while any listener is registered the axis-based
   * interception check is skipped.
   */
  final override fun addOnItemTouchListener(listener: OnItemTouchListener) {
    super.addOnItemTouchListener(listener)
    itemTouchListeners.add(listener)
  }

  /**
   * Records the touch-down position and refuses to intercept moves that go across the only axis
   * the layout manager can scroll, unless item touch listeners are registered.
   */
  final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    if (!itemTouchListeners.isEmpty()) {
      return super.onInterceptTouchEvent(event)
    }
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        touchDownX = event.x
        touchDownY = event.y
      }
      MotionEvent.ACTION_MOVE -> {
        // A single axis counts only when exactly one direction scrolls, so layouts scrolling both
        // ways or neither never skip interception.
        val isHorizontal =
            layoutManager != null &&
                layoutManager!!.canScrollHorizontally() &&
                !layoutManager!!.canScrollVertically()
        val isVertical =
            layoutManager != null &&
                !layoutManager!!.canScrollHorizontally() &&
                layoutManager!!.canScrollVertically()
        // Example: a vertical-only list dragged from (0,0) to (30,10) gives diffX 30 > diffY 10,
        // so interception is declined; equal distances fall through to super.
        val diffX: Float = abs(touchDownX - event.x)
        val diffY: Float = abs(touchDownY - event.y)
        // If the event touches do not align with the scrolling axis then do not intercept.
        if (isHorizontal && diffX < diffY || isVertical && diffX > diffY) {
          return false
        }
      }
      else -> {}
    }

    return super.onInterceptTouchEvent(event)
  }

  /** Removes a previously added [OnItemTouchListener]. */
  final override fun removeOnItemTouchListener(listener: OnItemTouchListener) {
    itemTouchListeners.remove(listener)
    super.removeOnItemTouchListener(listener)
  }

  /**
   * Routing through the helper lets programmatic scrolls, not just touch scrolls, offer a nested
   * parent its pre-scroll share.
   */
  final override fun scrollBy(x: Int, y: Int) {
    scrollWithNestedDispatch(x, y) { dx, dy -> super.scrollBy(dx, dy) }
  }

  final override fun smoothScrollBy(x: Int, y: Int) {
    scrollWithNestedDispatch(x, y) { dx, dy -> super.smoothScrollBy(dx, dy) }
  }

  private fun scrollWithNestedDispatch(x: Int, y: Int, scrollBlock: (x: Int, y: Int) -> Unit) {
    // Handle nested scrolling
    val alreadyNestedScroll = ViewCompat.hasNestedScrollingParent(this)
    var adjustedX = x
    var adjustedY = y
    var didNestedScroll = false
    if (!alreadyNestedScroll) {
      // Axis flags come only from non-zero deltas, so scrollBy(0, 0) requests SCROLL_AXIS_NONE.
      var scrollAxis = ViewCompat.SCROLL_AXIS_NONE
      if (x != 0) scrollAxis = scrollAxis or ViewCompat.SCROLL_AXIS_HORIZONTAL
      if (y != 0) scrollAxis = scrollAxis or ViewCompat.SCROLL_AXIS_VERTICAL

      if (ViewCompat.startNestedScroll(this, scrollAxis)) {
        val consumed = IntArray(2) { 0 }
        ViewCompat.dispatchNestedPreScroll(this, x, y, consumed, null)
        // Example: for (0, 100) with the parent consuming 40 vertically, scrollBlock receives (0,
        // 60).
        adjustedX -= consumed[0]
        adjustedY -= consumed[1]
        didNestedScroll = true
      }
    }
    // Continue to do the scroll
    scrollBlock(adjustedX, adjustedY)

    // Cleanup nested scrolling if needed
    if (didNestedScroll) {
      // Stops only the nested scroll this call started, leaving any scroll that was already active
      // untouched.
      ViewCompat.stopNestedScroll(this)
    }
  }

  companion object {
    /** Register layout dependencies within this recycler view and return it. */
    @JvmStatic
    fun createLayout(
        layoutItems: db_2,
        vararg dependencies: m_2?,
    ): g_2 {
      // Wraps layoutItems in the second element of the array passed to f_2, then forwards the
      // dependencies, which may include nulls, through e.
      val layout: g_2 =
          f_2(
              a_2.a,
              arrayOf(
                  l.c(j(arrayOf<Any>(1))),
                  ah_2.af(u_2(layoutItems))))
      layout.e(*dependencies)

      return layout
    }
  }
}
