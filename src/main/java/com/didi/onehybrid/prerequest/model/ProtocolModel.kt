/*
 * Top-level pre-request protocol: an sdkVersion plus lists of requests keyed by page.
 */
package com.didi.onehybrid.prerequest.model

import androidx.annotation.Keep

@Keep
data class ProtocolModel(
    val sdkVersion: String,
    val pages: Map<String, List<RequestModel>>
)
