/*
 * Wraps an optional list of marketing entries in a serializable data class.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.marketing.model.MarketingInfo
import java.io.Serializable

/**
 * A null resourceData is the default when no list is given.
 */
data class ResourceInfo(
    val resourceData: List<MarketingInfo>? = null
) : Serializable
