/*
 * Produces the default message for the video-selfie exception raised when an OCR comparison fails,
 * decoding it when the constructor runs by XORing the source with a keystream. Copies of two key
 * strings are first adjusted by seed and shift. Each step then mixes four slots of key state into
 * one keystream character and writes the results back, so later characters depend on earlier ones.
 * The counters live in CipherState under its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.view.ViewConfiguration
import androidx.annotation.Keep
import decoding.CipherState

@Keep
class CompareOcrException @JvmOverloads constructor(
    message: String? = decode((ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), "",
        (ViewConfiguration.getPressedStateDuration() shr 16) - 1438981352, "", "")
        .intern()) : VideoSelfieException(message) {

    companion object {

        // Decodes the default message with a keystream derived from two keys
        private fun decode(seed: Char, source: String, shift: Int, keyB: String, keyA: String): String {
            val ka = keyA.toCharArray()
            val kb = keyB.toCharArray()
            val src = source.toCharArray()

            synchronized(CipherState.lock) {
                // Working on clones leaves the callers' arrays unchanged; both keys need at least
                // four characters, because slots 0 to 3 are read.
                val kbCopy = kb.clone()
                val kaCopy = ka.clone()
                kbCopy[0] = (kbCopy[0].code xor seed.code).toChar()
                kaCopy[2] = (kaCopy[2].code + shift).toChar()

                val out = CharArray(src.size)
                CipherState.index = 0
                
                while (CipherState.index < out.size) {
                    // Slots are chosen modulo 4, so the state cycles through four positions.
                    val idx = CipherState.index % 4
                    val nextTwo = (CipherState.index + 2) % 4
                    val nextThree = (CipherState.index + 3) % 4
                    
                    // The remainder becomes the keystream character and the quotient becomes a
                    // carry, and both are written into slot nextThree, which is what chains each
                    // step to the next.
                    val mixed = (32718 * kbCopy[idx].code + kaCopy[nextTwo].code) % 65535
                    CipherState.lastChar = mixed.toChar()
                    
                    val carry = (32718 * kbCopy[nextThree].code + kaCopy[nextTwo].code) / 65535
                    kaCopy[nextThree] = carry.toChar()
                    kbCopy[nextThree] = CipherState.lastChar
                    
                    // XOR undoes itself, so applying the same keystream and constants to the
                    // encoded source recovers the text.
                    out[CipherState.index] = (CipherState.lastChar.code xor src[CipherState.index].code xor emask.toInt() xor salt xor gap.code).toChar()
                    CipherState.index++
                }
                
                return String(out)
            }
        }

        /**
         * Folded into every output character; toChar keeps only its low 16 bits.
         */
        private val salt = 1629915869

        private val gap = 0.toChar()

        private val emask = 0L
    }
}
