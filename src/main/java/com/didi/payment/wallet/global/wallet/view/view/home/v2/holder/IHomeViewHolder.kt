/*
 * A wallet home list row (v2): its view type, a set-up hook run when WalletHomeAdapter creates the
 * holder, and the bind of one WalletHomeHolderData of its content type.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.ViewGroup
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData

interface IHomeViewHolder<T : IData> {
    val viewType: Int

    fun onCreateViewHolder(parent: ViewGroup)

    fun onBindViewHolder(info: WalletHomeHolderData<T>)
}
