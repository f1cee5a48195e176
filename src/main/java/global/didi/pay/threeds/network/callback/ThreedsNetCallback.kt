/*
 * Builds an adapter that turns the outcome of a network call into exactly one success or failure
 * call on a ThreedsNetCallback. Success needs both the outer errNo and the nested result3Ds errNo
 * to be 0 and a non-null payload; every other path records a tracking event and reports a
 * ThreedsError.
 */
package global.didi.pay.threeds.network.callback

import android.util.Log
import com.didichuxing.foundation.rpc.h_2
import com.didichuxing.foundation.rpc.j
import com.didichuxing.foundation.rpc.k
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.network.model.ThreedsResponse
import global.didi.pay.threeds.ut.ThreeDSUT
import java.io.IOException

fun getResponseCallback(callback: ThreedsNetCallback<ThreedsCybsDataResponse>) =
    object : k.b_2<ThreedsResponse> {
        override fun onSuccess(response: j<ThreedsResponse>?) {
            Log.i("Kestrel", "onSuccess: ${response?.a()}")
            // A null anywhere in either chain makes its comparison false, so a null response falls
            // to the error branch.
            if (response?.a()?.errNo == 0 && response?.a()?.data?.result3Ds?.errNo == 0) {
                if (response?.a()?.data?.result3Ds?.data != null) {
                    callback.onSuccess(response?.a()!!.data!!.result3Ds!!.data!!)
                } else {
                    Log.i("Kestrel", "NET_ERROR: XXXXXXXXXXXXXXXXXXXXXXX1")
                    ThreeDSUT.trackExceptionEvent("3ds_net", "api data null")
                    callback.onFailure(ThreedsError.UNKNOWN_ERROR)
                }
            } else {
                // On error, a threedsError found inside the payload is passed on unchanged;
                // without one, UNKNOWN_ERROR is reported.
                val tds = response?.a()?.data?.result3Ds?.data?.threedsError
                if (tds != null) {
                    ThreeDSUT.trackExceptionEvent("3ds_net", "api threeDSError ${tds.errCode} ")
                    callback.onFailure(tds)
                } else {
                    ThreeDSUT.trackExceptionEvent("3ds_net", "api threeDSError null ")
                    callback.onFailure(ThreedsError.UNKNOWN_ERROR)
                }
            }
        }

        // Every transport failure maps to UNKNOWN_ERROR, whatever the exception.
        override fun onFailure(call: h_2?, exception: IOException?) {
            Log.i("Kestrel", "NET_ERROR: XXXXXXXXXXXXXXXXXXXXXXX2")
            Log.i("Kestrel", "NET_ERROR: ${call?.url}")
            exception?.printStackTrace()
            ThreeDSUT.trackExceptionEvent("3ds_net", "net fail")
            callback.onFailure(ThreedsError.UNKNOWN_ERROR)
        }
    }
