/*
 * Draws a square checkbox in three states: checked (a filled rounded square with a tick path),
 * part checked (a filled square with a horizontal bar) and unchecked (an inset rounded square with
 * an outline). Colors and base geometry come from an IWalletCheckBoxConfig. The init block builds
 * the paints, reads the status and enabled flag from XML, copies the colors and calls configSize
 * at the config's own size. onMeasure may rescale everything to fit the space it is given, and
 * onDraw only renders the rect, path and paints computed earlier. State setters change
 * checkedStatus and call invalidate, which recolors the background paint before the redraw.
 */
package com.didi.payment.wallet_ui.selector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.R
import com.didi.payment.wallet_ui.config.IWalletCheckBoxConfig
import com.didi.payment.wallet_ui.getViewSize
import router.UrlRouter
import kotlin.math.ceil

open class WalletCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyle, defStyleRes) {

    companion object {
        /**
         * Resolved once for the whole process through UrlRouter, with an anonymous
         * IWalletCheckBoxConfig as the fallback. Each instance reads it during construction, so
         * reassigning it affects only boxes created afterwards.
         */
        var globalConfig: IWalletCheckBoxConfig = UrlRouter.getService(IWalletCheckBoxConfig::class.java).get() ?: object : IWalletCheckBoxConfig {}
    }

    // 1 = checked, 2 = part checked, 3 = unchecked
    @WalletCheckBoxStatus
    private var checkedStatus = 0
    private var checkedPathRectWidth = 0f
    private var checkedPathRectHeight = 0f
    private var partCheckedWidth = 0f
    private var partCheckedStartX = 0f
    private var partCheckedStartY = 0f
    private var partCheckedEndX = 0f
    private var partCheckedEndY = 0f
    private var uncheckedStart = 0f
    private var uncheckedEnd = 0f
    private var size = 0f
    private var rectCorner = 0f
    private var checkedPathStrokeWidth = 0f
    private var uncheckedStrokeWidth = 0f
    private var isChecked = false

    @ColorInt
    private var checkedPathStrokeColor: Int = 0

    private var checkedBg: Int = 0

    private var partCheckedBg: Int = 0

    private var uncheckedBg: Int = 0

    private var uncheckedStrokeBg: Int = 0

    private var checkedDisableBg: Int = 0

    private var partCheckedDisableBg: Int = 0

    private var uncheckedDisableBg: Int = 0

    private var uncheckedDisableStrokeBg: Int = 0

    private val checkedPath: Path = Path()
    private val bgRect = RectF()
    private lateinit var bgPaint: Paint
    private lateinit var checkedStrokePaint: Paint
    private lateinit var uncheckStrokeBgPaint: Paint
    private lateinit var localConfig: IWalletCheckBoxConfig

    init {

        bgPaint = Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        checkedStrokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        uncheckStrokeBgPaint = Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }


        // Runs from the base class init, so an override in a subclass executes before that
        // subclass's own property initializers.
        localConfig = initConfig(globalConfig)

        context.obtainStyledAttributes(attrs, R.styleable.WalletCheckBox).apply {


            // When the XML has no status attribute, the box starts as 3 (unchecked). The field's
            // initial 0 falls into the same unchecked branch everywhere it is tested.
            checkedStatus = getInt(R.styleable.WalletCheckBox_checkBoxStatus, 3)
            isEnabled = getBoolean(R.styleable.WalletCheckBox_android_enabled, true)

            recycle()
        }

        checkedPathStrokeColor = localConfig.checkedPathStrokeColor
        checkedStrokePaint.color = checkedPathStrokeColor

        checkedBg = localConfig.checkedBg
        partCheckedBg = localConfig.partCheckedBg
        uncheckedBg = localConfig.uncheckedBg
        uncheckedStrokeBg = localConfig.uncheckedStrokeBg
        checkedDisableBg = localConfig.checkedDisableBg
        partCheckedDisableBg = localConfig.partCheckedDisableBg
        uncheckedDisableBg = localConfig.uncheckedDisableBg
        uncheckedDisableStrokeBg = localConfig.uncheckedDisableStrokeBg

