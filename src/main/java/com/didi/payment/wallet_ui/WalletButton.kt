/*
 * A text view that works as a styled button, with its look taken from an IWalletButtonConfig. The
 * type attribute drives size, padding, corner clipping and measure specs, and the level attribute
 * drives background and text color for the enabled, pressed and disabled states. Construction
 * reads both attributes, takes the shared global config through initConfig, then applies size
 * before colors. Touches switch to pressed colors on down and back on up or cancel. setEnabled,
 * setLevel and changeConfig reapply the state colors, and setType reapplies the size settings.
 */
package com.didi.payment.wallet_ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import router.UrlRouter
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.text.WalletText

open class WalletButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : WalletText(context, attrs, defStyleAttr) {

    companion object {
        /**
         * One value shared by all instances, loaded once through UrlRouter, falling back to an
         * object that has only the interface's default methods. A button copies it into
         * localConfig only when it is built, so reassigning it later affects only buttons created
         * afterwards.
         */
        var globalConfig: IWalletButtonConfig = UrlRouter.load(IWalletButtonConfig::class.java).get() as IWalletButtonConfig? ?: object : IWalletButtonConfig {}
    }

    @WalletButtonLevel
    private var btnLevel: Int = 0

    @Suppress("PrivatePropertyName")
    @WalletButtonType
    private var btnType: Int = 0

    private var localConfig: IWalletButtonConfig

    /**
     * localConfig must be set before configSize and configEnableBg run, since both read it; the
     * attribute defaults are level 1 and type 2.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WalletButton)

        isClickable = true

        localConfig = initConfig(globalConfig)
        btnLevel = array.getInt(R.styleable.WalletButton_btnLevel, 1)
        btnType = array.getInt(R.styleable.WalletButton_btnType, 2)

        array.recycle()
        configSize()
        configEnableBg()
    }

    /**
     * Picks the enabled or disabled look from the current enabled flag; the pressed look is
     * applied only from onTouchEvent.
     */
    private fun configEnableBg() {
        if (isEnabled) {
            onConfigEnable()
        } else {
            onConfigUnable()
        }
    }

    private fun configSize() {
        localConfig.configButton(this, btnType)
        localConfig.configPadding(this, btnType)
        clipRoundCorner(this, localConfig.getCorner(btnType))
    }

    /**
     * Only the state colors are refreshed; size, padding and corners keep the earlier config's
     * values until setType is called with a different type.
     */
    open fun changeConfig(btnConfig: IWalletButtonConfig) {
        this.localConfig = btnConfig
        configEnableBg()
    }

    fun configButton(text: CharSequence?, click: View.OnClickListener?) {
        setText(text)
        if (click != null) {
            setOnClickListener(click)
        }
    }

    /**
     * Subclasses can override this to wrap or replace the global config; the returned value
     * becomes localConfig.
     */
    open fun initConfig(originBtnConfig: IWalletButtonConfig): IWalletButtonConfig {
        localConfig = originBtnConfig
        return originBtnConfig
    }

    open fun onConfigEnable() {
        this.background = localConfig.getEnableBg(this, btnLevel)
        setTextColor(localConfig.getEnableTextColor(btnLevel))
    }

    open fun onConfigPressed() {
        this.background = localConfig.getPressedBg(this, btnLevel)
        setTextColor(localConfig.getPressedTextColor(btnLevel))
    }

    open fun onConfigUnable() {
        this.background = localConfig.getDisableBg(this, btnLevel)
        setTextColor(localConfig.getDisableTextColor(btnLevel))
    }

    /**
     * Colors switch only while the button is enabled and clickable; in every case the event still
     * goes to the parent class, so click handling is unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled && isClickable) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    onConfigPressed()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onConfigEnable()
                }
                else -> {
                }
            }
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Comparing before calling super skips recoloring when the flag does not change; colors are
     * refreshed only for a level above 0.
     */
    override fun setEnabled(enabled: Boolean) {
        val enableChange = enabled != isEnabled
        super.setEnabled(enabled)
        if (!enableChange) {
            return
        }
        if (btnLevel > 0) {
            configEnableBg()
        }
    }

    /**
     * Called with no argument, it defaults to the current level and returns at once.
     */
    fun setLevel(@WalletButtonLevel btnLevel: Int = this.btnLevel) {
        if (btnLevel == this.btnLevel) {
            return
        }
        this.btnLevel = btnLevel
        configEnableBg()
    }

    /**
     * Applies the same steps as configSize, after an early return on an unchanged type.
     */
    fun setType(@WalletButtonType btnType: Int = this.btnType) {
        if (btnType == this.btnType) {
            return
        }
        this.btnType = btnType
        localConfig.configButton(this, btnType)
        localConfig.configPadding(this, btnType)
        clipRoundCorner(this, localConfig.getCorner(btnType))
    }

    /**
     * The config may rewrite both incoming measure specs according to the type before the parent
     * class measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
                localConfig.getMeasureWidthSpec(btnType, widthMeasureSpec),
                localConfig.getMeasureHeightSpec(btnType, heightMeasureSpec)
        )
    }
}
