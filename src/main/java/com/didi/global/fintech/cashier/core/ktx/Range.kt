/*
 * Holds a brace match's start index and exclusive end index.
 */
package com.didi.global.fintech.cashier.core.ktx

data class Range(
    val start: Int,
    val end: Int
)
