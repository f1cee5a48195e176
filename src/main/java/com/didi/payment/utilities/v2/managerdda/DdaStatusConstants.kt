/*
 * Which failed DDA answers (status query, register, cancel) show the server's own message: the
 * DDA service's business codes (174xxx, the family of 174006/174007 the page turns into dialogs)
 * carry text meant for the user; any other code (a network failure, a generic server error) gets
 * the page's network-error text instead.
 */
package com.didi.payment.utilities.v2.managerdda

object DdaStatusConstants {

    private fun isDdaBusinessCode(errno: Int): Boolean = errno in 174000..174999

    @JvmStatic
    fun queryDDAErrorToastCode(errno: Int): Boolean = isDdaBusinessCode(errno)

    @JvmStatic
    fun regDDAErrorToastCode(errno: Int): Boolean = isDdaBusinessCode(errno)

    @JvmStatic
    fun cancelDDAErrorToastCode(errno: Int): Boolean = isDdaBusinessCode(errno)
}
