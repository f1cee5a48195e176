/*
 * Stacks dialog buttons top to bottom in call order, each built by a replaceable
 * IVerticalButtonConfig that defaults to WalletDrawer.globalConfig. Each add method asks the
 * config to create the view, applies the caller's text, color, size, listener or level, and then
 * calls the matching configure hook, which can override those values. Only after that is the view
 * appended and returned, so callers can keep adjusting it.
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
import com.didi.payment.wallet_ui.config.IVerticalButtonConfig
import com.didi.payment.wallet_ui.text.WalletText

class VerticalButtonLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes){
    init {
        orientation = VERTICAL
    }

    /**
     * 添加一个文字按钮
     * @param text 文字
     * @param textColor 文字颜色
     * @param textSize 文字大小
     * @param primary 是否高亮显示
     * @param listener 单击监听
     */
    fun addTextButton(text:CharSequence?, textColor:Int = UiUtils.getThemeBgColor(), textSize:Float = UiUtils.getDimen(R.dimen.go_font_size_32),primary:Boolean = true, listener: View.OnClickListener? = null):WalletText{
        val textButton = config.createTextButton(primary,this)
        textButton.text  = text
        textButton.setTextColor(textColor)
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        textButton.setOnClickListener(listener)
        config.configTextButton(textButton, primary,this)
        this.addView(textButton)


        return textButton
    }

    /**
     * 添加一个按钮
     * @param text 按钮上显示的按钮
     * @param primary 按钮是否高亮显示
     * @param listener 单击监听
     */
    fun addWalletButton(text: CharSequence?,primary: Boolean = true, listener: View.OnClickListener? = null): WalletButton {
        val button = config.createWalletButton(this)
        button.text = text
        button.setOnClickListener(listener)
        // primary maps to level 1 and non-primary to level 2, before the config's hook runs.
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
    fun addWalletLoadingButton(text: CharSequence?,primary: Boolean = true, listener: View.OnClickListener? = null):WalletLoadingButton {
        val button = config.createLoadingButton(this)
        button.setText(text)
        button.setOnClickListener(listener)
        button.setLevel(if(primary) 1 else 2)
        config.configLoadingButton(button, this)
        this.addView(button)
        return button
    }

    /**
     * With no arguments, only the config decides this button's content and look until the caller
     * sets them on the returned button.
     */
    fun addWalletButton():WalletButton {
        val button = config.createWalletButton(this)
        config.configWalletButton(button, this)
        this.addView(button)
        return button
    }

    fun addWalletLoadingButton():WalletLoadingButton {
        val button = config.createLoadingButton(this)
        config.configLoadingButton(button, this)
        this.addView(button)
        return button
    }

    /**
     * This one always requests a primary text button, the same as the default of the overload with
     * parameters.
     */
    fun addTextButton():WalletText {
        val textButton = config.createTextButton(true, this)
        config.configTextButton(textButton, true, this)
        this.addView(textButton)
        return textButton
    }

    /**
     * Changing config affects only later additions; views already added are not restyled.
     */
    var config : IVerticalButtonConfig = WalletDrawer.globalConfig
}
