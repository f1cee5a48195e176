/*
 * The wallet's pay-password certifier, which the service table supplies for ValmeRexCertifier: the
 * verify flows look it up and hand it to ValmeRexConfig with each verification. The face and KYC
 * checks it would open belong to the face SDK, which is not in the build, so each certification
 * answers a failure (code -1000, as the ValmeRex entry's own verifications do).
 */
package com.didi.payment.wallet.password

import android.app.Activity
import com.didiglobal.pay.valmerex.CertCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import org.json.JSONObject
import serviceannotation.ServiceAlias

@ServiceAlias
class OpenCertificationManager : ValmeRexCertifier {
    override fun openCert(activity: Activity?, verifyName: String?, info: String?, requestCode: Int,
                          scene: String?, callback: CertCallback?) {
        callback?.onFailure("-1000", JSONObject().put("code", -1000).put("subCode", 0).toString())
    }
}
