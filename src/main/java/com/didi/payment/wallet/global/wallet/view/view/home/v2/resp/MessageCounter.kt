/*
 * One entry of the counter report (/counter): countType 1 for a view, 2 for a click, and the
 * identifierMap of the message it counts. MessageTracker caches entries as JSON.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

class MessageCounter : Serializable {
    var countType: Int = 0
    var identifierMap: Map<String, Any?>? = null
}
