/*
 * Encrypts a value the user typed on a risk-control verify step (CURP, CPF, PIN, card number)
 * before it is sent: RSA with the verify server's public key, given as Base64 of an X.509 key by
 * the setting "rcv.rsa_public_key". Without a usable key the result is empty, so the typed value
 * never goes out in clear.
 */
package com.didiglobal.pay.rcv.util

import com.didi.global.fintech.membership.utils.RsaEncryptUtils

object EncryptUtils {

    fun encrypt(value: String): String =
        RsaEncryptUtils.rsaEncrypt(value, System.getProperty("rcv.rsa_public_key", ""))
}
