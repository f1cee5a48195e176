/*
 * Stand-in for the ValmeRex pay-security SDK's core accessor (the maker's, obfuscated as d_2; not
 * served by any registry): c() is the host application the SDK runs in, d() the ids of this
 * device and user the SDK sends with its requests (c() the terminal id, b() the user id), read
 * from the host app at each call as ValmeRexConfig reads them.
 */
package com.didiglobal.pay.valmerex

import android.content.Context

object d_2 {

    class Ids {
        fun b(): String? = ValmeRexConfig.deviceInfo().userId()

        fun c(): String? = ValmeRexConfig.deviceInfo().terminalId()
    }

    private val ids = Ids()

    @JvmStatic
    fun c(): Context = ValmeRexConfig.context

    @JvmStatic
    fun d(): Ids = ids
}
