/*
 * Has no members; passing any instance makes brace segments clickable and underlined.
 */
package com.didi.global.fintech.cashier.core.ktx

interface SpanClickListener {
}
