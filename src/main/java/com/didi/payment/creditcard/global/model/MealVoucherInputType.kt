/*
 * Lists which of CPF and name an input asks for, or neither.
 */
package com.didi.payment.creditcard.global.model

enum class MealVoucherInputType {

    TYPE_CPF_NAME,
    TYPE_NAME,
    TYPE_CPF,
    TYPE_NONE
}
