/*
 * Receives an integer result from the card-password flow CardPwdNavigator starts.
 */
package com.didiglobal.pay.paysecure.prepaidcard

interface ResultCallback2 {
    fun onResult(result: Int)
}
