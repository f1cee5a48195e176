/*
 * String checks of the app's SDK utilities: isEmpty is true for null or "" (and lets Kotlin
 * callers use the value as non-null when it answers false).
 */
package com.didi.sdk.util

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object StringUtil {
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        contract { returns(false) implies (text != null) }
        return text.isNullOrEmpty()
    }
}
