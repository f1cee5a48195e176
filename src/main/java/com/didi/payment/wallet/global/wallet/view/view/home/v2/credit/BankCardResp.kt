/*
 * Reply of the bank card list request (/api/v0/bankCard/list): errno, errmsg and the list's rows
 * (data.entryList).
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import com.didi.payment.commonsdk.net.WBaseResp
import java.io.Serializable

class BankCardResp : WBaseResp() {
    var data: Data? = null

    class Data(var entryList: List<Entry>? = null) : Serializable
}
