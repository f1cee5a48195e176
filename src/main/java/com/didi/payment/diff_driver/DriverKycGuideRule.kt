/*
 * Bridge answer that always allows the KYC guide rule to be shown.
 */
package com.didi.payment.diff_driver

import app.webcontainer.WebContainerBase

class DriverKycGuideRule : WebContainerBase {
    fun showGuideRule(): Boolean {
        return true
    }
}
