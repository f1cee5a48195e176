/*
 * Remote switches of the card-binding flow. useNewVersion says whether the v2 card-binding pages
 * are switched on for everyone (CardUtils.hitV2 also takes the param's uiVersion); the switch name
 * is named here.
 */
package com.didi.payment.creditcard.global.v2.utils

import com.didi.payment.base.utils.WalletApolloUtil

object BindCardApolloUtils {
    private const val TOGGLE_BIND_CARD_NEW_VERSION = "fin_bind_card_new_version"

    @JvmStatic
    fun useNewVersion(): Boolean = WalletApolloUtil.getStatus(TOGGLE_BIND_CARD_NEW_VERSION)
}
