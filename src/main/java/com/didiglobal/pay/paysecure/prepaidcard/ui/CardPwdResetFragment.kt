/*
 * Sets a new card PIN after the old one was forgotten (scene forget_password, with the session the
 * verification gave): typed and confirmed like a first PIN, under its own title.
 */
package com.didiglobal.pay.paysecure.prepaidcard.ui

import com.didiglobal.pay.paysecure.prepaidcard.R

class CardPwdResetFragment : CardPwdInputFragment() {
    override val titleRes: Int = R.string.prepaid_pwd_reset_title
}
