/*
 * Supplies the default message for the video-selfie exception raised when an ID comparison fails,
 * decoded by the companion when the constructor runs. The decoder copies a slice of the shared
 * table and can rebuild each character from its doubled value minus the previous output. It then
 * rotates the result, can reverse it, and can subtract a padding value. Loop positions live in
 * DecodeState2 under its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import androidx.annotation.Keep
import decoding.DecodeState2

@Keep
class CompareIdException @JvmOverloads constructor(
    message: String? = decode(true, intArrayOf(), "")
        .intern()) : VideoSelfieException(message) {

    companion object {

        // Decodes the default message from a slice of the character table
        private fun decode(reverse: Boolean, params: IntArray, source: String?): String {
            // The source is read as ISO-8859-1 bytes so that each character gives one flag byte; a
            // null source skips the rebuild stage.
            val bb = if (source != null) {
                source.toByteArray(Charsets.ISO_8859_1)
            } else {
                null
            }

            synchronized(DecodeState2.lock) {
                // params must hold at least four entries: offset, length, pad and rotation count,
                // in that order.
                val offset = params[0]
                val length = params[1]
                val pad = params[2]
                val rev = params[3]

                val buf = tab
                var dst = CharArray(length)
                // Copies length characters starting at offset, so the table needs at least offset
                // + length entries.
                System.arraycopy(buf, offset, dst, 0, length)

                if (bb != null) {
                    val tmp = CharArray(length)
                    DecodeState2.index = 0
                    var prev: Char = 0.toChar()
                    while (DecodeState2.index < length) {
                        if (bb[DecodeState2.index] == 1.toByte()) {
                            // A flag byte of 1 adds one to the doubled code, and each output
                            // depends on the one before it: table code 5, previous output 3 and
                            // flag 1 give 5 * 2 + 1 - 3 = 8.
                            tmp[DecodeState2.index] = ((dst[DecodeState2.index].code shl 1) + 1 - prev.code).toChar()
                        } else {
                            tmp[DecodeState2.index] = ((dst[DecodeState2.index].code shl 1) - prev.code).toChar()
                        }
                        prev = tmp[DecodeState2.index]
                        DecodeState2.index++
                    }
                    dst = tmp
                }

                if (rev > 0) {
                    val tmp = CharArray(length)
                    System.arraycopy(dst, 0, tmp, 0, length)
                    // Rotates left by rev, moving the first rev characters to the end, so "abcde"
                    // with rev 2 becomes "cdeab"; rev must not exceed length.
                    System.arraycopy(tmp, 0, dst, length - rev, rev)
                    System.arraycopy(tmp, rev, dst, 0, length - rev)
                }

                if (reverse) {
                    val res = CharArray(length)
                    DecodeState2.index = 0
                    while (DecodeState2.index < length) {
                        // The default message passes reverse as true, so it goes through this
                        // step; "abc" becomes "cba".
                        res[DecodeState2.index] = dst[length - DecodeState2.index - 1]
                        DecodeState2.index++
                    }
                    dst = res
                }

                if (pad > 0) {
                    DecodeState2.index = 0
                    while (DecodeState2.index < length) {
                        // params[2] is the same value as pad, subtracted from every character.
                        dst[DecodeState2.index] = (dst[DecodeState2.index].code - params[2]).toChar()
                        DecodeState2.index++
                    }
                }

                return String(dst)
            }
        }

        private val tab = charArrayOf()
    }
}
