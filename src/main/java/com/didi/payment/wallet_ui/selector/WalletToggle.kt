/*
 * Draws an on/off switch as a pill-shaped rounded rectangle with a circular knob, which rests at
 * the left end when closed and at the right end when open. toggleStatus holds the state, 2 for
 * closed and 1 for open; open and close move the knob and swap both paint colors together before
 * redrawing. Colors and default dimensions come from an IWalletToggleConfig obtained through the
 * overridable initConfig, and configSize derives the knob radius and positions from the width and
 * height, both at construction and when onMeasure applies a size from the parent.
 */
package com.didi.payment.wallet_ui.selector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.R
import com.didi.payment.wallet_ui.config.IWalletToggleConfig
import com.didi.payment.wallet_ui.getViewSize
import kotlin.math.ceil
import router.UrlRouter

open class WalletToggle @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs
        , defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Falls back to an object that uses only the interface defaults; init copies its values,
         * so a new assignment affects only toggles created later.
         */
        var globalConfig: IWalletToggleConfig = UrlRouter.load(IWalletToggleConfig::class.java).get()
                ?: object : IWalletToggleConfig {}
    }

    private var toggleHeight = 0f
    private var toggleWidth = 0f
    /**
     * 2 means closed; any other value read from attributes is drawn with the open colors and knob
     * position.
     */
    @WalletToggleStatus
    private var toggleStatus = 2
    @ColorInt
    private var openBg = 0
    @ColorInt
    private var closeBg = 0
    @ColorInt
    private var btnOpenBg = 0
    @ColorInt
    private var btnCloseBg = 0

    private var btnRadius = 0f
    private var curBtnX = 0f
    private var btnCap = 0f
    private var btnY = 0f
    private var isOpen = false

    private var bgPaint = Paint().apply {
        isAntiAlias = true
    }
    private var btnPaint = Paint().apply {
        isAntiAlias = true
    }

    private lateinit var localConfig: IWalletToggleConfig

    init {
        localConfig = initConfig(globalConfig)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WalletToggle)
        toggleStatus = ta.getInt(R.styleable.WalletToggle_toggleStatus, toggleStatus)
        ta.recycle()

        closeBg = localConfig.getCloseBg()
        openBg = localConfig.getOpenBg()
        btnCloseBg = localConfig.getBtnCloseBg()
        btnOpenBg = localConfig.getBtnOpenBg()

        if (toggleStatus == 2) {
            bgPaint.color = closeBg
            btnPaint.color = btnCloseBg
        } else {
            bgPaint.color = openBg
            btnPaint.color = btnOpenBg
        }
        configSize(localConfig.getWidth(), localConfig.getHeight())
    }

    private fun configSize(width: Float, height: Float) {
        this.toggleWidth = width
        this.toggleHeight = height
        // The knob is inset by a twelfth of the height: a height of 24 gives an inset of 2, a knob
        // radius of 10 and a center y of 12.
        btnCap = toggleHeight / 12F
        btnY = toggleHeight / 2F
        btnRadius = toggleHeight / 2F - btnCap
        // The knob center sits half a height in from either end, so a width of 48 and a height of
        // 24 put it at x 12 when closed and x 36 when open.
        curBtnX = if (toggleStatus == 2) {
            toggleHeight / 2F
        } else {
            toggleWidth - toggleHeight / 2F
        }
    }

    fun close() {
        if (toggleStatus == 2) {
            return
        }
        toggleStatus = 2
        curBtnX = toggleHeight / 2F
        bgPaint.color = closeBg
        btnPaint.color = btnCloseBg
        invalidate()
    }

    open fun initConfig(originConfig: IWalletToggleConfig): IWalletToggleConfig {
        localConfig = originConfig
        return originConfig
    }

    fun isOpen(): Boolean = toggleStatus == 1

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(0F, 0F, toggleWidth, toggleHeight, btnY, btnY, bgPaint)
        canvas.drawCircle(curBtnX, btnY, btnRadius, btnPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = ceil(toggleWidth).toInt()
        val defaultHeight = ceil(toggleHeight).toInt()
        val hPadding = paddingLeft + paddingRight
        val vPadding = paddingTop + paddingBottom
        var width = getViewSize(widthMeasureSpec, defaultWidth + hPadding) -
                hPadding
        var height = getViewSize(heightMeasureSpec, defaultHeight + vPadding) -
                vPadding
        if (width != defaultWidth || height != defaultHeight) {
            // A toggle taller than wide falls back to the default size
            if (width < height) {
                width = defaultWidth
                height = defaultHeight
            }
            // The measured size is otherwise used as given, without keeping the configured aspect
            // ratio; configSize also moves the knob to the correct end for the current state.
            configSize(width.toFloat(), height.toFloat())
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + hPadding,
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height + vPadding, MeasureSpec.EXACTLY))
    }

    fun open() {
        if (toggleStatus == 1) {
            return
        }
        toggleStatus = 1
        curBtnX = toggleWidth - toggleHeight / 2F
        bgPaint.color = openBg
        btnPaint.color = btnOpenBg
        invalidate()
    }
}
