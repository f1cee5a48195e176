/*
 * Reply of the wallet home v2 request (/api/v2/home): errno, errmsg and the home Data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import com.didi.payment.commonsdk.net.WBaseRespTemplate

class WalletHomeModel : WBaseRespTemplate<Data>()
