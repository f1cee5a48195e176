/*
 * Opens the penalty address popup by routing to the ddw_penalty_force_address route with the popup
 * data attached, starting from the current valid top activity.
 */
package com.didi.payment.base.penalty

import com.didi.drouter.annotation.Service
import com.didi.payment.base.service.IAddressPopupService
import com.didi.payment.wallet_ui.UiUtils
import router.UrlRouter

@Service(function = [IAddressPopupService::class])
class AddressPopupImpl : IAddressPopupService {
    override fun showPopup(data: AddressPopupInfo) {
        UrlRouter.of("99pay://one/ddw_penalty_force_address")
            .putExtra("addressPopupInfo", data)
            .start(UiUtils.getValidTopActivity())
    }
}
