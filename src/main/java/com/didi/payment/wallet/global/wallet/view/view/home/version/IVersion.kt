/*
 * Contract for opening one version of the wallet home from a context.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.version

import android.content.Context

interface IVersion {
    fun call(context: Context, requestCode:Int, extra:String?, pubSource:String,fromId: String?)
}
