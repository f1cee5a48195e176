/*
 * Defines a kept exception whose default message is built by decode. decode reads its input from
 * last to first, uses each element plus or minus offset as an index into table, and subtracts
 * charShift from the character found. The useBytes and useChars flags pick the byte, char or int
 * input, and the first enabled branch returns. The cursor and length are kept in the shared
 * ArrayDecoderState under its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.view.ViewConfiguration
import androidx.annotation.Keep
import decoding.ArrayDecoderState

@Keep
class QRCodeUploadException @JvmOverloads constructor(
    message: String? = decode(null, null, 127 - (ViewConfiguration.getTouchSlop() shr 8), "").intern()
) : Exception(message) {

    companion object {
        /**
         * useBytes is true, so the byte branch always runs and returns, and encoded must be
         * non-null.
         */
        private val useBytes = true
        private val charShift = 222
        private val useChars = true
        private val table = charArrayOf()

        // Looks up each input element in reverse order in the table and shifts it back
        private fun decode(params: IntArray?, s: String?, offset: Int, encoded: String?): String {
            // ISO-8859-1 maps each character below 256 to a single byte, so the byte array matches
            // the string position for position.
            val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
            val chars = s?.toCharArray()
            return synchronized(ArrayDecoderState.lock) {
                val alphabet = table
                val shift = charShift
                if (useBytes) {
                    ArrayDecoderState.length = bytes!!.size
                    val result = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val index = ArrayDecoderState.index
                        val last = ArrayDecoderState.length - 1
                        // Output position i reads the byte at last - i, so the text comes out
                        // reversed. For length 3, result[0] comes from bytes[2]. The signed byte
                        // (-128 to 127) plus offset must be a valid table index, and 222 is then
                        // subtracted from the character found.
                        result[index] = (alphabet[bytes[last - index] + offset].code - shift).toChar()
                        ArrayDecoderState.index = index + 1
                    }
                    return String(result)
                }
                if (useChars) {
                    ArrayDecoderState.length = chars!!.size
                    val result = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val index = ArrayDecoderState.index
                        val last = ArrayDecoderState.length - 1
                        // In the char branch, offset is subtracted from the character code before
                        // the table lookup.
                        result[index] = (alphabet[chars[last - index].code - offset].code - shift).toChar()
                        ArrayDecoderState.index = index + 1
                    }
                    return String(result)
                }
                ArrayDecoderState.length = params!!.size
                val result = CharArray(ArrayDecoderState.length)
                ArrayDecoderState.index = 0
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    val index = ArrayDecoderState.index
                    val last = ArrayDecoderState.length - 1
                    // The int branch mirrors the char branch, subtracting offset from each int
                    // before the lookup.
                    result[index] = (alphabet[params[last - index] - offset].code - shift).toChar()
                    ArrayDecoderState.index = index + 1
                }
                String(result)
            }
        }
    }
}
