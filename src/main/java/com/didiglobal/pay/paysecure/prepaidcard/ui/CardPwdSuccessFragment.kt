/*
 * The PIN is set: its button ends the flow done.
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import android.view.View
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity
import com.didiglobal.pay.paysecure.prepaidcard.R

class CardPwdSuccessFragment : CardPwdBasePage() {
    override fun bind() {
        titleView.setText(R.string.prepaid_pwd_success_title)
        descView.visibility = View.GONE
        pwdView.visibility = View.GONE
        button.setText(getString(R.string.prepaid_pwd_done))
        // In CardPwdManagerActivity this delivers 1 to the caller's callback once; under any other
        // host finishFlow calls CardPwdNavigator.finishHost instead, which is not given the code.
        button.setOnClickListener { finishFlow(CardPwdManagerActivity.RESULT_DONE) }
    }
}
