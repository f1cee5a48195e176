/*
 * Draws a pulsing three-dot loading indicator. An endless reversing animator sweeps one alpha
 * value, and each update stores it and invalidates the view so onDraw repaints the dots with
 * staggered alphas. Drawing and click blocking both follow the animator's started state, so
 * startLoading and stopLoading are the only switches. The dot color comes from android:color,
 * falling back to the global button config's enabled text color.
 */
package com.didi.payment.wallet_ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

@SuppressLint("CustomViewStyleable")
open class WalletLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defRes: Int = 0
) : View(context, attrs, defStyleAttr, defRes) {

    /**
     * Read once in init and never reassigned, so later changes to the config do not recolor the
     * dots.
     */
    @ColorInt
    protected val dotColor: Int

    protected var localConfig: IWalletButtonConfig

    private val animPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    /**
     * Latest animator value, always between 0x42 and 0xff; onDraw derives all three dot alphas
     * from it.
     */
    private var curAnimValue = 0xff
    /**
     * Built on first use, which may be the first isLoading or onDraw call. REVERSE with INFINITE
     * moves the value from 0xff down to 0x42 over one second and back again until cancel.
     */
    private val loadingAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0xff, 0x42).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (it.animatedValue is Int) {
                    curAnimValue = it.animatedValue as Int
                    invalidate()
                }
            }
        }
    }

    private fun initConfig(config: IWalletButtonConfig) =
            config.also { localConfig = config }

    init {
        isClickable = true
        // The global config is captured at construction, and the dot color fallback below is read
        // from it.
        localConfig = initConfig(WalletButton.globalConfig)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WalletLoadingView)

        dotColor = typedArray.getColor(
                R.styleable.WalletLoadingView_android_color
                , localConfig.getEnableTextColor(2) // 默认色
        )

        typedArray.recycle()
    }

    /**
     * Stays true from startLoading until stopLoading, because cancel clears isStarted.
     */
    fun isLoading() = loadingAnimator.isStarted

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loadingAnimator.isStarted) {
            animPaint.color = dotColor
            val centerY = height / 2f
            // The middle dot sits at the view's horizontal center and the outer dots sit 2*height
            // to each side. For example, width 100 and height 10 give r 5 and centers at 30, 50
            // and 70.
            val centerX = width / 2f - height * 2
            val r = height / 2f
            animPaint.alpha = curAnimValue
            canvas.drawCircle(centerX, centerY, r, animPaint)
            animPaint.alpha = when {
                // Offsets the phase from the first dot. At curAnimValue 0xff the dots get 0xff,
                // 0xb3 and 0x42; at 0x42 they get 0x42, 0x8e and 0xff, so the brightness travels
                // across the dots.
                0xff - curAnimValue < 0x71 -> 0xb3 - (0xff - curAnimValue)
                else -> 0xd0 - curAnimValue
            }
            canvas.drawCircle(centerX + r * 4, centerY, r, animPaint)
            animPaint.alpha = when {
                0xff - curAnimValue < 0xbd -> 0x141 - curAnimValue
                else -> 0x1bc - (0xff - curAnimValue)
            }
            canvas.drawCircle(centerX + r * 8, centerY, r, animPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadingAnimator.isPaused) {
            loadingAnimator.resume()
        }
    }

    override fun onDetachedFromWindow() {
        // Pausing keeps the started state, so loading continues when the view is attached again.
        if (loadingAnimator.isRunning) {
            loadingAnimator.pause()
        }
        super.onDetachedFromWindow()
    }

    fun startLoading() {
        if (!loadingAnimator.isStarted) {
            // Clicks are blocked while loading and restored in stopLoading.
            isClickable = false
            loadingAnimator.start()
        }
    }

    fun stopLoading() {
        if (loadingAnimator.isStarted) {
            isClickable = true
            // Once cancel clears the started state, onDraw stops painting the dots.
            loadingAnimator.cancel()
        }
    }

}
