/*
 * Base class for popup content holders. The factory returns a phone-input holder when the display
 * has an inputBox, a confirm-buttons holder when it has a non-empty button list, and null
 * otherwise. setDisplay stores the display that bindButton later reads, so it must run first or
 * every button is hidden.
 */
package com.didi.global.fintech.membership.view

import android.view.View
import android.view.ViewGroup
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.gone
import java.io.Serializable

abstract class TFViewHolder {
    abstract fun createView(): View

    open fun setDisplay(
        display: PopUpDisplay?,
        onBtnClicked: (Prompt, Extra?) -> Unit
    ) {
        // Overrides must call super to store the display; passing null clears the one stored
        // before.
        display.let { this.display = it }
    }

    open fun onVisibilityChanged(visible: Boolean) {}

    private var display: PopUpDisplay? = null

    fun bindButton(
        displayIndex: Int,
        button: FintechLoadingButton,
        onButtonClicked: (Prompt, Extra?) -> Unit
    ) {
        // A missing display or an index outside the list hides the button; with two buttons, index
        // 2 gives null and the button is hidden.
        val prompt = display?.buttons?.getOrNull(displayIndex)
        if (prompt == null) {
            button.gone()
            return
        } else {
            button.text = prompt.text

            // Only highlight == true gives level 1; false or null gives level 2.
            button.level = if (prompt.highlight == true) {
                1
            } else {
                2
            }
            // The click always reports a null Extra from this method.
            button.click { view -> onButtonClicked(prompt, null) }
        }
    }

    /**
     * 按钮点击上报对象
     */
    data class Extra(val cell: String? = null) : Serializable

    companion object {
        fun createHolder(parent: ViewGroup, display: PopUpDisplay?): TFViewHolder? {
            // An inputBox wins over buttons when the display has both.
            display?.inputBox?.let {
                return PhoneInputViewHolder.create(parent)
            }


            display?.buttons?.takeIf { it.isNotEmpty() }?.let {
                return ConfirmButtonsViewHolder.create(parent)
            }


            return null
        }
    }
}
