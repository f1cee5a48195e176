/*
 * Holds a verification's order id and result model, both fixed at construction, plus a mutable
 * Cybs response, two URLs, a threedsId and the Google Pay token, all null until assigned.
 */
package threeds

import com.didi.global.fintech.cashier.base.common.model.Result3DSModel

import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse

class ThreeDSData(
    val orderId: String?,
    val result3DSModel: Result3DSModel?
) {
    var cybsResponse: ThreedsCybsDataResponse? = null
    var cybsUrl: String? = null
    var threedsId: String? = null
    var redirectUrl: String? = null
    var googlePayToken: String? = null
}
