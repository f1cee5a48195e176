/*
 * Serializable line entry: line defaults to empty text, and the sub-line and image path may be
 * null.
 */
package com.didi.payment.utilities.resp

import java.io.Serializable

class LineInfo (
        var line: String = "",
        var subLine: String? = null,
        var lineImgPath: String? = null

): Serializable
