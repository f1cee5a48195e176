/*
 * The 3DS risk API's answer: the gateway's errNo and data, whose result3Ds carries the 3DS step's
 * own errNo and its payload.
 */
package global.didi.pay.threeds.network.model

class ThreedsResponse {
    var errNo: Int? = null
    var errMsg: String? = null
    var data: Data? = null

    class Data {
        var result3Ds: Result3Ds? = null
    }

    class Result3Ds {
        var errNo: Int? = null
        var data: ThreedsCybsDataResponse? = null
    }

    override fun toString(): String = "ThreedsResponse(errNo=$errNo, errMsg=$errMsg)"
}
