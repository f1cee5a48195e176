/*
 * Holds the top-level home response: account, config, the region framework and a login flag, all
 * nullable.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.wallet.global.model.resp.Config
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account

import java.io.Serializable

data class HomePageInfoV4(
    val account: Account? = null,
    val config: Config? = null,
    val framework: Framework? = null,
    val needFuidLogin: Boolean? = null,
    var walletNewPopUpSwitch: Boolean = true,
) : Serializable
