/*
 * The 3DS server's answer to an init, auth-code or verify call, read by Gson: status ("pending",
 * "success" or another value for failure), the outcome fields and 3DS result a payment submits,
 * the challenge's channel info, the tip texts, and the error on failure. Serializable, so it can be
 * kept with a sign flow's cached data.
 */
package global.didi.pay.threeds.network.model

import java.io.Serializable

class ThreedsCybsDataResponse : Serializable {
    var status: String? = null
    var description: String? = null
    var liabilityShift: String? = null
    var version: String? = null
    var channelNameOf3ds: String? = null
    var resultOf3ds: ThreedsResultOf3ds? = null
    var channelInfo: ThreedsChannelInfo? = null
    var tipData: TipData? = null
    var threedsError: ThreedsError? = null
}
