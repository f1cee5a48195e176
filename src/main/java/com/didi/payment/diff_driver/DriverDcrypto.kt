/*
 * Web-container hook whose init does nothing and never invokes the callback.
 */
package com.didi.payment.diff_driver

import app.webcontainer.WebContainerBase
import webcontainer.WebContainerCallback

class DriverDcrypto : WebContainerBase {
    fun init(callback: WebContainerCallback) {
    }
}
