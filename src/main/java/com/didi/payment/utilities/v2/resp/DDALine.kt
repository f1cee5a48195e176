/*
 * One row of text, sub-text and image path, each defaulting to an empty string rather than null.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class DDALine(
        var line: String? = "",
        var subLine: String? = "",
        var lineImgPath: String? = ""):Serializable
