/*
 * Groups the home layout into content and function region lists.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import java.io.Serializable

data class Framework(
    val contentUI: List<RegionInfo>? = null,
    val functionUI: List<RegionInfo>? = null,
) : Serializable
