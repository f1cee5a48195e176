/*
 * Supplies the host's user, device, location and locale values to the cashier; getExtra,
 * getTerminalId and getAppId have default bodies, so implementers may skip them.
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

    fun getTerminalId(): String = ""

    fun getAppId(): String = ""

    fun getExtra(): String{
        return ""
    }
}
