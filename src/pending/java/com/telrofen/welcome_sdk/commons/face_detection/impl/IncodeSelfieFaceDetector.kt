/*
 * Runs the selfie face-detector kit from RecogManager on bitmaps. It times each call and passes
 * the elapsed milliseconds, the face count and the first face to a_2.a. It reports through
 * isOperational whether the kit exists. The companion decoder uses the same pair-and-grid scheme
 * as the ID detector, sharing CharDecodeState and its lock.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.telrofen.recogkitandroid.Face
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.commons.RecogManager
import timber.log.a_2
import SharedState.CharDecodeState

/**
 * Class that implements Incode face detector.
 *
 * @param manager Manager class to retrieve the facedetector object
 */
@Keep
class IncodeSelfieFaceDetector(manager: RecogManager) {

    companion object {
        /**
         * Sent as the threshold on every detect call to the kit.
         */
        const val INCODE_FACE_DETECTOR_THRESHOLD = 0.95.toFloat()

        private var decodeTable = charArrayOf()
        private var decodeKey = '\u0007'

        // Decodes an obfuscated string by character pairs through the lookup table
        private fun decode(shift: Byte, encoded: String?, length: Int): String {
            val chars = encoded?.toCharArray()
            synchronized(CharDecodeState.lock) {
                val table = decodeTable
                val key = decodeKey.code
                val result = CharArray(length)
                val pairLength: Int
                if (length % 2 != 0) {
                    pairLength = length - 1
                    // The unpaired last char of an odd length is only lowered by shift; it is
                    // written before the loop, which never reaches that index.
                    result[pairLength] = (chars!![pairLength].code - shift).toChar()
                } else {
                    pairLength = length
                }
                if (pairLength > 1) {
                    CharDecodeState.index = 0
                    while (CharDecodeState.index < pairLength) {
                        CharDecodeState.first = chars!![CharDecodeState.index].code
                        CharDecodeState.second = chars[CharDecodeState.index + 1].code
                        // Equal codes would share a grid cell, so they skip the grid and are each
                        // lowered by shift instead.
                        if (CharDecodeState.first == CharDecodeState.second) {
                            result[CharDecodeState.index] = (CharDecodeState.first - shift).toChar()
                            result[CharDecodeState.index + 1] = (CharDecodeState.second - shift).toChar()
                        } else {
                            CharDecodeState.firstRow = CharDecodeState.first / key
                            CharDecodeState.firstColumn = CharDecodeState.first % key
                            CharDecodeState.secondRow = CharDecodeState.second / key
                            CharDecodeState.secondColumn = CharDecodeState.second % key
                            val firstPosition: Int
                            val secondPosition: Int
                            if (CharDecodeState.firstColumn == CharDecodeState.secondColumn) {
                                CharDecodeState.firstRow = (CharDecodeState.firstRow + key - 1) % key
                                CharDecodeState.secondRow = (CharDecodeState.secondRow + key - 1) % key
                                firstPosition = CharDecodeState.firstRow * key + CharDecodeState.firstColumn
                                secondPosition = CharDecodeState.secondRow * key + CharDecodeState.secondColumn
                            } else if (CharDecodeState.firstRow == CharDecodeState.secondRow) {
                                CharDecodeState.firstColumn = (CharDecodeState.firstColumn + key - 1) % key
                                CharDecodeState.secondColumn = (CharDecodeState.secondColumn + key - 1) % key
                                firstPosition = CharDecodeState.firstRow * key + CharDecodeState.firstColumn
                                secondPosition = CharDecodeState.secondRow * key + CharDecodeState.secondColumn
                            } else {
                                firstPosition = CharDecodeState.firstRow * key + CharDecodeState.secondColumn
                                secondPosition = CharDecodeState.secondRow * key + CharDecodeState.firstColumn
                            }
                            val index = CharDecodeState.index
                            result[index] = table[firstPosition]
                            result[index + 1] = table[secondPosition]
                        }
                        CharDecodeState.index += 2
                    }
                }
                for (i in 0 until length) {
                    // The XOR with 0x359a is applied after the grid step, to the whole result
                    // including the odd last char.
                    result[i] = (result[i].code xor 0x359a).toChar()
                }
                return String(result)
            }
        }
    }
    // Face detector object, null when unavailable
    private val selfieFaceDetectorKit: SelfieFaceDetectorKit? // 人脸检测实例对象

    init {
        val uptimeMillis = SystemClock.uptimeMillis()
        // The shift is 61 minus the sign of uptimeMillis; the decoded text goes to a_2.a before
        // the kit is fetched.
        a_2.a(decode((61 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toByte(),
                "",
                33 - Color.alpha(0)).intern())
        // Fixed for the object's lifetime because the field is a val; a null here makes detect
        // throw and isOperational return false.
        selfieFaceDetectorKit = manager.selfieFaceDetectorKit
    }

    /**
     * Returns the kit's faces for frame. If the kit or its result is null, the
     * NullPointerException escapes to the caller. The two RecogKit exceptions are printed and
     * leave the empty list in place.
     */
    fun detect(frame: Bitmap?): ArrayList<Face> {
        val start = System.currentTimeMillis()
        // Starting with an empty list means the caught-failure paths still return something the
        // caller can size and iterate.
        var faces = arrayListOf<Face>()
        try {
            faces = selfieFaceDetectorKit?.detect(frame, INCODE_FACE_DETECTOR_THRESHOLD)
                    ?: throw NullPointerException(decode((117 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(),
                            "",
                            170 - View.resolveSize(0, 0)).intern()) // 调用人脸检测服务
        } catch(e: RecogKitInvalidInputException) {
            e.printStackTrace()
        } catch(e: RecogKitProcessException) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()

        // Logs the detection time and the number of faces found
        val shift = (TextUtils.indexOf("", '0', 0, 0) + 67).toByte()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        a_2.a(decode(shift,
                "",
                45 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).intern(),
                end - start, faces.size)
        // Guarded by the size check, so faces[0] is only read from a non-empty list.
        if (faces.size > 0) a_2.a(decode(((ViewConfiguration.getPressedStateDuration() shr 16) + 37).toByte(),
                "", KeyEvent.getModifierMetaStateMask().toByte() + 15).intern(),
                faces[0]) // 检测到一张人脸
        return faces
    }

    // Checks that the face detector is ready to use
    fun isOperational(): Boolean {
        // A null kit is the only case that yields false; nothing else about the kit is checked.
        if (selfieFaceDetectorKit == null) {
            return false
        }
        return true
    }
}
