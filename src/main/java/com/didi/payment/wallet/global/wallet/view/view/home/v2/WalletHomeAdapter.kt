/*
 * Feeds a list of typed wallet-home entries to a RecyclerView: each entry's viewType picks a
 * holder from WalletViewHolderFactory, and holders implementing IHomeViewHolder get a setup call
 * and then data binds.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.IHomeViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData

class WalletHomeAdapter(var list: List<WalletHomeHolderData<out IData>>?, var lister: WalletHomeContract.V2Listener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or entry yields -1, though with a null list getItemCount is zero, so no
        // position is asked.
        return list?.get(position)?.viewType ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        list?.let {
            val data = it[position]
            // The cast turns the out-projected entry into one the holder's bind method accepts.
            @Suppress("UNCHECKED_CAST")
            if (holder is IHomeViewHolder<*>) (holder as IHomeViewHolder<IData>).onBindViewHolder(data as WalletHomeHolderData<IData>)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = WalletViewHolderFactory.findViewHolderByType(parent, viewType, lister)
        // Holders not implementing IHomeViewHolder are returned with neither setup nor binding.
        if (holder is IHomeViewHolder<*>) holder.onCreateViewHolder(parent)
        return holder
    }
}
