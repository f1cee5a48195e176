/*
 * Flips its children back and forth in a ping-pong cycle rather than wrapping from last to first,
 * and sweeps a translucent white band across itself on a timer. Auto-flipping calls showNext, and
 * the overrides of showNext and showPrevious hand control to each other at either end, toggling
 * isReversing and switching between the forward and reverse slide animations. The shine runs on a
 * single 500 ms ValueAnimator. When it ends, it posts restartRunnable 4500 ms later, giving a 5 s
 * cycle. startAnima and stopAnima drive both effects together, and detaching from the window stops
 * them.
 */
package com.didi.payment.wallet.global.wallet.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ViewFlipper
import com.didi.payment.home.R

class FlowViewFlipper


    : ViewFlipper {

    // 动画实例
    private val forwardInAnim: Animation
    private val forwardOutAnim: Animation
    private val reverseInAnim: Animation
    private val reverseOutAnim: Animation

    // 光效绘制
    private val shinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // 128 of 255 is about half opacity.
        alpha = 128  // 50%透明度
        style = Paint.Style.FILL
    }
    private val path = Path()
    // Animator progress, from 0 to 1, read by dispatchDraw to place the band.
    private var offset = 0f

    // 流程控制
    private val handler = Handler(Looper.getMainLooper())
    private val animator: ValueAnimator
    // True while stepping backward toward child 0.
    private var isReversing = false

    private val restartRunnable = Runnable { animator.start() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 初始化动画资源
        forwardInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in)
        forwardOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_top_out)
        reverseInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_top_in)
        reverseOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out)

        // 初始化正向动画
        setInAnimation(forwardInAnim)
        setOutAnimation(forwardOutAnim)

        // 初始化光效动画，动画结束后延迟重启
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = 0
            interpolator = LinearInterpolator()
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    handler.postDelayed(restartRunnable, 4500)
                }
            })
        }
    }

    // Builds a parallelogram whose top edge runs from -0.3w to 0 and whose bottom edge is shifted
    // left by 0.8h. The whole shape therefore sits left of x = 0 until dispatchDraw translates it.
    // It is rebuilt only in onSizeChanged, so the path stays empty before the first layout.
    private fun setupShinePath(width: Int, height: Int) {
        val shineWidth = width * 0.3f
        path.apply {
            reset()
            moveTo(-shineWidth, 0f)
            lineTo(0f, 0f)
            lineTo(-height * 0.8f, height.toFloat())
            lineTo(-height * 0.8f - shineWidth, height.toFloat())
            close()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnima()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.save()
        // The shift runs from -0.3w to 1.7w. For example, with width 1000 it goes from -300 at
        // offset 0 to 1700 at offset 1, so the band enters from off the left edge and leaves past
        // the right edge.
        canvas.translate(width * (offset * 2 - 0.3f), 0f)
        canvas.drawPath(path, shinePaint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupShinePath(w, h)
    }

    override fun showNext() {
        // This guard is required. With one child, neither branch below can move, and showNext and
        // showPrevious would call each other forever.
        if (childCount <= 1) return
        // Example with 3 children: 0→1→2. At 2, the else branch reverses and steps to 1, then to
        // 0. At 0, showPrevious switches back to forward and steps to 1.
        if (!isReversing && displayedChild < childCount - 1) {
            super.showNext()
        } else {
            isReversing = true
            setInAnimation(reverseInAnim)
            setOutAnimation(reverseOutAnim)
            showPrevious()
        }
    }

    override fun showPrevious() {
        if (isReversing && displayedChild > 0) {
            super.showPrevious()
        } else {
            isReversing = false
            setInAnimation(forwardInAnim)
            setOutAnimation(forwardOutAnim)
            showNext()
        }
    }

    fun startAnima() {
        // Clears any pending restart first, so repeated calls do not stack several delayed
        // restarts.
        stopAnima();
        startFlipping()
        animator.start()
    }

    fun stopAnima() {
        stopFlipping()
        // cancel also fires onAnimationEnd, which posts restartRunnable. That is why
        // removeCallbacks must come after it.
        animator.cancel()
        handler.removeCallbacks(restartRunnable)
        // Moves the band back off the left edge, so a stop mid-sweep leaves no band drawn.
        offset = 0f
        invalidate()
    }

}
