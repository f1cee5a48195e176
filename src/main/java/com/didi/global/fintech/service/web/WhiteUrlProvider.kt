/*
 * Supplies locally allowed hosts, loaded through UrlRouter by WebCheckUtil.
 */
package com.didi.global.fintech.service.web

interface WhiteUrlProvider {
    fun whiteUrlSet(): Set<String>
}
