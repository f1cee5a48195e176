/*
 * Holds one button's label text and optional url, as a serializable value.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class DDAButtom(
        var button: String? = "",
        var url: String? = null
):Serializable
