/*
 * The data of the wallet home (v2) response: the resource slot settings and the resource state
 * (banners, pop-ups, floating window) built from them; and the home list's sections that
 * WalletHomeDataConvert turns into rows (top card style, pay and financial entries, bill center,
 * user agreement, brand icon), and the top cards the header rows show (topCardSection).
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ResourceLocationSection
import java.io.Serializable

class Data : Serializable, IData {
    var resourceLocationSection: ResourceLocationSection? = null
    var commonResourceState: CommonResourceState? = null
    var isShowMxTopCard: Boolean = false
    var topCardSection: EntrySection? = null
    var paySection: EntrySection? = null
    var financialSection: EntrySection? = null
    var billCenterSection: BillCenterSection? = null
    var userAgreementSection: UserAgreementSection? = null
    var brandIcon: String? = null
}
