/*
 * Picks the backend base URL on every read: one host for the NinetyNine app, the other otherwise.
 */
package com.didi.global.fintech.membership.net

import com.didi.global.fintech.membership.utils.AppPackageUtils

object BaseUrlProvider {
    val baseUrl: String
        get() {
    return if (AppPackageUtils.isNinetyNineApp()) {
            "https://hermes.primary.example"
        } else {
            "https://hermes.secondary.example"
        }
    }
}
