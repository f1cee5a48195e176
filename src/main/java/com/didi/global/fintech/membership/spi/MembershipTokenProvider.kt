/*
 * Supplies the channel for the "membership" alias by returning environmentInfo for the given
 * context unchanged.
 */
package com.didi.global.fintech.membership.spi

import android.content.Context
import com.didi.global.fintech.membership.utils.environmentInfo
import membership2.ChannelProvider
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "membership")
class MembershipTokenProvider : ChannelProvider {

    override fun getChannel(context: Context): String? {
        return context.environmentInfo
    }
}
