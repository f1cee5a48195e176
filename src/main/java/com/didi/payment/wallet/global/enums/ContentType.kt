/*
 * Three-way state value: nothing to show, content present, or an error.
 */
package com.didi.payment.wallet.global.enums

enum class ContentType {
    Empty,
    Content,
    Error
}
