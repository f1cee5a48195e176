/*
 * Picks the backend base URL on every read: the setting membership.server (a system property)
 * when given, else one host for the NinetyNine app, the other otherwise.
 */
package com.didi.global.fintech.membership.net

import com.didi.global.fintech.membership.utils.AppPackageUtils

object BaseUrlProvider {
    val baseUrl: String
        get() {
    System.getProperty("membership.server")?.let { return it }
    return if (AppPackageUtils.isNinetyNineApp()) {
            "https://hermes.primary.example"
        } else {
            "https://hermes.secondary.example"
        }
    }
}
