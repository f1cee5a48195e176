/*
 * Converts a ResponseFaceLogin network bean into a FaceLoginResult by passing six of its fields
 * straight through. It also keeps a private routine that rebuilds text from a slice of a shared
 * character table under the DecodeState2 lock. After building the result, toFaceLoginResult
 * updates stateIndex from counter inside an also block, so the caller still gets the same result
 * object.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.results.FaceLoginResult
import decoder.DecodeState2

object FaceLoginMapper {
    // Branch counter; it never changes, so the guarded throw below is never reached.
    private var counter = 1

    /**
     * Written by toFaceLoginResult as (counter + 39) % 128, which is 40 while counter stays 1.
     */
    private var stateIndex = 0

    /**
     * Starts empty, and decodeString copies from it, so any layout with a nonzero length needs the
     * table filled first or arraycopy throws IndexOutOfBoundsException.
     */
    private var table = CharArray(0)

    @JvmStatic
    fun toFaceLoginResult(response: ResponseFaceLogin): FaceLoginResult {
        // Arguments are positional, so their order must match FaceLoginResult's constructor; the
        // also block runs only after construction.
        return FaceLoginResult(response.faceMatch, response.customerId, response.interviewId, response.interviewToken, response.token, response.transactionId).also {
            val next = counter + 39
            stateIndex = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    // Rebuilds a string from a slice of the character table.
    private fun decodeString(
        reverse: Boolean,
        layout: IntArray,
        input: String?
    ): String {
        // ISO_8859_1 gives one byte per char, and the loop reads one byte per output position, so
        // a non-null input must be at least layout[1] chars long.
        val inputBytes = input?.toByteArray(Charsets.ISO_8859_1)
        return synchronized(DecodeState2.lock) {
            // The steps run in a fixed order: mix with the input, rotate, reverse, then subtract.
            val start = layout[0]
            val length = layout[1]
            val subtrahend = layout[2]
            val rotation = layout[3]
            var chars = CharArray(length)
            System.arraycopy(table, start, chars, 0, length)
            if (inputBytes != null) {
                val mixed = CharArray(length)
                DecodeState2.pos = 0
                var previous = '\u0000'
                while (DecodeState2.pos < length) {
                    val pos = DecodeState2.pos
                    // Each char is twice the table char minus the previous result, plus 1 where
                    // the input byte is 1; for example, table char 65 with previous 0 and byte 1
                    // gives 131.
                    mixed[pos] = if (inputBytes[pos].toInt() == 1) {
                        ((chars[pos].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        ((chars[pos].code shl 1) - previous.code).toChar()
                    }
                    previous = mixed[pos]
                    DecodeState2.pos = pos + 1
                }
                chars = mixed
            }
            // Left rotation: with length 5 and rotation 2, tail is 3, so "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, chars, tail, rotation)
                System.arraycopy(copy, rotation, chars, 0, tail)
            }
            if (reverse) {
                val reversed = CharArray(length)
                DecodeState2.pos = 0
                while (DecodeState2.pos < length) {
                    val pos = DecodeState2.pos
                    reversed[pos] = chars[length - pos - 1]
                    DecodeState2.pos = pos + 1
                }
                chars = reversed
            }
            // The subtraction runs last, after rotation and reversal, so it shifts the final
            // positions.
            if (subtrahend > 0) {
                DecodeState2.pos = 0
                while (DecodeState2.pos < length) {
                    val pos = DecodeState2.pos
                    chars[pos] = (chars[pos].code - layout[2]).toChar()
                    DecodeState2.pos = pos + 1
                }
            }
            String(chars)
        }
    }
}
