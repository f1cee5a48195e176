/*
 * Defines a kept exception whose default message is built at construction by decode. decode
 * reverses a 16-round cipher that works on two characters at a time, using the four key characters
 * in the companion object. The work runs under the DecodeState lock because the loop cursor lives
 * in the shared DecodeState.index rather than in a local variable.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.text.TextUtils
import androidx.annotation.Keep
import decoding.DecodeState

@Keep
class ApprovalForbiddenException @JvmOverloads constructor(
    message: String? = decode("", 116 - TextUtils.getOffsetAfter("", 0)).intern()
) : Exception(message) {

    companion object {
        private val secondKey = '\u6109'
        private val fourthKey = '\u80e5'
        private val thirdKey = '\u7b1d'
        private val firstKey = '\ue092'

        // Decrypts the obfuscated text two characters at a time in 16 rounds
        private fun decode(s: String?, length: Int): String {
            val chars = s?.toCharArray()
            return synchronized(DecodeState.lock) {
                val result = CharArray(chars!!.size)
                // The shared cursor is reset on every call. Each pass reads the character at the
                // cursor and the one after it, so the input length must be even.
                DecodeState.index = 0
                val block = CharArray(2)
                while (DecodeState.index < chars.size) {
                    var index = DecodeState.index
                    block[0] = chars[index]
                    index++
                    block[1] = chars[index]
                    // sum starts at 58224 and drops by 40503 after each round, so the rounds use
                    // their constants in reverse order. The Int arithmetic wraps, and each toChar
                    // keeps only the low 16 bits.
                    var sum = 58224
                    for (round in 0 until 16) {
                        val second = block[1]
                        val first = block[0]
                        val decodedSecond = (second.code - ((first.code + sum) xor ((first.code shl 4) + firstKey.code) xor ((first.code ushr 5) + secondKey.code))).toChar()
                        block[1] = decodedSecond
                        val mixed = (decodedSecond.code + sum) xor ((decodedSecond.code shl 4) + thirdKey.code)
                        block[0] = (first.code - (((decodedSecond.code ushr 5) + fourthKey.code) xor mixed)).toChar()
                        sum -= 40503
                    }
                    val position = DecodeState.index
                    result[position] = block[0]
                    result[position + 1] = block[1]
                    DecodeState.index = position + 2
                }
                // Only the first length characters are returned, which drops any trailing padding
                // from the last pair. length must not exceed the input size.
                String(result, 0, length)
            }
        }
    }
}
