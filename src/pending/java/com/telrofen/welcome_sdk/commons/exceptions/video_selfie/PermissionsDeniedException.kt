/*
 * Provides the default message for the video-selfie exception raised when permissions are denied,
 * decoded when the constructor runs by XORing the source with a generated keystream. Copies of two
 * key strings are adjusted with seed and shift. A four-slot mixing step then yields each keystream
 * character and feeds its results back into the keys. Step counters are shared through CipherState
 * and guarded by its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.view.ViewConfiguration
import androidx.annotation.Keep
import decoding.CipherState

@Keep
class PermissionsDeniedException @JvmOverloads constructor(
    message: String? = decode((20478 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(), "", 2059247340 + Color.alpha(0), "", "")
        .intern()) : VideoSelfieException(message) {

    companion object {

        // Decodes the default message with a keystream derived from two keys
        private fun decode(seed: Char, source: String, shift: Int, keyB: String, keyA: String): String {
            val ka = keyA.toCharArray()
            val kb = keyB.toCharArray()
            val src = source.toCharArray()

            synchronized(CipherState.lock) {
                // The keys are cloned so the originals stay untouched; each must have at least
                // four characters, since slots 0 to 3 are read and written.
                val kbCopy = kb.clone()
                val kaCopy = ka.clone()
                // Only keyB slot 0 and keyA slot 2 take the seed and shift, and the mixing spreads
                // that change to the other slots.
                kbCopy[0] = (kbCopy[0].code xor seed.code).toChar()
                kaCopy[2] = (kaCopy[2].code + shift).toChar()

                val out = CharArray(src.size)
                CipherState.index = 0
                
                while (CipherState.index < out.size) {
                    val idx = CipherState.index % 4
                    val nextTwo = (CipherState.index + 2) % 4
                    val nextThree = (CipherState.index + 3) % 4
                    
                    // Remainder and quotient of the same kind of product become the keystream
                    // character and the carry, both stored back into slot nextThree.
                    val mixed = (32718 * kbCopy[idx].code + kaCopy[nextTwo].code) % 65535
                    CipherState.lastChar = mixed.toChar()
                    
                    val carry = (32718 * kbCopy[nextThree].code + kaCopy[nextTwo].code) / 65535
                    kaCopy[nextThree] = carry.toChar()
                    kbCopy[nextThree] = CipherState.lastChar
                    
                    // Applying the same keystream a second time reverses the XOR, which is how the
                    // encoded source turns back into text.
                    out[CipherState.index] = (CipherState.lastChar.code xor src[CipherState.index].code xor emask.toInt() xor key xor gap.code).toChar()
                    CipherState.index++
                }
                
                return String(out)
            }
        }

        /**
         * XORed into each output character; only its low 16 bits survive toChar.
         */
        private val key = -878450464

        private val gap = 0.toChar()

        private val emask = 0L
    }
}
