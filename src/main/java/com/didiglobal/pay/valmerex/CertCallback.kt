/*
 * The answer of an identity certification (face or KYC check) that a ValmeRexCertifier opens:
 * onSuccess with the verification params, or onFailure with a status and a JSON description
 * carrying the certifier's code and subCode.
 */
package com.didiglobal.pay.valmerex

interface CertCallback {
    fun onSuccess(userVerificationParams: String)

    fun onFailure(status: String, desc: String)
}
