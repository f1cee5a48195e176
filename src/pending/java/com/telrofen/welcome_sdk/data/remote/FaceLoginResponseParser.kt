/*
 * Turns a face-login HTTP response body into a ResponseFaceLogin. parseFaceLogin reads the body as
 * one JSON object and looks up each field under a key name computed at runtime by decryptString or
 * decodeString. Both decoders use key fields that initKeys sets during init. Each decoder keeps
 * its loop index in SharedState and locks there, so concurrent calls to the same decoder run one
 * at a time. counter and status are object-wide fields, and a parity branch on them picks the key
 * for the tolerateFaceAnomalies lookup.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin
import okhttp3.ResponseBody
import org.json.JSONObject

object FaceLoginResponseParser {

    // Decodes an obfuscated string with a keyed linear-congruential stream.
    private fun decryptString(seed: Char, data: String, offset: Int, key1: String, key2: String): String {
        // The lock covers the whole loop because position and lastValue live in
        // SharedState.CipherState, and two threads sharing them would skip or repeat indices.
        synchronized(SharedState.CipherState.lock) {
            val sec = key2.toCharArray()
            val rand = key1.toCharArray()
            val input = data.toCharArray()
            
            val randCopy = rand.clone()
            val secCopy = sec.clone()
            
            // seed is xored into the first char of the key1 copy, and offset is added to the third
            // char of the key2 copy, so the same key strings give a different stream per call.
            randCopy[0] = (randCopy[0].code xor seed.code).toChar()
            secCopy[2] = (secCopy[2].code + offset.toChar().code).toChar()

            val m = secCopy
            val e = randCopy
            val result = CharArray(input.size)
            SharedState.CipherState.position = 0

            while (SharedState.CipherState.position < input.size) {
                // The slots cycle through four indices; at position 5, p=1, q=3 and r=0.
                val p = SharedState.CipherState.position % 4
                val q = (SharedState.CipherState.position + 2) % 4
                val r = (SharedState.CipherState.position + 3) % 4

                // The stream char is the remainder mod 65535; the quotient is carried into m[r]
                // and temp replaces e[r], so each char depends on all earlier steps.
                val temp = ((e[p].code * 32718 + m[q].code) % 65535).toChar()
                SharedState.CipherState.lastValue = temp

                m[r] = ((e[r].code * 32718 + m[q].code) / 65535).toChar()
                e[r] = temp

                result[SharedState.CipherState.position] = (temp.code.toLong() xor input[SharedState.CipherState.position].code.toLong() xor xorKeyLong xor xorKeyInt.toLong() xor xorKeyChar.code.toLong()).toInt().toChar()

                SharedState.CipherState.position++
            }

            return String(result)
        }
    }

    // Decodes an obfuscated string with a 16-round TEA-style block decryption over char pairs.
    private fun decodeString(encoded: String, length: Int): String {
        // This lock exists for the same reason as in decryptString: the position here is shared.
        synchronized(SharedState.DecodeState.lock) {
            val chars = encoded.toCharArray()
            val result = CharArray(chars.size)
            SharedState.DecodeState.position = 0
            val pair = CharArray(2)

            // Each pass consumes two chars and reads position + 1, so encoded must have an even
            // length.
            while (SharedState.DecodeState.position < chars.size) {
                pair[0] = chars[SharedState.DecodeState.position]
                pair[1] = chars[SharedState.DecodeState.position + 1]

                var sum = 0xE358

                // Each of the sixteen rounds updates pair[1] and then pair[0], each using the
                // other's newest value. The sum starts at 0xE358 and drops by 0x9E37 per round.
                for (i in 0 until 16) {
                    pair[1] = ((pair[1].code - (((pair[0].code shl 4) + xorKeyC.code) xor ((pair[0].code + sum) xor ((pair[0].code ushr 5) + xorKeyD.code)))).toChar())
                    pair[0] = ((pair[0].code - (((pair[1].code + sum) xor ((pair[1].code shl 4) + xorKeyA.code)) xor ((pair[1].code ushr 5) + xorKeyB.code))).toChar())
                    sum -= 0x9E37
                }

                result[SharedState.DecodeState.position] = pair[0]
                result[SharedState.DecodeState.position + 1] = pair[1]
                SharedState.DecodeState.position += 2
            }

            // Only the first length chars are returned; a length larger than the char count
            // throws.
            return String(result, 0, length)
        }
    }

    private var counter = 0
    private var status = 0
    private var xorKeyA: Char = 0.toChar()
    private var xorKeyB: Char = 0.toChar()
    private var xorKeyC: Char = 0.toChar()
    private var xorKeyD: Char = 0.toChar()
    private var xorKeyInt: Int = 0
    private var xorKeyLong: Long = 0L
    private var xorKeyChar: Char = 0.toChar()

    /**
     * This runs once, on first use of the object, before any decoder is called. status goes from 0
     * to 1, the keys are set, and then status becomes (0 + 3) % 128 = 3.
     */
    init {
        status++
        initKeys()
        status = (counter + 3) % 128
    }

    private fun initKeys() {
        xorKeyA = '\u2b7b'
        xorKeyB = '\u75a9'
        xorKeyC = '\ubcde'
        xorKeyD = '\u574c'
        xorKeyInt = 0
        xorKeyLong = 0L
        xorKeyChar = '\u0b1e'
    }

    @JvmStatic
    fun parseFaceLogin(body: ResponseBody): ResponseFaceLogin {
        // string() reads the whole body, and JSONObject throws JSONException if the text is not a
        // JSON object.
        val response = JSONObject(body.string())
        
        // This field stays null when its key is absent, whereas optString falls back to "" and
        // optBoolean falls back to false.
        var tolerateFaceAnomalies: Boolean? = null
        if (response.has(
                decryptString(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    "",
                    MotionEvent.axisFromString("") + 373894351,
                    "",
                    ""
                ).intern()
            )
        ) {
            // Since status is 3, next is 8 and counter becomes 8; 8 is even, so the else branch
            // supplies the key.
            val next = status + 5
            counter = next % 128
            // getBoolean throws if the value cannot be read as a boolean, so a bad flag fails the
            // whole parse.
            tolerateFaceAnomalies = response.getBoolean(
                if (next % 2 != 0) {
                    decryptString(
                        (ViewConfiguration.getScrollBarSize() / 105).toChar(),
                        "",
                        (android.os.Process.myTid() shr 103) + 373894350,
                        "",
                        ""
                    ).intern()
                } else {
                    decryptString(
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        "",
                        373894350 - (android.os.Process.myTid() shr 22),
                        "",
                        ""
                    ).intern()
                }
            )
        }
        
        val firstName = response.optString(decryptString((android.os.Process.myTid() shr 22).toChar(), "", ViewConfiguration.getEdgeSlop() shr 16, "", "").intern())
        
        val lastName = response.optString(decryptString((7397 + Color.argb(0, 0, 0, 0)).toChar(), "", ExpandableListView.getPackedPositionGroup(0L) - 1820728212, "", "").intern())
        
        val email = response.optString(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 11).intern())
        
        val phone = response.optString(decryptString((((android.os.Process.getThreadPriority(0) + 20) shr 6) + 25293).toChar(), "", View.resolveSizeAndState(0, 0, 0), "", "").intern())
        
        val language = response.optString(decryptString((58982 + Color.red(0)).toChar(), "", View.MeasureSpec.getSize(0) + 306851183, "", "").intern())
        
        val requireFaceVerification = response.optBoolean(decodeString("", View.combineMeasuredStates(0, 0) + 9).intern())

        // The sign of this value is mapped to -1, 0 or 1, then added to 12 to form the decoded key
        // length.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val nonBlockingWarning = response.optBoolean(decodeString("", (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 12).intern())
        val tolerateSuspiciousFace = response.optBoolean(decodeString("", (ViewConfiguration.getEdgeSlop() shr 16) + 12).intern())

        // The argument order must match the ResponseFaceLogin constructor, and the last argument
        // may be null.
        val result = ResponseFaceLogin(firstName, lastName, email, phone, language, requireFaceVerification, nonBlockingWarning, tolerateSuspiciousFace, tolerateFaceAnomalies)
        // next = 3 + 51 = 54 is stored as counter, and its parity decides between throwing and
        // returning result.
        val next = status + 51
        counter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        } else {
            return result
        }
    }

}
