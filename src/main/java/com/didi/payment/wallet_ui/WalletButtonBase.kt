/*
 * An abstract container button that adds a loading state. startLoading hides the subclass's
 * content, makes the button unclickable, can show a loading dialog, and starts an endlessly
 * reversing animator whose value fades three dots drawn in onDraw; stopLoading undoes these steps.
 * The type comes from a styled attribute and feeds the config's measure specs. Subclasses react to
 * type changes in onTypeChange and supply hideContent and showContent. The animator's started
 * state is the only loading flag, so repeated start or stop calls do nothing.
 */
package com.didi.payment.wallet_ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.loading.WalletLoadingDialog

@SuppressLint("UseKtx")
abstract class WalletButtonBase @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WalletThemeContainer(context, attrs, defStyleAttr, defStyleRes) {

    @WalletButtonType
    protected var btnType: Int = 0
    /**
     * Text attribute read once at construction for subclasses to display.
     */
    protected val attrText: String?

    private val animPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Runs from 255 down to 66 and back, one second each way, without end; each update stores the
     * value and invalidates so onDraw repaints the dots. It is created on first use, so even
     * isLoading creates it.
     */
    private val loadingAnimator by lazy {
        ValueAnimator.ofInt(
                255, 66
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener {
                (animatedValue as? Int)?.let {
                    curAnimValue = it
                    invalidate()
                }
            }
        }
    }

    /**
     * Alpha of the left dot; it starts at 255, fully opaque.
     */
    private var curAnimValue: Int

    /**
     * Created on the first startLoading that asks for it, then kept after dismissal and reused.
     */
    private var dialog: WalletLoadingDialog? = null

    /**
     * Whether the current loading asked for the dialog, so it can be shown again on reattach.
     */
    private var loadingWithDialog = false

    init {
        isClickable = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.WalletButtonBase)

        btnType = array.getInt(R.styleable.WalletButtonBase_btnType, 2)
        attrText = array.getString(R.styleable.WalletButtonBase_android_text)

        array.recycle()

        curAnimValue = 255
    }

    fun isLoading(): Boolean {
        return loadingAnimator.isStarted
    }

    /**
     * The dots scale with the height: at height 104 the radius is 6 and the left and right dots
     * sit 24 pixels from the center one.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loadingAnimator.isStarted) {
            animPaint.color = localConfig.getEnableTextColor(this.btnLevel)
            val cX = width / 2f
            val cY = height / 2f
            val radius = height * 6f / 104f
            val space = radius * 4
            animPaint.alpha = curAnimValue
            canvas.drawCircle(cX - space, cY, radius, animPaint)

            // the middle and right dots fade with shifted phases
            val lIndex = 255 - curAnimValue
            // At curAnimValue 255, lIndex is 0, so the alphas are 255, 179 and 321 - 255 = 66; at
            // 66, lIndex is 189, giving 66, 208 - 66 = 142 and 444 - 189 = 255.
            animPaint.alpha = if (lIndex < 113) (179 - lIndex)
            else (208 - curAnimValue)
            canvas.drawCircle(cX, cY, radius, animPaint)
            animPaint.alpha = if (lIndex < 189) (321 - curAnimValue)
            else (444 - lIndex)
            canvas.drawCircle(cX + space, cY, radius, animPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
                localConfig.getMeasureWidthSpec(btnType, widthMeasureSpec),
                localConfig.getMeasureHeightSpec(btnType, heightMeasureSpec)
        )
    }

    /**
     * An unchanged type returns early; otherwise subclasses reapply their size settings in
     * onTypeChange.
     */
    @JvmOverloads
    open fun setType(@WalletButtonType btnType: Int = this.btnType) {
        if (btnType == this.btnType) {
            return
        }
        this.btnType = btnType
        onTypeChange()
    }

    abstract fun onTypeChange()

    @JvmOverloads
    fun startLoading(showDialog: Boolean = false) {
        if (loadingAnimator.isStarted) {
            return
        }
        loadingWithDialog = showDialog
        if (showDialog) {
            dialog = dialog ?: WalletLoadingDialog.createEmpty(context)
            dialog?.show()
        }
        onConfigEnableBg()
        isClickable = false
        hideContent()
        loadingAnimator.start()
    }

    /**
     * Undoes startLoading; the dialog, if one was created, is dismissed but kept for the next
     * call.
     */
    fun stopLoading() {
        if (!loadingAnimator.isStarted) {
            return
        }
        dialog?.dismiss()
        configEnabledBg()
        setClickable(true)
        showContent()
        loadingAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadingAnimator.isPaused) {
            loadingAnimator.resume()
            if (loadingWithDialog) {
                dialog?.show()
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (loadingAnimator.isStarted) {
            loadingAnimator.pause()
            dialog?.dismiss()
        }
        super.onDetachedFromWindow()
    }

    abstract fun hideContent()

    abstract fun showContent()
}
