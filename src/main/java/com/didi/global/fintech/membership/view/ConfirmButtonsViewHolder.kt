/*
 * Shows the terminal screen's two confirm buttons from a layout inflated by create, and
 * TerminalFragment adds createView's result to its container. setDisplay gives the buttons indexes
 * 0 and 1 and hands both the caller's listener unchanged, so each tap reaches the fragment through
 * bindButton.
 */
package com.didi.global.fintech.membership.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.payment.fintech.FintechLoadingButton

class ConfirmButtonsViewHolder(private val root: View) : TFViewHolder() {

    private var confirmBtn1: FintechLoadingButton =
        root.findViewById(R.id.confirm_btn_1)

    private var confirmBtn2: FintechLoadingButton =
        root.findViewById(R.id.confirm_btn_2)

    override fun setDisplay(
        display: PopUpDisplay?,
        listener: (Prompt, Extra?) -> Unit
    ) {
        super.setDisplay(display, listener)

        bindButton(0, confirmBtn1, listener)
        bindButton(1, confirmBtn2, listener)
    }

    override fun createView(): View = root

    companion object Companion {
        fun create(parent: ViewGroup): ConfirmButtonsViewHolder {

            // attachToRoot is false because the fragment adds this view itself. If the view were
            // attached here, that later addView would fail because the view would already have a
            // parent.
            val root =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_mmb_terminal_btn, parent, false)
            return ConfirmButtonsViewHolder(root)
        }
    }
}
