/*
 * A mutable singleton holding the shared current Account, with default KYC and face status values.
 */
package com.didi.payment.wallet.global.wallet.view.view.home

import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account

object WalletAccount {
    const val KYC_STATUS_NONE = 0
    const val FACE_STATUS_DEFAULT = 0


    private var account: Account = Account()

    @JvmStatic
    fun getAccount(): Account = account

    @JvmStatic
    fun setAccount(account: Account) {
        this.account = account
    }
}
