/*
 * Network response that wraps the account status page, with data left null when absent.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class AccountStatusInfo(

    var data: AccountStatusPageInfo? = null

) : WBaseResp()
