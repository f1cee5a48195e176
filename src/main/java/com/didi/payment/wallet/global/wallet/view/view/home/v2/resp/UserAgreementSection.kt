/*
 * The wallet home (v2) user-agreement row: its text and the page it opens (ProtocolViewHolder).
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

class UserAgreementSection : Serializable, IData {
    var title: String? = null
    var linkUrl: String? = null
}
