/*
 * Marker annotation, kept only in source, for Int poll-type parameters and locals.
 */
package com.didi.payment.wallet.global.pix

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.LOCAL_VARIABLE)
annotation class PollType
