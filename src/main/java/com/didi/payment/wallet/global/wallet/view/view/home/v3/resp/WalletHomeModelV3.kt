/*
 * Reply of the wallet home v3 request: errno, errmsg and the HomePageInfo (ui, account, config).
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.didi.payment.commonsdk.net.WBaseRespTemplate

class WalletHomeModelV3 : WBaseRespTemplate<HomePageInfo>()
