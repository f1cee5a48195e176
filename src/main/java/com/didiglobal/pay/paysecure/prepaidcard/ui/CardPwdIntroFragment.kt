/*
 * Introduces the card PIN before it is set: its button opens the set-PIN page.
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import android.view.View
import com.didiglobal.pay.paysecure.prepaidcard.R

class CardPwdIntroFragment : CardPwdBasePage() {
    override fun bind() {
        titleView.setText(R.string.prepaid_pwd_intro_title)
        descView.setText(R.string.prepaid_pwd_intro_desc)
        pwdView.visibility = View.GONE
        button.setText(getString(R.string.prepaid_pwd_start))
        button.setOnClickListener { goTo(PAGE_INPUT) }
    }
}
