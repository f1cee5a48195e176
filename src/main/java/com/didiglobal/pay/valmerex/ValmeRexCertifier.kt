/*
 * Opens an identity certification (face recognition, face link or full KYC) for a verify type,
 * with its info as a JSON string, a request code and a scene, and answers through CertCallback.
 * The app supplies it through the service table; the verify flows take it from the service loader
 * and pass it on.
 */
package com.didiglobal.pay.valmerex

import android.app.Activity

interface ValmeRexCertifier {
    fun openCert(activity: Activity, verifyType: String, info: String, requestCode: Int, scene: String, callback: CertCallback)
}
