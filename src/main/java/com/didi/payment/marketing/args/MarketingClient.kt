/*
 * Maps the running app's package name to a numeric client id. Every check goes through
 * isBelongToPackage, which matches the package name against fixed package constants, and only
 * obtainClientId is public. A missing context gives null, while an unrecognised package gives 0.
 */
package com.didi.payment.marketing.args

import android.content.Context
import android.text.TextUtils

object MarketingClient {

    private const val GLOBAL_PASSENGER = "com.didiglobal.passenger"

    private const val GLOBAL_DRIVER = "com.didiglobal.driver"

    private const val GLOBAL_SODA = "com.xiaojukeji.didi.global.customer"

    private const val BRAZIL_PASSENGER = "com.taxis99"

    private const val BRAZIL_DRIVER = "com.app99.driver"

    private const val BRAZIL_99PAY = "com.pribeno.wallet"

    /**
     * Judging whether the package belongs to the Brazil client.
     */
    private fun isBrazilClient(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        val packageName = context.packageName ?: return false
        return isBelongToPackage(packageName, BRAZIL_PASSENGER, BRAZIL_DRIVER, BRAZIL_99PAY)
    }

    /**
     * Judging whether the package belongs to the global client.
     */
    private fun isGlobalClient(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        val packageName = context.packageName ?: return false
        return isBelongToPackage(packageName, GLOBAL_PASSENGER, GLOBAL_DRIVER, GLOBAL_SODA)
    }

    /**
     * Judging whether the package name belongs to the client of each country.
     */
    private fun isBelongToPackage(packageName: String?, vararg clients: String): Boolean {
        // A null or empty package name returns false before any comparison.
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        for (item in clients) {
            // Only an exact match counts: equality already implies the prefix test below, so a
            // package name with an added suffix such as ".debug" returns false.
            if (TextUtils.equals(packageName, item)) {
                if (packageName!!.startsWith(item)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Look for the client ID based on the package name of the client.
     *
     * @return the client id, or null when there is no context or package name
     */
    @JvmStatic
    fun obtainClientId(context: Context?): Int? {
        if (null == context) {
            return null
        }
        val packageName = context.packageName ?: return null
        // Passenger and driver ids are shared across regions; for example "com.app99.driver" fails
        // the passenger check and returns 2, and "com.pribeno.wallet" reaches the last branch and
        // returns 6.
        if (isBelongToPackage(packageName, BRAZIL_PASSENGER, GLOBAL_PASSENGER)) {
            return 1 //passenger
        } else if (isBelongToPackage(packageName, BRAZIL_DRIVER, GLOBAL_DRIVER)) {
            return 2 //driver
        } else if (isBelongToPackage(packageName, GLOBAL_SODA)) {
            return 4 //soda
        } else if (isBelongToPackage(packageName, BRAZIL_99PAY)) {
            return 6 //99pay
        }
        // Zero means the package is known to be none of the listed apps, which is distinct from
        // the null returned when there is no context.
        return 0
    }

}
