/*
 * Holds a single nullable result flag that defaults to null.
 */
package com.didi.payment.utilities.v2.resp

data class BoletoVersionData(val result: Boolean? = null)
