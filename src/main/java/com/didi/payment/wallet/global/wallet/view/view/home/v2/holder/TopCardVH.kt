/*
 * Base of the wallet home (v2) header rows (types 1 and 9): a row bound to the whole home Data,
 * holding the list listener the holder factory hands over.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data

abstract class TopCardVH(itemView: View) : RecyclerView.ViewHolder(itemView), IHomeViewHolder<Data> {
    var lister: WalletHomeContract.V2Listener? = null
}
