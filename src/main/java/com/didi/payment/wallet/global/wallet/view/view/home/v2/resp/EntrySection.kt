/*
 * A titled group of wallet home (v2) entries (the pay and financial sections): each entry becomes
 * one row of the home list. No built row reads an entry's fields, so none are named here.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

class EntrySection : Serializable, IData {
    var title: String? = null
    var entryList: List<Entry>? = null

    class Entry : Serializable, IData
}
