/*
 * Opens the wallet account page that matches an account status: 0 the apply page, 2 the sign-up
 * waiting page and 3 the failed-reason page, the last two with the account details.
 */
package com.didi.payment.base.service

import android.app.Activity
import java.io.Serializable

interface IWalletService {

    fun gotoAccountPage(activity: Activity, status: Int, info: AccountInfo?)

    /** The account's state as the wallet home reports it. */
    class AccountInfo : Serializable
}
