/*
 * The wallet home (v2) empty row (type 7): the page's message when the home could not be loaded;
 * a tap asks the page (through the list listener) to load again.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData

class WalletHomeEmptyHolder(itemView: View, val listener: WalletHomeContract.V2Listener?) :
    RecyclerView.ViewHolder(itemView), IHomeViewHolder<IData> {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    override val viewType: Int
        get() = 7

    override fun onCreateViewHolder(parent: ViewGroup) {
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<IData>) {
        tvTitle.text = info.title
        itemView.findViewById<View>(R.id.ll_empty).click {
            listener?.onRefreshPage()
        }
    }
}
