/*
 * Wraps one token string from an HTTP response and gives it value equality based on that string.
 * The companion's fromResponse hands the body to the private TokenParser, which reads the whole
 * body as text, parses it as a JSON object and wraps one string field in a new AccessToken. The
 * JSON key and the toString prefix are built at run time by the two decode helpers. Most members
 * also step two counters shared by all instances, modulo 128, and throw when a sum has the wrong
 * parity. The decode helpers use loop state on sharedstate objects while holding those objects'
 * locks, so concurrent decodes run one at a time.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import okhttp3.ResponseBody
import org.json.JSONObject
import sharedstate.ByteDecodeState
import sharedstate.CharDecodeState2

class AccessToken(
    value: String
) {
    /**
     * Only this field takes part in equals and hashCode, so two tokens with the same string are
     * equal and hash alike.
     */
    private val tokenValue: String = value

    val value: String
        get() {
            // After companion init oddCounter is 71, so i = 90 is even and nothing throws;
            // evenCounter becomes 90, next becomes 123 and oddCounter 123, which is odd, so the
            // token is returned. Adding 19, then 33, keeps oddCounter odd from call to call.
            val i = oddCounter + 19
            var next = i % 128
            evenCounter = next
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            val result = tokenValue
            next += 33
            oddCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

    /**
     * A null argument takes the `!is` branch, like any object of another type.
     */
    override fun equals(other: Any?): Boolean {
        val matched = true
        if (this === other) {
            oddCounter = (evenCounter + 61) % 128
            return true
        }
        if (other !is AccessToken) {
            val i = oddCounter + 31
            evenCounter = i % 128
            // While oddCounter is odd, i is even and this returns false; it returns true only when
            // i is odd.
            return if (i % 2 == 0) false else matched
        }

        // Reached only for another AccessToken; the result rests on string equality of the two
        // tokens alone.
        if (tokenValue != other.tokenValue) return false

        return true
    }

    override fun hashCode(): Int {
        val i = oddCounter + 21
        evenCounter = i % 128
        // With oddCounter odd, i is even and the hash of the token string is returned.
        if (i % 2 != 0) {
            tokenValue.hashCode()
            throw NullPointerException()
        }
        return tokenValue.hashCode()
    }

    /**
     * The text is a decoded prefix, the raw token value and ')', so the full token appears in any
     * log that prints this object.
     */
    override fun toString(): String {
        val text = StringBuilder()
            .append(
                decode(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 40,
                    "",
                    3 - TextUtils.lastIndexOf("", '0', 0),
                    (KeyEvent.getMaxKeyCode() shr 16) + 218,
                    false
                ).intern()
            )
            .append(tokenValue).append(')').toString()
        // Counters are stepped only after the text is built; the result does not depend on them.
        evenCounter = (oddCounter + 103) % 128
        return text
    }

    /**
     * These fields are static, shared by every AccessToken, and changed without any lock.
     */
    companion object {
        // Control-flow counters; the parity checks never trip while evenCounter stays even and oddCounter odd.
        private var shift: Int = 0
        private var evenCounter: Int = 0
        private var oddCounter: Int = 0

        init {
            oddCounter = 1
            initShift()
            // With evenCounter still 0, oddCounter ends at 71 and shift is 117 before any instance
            // is used.
            oddCounter = (evenCounter + 71) % 128
        }

        private fun initShift() {
            shift = 117
        }

        // Shifts each char, then rotates and optionally reverses the result.
        private fun decode(length: Int, text: String?, rotation: Int, offset: Int, reverse: Boolean): String {
            // Reads `length` chars of text, adds offset and subtracts shift from each, then
            // left-rotates by rotation and may reverse. Rotation example: length 5, rotation 2,
            // "abcde" becomes "cdeab". The text must hold at least `length` chars, and rotation
            // must not exceed length.
            val chars = text?.toCharArray()
            synchronized(CharDecodeState2.lock) {
                var result = CharArray(length)
                CharDecodeState2.index = 0
                while (CharDecodeState2.index < length) {
                    CharDecodeState2.current = chars!![CharDecodeState2.index].code
                    result[CharDecodeState2.index] = (CharDecodeState2.current + offset).toChar()
                    val position = CharDecodeState2.index
                    result[position] = result[position] - shift
                    CharDecodeState2.index = position + 1
                }
                if (rotation > 0) {
                    CharDecodeState2.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    val head = CharDecodeState2.rotation
                    System.arraycopy(copy, 0, result, length - head, head)
                    val tail = CharDecodeState2.rotation
                    System.arraycopy(copy, tail, result, 0, length - tail)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    CharDecodeState2.index = 0
                    while (CharDecodeState2.index < length) {
                        val position = CharDecodeState2.index
                        reversed[position] = result[length - position - 1]
                        CharDecodeState2.index = position + 1
                    }
                    result = reversed
                }
                return String(result)
            }
        }

        /**
         * Handles HTTP response and create [AccessToken] from JSON string. Throws exception if json is invalid.
         */
        @JvmStatic
        fun fromResponse(body: ResponseBody): AccessToken {
            // With evenCounter even, i is odd, parity is 1 and the division is skipped.
            val i = evenCounter + 33
            oddCounter = i % 128
            val parity = i % 2
            // The body is read and parsed before the parity test, so it is consumed either way.
            val token = TokenParser.parse(body)
            if (parity == 0) {
                13 / 0
            }
            return token
        }
    }

    /**
     * Holds its own counters, separate from the companion's, and the tables that feed decode;
     * `data` starts as an empty non-null array, so decode reads from it rather than from
     * shortTable.
     */
    private object TokenParser {
        private var base = -47620195
        private var shortTable: ShortArray? = null
        private var evenCounter = 0
        private var oddCounter = 1
        private var data: ByteArray? = byteArrayOf()
        private var lengthShift = 46
        private var charBase = -318480526

        fun parse(body: ResponseBody): AccessToken {
            // ResponseBody.string() reads the entire body and closes it, so the body cannot be
            // read again. JSONObject throws JSONException when the text is not valid JSON.
            val text = body.string()
            // optString yields an empty string when the key is missing, so a response without the
            // field still produces an AccessToken, holding "".
            val value: String = JSONObject(text).optString(
                decode(
                    (-1 - TextUtils.indexOf("", '0', 0)).toShort(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 47620206,
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toByte(),
                    -44 - TextUtils.lastIndexOf("", '0', 0, 0),
                    318480643 - TextUtils.getCapsMode("", 0, 0)
                ).intern()
            )
            val token = AccessToken(value)
            oddCounter = (evenCounter + 83) % 128
            return token
        }

        // Builds a string where each char is the previous one plus a masked key byte.
        private fun decode(mask: Short, start: Int, key: Byte, lengthOffset: Int, firstChar: Int): String {
            synchronized(ByteDecodeState.lock) {
                val builder = StringBuilder()
                val keyShift = lengthShift
                var length = lengthOffset + keyShift
                var fromTable = 0
                if (length == -1) {
                    fromTable = 1
                }
                if (fromTable != 0) {
                    val bytes = data
                    length = if (bytes != null) {
                        (bytes[base + start] + keyShift).toByte().toInt()
                    } else {
                        (shortTable!![base + start] + keyShift).toShort().toInt()
                    }
                }
                // A length of zero or less gives an empty string.
                if (length > 0) {
                    // fromTable adds one, so a length read from the table is followed by entries
                    // starting just past it.
                    ByteDecodeState.position = start + length - 2 + base + fromTable
                    ByteDecodeState.current = (firstChar + charBase).toChar()
                    builder.append(ByteDecodeState.current)
                    ByteDecodeState.previous = ByteDecodeState.current
                    ByteDecodeState.index = 1
                    while (ByteDecodeState.index < length) {
                        val bytes = data
                        if (bytes != null) {
                            val value = bytes[ByteDecodeState.position--]
                            ByteDecodeState.current =
                                (ByteDecodeState.previous.code + ((value + mask).toByte().toInt() xor key.toInt())).toChar()
                        } else {
                            val value = shortTable!![ByteDecodeState.position--]
                            ByteDecodeState.current =
                                (ByteDecodeState.previous.code + ((value + mask).toShort().toInt() xor key.toInt())).toChar()
                        }
                        builder.append(ByteDecodeState.current)
                        ByteDecodeState.previous = ByteDecodeState.current
                        ByteDecodeState.index++
                    }
                }
                return builder.toString()
            }
        }
    }
}
