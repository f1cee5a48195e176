/*
 * Marks an Int that is a RoundCornerOutlineProvider corner type: 2 rounds the top edge only, any
 * other value (1 by default) rounds all corners.
 */
package com.didi.payment.wallet_ui

@Retention(AnnotationRetention.SOURCE)
annotation class RoundCornerType
