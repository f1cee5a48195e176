/*
 * Places dialog buttons side by side, left to right in call order, each created and finally styled
 * by a replaceable IHorizontalButtonConfig that defaults to WalletDrawer.globalConfig. Every add
 * method follows the same path: the config creates the view, then the caller's text, color, size,
 * listener or level are applied. The config's configure hook runs last, so it can override those
 * values. The view is then appended and returned for further changes.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IHorizontalButtonConfig
import com.didi.payment.wallet_ui.text.WalletText

class HorizontalButtonLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes){
    init {
        orientation = HORIZONTAL
    }

    /**
     * 添加一个文字按钮
     * @param text 文字
     * @param textColor 文字颜色
     * @param textSize 文字大小
     * @param primary 是否高亮显示
     * @param listener 单击监听
     */
    fun addTextButton(text:CharSequence?, textColor:Int = UiUtils.getThemeBgColor(), textSize:Float = UiUtils.getDimen(R.dimen.go_font_size_32),primary:Boolean = false, listener: View.OnClickListener? = null):WalletText{
        val textButton = config.createTextButton(primary, this)
        textButton.text  = text
        textButton.setTextColor(textColor)
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        textButton.setOnClickListener(listener)
        config.configTextButton(textButton, primary, this)
        this.addView(textButton)

        return textButton
    }

    /**
     * 添加一个按钮
     * @param text 按钮上显示的按钮
     * @param primary 按钮是否高亮显示
     * @param listener 单击监听
     */
    fun addWalletButton(text: CharSequence?,primary: Boolean = false, listener: View.OnClickListener? = null): WalletButton {
        val button = config.createWalletButton(this)
        button.text = text
        button.setOnClickListener(listener)
        // Level 1 marks the highlighted button and 2 the normal one; configWalletButton may still
        // change it.
        button.setLevel(if(primary) 1 else 2)
        config.configWalletButton(button, this)
        this.addView(button)
        return button
    }

    /**
     * 添加一个带loading态的按钮
     * @param text 按钮上显示的按钮
     * @param primary 按钮是否高亮显示
     * @param listener 单击监听
     */
    fun addWalletLoadingButton(text: CharSequence?,primary: Boolean = false, listener: View.OnClickListener? = null): WalletLoadingButton {
        val button = config.createLoadingButton(this)
        button.setText(text)
        button.setOnClickListener(listener)
        button.setLevel(if(primary) 1 else 2)
        config.configLoadingButton(button, this)
        this.addView(button)
        return button
    }

    /**
     * This overload applies no text, listener or level and leaves them to the config and the
     * caller.
     */
    fun addWalletButton(): WalletButton {
        val button = config.createWalletButton(this)
        config.configWalletButton(button, this)
        this.addView(button)
        return button
    }

    fun addWalletLoadingButton(): WalletLoadingButton {
        val button = config.createLoadingButton(this)
        config.configLoadingButton(button, this)
        this.addView(button)
        return button
    }

    /**
     * Unlike the overload with parameters, this one always passes primary as true.
     */
    fun addTextButton(): WalletText {
        val textButton = config.createTextButton(true, this)
        config.configTextButton(textButton, true, this)
        this.addView(textButton)
        return textButton
    }

    /**
     * A new config applies only to buttons added after it is set; children already added keep
     * their styling.
     */
    var config : IHorizontalButtonConfig = WalletDrawer.globalConfig

}
