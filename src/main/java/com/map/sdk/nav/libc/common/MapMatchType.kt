/*
 * Names three map-matching kinds, with UNKNOWN as a catch-all value.
 */
package com.map.sdk.nav.libc.common

enum class MapMatchType{
    NG_VP_MATCH,
    HAWAII_MATCH,
    UNKNOWN
}
