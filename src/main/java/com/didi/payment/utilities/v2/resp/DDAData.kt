/*
 * Bundles a status code, toast text, optional guide and popup into one serializable response.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class DDAData(
        var status: Int? = -1,
        var toast: String? = null,
        var ddaGuide: DDAGuide? = null,
        var popup: DDAPopup? = null) : Serializable
