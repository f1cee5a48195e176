/*
 * Inflates and fills one country row. The factory inflates the row layout without attaching it,
 * and the constructor looks up the code, title and flag views once. bind then copies in the
 * calling code and the name, and loads a flag image whose URL comes from the area code.
 */
package com.didi.global.fintech.membership.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.global.fintech.membership.utils.CountryManager
import com.didi.global.fintech.membership.utils.loadImageOrHide

class CountryListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class CountryListViewHolderFactory {
        fun create(parent: ViewGroup): CountryListViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.viewholder_membership_country_list_item,
                parent,
                false
            )
            return CountryListViewHolder(view)
        }
    }

    companion object {
        /**
         * One factory instance is shared by every caller, such as CountryListAdapter.
         */
        val factory = CountryListViewHolderFactory()
    }

    private val countryCodeView: TextView = view.findViewById(R.id.tv_country_code)

    private val titleView: TextView = view.findViewById(R.id.tv_item_title)

    private val countryIconView: ImageView = view.findViewById(R.id.iv_country_icon)

    fun bind(data: CountryListResp.CountryData?) {
        // A null entry leaves all three views as they were.
        data?.let {
            countryCodeView.text = it.callingCode
            titleView.text = it.name
            // CountryManager maps the area to a URL, and loadImageOrHide receives that URL even
            // if it is null; a null area also passes a null URL.
            val url: String? = it.area?.let { code -> CountryManager.getFlagUrl(code) }
            countryIconView.loadImageOrHide(url)
        }
    }
}
