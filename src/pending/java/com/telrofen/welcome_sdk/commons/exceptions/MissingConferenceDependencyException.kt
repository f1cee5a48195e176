/*
 * Defines a kept exception whose default message is built by decode. decode copies a slice of
 * table described by params and then applies up to four steps in a fixed order: bit expansion when
 * a byte string is given, rotation, optional reversal and a subtractive shift. Reordering these
 * steps would change the result. The loop cursors live in the shared DecodeState2, so the work
 * holds its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import androidx.annotation.Keep
import decoding.DecodeState2

@Keep
class MissingConferenceDependencyException @JvmOverloads constructor(
    message: String? = decode(true, intArrayOf(), "").intern()
) : Exception(message) {

    companion object {
        private val table = charArrayOf()

        // Rebuilds the text from a slice of the table: bit expansion, rotation, reversal and shift
        private fun decode(reverse: Boolean, params: IntArray, s: String?): String {
            val bytes = s?.toByteArray(Charsets.ISO_8859_1)
            return synchronized(DecodeState2.lock) {
                // params must hold at least four entries, in this order: start offset in table,
                // slice length, shift and rotation.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                val source = table
                var result = CharArray(length)
                // length characters are copied from table starting at start, so start + length
                // must fit inside table.
                System.arraycopy(source, start, result, 0, length)
                if (bytes != null) {
                    val decoded = CharArray(length)
                    DecodeState2.index = 0
                    var previous = '\u0000'
                    while (DecodeState2.index < length) {
                        var index = DecodeState2.index
                        // Each output is twice the slice character plus the bit from bytes, minus
                        // the previous output, where the previous output starts at zero. Slice
                        // values 5 and 7 with bits 1 and 0 give 11, then 14 - 11 = 3.
                        if (bytes[index] == 1.toByte()) {
                            decoded[index] = ((result[index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[index] = ((result[index].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[index]
                        index++
                        DecodeState2.index = index
                    }
                    result = decoded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    // The rotation moves the first rotation characters to the end. For length 5
                    // and rotation 2, "abcde" becomes "cdeab".
                    val split = length - rotation
                    System.arraycopy(copy, 0, result, split, rotation)
                    System.arraycopy(copy, rotation, result, 0, split)
                }
                // Reversal runs after rotation, so it reverses the already rotated text.
                if (reverse) {
                    val reversed = CharArray(length)
                    DecodeState2.index = 0
                    while (DecodeState2.index < length) {
                        var index = DecodeState2.index
                        reversed[index] = result[length - index - 1]
                        index++
                        DecodeState2.index = index
                    }
                    result = reversed
                }
                if (shift > 0) {
                    DecodeState2.index = 0
                    while (DecodeState2.index < length) {
                        var index = DecodeState2.index
                        // params[2] is the same value as shift and is subtracted from every
                        // character.
                        result[index] -= params[2]
                        index++
                        DecodeState2.index = index
                    }
                }
                String(result)
            }
        }
    }
}
