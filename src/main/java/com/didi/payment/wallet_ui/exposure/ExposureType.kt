/*
 * The exposure modes of ExposureChildRecyclerView: every bound item (0), only the items that came
 * into view since the last report (1), or the items now visible (2).
 */
package com.didi.payment.wallet_ui.exposure

import androidx.annotation.IntDef

@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ExposureType
