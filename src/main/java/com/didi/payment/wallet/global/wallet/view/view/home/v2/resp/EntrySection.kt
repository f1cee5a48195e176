/*
 * A titled group of wallet home (v2) entries (the pay and financial sections, and the top cards):
 * each entry becomes one row or card of the home list. The entry fields are the ones the V1 home's
 * entries carry (iconUrl, title, tag, linkUrl) plus a subTitle: the rows show them and a tap opens
 * the link.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

class EntrySection : Serializable, IData {
    var title: String? = null
    var entryList: List<Entry>? = null

    class Entry : Serializable, IData {
        var iconUrl: String? = null
        var title: String? = null
        var subTitle: String? = null
        var tag: String? = null
        var linkUrl: String? = null
    }
}
