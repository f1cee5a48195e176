/*
 * Holds the nullable values of a 3DS authentication result (cavv, eci, xid, transaction id and
 * response) in Serializable form.
 */
package global.didi.pay.threeds.network.model

import java.io.Serializable

data class ThreedsResultOf3ds(
    var cavv: String?,
    var eci: String?,
    var xid: String?,
    var transactionId: String?,
    var authenResponse: String?
) : Serializable
