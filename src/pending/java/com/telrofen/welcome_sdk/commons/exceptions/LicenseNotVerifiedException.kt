/*
 * Defines a kept exception whose default message is built by decode. DecryptState2.prepare builds
 * the working array from key, the input and offset. decode then unmasks every character from index
 * 4 onward, and the first four characters serve only as a repeating mask.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.view.View
import androidx.annotation.Keep
import decoding.DecryptState2

@Keep
class LicenseNotVerifiedException @JvmOverloads constructor(
    message: String? = decode("", View.resolveSize(0, 0)).intern()
) : Exception(message) {

    companion object {
        private val key = 7353860086375354228L

        // Decodes the obfuscated text; the first four characters only seed the key
        private fun decode(s: String?, offset: Int): String {
            val chars = s?.toCharArray()
            return synchronized(DecryptState2.lock) {
                val result = DecryptState2.prepare(key, chars, offset)
                DecryptState2.index = 4
                while (DecryptState2.index < result.size) {
                    DecryptState2.position = DecryptState2.index - 4
                    val index = DecryptState2.index
                    // Each character is XORed with one of the first four characters, in the cycle
                    // 0 to 3, and with position * key, where position starts at 0 at index 4. At
                    // index 6 this uses result[2] and 2 * key, keeping the low 16 bits.
                    result[index] = ((result[index].code xor result[index % 4].code).toLong() xor (DecryptState2.position * key)).toInt().toChar()
                    DecryptState2.index++
                }
                // The four leading characters are left out of the returned text.
                String(result, 4, result.size - 4)
            }
        }
    }
}
