/*
 * Draws a radio button as a view: an outer filled circle plus either a filled inner dot or, for
 * radio type 2 when checked, a stroked check-mark path. Colors and base dimensions come from an
 * IWalletRadioConfig, which the constructor takes from the shared globalConfig through the
 * overridable initConfig. configSize scales every dimension by the ratio of the laid-out size to
 * the configured size, onMeasure calls it when the parent imposes another size, and onDraw reads
 * the resulting radii and path. Every state change (check, uncheck, type switch, enabling) goes
 * through the overridden invalidate, which picks both paint colors again before a redraw is
 * requested.
 */
package com.didi.payment.wallet_ui.selector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.R
import com.didi.payment.wallet_ui.config.IWalletRadioConfig
import com.didi.payment.wallet_ui.getViewSize
import kotlin.math.ceil
import router.UrlRouter

open class WalletRadio @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Resolved once for the class: the router's implementation if there is one, otherwise an
         * anonymous object that uses only the interface's default values. A new assignment affects
         * only radios constructed afterwards, because init copies the colors and sizes out of it.
         */
        var globalConfig: IWalletRadioConfig = UrlRouter.load(IWalletRadioConfig::class.java).get() ?: object : IWalletRadioConfig {}
    }

    private var protocolCheckedPathWidth = 0f
    private var protocolCheckedPathHeight = 0f
    /**
     * Reused for every redraw and rebuilt by configProtocolInnerPath whenever configSize changes
     * the scale.
     */
    private val protocolCheckedPath = Path()
    @WalletRadioType
    var radioType = 1
        private set
    /**
     * Diameter of the drawn circle in pixels, excluding padding; onMeasure uses its ceiling as the
     * default size.
     */
    private var size = 0f
    private var outRadius = 0f
    var isChecked = false
        private set
    @ColorInt
    private var protocolCheckedInnerColor = 0

    @ColorInt
    private var protocolCheckedOutColor = 0

    private var checkedColor = 0

    private var checkedInnerColor = 0

    private var checkedDisabledColor = 0

    private var checkedDisabledInnerColor = 0

    private var uncheckedColor = 0

    private var uncheckedInnerColor = 0

    private var uncheckedDisabledColor = 0

    private var uncheckedDisabledInnerColor = 0
    private var checkedInnerRadius = 0f
    private var uncheckedInnerRadius = 0f
    /**
     * Radius actually drawn for the inner dot, switched between the checked and unchecked radii
     * whenever configInner or configSize runs.
     */
    private var innerRadius = 0f
    private val outPaint = Paint().apply {
        isAntiAlias = true
    }
    private val innerPaint = Paint().apply {
        isAntiAlias = true
        // Round caps matter only in STROKE mode, where they round the ends of the check mark.
        strokeCap = Paint.Cap.ROUND
    }
    private lateinit var localConfig: IWalletRadioConfig

    init {
        // initConfig runs from the constructor, so an override executes before any of the
        // subclass's own properties are initialized; the code below reads localConfig rather than
        // globalConfig so that an override takes effect.
        localConfig = initConfig(globalConfig)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WalletRadio)
        radioType = ta.getInt(R.styleable.WalletRadio_radioType, radioType)
        isChecked = ta.getBoolean(R.styleable.WalletRadio_android_checked, false)
        // Assigning isEnabled goes through the overridden setEnabled, which may call invalidate
        // while the color fields below still hold 0; the configOut and configInner calls at the
        // end of init set the final paint colors.
        isEnabled = ta.getBoolean(R.styleable.WalletRadio_android_enabled, true)
        ta.recycle()

        protocolCheckedInnerColor = localConfig.getProtocolCheckedInnerColor()
        protocolCheckedOutColor = localConfig.getProtocolCheckedOutColor()
        checkedColor = localConfig.getCheckedOutColor()
        checkedInnerColor = localConfig.getCheckedInnerColor()
        checkedDisabledColor = localConfig.getCheckedOutDisableColor()
        checkedDisabledInnerColor = localConfig.getCheckedInnerDisableColor()
        uncheckedColor = localConfig.getUncheckedOutColor()
        uncheckedInnerColor = localConfig.getUncheckedInnerColor()
        uncheckedDisabledColor = localConfig.getUncheckedOutDisableColor()
        uncheckedDisabledInnerColor = localConfig.getUncheckedInnerDisableColor()
        // Passing the configured size gives a scale factor of 1 when that size is a whole number,
        // so the initial geometry matches the config.
        configSize(localConfig.getSize().toInt())
        configOut()
        configInner()
    }

    private fun configInner() {
        // In the protocol type only the enabled, checked inner color differs; the unchecked and
        // disabled states share the common colors.
        if (radioType == 2) {
            innerPaint.color =
                    when {
                        isEnabled -> {
                            if (isChecked) protocolCheckedInnerColor
                            else uncheckedInnerColor
                        }
                        else -> {
                            if (isChecked) checkedDisabledInnerColor
                            else uncheckedDisabledInnerColor
                        }
                    }
        } else {
            innerPaint.color =
                    when {
                        isEnabled -> {
                            if (isChecked) checkedInnerColor
                            else uncheckedInnerColor
                        }
                        else -> {
                            if (isChecked) checkedDisabledInnerColor
                            else uncheckedDisabledInnerColor
                        }
                    }
        }
        innerRadius = if (isChecked) checkedInnerRadius else uncheckedInnerRadius
    }

    private fun configOut() {
        if (isEnabled) {
            if (isChecked) {
                if (radioType == 2) {
                    outPaint.color = protocolCheckedOutColor
                } else {
                    outPaint.color = checkedColor
                }
            } else {
                outPaint.color = uncheckedColor
            }
        } else {
            outPaint.color = if (isChecked) checkedDisabledColor else uncheckedDisabledColor
        }
    }

    // Check mark drawn for a checked radio of the protocol type
    private fun configProtocolInnerPath() {
        protocolCheckedPath.reset()
        // The mark starts left of center at mid-height, dips by half its height, then rises to the
        // right; with size 20, width 10 and height 8 the points are (5,10), (9,14) and (15,6).
        var x0 = (size - protocolCheckedPathWidth) / 2F
        var y0 = size / 2F
        var x1 = x0 + protocolCheckedPathHeight / 2F
        var y1 = y0 + protocolCheckedPathHeight / 2F
        var x2 = x0 + protocolCheckedPathWidth
        var y2 = y0 - protocolCheckedPathHeight / 2F
        protocolCheckedPath.moveTo(x0, y0)
        protocolCheckedPath.lineTo(x1, y1)
        protocolCheckedPath.moveTo(x1, y1)
        protocolCheckedPath.lineTo(x2, y2)
    }

    private fun configSize(size: Int) {
        // An Int divided by a Float yields a Float ratio: a configured size of 20 and a requested
        // 30 give 1.5, so a configured checked inner size of 8 becomes a radius of 6.
        val sizeFactor = size / localConfig.getSize()
        this.size = localConfig.getSize() * sizeFactor
        this.checkedInnerRadius = localConfig.getCheckedInnerSize() * sizeFactor / 2F
        this.uncheckedInnerRadius = localConfig.getUncheckedInnerSize() * sizeFactor / 2F
        outRadius = this.size / 2F
        innerPaint.strokeWidth = localConfig.getProtocolCheckedPathStrokeWidth() * sizeFactor
        // Picked again here because both candidate radii have just been rescaled.
        innerRadius = if (isChecked) checkedInnerRadius else uncheckedInnerRadius
        protocolCheckedPathWidth = localConfig.getProtocolCheckedPathWidth() * sizeFactor
        protocolCheckedPathHeight = localConfig.getProtocolCheckedPathHeight() * sizeFactor
        configProtocolInnerPath()
    }

    fun check() {
        if (isChecked) {
            return
        }
        isChecked = true
        invalidate()
    }

    /**
     * init assigns the returned value to localConfig after this call, so an override must return
     * the config it wants used.
     */
    open fun initConfig(originConfig: IWalletRadioConfig): IWalletRadioConfig {
        this.localConfig = originConfig
        return originConfig
    }

    /**
     * Recomputes both paint colors from radioType, isEnabled and isChecked before scheduling a
     * redraw, so each state mutator only needs to call invalidate.
     */
    override fun invalidate() {
        configOut()
        configInner()
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Geometry is computed relative to the content origin, so shifting by the left and top
        // padding keeps the drawing inside the padding.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawCircle(outRadius, outRadius, outRadius, outPaint)
        if (radioType == 2 && isChecked) {
            // innerPaint serves both the stroked check mark and the filled dot, so its style has
            // to be set on every draw.
            innerPaint.style = Paint.Style.STROKE
            canvas.drawPath(protocolCheckedPath, innerPaint)
        } else {
            innerPaint.style = Paint.Style.FILL
            canvas.drawCircle(outRadius, outRadius, innerRadius, innerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = ceil(size).toInt()
        val hPadding = paddingLeft + paddingRight
        val vPadding = paddingTop + paddingBottom
        var widthSize = getViewSize(widthMeasureSpec, defaultSize + hPadding) -
                hPadding
        var heightSize = getViewSize(heightMeasureSpec, defaultSize + vPadding) -
                vPadding
        // When the parent gives a size other than the default, the smaller side is used so the
        // circle stays round, and all geometry is rescaled; with a size of 20, an exact 30 by 40
        // content area gives 30 and a factor of 1.5. Since size then becomes 30, a later pass with
        // the same constraints matches the default and skips rescaling.
        if (widthSize != defaultSize || heightSize != defaultSize) {
            val finalSize = minOf(widthSize, heightSize)
            widthSize = finalSize
            heightSize = finalSize
            configSize(finalSize)
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize + hPadding,
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize + vPadding, MeasureSpec.EXACTLY))
    }

    override fun setEnabled(enabled: Boolean) {
        // Read before the super call, which updates isEnabled.
        val changed = enabled != isEnabled
        super.setEnabled(enabled)
        if (changed && radioType > 0) {
            invalidate()
        }
    }

    fun toCommonType() {
        if (radioType == 1) {
            return
        }
        radioType = 1
        invalidate()
    }

    fun toProtocolType() {
        if (radioType == 2) {
            return
        }
        radioType = 2
        invalidate()
    }

    fun uncheck() {
        if (!isChecked) {
            return
        }
        isChecked = false
        invalidate()
    }
}
