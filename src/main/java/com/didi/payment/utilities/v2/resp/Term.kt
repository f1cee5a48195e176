/*
 * Serializable text and link URL; both default to an empty string rather than null, though null
 * can still be assigned.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class Term(var text:String? = "", var linkUrl:String?="")
    : Serializable {

}
