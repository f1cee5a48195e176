/*
 * Holds four values read from a JSON response body: a score, two flags and a label. It exposes
 * them through read-only getters and also supplies field-based equals, hashCode and a toString
 * that mixes decrypted text pieces with the fields. Parsing enters through the companion
 * fromResponse, which hands the body to the nested JsonParser2.parse. That method builds a
 * JSONObject and reads each field with an opt call whose key comes from its own decodeString.
 * Getters and overrides also step two companion counters, stateIndex and stateSlot, which all
 * instances share and which are written modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import decoder.CharDecodeState2
import decoder.CipherState
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor values are private, and callers read them through the getters below.
 */
class JsonPayload(
    private val scoreValue: Double,
    private val flaggedValue: Boolean,
    private val labelValue: String,
    private val enabledValue: Boolean
) {
    /**
     * Returns scoreValue, and writes stateSlot from stateIndex + 93 before returning.
     */
    val score: Double
        get() {
            val index = stateIndex
            val value = scoreValue
            val next = index + 93
            stateSlot = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

    /**
     * Both writes to stateSlot start from the same stateIndex snapshot, first adding 3 and then
     * 53, so the second write is the one that stays.
     */
    val isFlagged: Boolean
        get() {
            var index = stateIndex
            val next = index + 3
            stateSlot = next % 128
            val value = flaggedValue
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            index += 53
            stateSlot = index % 128
            if (index % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

    /**
     * Unlike the other getters, this one reads stateSlot and writes stateIndex, and its guard
     * throws on an even sum.
     */
    val label: String
        get() {
            val slot = stateSlot
            val value = labelValue
            val next = slot + 7
            stateIndex = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    /**
     * Has no guard; for example, stateSlot 0 makes stateIndex 73 and then stateSlot (73 + 105) %
     * 128 = 50.
     */
    val isEnabled: Boolean
        get() {
            stateIndex = (stateSlot + 73) % 128
            val index = stateIndex
            val value = enabledValue
            stateSlot = (index + 105) % 128
            return value
        }

    /**
     * Reads a ResponseBody into a JsonPayload, decoding each JSON key name just before it is
     * looked up.
     */
    object JsonParser2 {

        // Branch counter; it never changes, so the guarded throw in parse is never reached.
        private var stateC = 1

        private var stateB = 0

        /**
         * Subtracted from every decoded char after offset is added, so each char moves by offset -
         * 71 in net.
         */
        private var seedA = 71

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(responseBody: ResponseBody): JsonPayload {
            // OkHttp's string() reads the whole body into memory and closes it, so a body can be
            // parsed only once.
            val jsonString = responseBody.string()
            val json = JSONObject(jsonString)
            // Falls back to 0.0 when the key is missing or its value is not numeric.
            val score = json.optDouble(
                decodeString(
                    10 - TextUtils.indexOf("", "", 0),
                    "",
                    ImageFormat.getBitsPerPixel(0) + 8,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 174,
                    false
                ).intern(),
                0.0
            )

            // Without an explicit default, optBoolean yields false when the key is missing or the
            // value cannot be read as a boolean.
            val isFlagged = json.optBoolean(
                decodeString(
                    11 - KeyEvent.getModifierMetaStateMask().toByte(),
                    "",
                    -ExpandableListView.getPackedPositionChild(0L),
                    Gravity.getAbsoluteGravity(0, 0) + 178,
                    false
                ).intern()
            )
            val labelLength = Color.argb(0, 0, 0, 0) + 19
            val labelShift = View.resolveSize(0, 0) + 17
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // Without an explicit default, optString yields an empty string when the key is
            // missing.
            val label = json.optString(
                decodeString(
                    labelLength,
                    "",
                    labelShift,
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 175,
                    false
                ).intern()
            )
            val length = PointF.length(0.0f, 0.0f)
            val isEnabled = json.optBoolean(
                decodeString(
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 11,
                    "",
                    6 - Drawable.resolveOpacity(0, 0),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 172,
                    true
                ).intern()
            )
            // Field order here matches the constructor: score, flagged, label, enabled.
            val payload = JsonPayload(score, isFlagged, label, isEnabled)
            val next = stateC + 83
            stateB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return payload
        }

        // Shifts each character, then optionally rotates and reverses the result.
        private fun decodeString(length: Int, input: String, shift: Int, offset: Int, reverse: Boolean): String {
            val inputChars = input.toCharArray()
            synchronized(CharDecodeState2.lock) {
                val decoded = CharArray(length)
                CharDecodeState2.pos = 0
                while (CharDecodeState2.pos < length) {
                    CharDecodeState2.current = inputChars[CharDecodeState2.pos]
                    decoded[CharDecodeState2.pos] =
                        (CharDecodeState2.current.code + offset).toChar()
                    val pos = CharDecodeState2.pos
                    decoded[pos] = (decoded[pos].code - seedA).toChar()
                    CharDecodeState2.pos = pos + 1
                }
                // Rotation as in the other decoder: with shift 2, "abcde" becomes "cdeab".
                if (shift > 0) {
                    CharDecodeState2.shift = shift
                    val copy = CharArray(length)
                    decoded.copyInto(copy, 0, 0, length)
                    copy.copyInto(
                        decoded,
                        length - CharDecodeState2.shift,
                        0,
                        CharDecodeState2.shift
                    )
                    copy.copyInto(decoded, 0, CharDecodeState2.shift, length)
                }
                // Reverses into a temporary array and copies it back, so decoded keeps its
                // identity.
                if (reverse) {
                    val reversed = CharArray(length)
                    CharDecodeState2.pos = 0
                    while (CharDecodeState2.pos < length) {
                        reversed[CharDecodeState2.pos] =
                            decoded[length - CharDecodeState2.pos - 1]
                        CharDecodeState2.pos++
                    }
                    reversed.copyInto(decoded, 0, 0, length)
                }
                return String(decoded)
            }
        }
    }

    companion object {

        /**
         * This field and the next two are XORed into every output char of decrypt;
         * resetCipherState leaves only cipherKey nonzero.
         */
        private var cipherOffset = 0

        private var cipherSalt = 0L

        private var cipherKey = '\u0000'

        // Branch counters; stateIndex stays odd and stateSlot even, so the guarded throws are never reached.
        private var stateIndex = 1
        private var stateSlot = 0

        /**
         * With stateSlot still 0, the last step sets stateIndex to 17, which the getters and
         * overrides then build on.
         */
        init {
            stateIndex = 1
            resetCipherState()
            stateIndex = (stateSlot + 17) % 128
        }

        private fun resetCipherState() {
            cipherOffset = 0
            cipherSalt = 0L
            cipherKey = '\u785d'
        }

        // Mixes the input with a rolling key/state pair and the cipher fields.
        private fun decrypt(
            seed: Char,
            input: String,
            increment: Int,
            keyText: String,
            stateText: String
        ): String {
            val stateChars = stateText.toCharArray()
            val keyChars = keyText.toCharArray()
            val inputChars = input.toCharArray()
            return synchronized(CipherState.lock) {
                val key = keyChars.copyOf()
                val state = stateChars.copyOf()
                // The increment is cut to a char, so only its low 16 bits are added to state[2].
                key[0] = (seed.code xor key[0].code).toChar()
                state[2] = (state[2].code + increment.toChar().code).toChar()
                val length = inputChars.size
                val output = CharArray(length)
                CipherState.pos = 0
                while (CipherState.pos < length) {
                    val pos = CipherState.pos
                    val stateIdx = (pos + 2) % 4
                    val keyIdx = (pos + 3) % 4
                    // The largest possible sum, 65535 * 32718 + 65535 = 2,144,239,665, stays below
                    // Int.MAX_VALUE, so this Int math cannot overflow.
                    val product = key[pos % 4].code * 32718
                    val stateChar = state[stateIdx]
                    val mixed = ((product + stateChar.code) % 65535).toChar()
                    CipherState.temp = mixed
                    state[keyIdx] = ((key[keyIdx].code * 32718 + stateChar.code) / 65535).toChar()
                    key[keyIdx] = mixed
                    val outPos = CipherState.pos
                    output[outPos] =
                        (mixed.code.toLong() xor inputChars[outPos].code.toLong() xor cipherSalt xor cipherOffset.toLong() xor cipherKey.code.toLong()).toInt().toChar()
                    CipherState.pos = outPos + 1
                }
                String(output)
            }
        }

        /**
         * IOException and JSONException from parse reach the caller; stateSlot is updated before
         * and after parsing.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(responseBody: ResponseBody): JsonPayload {
            val next = stateIndex + 117
            stateSlot = next % 128
            if (next % 2 != 0) {
                JsonParser2.parse(responseBody)
                throw NullPointerException()
            }
            val payload = JsonParser2.parse(responseBody)
            stateSlot = (stateIndex + 17) % 128
            return payload
        }
    }

    /**
     * Alternates four interned decrypted pieces with the four fields in constructor order, then
     * closes with ')'.
     */
    override fun toString(): String {
        val text = StringBuilder()
            .append(
                decrypt(
                    (17342 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    "",
                    1900761095 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    "",
                    ""
                ).intern()
            )
            .append(scoreValue)
            .append(
                decrypt(
                    (Color.green(0) + 4629).toChar(),
                    "",
                    -1862802821 - (Process.myTid() shr 22),
                    "",
                    ""
                ).intern()
            )
            .append(flaggedValue)
            .append(
                decrypt(
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    "",
                    TextUtils.indexOf("", "", 0, 0),
                    "",
                    ""
                ).intern()
            )
            .append(labelValue)
            .append(
                decrypt(
                    (2365 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                    "",
                    ViewConfiguration.getScrollBarFadeDuration() shr 16,
                    "",
                    ""
                ).intern()
            )
            .append(enabledValue)
            .append(')')
            .toString()
        val next = stateIndex + 57
        stateSlot = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Checks identity first, then type, then fields in the same order hashCode uses: score,
     * flagged, label, enabled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JsonPayload) {
            val next = stateSlot + 87
            stateIndex = next % 128
            return next % 2 == 0
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (java.lang.Double.compare(scoreValue, other.scoreValue) != 0) {
            val next = stateSlot + 51
            var slot = next % 128
            stateIndex = slot
            val result = next % 2 == 0
            slot += 11
            stateSlot = slot % 128
            if (slot % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
        if (flaggedValue != other.flaggedValue) {
            val next = stateSlot + 91
            stateIndex = next % 128
            return next % 2 == 0
        }
        if (labelValue != other.labelValue) {
            stateIndex = (stateSlot + 109) % 128
            return false
        }
        return enabledValue == other.enabledValue
    }

    /**
     * Computes ((score hash * 31 + flagged) * 31 + label hash) * 31 + enabled, where each flag
     * counts as 1 or 0, so payloads that are equal hash alike. For example, score 0.0, flagged
     * true, label "" and enabled false give 961.
     */
    override fun hashCode(): Int {
        stateIndex = (stateSlot + 85) % 128
        val scoreHash = scoreValue.hashCode() * 31
        val flagged = if (flaggedValue) 1 else 0
        // Starts at 1 for enabled and is replaced by 0 when enabledValue is false.
        var enabledHash = 1
        val partial = ((scoreHash + (if (flagged != 0) 1 else flagged)) * 31 + labelValue.hashCode()) * 31
        val enabled = if (enabledValue) 1 else 0
        if (enabled != 0) {
            stateSlot = (stateIndex + 7) % 128
        } else {
            enabledHash = enabled
        }
        val result = partial + enabledHash
        stateIndex = (stateSlot + 41) % 128
        return result
    }

}
