/*
 * Defines a marker annotation for card-type values and the four string codes they take.
 */
package com.didi.payment.creditcard.global.constant

/**
 * SOURCE retention keeps the annotation out of bytecode, so only source tooling sees it.
 */
@Retention(
    AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.TYPE)
annotation class BankCardType

const val CARD_TYPE_DEBIT = "2"
const val CARD_TYPE_CREDIT = "3"
const val CARD_TYPE_CREDIT_DEBIT = "1"
const val CARD_TYPE_UNKNOWN = "0"
