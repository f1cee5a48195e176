/*
 * Cycles a list of strings through two stacked TextViews inside a FrameLayout, sliding the shown
 * one up and out while the other rises from below. setTexts fills the list and puts the first
 * entry on the active view; start launches a coroutine in the supplied scope that rotates once per
 * polling period until stop cancels it. After each slide the two views swap the active and
 * inactive roles, and isAnimating keeps a new slide from starting before the previous one ends.
 */
package com.didi.payment.brazil_ui.orderquery.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PixDetailTextCarousel(
    private val container: FrameLayout,
    textView1: TextView,
    textView2: TextView,
    private val coroutineScope: CoroutineScope
) {
    private var animDuration = 500L
    private var activeTextView: TextView? = null
    private var inactiveTextView: TextView? = null

    private val texts = mutableListOf<String>()

    private var job: Job? = null

    private var isAnimating = false
    private var currentIndex = 0


    init {
        activeTextView = textView1

        inactiveTextView = textView2


       // 可见
        textView1.visibility = View.VISIBLE
        textView1.alpha = 1f
        // 不可见
        textView2.visibility = View.INVISIBLE
        textView2.alpha = 0.2f

    }

    // 核心滚动方法
    private fun rotateText() {
        if (texts.isEmpty()) return

        // Wraps around to the start: with three texts and currentIndex 2, the next index is 0.
        val nextIndex = (currentIndex + 1) % texts.size

        isAnimating = true

        val cH = container.height.toFloat()
        // Before layout the container height is zero, so there is no distance to slide; the flag
        // is cleared so that a later tick can try again.
        if (cH <= 0) {
            isAnimating = false
            return
        }

        inactiveTextView?.text = texts[nextIndex]

        // 设置初始状态（在容器下方，半透明）
        inactiveTextView?.apply {
            translationY = cH
            alpha = 0.2f
            visibility = View.VISIBLE
        }

        // 当前文字移出
        activeTextView?.animate()?.apply {
            setDuration(animDuration)
            translationY(-cH)
            alpha(0.2f)
            withEndAction {
                activeTextView?.visibility = View.INVISIBLE
                activeTextView?.translationY = 0f
                activeTextView?.alpha = 1f
                isAnimating = false
            }
            start()
        }

        // 下一条文字移入
        inactiveTextView?.animate()?.apply {
            setDuration(animDuration)
            translationY(0f)
            alpha(1f)
            // The swap and the index update wait until the incoming view has arrived, so the next
            // rotation moves that view out.
            withEndAction {
                // 交换 active 和 inactive
                val temp = activeTextView
                activeTextView = inactiveTextView
                inactiveTextView = temp
                currentIndex = nextIndex
            }
            start()
        }
    }



    /**
     * 设置文字内容
     */
    fun setTexts(items: List<String>): PixDetailTextCarousel {
        this.texts.clear()
        this.texts.addAll(items)
        currentIndex = 0
        if (this.texts.isNotEmpty()) {
           activeTextView?.text = this.texts[0]
        }
        return this
    }


    fun start(pollingTime: Long = 5000) {
        stop()
        job = coroutineScope.launch {
            delay(pollingTime)
            while (true) {
                if (!isAnimating && texts.size > 1) {
                    rotateText()
                }
                delay(pollingTime)
            }
        }
    }


    // 停止轮播
    fun stop() {
        job?.cancel()
        job = null
    }

}
