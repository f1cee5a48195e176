/*
 * Posted on the default EventBus when a KYC flow ends, carrying its result status in errno (the
 * home pages reload on 2).
 */
package com.didi.payment.base.event

class KycFinishEvent(val errno: Int)
