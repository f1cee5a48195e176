/*
 * Returns true only when the toggle fetched under this key is non-null, a() holds and its "enable"
 * value is 1.
 */
package valmerex

import com.didichuxing.apollo.sdk.a_2

object SaveInstanceSwitch {

    fun isEnabled(): Boolean {
        val toggle = a_2.g("valmerex_save_instance_switch", false)
        return if (toggle != null && toggle.a() && toggle!!.a()) {
            val enable = toggle.c().b("enable", 1)
            enable != null && enable == 1
        } else false
    }

}
