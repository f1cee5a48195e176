/*
 * Defines a video-selfie exception whose default message is built at construction by a companion
 * decoder working over a lookup table. The decoder accepts its input as bytes, chars or int codes,
 * picks one of these by two flags, and fills the output from the input's end backwards. Its length
 * and index counters live in ArrayDecoderState and are only touched while that object's lock is
 * held.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import androidx.annotation.Keep
import SharedState.ArrayDecoderState

@Keep
class UnknownException(message: String? = decode(null, null, 126 - android.os.Process.getGidForName(""), "").intern())
  : VideoSelfieException(message) {

    companion object {
        private var reverseBytes = true
        private var decodeOffset = 197
        private var reverseChars = true
        private var decodeTable = charArrayOf()

        // Decodes an obfuscated string by reading the input backwards through the lookup table
        private fun decode(codes: IntArray?, chars: String?, shift: Int, bytes: String?): String {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            // Holding the lock keeps another decode from changing the shared length and index
            // counters in the middle of this one.
            synchronized(ArrayDecoderState.lock) {
                val table = decodeTable
                val offset = decodeOffset
                // With the flags as initialised, this byte branch runs: output position i reads
                // input position length-1-i, so for three bytes result[0] comes from byteData[2],
                // and the table index is that byte plus shift.
                if (reverseBytes) {
                    ArrayDecoderState.length = byteData!!.size
                    val result = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val index = ArrayDecoderState.index
                        result[index] = table[byteData[ArrayDecoderState.length - 1 - index] + shift] - offset
                        ArrayDecoderState.index = index + 1
                    }
                    return String(result)
                }
                // The char and int branches subtract shift rather than add it, and then lower the
                // table char by offset in the same way.
                if (reverseChars) {
                    ArrayDecoderState.length = charData!!.size
                    val result = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val index = ArrayDecoderState.index
                        result[index] = table[charData[ArrayDecoderState.length - 1 - index].code - shift] - offset
                        ArrayDecoderState.index = index + 1
                    }
                    return String(result)
                }
                ArrayDecoderState.length = codes!!.size
                val result = CharArray(ArrayDecoderState.length)
                ArrayDecoderState.index = 0
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    val index = ArrayDecoderState.index
                    result[index] = table[codes[ArrayDecoderState.length - 1 - index] - shift] - offset
                    ArrayDecoderState.index = index + 1
                }
                return String(result)
            }
        }
    }
}
