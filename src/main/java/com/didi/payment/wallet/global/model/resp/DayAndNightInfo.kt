/*
 * Pairs the day and night quotas, and either one may be null.
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

data class DayAndNightInfo(var dayQuota: NightLimit?,
                           var nightQuota: NightLimit?): Serializable