        // At the config's own size the scale ratio is 1, so the geometry equals the config values.
        configSize(localConfig.size.toInt())

    }

    open fun initConfig(originConfig: IWalletCheckBoxConfig): IWalletCheckBoxConfig {
        localConfig = originConfig
        return originConfig
    }


    private fun configBgPaint() {
        val enable = isEnabled
        // States 1 and 2 fill the whole square. Any other value uses a rect inset by half the
        // outline stroke, so the outline drawn in onDraw stays inside the view bounds.
        when (checkedStatus) {
            1 -> {
                bgRect.set(0f, 0f, size, size)
                bgPaint.color = if (enable) checkedBg else checkedDisableBg
            }

            2 -> {
                bgRect.set(0f, 0f, size, size)
                bgPaint.color = if (enable) partCheckedBg else partCheckedDisableBg
            }

            else -> {
                bgRect.set(uncheckedStart, uncheckedStart, uncheckedEnd, uncheckedEnd)
                bgPaint.color = if (enable) uncheckedBg else uncheckedDisableBg

                uncheckStrokeBgPaint.strokeWidth = uncheckedStrokeWidth
                uncheckStrokeBgPaint.color = if (enable) uncheckedStrokeBg else uncheckedDisableStrokeBg
            }
        }
    }

    /**
     * Builds the tick. It starts on the vertical midline and goes down-right at 45° by half the
     * tick height, then up-right to the right edge of the tick box. Example with size 20, width 10
     * and height 8: (5,10) to (9,14) to (15,6).
     */
    private fun configCheckedPath() {
        checkedPath.reset()

        //起点坐标（x， y）
        val startPointX: Float = (size - checkedPathRectWidth) / 2
        val startPointY: Float = size / 2
        val orthogon = checkedPathRectHeight / 2

        val midPointX: Float = startPointX + orthogon
        val midPointY: Float = startPointY + orthogon

        checkedPath.moveTo(startPointX, startPointY)
        checkedPath.lineTo(midPointX, midPointY)
        checkedPath.moveTo(midPointX, midPointY)
        checkedPath.lineTo(startPointX + checkedPathRectWidth, startPointY - orthogon)
    }


    private fun configSize(newSize: Int) {
        // Float division, so the ratio is fractional when needed. Example: config size 18 and
        // newSize 36 give a ratio of 2, doubling every length, and size becomes 36.
        val ratio = newSize / localConfig.size

        size = localConfig.size * ratio
        rectCorner = localConfig.rectCorner * ratio
        checkedPathRectWidth = localConfig.checkedPathWidth * ratio
        checkedPathRectHeight = localConfig.checkedPathHeight * ratio
        checkedPathStrokeWidth = localConfig.checkedPathStrokeWidth * ratio
        checkedStrokePaint.strokeWidth = checkedPathStrokeWidth
        configCheckedPath()


        partCheckedWidth = localConfig.partCheckedWidth * ratio
        uncheckedStrokeWidth = localConfig.uncheckedStrokeWidth * ratio

        // Centers the part-checked bar horizontally on the vertical midline. Example: size 20 with
        // bar width 8 runs from x=6 to x=14 at y=10.
        partCheckedStartX = (newSize - partCheckedWidth) / 2
        partCheckedStartY = size / 2
        partCheckedEndX = partCheckedStartX + partCheckedWidth
        partCheckedEndY = size / 2


        // Example: a stroke of 2 on size 20 gives an unchecked rect from 1 to 19.
        uncheckedStart = uncheckedStrokeWidth / 2
        uncheckedEnd = newSize - uncheckedStart

        configBgPaint()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Compares the sizes that getViewSize returns for each spec, minus padding, with the
        // current content size. If either differs, the smaller one becomes the content size and
        // the geometry is rescaled, so the box stays square. The final measurement is always
        // exactly the content size plus padding.
        var contentSize: Int = ceil(size.toDouble()).toInt()
        val hPadding = paddingLeft + paddingRight
        val vPadding = paddingTop + paddingBottom
        var widthSize = getViewSize(widthMeasureSpec, hPadding + contentSize)
        widthSize -= hPadding

        //Measure Height
        var heightSize: Int = getViewSize(heightMeasureSpec, vPadding + contentSize)
        heightSize -= vPadding

        if (widthSize != contentSize || heightSize != contentSize) {
            contentSize = minOf(widthSize, heightSize)
            configSize(contentSize)
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(contentSize + hPadding, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentSize + vPadding, MeasureSpec.EXACTLY)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Moves the origin past the padding so all precomputed coordinates can stay in content
        // space.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawRoundRect(bgRect, rectCorner, rectCorner, bgPaint)
        when (checkedStatus) {
            1 -> canvas.drawPath(checkedPath, checkedStrokePaint)
            // The unchecked outline reuses the inset bgRect, stroked over the fill drawn just
            // above.
            2 -> canvas.drawLine(partCheckedStartX, partCheckedStartY, partCheckedEndX, partCheckedEndY, checkedStrokePaint)
            else -> canvas.drawRoundRect(bgRect, rectCorner, rectCorner, uncheckStrokeBgPaint)
        }
    }


    /**
     * Every state change goes through here, so bgRect and the fill and outline colors always match
     * the current status and enabled flag before drawing.
     */
    override fun invalidate() {
        configBgPaint()
        super.invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        val isChange = enabled != isEnabled
        super.setEnabled(enabled)
        // Compares against the value from before super.setEnabled, and redraws only on a real
        // change while the status is positive.
        if (isChange && checkedStatus > 0) {
            invalidate()
        }
    }

    fun isChecked(): Boolean {
        // A part-checked box also counts as checked.
        return checkedStatus == 1 || checkedStatus == 2
    }

    fun check() {
        // Skips the redraw when the status is already set. partCheck and uncheck follow the same
        // pattern.
        if (checkedStatus == 1) return
        checkedStatus = 1
        invalidate()
    }

    fun partCheck() {
        if (checkedStatus == 2) return
        checkedStatus = 2
        invalidate()
    }

    fun uncheck() {
        if (checkedStatus == 3) return
        checkedStatus = 3
        invalidate()
    }
}
