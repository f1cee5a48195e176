/*
 * Paints this FrameLayout's background from an IWalletButtonConfig, according to a button level
 * and whether the view is enabled or pressed. Construction reads the level (default 1) and the
 * enabled flag from XML, and takes the config through initConfig from WalletButton.globalConfig.
 * configEnabledBg picks the disabled or enabled drawable, and touches switch to the pressed
 * drawable and back. changeConfig, setLevel and a real change of the enabled state all repaint
 * through configEnabledBg.
 */
package com.didi.payment.wallet_ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletButtonConfig

/**
 * 容器，根据按钮等级以及启用、按压状态设置背景。
 */
open class WalletThemeContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    protected var localConfig: IWalletButtonConfig
    protected @WalletButtonLevel var btnLevel = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WalletThemeContainer)
        // Subclasses may override initConfig to put a different config in place of the global one.
        val originConfig = initConfig(WalletButton.globalConfig)
        localConfig = originConfig

        btnLevel = ta.getInt(R.styleable.WalletThemeContainer_btnLevel, 1)
        val enabled = ta.getBoolean(R.styleable.WalletThemeContainer_android_enabled, true)
        ta.recycle()

        // When the XML flag already matches the current state, setEnabled would see no change and
        // skip painting, so the background is set directly here.
        if (enabled == isEnabled) {
            configEnabledBg()
        } else {
            isEnabled = enabled
        }
    }

    open fun changeConfig(config: IWalletButtonConfig) {
        localConfig = config
        configEnabledBg()
    }

    /**
     * 根据Enable状态，设置背景
     */
    open fun configEnabledBg() {
        if (!isEnabled) {
            onConfigDisableBg()
        } else {
            onConfigEnableBg()
        }
    }

    open fun initConfig(originConfig: IWalletButtonConfig): IWalletButtonConfig {
        localConfig = originConfig
        return originConfig
    }

    /**
     * 配置不可点击状态大背景
     */
    open fun onConfigDisableBg() {
        background = localConfig.getDisableBg(this, btnLevel)
    }

    /**
     * 配置默认状态大背景
     */
    open fun onConfigEnableBg() {
        background = localConfig.getEnableBg(this, btnLevel)
    }

    /**
     * 配置按压状态大背景
     */
    open fun onConfigPressedBg() {
        background = localConfig.getPressedBg(this, btnLevel)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Backgrounds change only while the view is enabled and clickable, but every event still
        // reaches super either way.
        if (isEnabled && isClickable) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    onConfigPressedBg()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onConfigEnableBg()
                }

                else -> {}
            }
            return super.onTouchEvent(event)
        } else {
            return super.onTouchEvent(event)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Captured before super.setEnabled, because after that call isEnabled already equals
        // enabled. Repainting then needs both a real change and a level above 0.
        val changed = enabled != isEnabled
        super.setEnabled(enabled)
        if (changed && btnLevel > 0) {
            configEnabledBg()
        }
    }

    /**
     * A call without an argument passes the current level, so it returns at once without
     * repainting.
     */
    open fun setLevel(@WalletButtonLevel btnLevel: Int = this.btnLevel) {
        if (this.btnLevel == btnLevel) {
            return
        }
        this.btnLevel = btnLevel
        configEnabledBg()
    }
}
