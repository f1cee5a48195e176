/*
 * The PIN could not be set or checked: its button ends the flow asking the caller to start it
 * again.
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import android.view.View
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity
import com.didiglobal.pay.paysecure.prepaidcard.R

class CardPwdErrorFragment : CardPwdBasePage() {
    override fun bind() {
        titleView.setText(R.string.prepaid_pwd_error_title)
        descView.visibility = View.GONE
        pwdView.visibility = View.GONE
        button.setText(getString(R.string.prepaid_pwd_retry))
        button.setOnClickListener { finishFlow(CardPwdManagerActivity.RESULT_RETRY) }
    }
}
