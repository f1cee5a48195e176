/*
 * Supplies the host's user, device, location and locale values to the cashier; getExtra alone has
 * a default body, so implementers may skip it.
 */
package com.didi.global.fintech.cashier.user.facade

interface CashierConfig {


    fun getUid(): String

    fun getCityId(): String

    fun getLocale(): String

    fun getToken(): String

    fun getDeviceId(): String
    fun getSUUID(): String
    fun getLat(): Double
    fun getLng(): Double

    fun getLanguage(): String

    fun getCountry(): String

    fun getUUID(): String

    fun getExtra(): String{
        return ""
    }
}
