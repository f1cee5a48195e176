/*
 * The wallet balance answer's judicial-block part (the rest of the balance answer is not in the
 * build): JudBlockInfo gives the total balance and the blocked amount with their titles, as the
 * server words them, and the texts of the drawer that explains frozen funds.
 */
package com.didi.payment.wallet.global.model.resp

import com.didi.payment.commonsdk.net.WBaseResp
import java.io.Serializable

class WalletBalanceInfoResp : WBaseResp() {

    class JudBlockInfo(
        val totalBalanceTitle: String? = null,
        val totalBalance: String? = null,
        val blockedBalanceTotalTitle: String? = null,
        val blockedBalanceTotal: String? = null,
        val frozenInteractiveCopy: FrozenInteractiveCopy? = null
    ) : Serializable

    class FrozenInteractiveCopy(
        val title: String? = null,
        val subTitle: String? = null,
        val buttonName: String? = null
    ) : Serializable
}
