/*
 * Holds an enabled flag, two optional Step values and a verified flag read from an HTTP response.
 * fromResponse passes the body to SessionParser.parseResponse, which parses it as JSON, reads the
 * two booleans, parses the two nested objects through Step.parse and builds the SessionState. The
 * JSON keys and the toString labels come from decode helpers that hold locks on sharedstate
 * objects while they work. As in AccessToken, most members step two companion counters shared by
 * all instances, modulo 128, and throw when a sum has the wrong parity.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import okhttp3.ResponseBody
import org.json.JSONObject
import sharedstate.BitStringState
import sharedstate.IndexedStringState

class SessionState(
    enabled: Boolean,
    first: Step?,
    second: Step?,
    private val verified: Boolean
) {
    private val enabledValue: Boolean = enabled
    private val firstValue: Step? = first
    private val secondValue: Step? = second

    val enabled: Boolean
        get() {
            // After init oddCounter is 19, so i = 128 is even, evenCounter becomes 0 and next
            // becomes 65, which is odd, so the flag is returned without error.
            val i = oddCounter + 109
            var next = i % 128
            evenCounter = next
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            val value = enabledValue
            next += 65
            oddCounter = next % 128
            if (next % 2 == 0) {
                66 / 0
            }
            return value
        }

    val first: Step?
        get() {
            // With evenCounter even, i is odd and no exception is thrown; oddCounter takes the odd
            // value i % 128.
            val current = evenCounter
            val value = firstValue
            val i = current + 115
            oddCounter = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    val second: Step?
        get() {
            val current = oddCounter
            // The field is read in both branches; with oddCounter odd, i is even, the else branch
            // runs, and current + 59 is also even, so nothing throws.
            val i = current + 15
            evenCounter = i % 128
            val value: Step?
            if (i % 2 != 0) {
                value = secondValue
                21 / 0
            } else {
                value = secondValue
            }
            val next = current + 59
            evenCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

    override fun equals(other: Any?): Boolean {
        // With evenCounter even, i is odd and the comparison proceeds; fields are compared in
        // order: enabled, first, second, verified.
        val i = evenCounter + 3
        var next = i % 128
        oddCounter = next
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) return true
        if (other !is SessionState) return false

        if (enabledValue != other.enabledValue) {
            // next is odd here, so adding 101 makes it even and false is returned without
            // throwing.
            next += 101
            evenCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        // Step values are compared with their own equals.
        if (firstValue != other.firstValue) {
            evenCounter = (oddCounter + 111) % 128
            return false
        }
        if (secondValue != other.secondValue) return false
        return verified == other.verified
    }

    override fun hashCode(): Int {
        // Computes ((e*31 + h1)*31 + h2)*31 + v, where e and v are 1 for true and h1 and h2 are
        // the Step hashes or 0 for null. Example: enabled true, both steps null, verified true
        // gives 31, 961, 29791, then 29792.
        evenCounter = (oddCounter + 21) % 128
        var last = 1
        var result = (if (enabledValue) 1 else 0) * 31
        result = (result + (firstValue?.hashCode() ?: 0)) * 31
        var secondHash = 0
        val second = secondValue
        if (second == null) {
            // For a null second step, secondHash stays 0 while oddCounter is odd; it becomes 1
            // only when i is odd.
            val i = oddCounter + 11
            evenCounter = i % 128
            if (i % 2 != 0) {
                secondHash = 1
            }
        } else {
            secondHash = second.hashCode()
        }
        result = (result + secondHash) * 31
        if (verified) {
            oddCounter = (evenCounter + 117) % 128
        } else {
            last = 0
        }
        return result + last
    }

    override fun toString(): String {
        // Each label comes from decode and is interned, followed by the field it names; the text
        // ends with ')'.
        val text = StringBuilder()
            .append(decode(false, intArrayOf(), "").intern()).append(enabledValue)
            .append(decode(true, intArrayOf(), "").intern()).append(firstValue)
            .append(decode(true, intArrayOf(), "").intern()).append(secondValue)
            .append(decode(true, intArrayOf(), "").intern()).append(verified).append(')')
            .toString()
        // With oddCounter odd, i is even and the text is returned.
        val i = oddCounter + 67
        evenCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        // Control-flow counters; the parity checks never trip while evenCounter stays even and oddCounter odd.
        private var evenCounter: Int = 0
        private var oddCounter: Int = 0
        /**
         * Filled with an empty array by initTable in the companion init, before any decode call.
         */
        private lateinit var table: CharArray

        init {
            oddCounter = 1
            initTable()
            oddCounter = (evenCounter + 19) % 128
        }

        private fun initTable() {
            table = charArrayOf()
        }

        // Rebuilds an obfuscated string from a slice of the table, the bit string and the given parameters.
        private fun decode(reverse: Boolean, params: IntArray, bits: String?): String {
            val bytes = if (bits != null) (bits as java.lang.String).getBytes("") else null
            synchronized(BitStringState.lock) {
                val start = params[0]
                val length = params[1]
                val offset = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(table, start, chars, 0, length)
                if (bytes != null) {
                    val result = CharArray(length)
                    BitStringState.index = 0
                    var previous = 0
                    while (BitStringState.index < length) {
                        val position = BitStringState.index
                        if (bytes[position].toInt() == 1) {
                            result[position] = ((chars[position].code shl 1) + 1 - previous).toChar()
                        } else {
                            result[position] = ((chars[position].code shl 1) - previous).toChar()
                        }
                        previous = result[position].code
                        BitStringState.index = position + 1
                    }
                    chars = result
                }
                // Same left rotation as in AccessToken: the chars from rotation onward move to the
                // front.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val tail = length - rotation
                    System.arraycopy(copy, 0, chars, tail, rotation)
                    System.arraycopy(copy, rotation, chars, 0, tail)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    BitStringState.index = 0
                    while (BitStringState.index < length) {
                        val position = BitStringState.index
                        reversed[position] = chars[length - position - 1]
                        BitStringState.index = position + 1
                    }
                    chars = reversed
                }
                // Unlike the AccessToken helper, the offset is applied last, after rotating and
                // reversing.
                if (offset > 0) {
                    BitStringState.index = 0
                    while (BitStringState.index < length) {
                        val position = BitStringState.index
                        chars[position] = chars[position] - offset
                        BitStringState.index = position + 1
                    }
                }
                return String(chars)
            }
        }

        /**
         * Handles HTTP response and create [SessionState] from JSON string. Throws exception if json is invalid.
         */
        @JvmStatic
        fun fromResponse(body: ResponseBody): SessionState {
            // With evenCounter even, i is odd, so the first branch is skipped and the body is
            // parsed only once; with oddCounter odd, next is even and the division is skipped.
            val i = evenCounter + 83
            oddCounter = i % 128
            if (i % 2 == 0) {
                SessionParser.parseResponse(body)
                throw NullPointerException()
            }
            val state = SessionParser.parseResponse(body)
            val next = oddCounter + 93
            evenCounter = next % 128
            if (next % 2 != 0) {
                34 / 0
            }
            return state
        }

        /**
         * Keeps its own counters, shift and table, separate from the outer companion's.
         */
        private object SessionParser {
            private var shift = 298
            private var useChars = true
            private var useBytes = true
            private var evenCounter = 0
            private var oddCounter = 1
            private var table = charArrayOf()

            // Maps the given codes through the table, last code first.
            private fun decode(codes: IntArray?, text: String?, offset: Int, bits: String?): String {
                val bytes = if (bits != null) (bits as java.lang.String).getBytes("") else null
                val chars = text?.toCharArray()
                synchronized(IndexedStringState.lock) {
                    val source = table
                    val base = shift
                    if (useBytes) {
                        IndexedStringState.length = bytes!!.size
                        val result = CharArray(IndexedStringState.length)
                        IndexedStringState.index = 0
                        while (IndexedStringState.index < IndexedStringState.length) {
                            val position = IndexedStringState.index
                            val last = IndexedStringState.length - 1
                            val current = IndexedStringState.index
                            result[position] = (source[bytes[last - current] + offset].code - base).toChar()
                            IndexedStringState.index = current + 1
                        }
                        return String(result)
                    }
                    if (useChars) {
                        IndexedStringState.length = chars!!.size
                        val result = CharArray(IndexedStringState.length)
                        IndexedStringState.index = 0
                        while (IndexedStringState.index < IndexedStringState.length) {
                            val position = IndexedStringState.index
                            val last = IndexedStringState.length - 1
                            val current = IndexedStringState.index
                            result[position] = (source[chars[last - current].code - offset].code - base).toChar()
                            IndexedStringState.index = current + 1
                        }
                        return String(result)
                    }
                    IndexedStringState.length = codes!!.size
                    val result = CharArray(IndexedStringState.length)
                    IndexedStringState.index = 0
                    while (IndexedStringState.index < IndexedStringState.length) {
                        val position = IndexedStringState.index
                        val last = IndexedStringState.length - 1
                        val current = IndexedStringState.index
                        result[position] = (source[codes[last - current] - offset].code - base).toChar()
                        IndexedStringState.index = current + 1
                    }
                    return String(result)
                }
            }

            fun parseResponse(body: ResponseBody): SessionState {
                // body.string() consumes the body; invalid JSON makes JSONObject throw.
                val text = body.string()
                val json = JSONObject(text)
                // optBoolean returns false when the key is missing.
                val enabled = json.optBoolean(
                    decode(null, null, (KeyEvent.getMaxKeyCode() shr 16) + 127, "").intern()
                )
                // getJSONObject throws JSONException when the key is missing, so the first step is
                // required.
                val first = Step.parse(
                    json.getJSONObject(decode(null, null, 126 - TextUtils.indexOf("", '0'), "").intern())
                )
                val complexToFloat = TypedValue.complexToFloat(0)
                // optJSONObject returns null when the key is missing, and that null is passed to
                // Step.parse.
                val second = Step.parse(
                    json.optJSONObject(
                        decode(
                            null,
                            null,
                            127 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            ""
                        ).intern()
                    )
                )
                val threadTime = SystemClock.currentThreadTimeMillis()
                val verified = json.optBoolean(
                    decode(
                        null,
                        null,
                        128 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                        ""
                    ).intern()
                )
                val state = SessionState(enabled, first, second, verified)
                // With evenCounter even, i is odd and the state is returned.
                val i = evenCounter + 77
                oddCounter = i % 128
                if (i % 2 == 0) {
                    30 / 0
                }
                return state
            }
        }
    }
}
