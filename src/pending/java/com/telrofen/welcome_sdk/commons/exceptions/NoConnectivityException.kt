/*
 * Defines a kept IOException subclass whose default message is built by decode. decode XORs each
 * character with a value that depends on its position and with a fixed key. The cursor and
 * multiplier sit in the shared DecodeState3, so the pass holds its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.text.TextUtils
import androidx.annotation.Keep
import decoding.DecodeState3
import java.io.IOException

@Keep
class NoConnectivityException @JvmOverloads constructor(
    message: String? = decode("", TextUtils.indexOf("", "") + 18127).intern()
) : IOException(message) {

    companion object {
        private val key = 6761533789584628969L

        // Decodes the obfuscated text with a position-dependent XOR
        private fun decode(s: String?, multiplier: Int): String {
            val chars = s?.toCharArray()
            return synchronized(DecodeState3.lock) {
                DecodeState3.multiplier = multiplier
                val result = CharArray(chars!!.size)
                DecodeState3.index = 0
                while (DecodeState3.index < chars.size) {
                    val index = DecodeState3.index
                    // Multiplication binds tighter than the infix xor, so the code is XORed with
                    // multiplier * index. With 18127 at index 2 that is 36254. The key is then
                    // XORed in, and toChar keeps only the low 16 bits.
                    result[index] = ((chars[index].code xor DecodeState3.multiplier * index).toLong() xor key).toInt().toChar()
                    DecodeState3.index++
                }
                String(result)
            }
        }
    }
}
