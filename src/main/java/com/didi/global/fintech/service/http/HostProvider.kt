/*
 * Supplies a host string, possibly null, which BaseUrlProvider looks up to build its base URL.
 */
package com.didi.global.fintech.service.http

interface HostProvider {
    fun getHost(): String?
}
