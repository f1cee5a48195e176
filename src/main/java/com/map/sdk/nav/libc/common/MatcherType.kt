/*
 * Names three matcher kinds; UNKNOWN is declared first, so its ordinal is zero.
 */
package com.map.sdk.nav.libc.common

enum class MatcherType{
    UNKNOWN,
    NG_VP,
    HAWAII
}
