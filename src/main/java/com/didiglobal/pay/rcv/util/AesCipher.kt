/*
 * Encrypts a string with AES, taking the key string's UTF-8 bytes as the key, and returns the
 * result as single-line Base64; an empty key returns the input unchanged.
 */
package com.didiglobal.pay.rcv.util

import android.annotation.SuppressLint
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal object AesCipher {

    @SuppressLint("GetInstance")
    fun encrypt(data: String, keyString: String): String {
        if (keyString.isEmpty()) {
            return data
        }

        // These bytes become the AES key as they are, so their length must be 16, 24 or 32, or
        // cipher init throws.
        val keyBytes = keyString.toByteArray(Charsets.UTF_8)
        val secretKey = SecretKeySpec(keyBytes, "AES")

        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        val dataBytes = data.toByteArray(Charsets.UTF_8)
        val encryptedBytes = cipher.doFinal(dataBytes)

        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }


}
