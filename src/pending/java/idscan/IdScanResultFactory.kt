/*
 * Builds IdScanResult values from a scan step and also holds a private table-based string decoder.
 * buildResult turns the results of two boolean calls on the step into a numeric code and picks the
 * passport or ID type. The decoder works on shared counters in ArrayDecoderState under its lock.
 */
package idscan

import SharedState.ArrayDecoderState
import com.telrofen.welcome_sdk.data.remote.beans.h0_2
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult

object IdScanResultFactory {
    private var shift = 231
    private var table: CharArray = charArrayOf()
    private var useByteKeys = true
    private var useCharKeys = true

    /**
     * The flags choose the key source: byteKeys read as ISO-8859-1 bytes with tableOffset added,
     * then charKeys codes with tableOffset subtracted, then indices with tableOffset subtracted.
     * Each output char is the table entry at that position minus shift. A null key source throws
     * NullPointerException.
     */
    private fun decodeString(indices: IntArray?, charKeys: String?, tableOffset: Int, byteKeys: String?): String {
        val keyBytes = byteKeys?.toByteArray(Charsets.ISO_8859_1)
        val keyChars = charKeys?.toCharArray()
        // The index and length live in the shared ArrayDecoderState, so this lock keeps concurrent
        // decodes from overwriting each other's counters.
        synchronized(ArrayDecoderState.lock) {
            val resultChars: CharArray
            when {
                useByteKeys -> {
                    val keys = keyBytes
                    ArrayDecoderState.length = keys!!.size
                    resultChars = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        // Keys are read last to first: with keys k0, k1 and k2, output position 0
                        // comes from k2 and position 2 from k0.
                        resultChars[ArrayDecoderState.index] =
                            (table[keys[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + tableOffset] - shift).toChar()
                        ArrayDecoderState.index++
                    }
                    return String(resultChars)
                }

                useCharKeys -> {
                    val keys = keyChars
                    ArrayDecoderState.length = keys!!.size
                    resultChars = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        resultChars[ArrayDecoderState.index] =
                            (table[keys[ArrayDecoderState.length - 1 - ArrayDecoderState.index].code - tableOffset] - shift).toChar()
                        ArrayDecoderState.index++
                    }
                    return String(resultChars)
                }

                else -> {
                    val keys = indices
                    ArrayDecoderState.length = keys!!.size
                    resultChars = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        resultChars[ArrayDecoderState.index] =
                            (table[(keys[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - tableOffset)] - shift).toChar()
                        ArrayDecoderState.index++
                    }
                    return String(resultChars)
                }
            }
        }
    }

    @JvmStatic
    fun buildResult(step: h0_2, isPassport: Boolean): IdScanResult {
        // The code is 1 when step.a() is false, 8 when a() is true and d() is false, and 0 when
        // both are true.
        val code = if (!step.a()) 1 else {
            if (!step.d()) 8 else 0
        }
        val type = if (isPassport) IdScan.IdType.PASSPORT else IdScan.IdType.ID
        // Only code and type are set; the other five constructor arguments are null.
        return IdScanResult(null, null, code, type, null, null, null)
    }
}
