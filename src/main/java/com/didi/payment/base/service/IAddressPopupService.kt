/*
 * Declares a service contract that displays an address popup from AddressPopupInfo.
 */
package com.didi.payment.base.service

import com.didi.payment.base.penalty.AddressPopupInfo

interface IAddressPopupService {
    fun showPopup(info: AddressPopupInfo)
}
