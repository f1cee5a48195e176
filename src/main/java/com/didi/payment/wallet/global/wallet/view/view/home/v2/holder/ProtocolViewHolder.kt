/*
 * Shows the user agreement row on the wallet home list. Binding puts the section's title in a text
 * view and makes a tap open the section's link in the in-app web page.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.web.WebBrowserUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.UserAgreementSection

class ProtocolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHomeViewHolder<UserAgreementSection> {

    override val viewType: Int
        get() = 6

    private val tvProtocol: TextView = itemView.findViewById(R.id.tv_protocol)

    override fun onCreateViewHolder(parent: ViewGroup) {

    }

    override fun onBindViewHolder(info: WalletHomeHolderData<UserAgreementSection>) {

        tvProtocol.text = info.contentObj?.title

        tvProtocol.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                // The item view's context is cast to ContextThemeWrapper and its base context is
                // passed on. The link is read from the bound data at tap time, and an empty string
                // is passed as the last argument.
                WebBrowserUtil.startInternalWebActivity((itemView.context as ContextThemeWrapper).baseContext, info.contentObj?.linkUrl, "")
            }
        })


    }
}
