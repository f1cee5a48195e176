/*
 * Serializable 3DS notice: a type string, such as the constants below, plus an optional authId.
 */
package global.didi.pay.threeds.model

import java.io.Serializable

class CybsNotifyEvent(val type: String, val authId: String?) : Serializable {

    companion object {
        const val TYPE_3DS_1dot0 = "1.0"

        const val TYPE_3DS_CANCEL="TYPE_3DS_CANCEL"
    }
}
