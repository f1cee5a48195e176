/*
 * Binds country entries into a list built on MembershipAbsGroupAdapter. Every row is created
 * through CountryListViewHolder's shared factory, and a tap on a row forwards the tapped entry to
 * an optional callback.
 */
package com.didi.global.fintech.membership.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.payment.base.widget.click

class CountryListAdapter(
    private val onItemClick: ((CountryListResp.CountryData) -> Unit)?,
) : MembershipAbsGroupAdapter<CountryListResp.CountryData>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CountryListResp.CountryData?) {
        holder.itemView.click {
            // A null entry or a null callback makes the tap do nothing.
            data?.let { onItemClick?.invoke(it) }
        }

        (holder as? CountryListViewHolder)?.bind(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return CountryListViewHolder.factory.create(parent)
    }
}
