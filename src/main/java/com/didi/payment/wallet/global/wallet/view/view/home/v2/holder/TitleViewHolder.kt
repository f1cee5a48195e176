/*
 * Shows a plain title row on the wallet home list. Binding copies the holder data's own title into
 * the text view, not anything from its content object.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHomeViewHolder<IData> {

    override val viewType: Int
        get() = 5

    private val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tv_title)

    override fun onCreateViewHolder(parent: ViewGroup) {

    }

    override fun onBindViewHolder(info: WalletHomeHolderData<IData>) {
        // Any IData content is accepted, because only the wrapper's title is used.
        tvTitle.text = info.title
    }

}
