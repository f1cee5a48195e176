/*
 * Holds the result of a login that pairs a scanned fan ID QR code with a selfie: the face-match
 * verdict, its confidence, a blocked flag and a timestamp. The data class supplies equality and
 * copying. Its toString joins the fields with label text built at runtime by the private decrypt
 * routine. That routine generates its characters under a lock shared through BiometricVerifier.
 */
package com.telrofen.welcome_sdk.data

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import cipher.BiometricVerifier

/**
 * Keep stops minifying builds from removing this class and its members.
 */
@Keep
data class QrFaceLoginData(
    val fanIdQrCode: FanIdQrCode?,
    val selfieBase64: String,
    val predictionConfidence: Float,
    val isFaceMatch: Boolean,
    val isBlocked: Boolean,
    val timestamp: Long
) {
    override fun toString(): String {
        // Builds the text form by putting a decrypt-produced label before each field and ending
        // with ')'; each label's seed character and offset come from platform calls, not literals,
        // and each label is interned.
        return decrypt(((KeyEvent.getMaxKeyCode() shr 16) + 58643).toChar(), "", android.os.Process.myPid() shr 22, "", "").intern() + fanIdQrCode + decrypt((View.MeasureSpec.getSize(0) + 21801).toChar(), "", 1008049653 - Gravity.getAbsoluteGravity(0, 0), "", "").intern() + selfieBase64 + decrypt((-16777216 - Color.rgb(0, 0, 0)).toChar(), "", 1779768020 - ImageFormat.getBitsPerPixel(0), "", "").intern() + predictionConfidence + decrypt((Color.red(0) + 23075).toChar(), "", AndroidCharacter.getMirror('0').code - 48, "", "").intern() + isFaceMatch + decrypt((ViewConfiguration.getTapTimeout() shr 16).toChar(), "", ViewConfiguration.getWindowTouchSlop() shr 8, "", "").intern() + isBlocked + decrypt((ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(), "", Color.rgb(0, 0, 0) + 16777216, "", "").intern() + timestamp + ')'
    }

    private companion object {
        /**
         * XORed, with the two keys below, into every output character; only the low 16 bits
         * survive the final toChar.
         */
        private const val CIPHER_KEY = -1456911357189066228L
        private const val CIPHER_INT_KEY = 0
        private const val CIPHER_CHAR_KEY = '\u0000'

        // Decodes an encoded string literal using the shared cipher state.
        private fun decrypt(seedChar: Char, data: String?, offset: Int, seed: String?, mixer: String?): String {
            val mixerChars = mixer?.toCharArray()
            val seedChars = seed?.toCharArray()
            val dataChars = data?.toCharArray()
            // The lock covers the whole loop because index and key live in shared
            // BiometricVerifier fields, which concurrent calls would otherwise overwrite mid-loop.
            return synchronized(BiometricVerifier.lock) {
                val state = seedChars!!.clone()
                val keys = mixerChars!!.clone()
                state[0] = (seedChar.code xor state[0].code).toChar()
                keys[2] = (keys[2].code + offset).toChar()
                val length = dataChars!!.size
                val result = CharArray(length)
                BiometricVerifier.index = 0
                while (BiometricVerifier.index < length) {
                    val position = BiometricVerifier.index
                    val next = (position + 2) % 4
                    val target = (position + 3) % 4
                    // Each step multiplies a state slot by 32718 and adds a key slot, keeping the
                    // remainder mod 65535 as the stream character and the quotient as the carry.
                    // For example, position 0 reads state[0] and keys[2] and writes slot 3.
                    val product = state[position % 4].code * 32718
                    val keyChar = keys[next]
                    val mixed = ((product + keyChar.code) % 65535).toChar()
                    BiometricVerifier.key = mixed
                    keys[target] = ((state[target].code * 32718 + keyChar.code) / 65535).toChar()
                    state[target] = mixed
                    val current = BiometricVerifier.index
                    result[current] = (mixed.code.toLong() xor dataChars[current].code.toLong() xor CIPHER_KEY xor CIPHER_INT_KEY.toLong() xor CIPHER_CHAR_KEY.code.toLong()).toInt().toChar()
                    BiometricVerifier.index = current + 1
                }
                String(result)
            }
        }
    }
}
