/*
 * Wraps the ID face-detector kit, which is taken from RecogManager at construction, and runs it on
 * single bitmaps. detect times each call and passes the fixed threshold to the kit. It then hands
 * the elapsed time, the face count and the first face to a_2.a before returning the list.
 * isOperational tells callers whether a kit is present, and they should check it first because
 * detect throws without one. A companion decoder turns pairs of chars into text through a lookup
 * grid, using CharDecodeState as scratch under its lock.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.telrofen.recogkitandroid.Face
import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.welcome_sdk.commons.RecogManager
import timber.log.a_2
import SharedState.CharDecodeState

/**
 * Class that implements Incode face detector for id's.
 *
 * @param manager Manager class to retrieve the facedetector object
 */
@Keep
class IncodeIdFaceDetector(manager: RecogManager) {

    companion object {
        /**
         * Passed unchanged as the threshold argument on each detect call.
         */
        const val INCODE_FACE_DETECTOR_THRESHOLD = 0.95.toFloat()

        private var decodeTable = charArrayOf()
        /**
         * Its char code, 7, is the grid width: each input code splits into a row (code / 7) and a
         * column (code % 7).
         */
        private var decodeKey = '\u0007'

        // Decodes an obfuscated string by character pairs through the lookup table
        private fun decode(shift: Byte, encoded: String?, length: Int): String {
            val chars = encoded?.toCharArray()
            synchronized(CharDecodeState.lock) {
                val table = decodeTable
                val key = decodeKey.code
                val result = CharArray(length)
                val pairLength: Int
                // With an odd length, the last char has no partner, so it is only shifted back and
                // the pair loop stops before it; for length 5, pairLength is 4 and result[4] =
                // chars[4] - shift.
                if (length % 2 != 0) {
                    pairLength = length - 1
                    result[pairLength] = (chars!![pairLength].code - shift).toChar()
                } else {
                    pairLength = length
                }
                if (pairLength > 1) {
                    CharDecodeState.index = 0
                    while (CharDecodeState.index < pairLength) {
                        CharDecodeState.first = chars!![CharDecodeState.index].code
                        CharDecodeState.second = chars[CharDecodeState.index + 1].code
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
                            // Same column, key 7: codes 10 and 24 give rows 1 and 3 in column 3,
                            // so each row moves up one with wrap-around, to 0 and 2, and the table
                            // is read at positions 3 and 17.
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
                                // Different row and column: each char keeps its own row and takes
                                // the other's column. Codes 8 (row 1, column 1) and 17 (row 2,
                                // column 3) read positions 10 and 15.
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
                // Every output char, whether it came from the table or was shifted, is XORed with
                // 0x359a as the final step.
                for (i in 0 until length) {
                    result[i] = (result[i].code xor 0x359a).toChar()
                }
                return String(result)
            }
        }
    }

    // Face detector object, null when unavailable
    private val idFaceDetectorKit: IdFaceDetectorKit?

    init {
        // The decoded text goes to a_2.a before the kit is read; its shift and length are computed
        // from platform calls at run time.
        a_2.a(decode((19 - View.MeasureSpec.getSize(0)).toByte(),
                "",
                29 - (KeyEvent.getMaxKeyCode() shr 16)).intern())
        idFaceDetectorKit = manager.idFaceDetectorKit // 将人脸检测实例对象进行初始化
    }

    /**
     * Returns the faces found in frame. A null kit, or a null result from it, raises
     * NullPointerException; the catch clauses below do not handle it, so it reaches the caller.
     * RecogKit input and process errors are printed and leave the list empty, so an empty result
     * can mean either no face or a failed run.
     */
    fun detect(frame: Bitmap?): ArrayList<Face> {
        val start = System.currentTimeMillis()
        var faces = arrayListOf<Face>()
        try {
            faces = idFaceDetectorKit?.detect(frame, INCODE_FACE_DETECTOR_THRESHOLD)
                    ?: throw NullPointerException(decode((48 - TextUtils.indexOf("", "", 0)).toByte(),
                            "",
                            android.os.Process.getGidForName("") + 171).intern())
        } catch(e: RecogKitInvalidInputException) {
            e.printStackTrace()
        } catch(e: RecogKitProcessException) {
            e.printStackTrace()
        }
        val end = System.currentTimeMillis()

        // Logs the detection time and the number of faces found
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // The shift is 95 plus the sign (-1, 0 or 1) of elapsedRealtimeNanos; the elapsed
        // milliseconds and the face count follow the text as arguments.
        a_2.a(decode(((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 95).toByte(),
                "",
                44 - (ViewConfiguration.getTapTimeout() shr 16)).intern(), end - start, faces.size)
        // The first face is passed on only when at least one came back, so faces[0] cannot go out
        // of range.
        if (faces.size > 0) a_2.a(decode(((android.os.Process.myTid() shr 22) + 60).toByte(),
                "",
                ExpandableListView.getPackedPositionGroup(0L) + 14).intern(), faces[0])
        return faces
    }

    // Checks that the face detector is ready to use
    fun isOperational(): Boolean {
        // True exactly when the manager supplied a kit; the field is a val, so a single check
        // before detect holds for the object's whole life.
        if (idFaceDetectorKit == null) {
            return false
        } // 如果为空，则返回false
        return true
    }
}
