/*
 * Serializable data event carrying a CVV string that may be null.
 */
package com.didi.global.fintech.cashier.threeds.event

import java.io.Serializable

data class CvvNotifyEvent(
        val cvv:String?
) : Serializable
