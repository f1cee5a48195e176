/*
 * Defines a kept exception whose default message is built by decode. decode XORs each data
 * character with a multiply-with-carry key stream. The stream is seeded from four state characters
 * and four carry characters, and advances through those four slots in turn. The cursor and the
 * latest stream value are kept in the shared CipherState, so decoding holds its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import decoding.CipherState

@Keep
class GeolocationUnavailableException @JvmOverloads constructor(
    message: String? = decode(
        View.combineMeasuredStates(0, 0).toChar(),
        "",
        ViewConfiguration.getScrollBarSize() shr 8,
        "",
        ""
    ).intern()
) : Exception(message) {

    companion object {
        private val intMask = 487780269
        private val longMask = 0L
        private val charMask = '\u0000'

        // Decodes the obfuscated text with a multiply-with-carry key stream
        private fun decode(seed: Char, data: String?, carryOffset: Int, stateKey: String?, carryKey: String?): String {
            val carryChars = carryKey?.toCharArray()
            val stateChars = stateKey?.toCharArray()
            val dataChars = data?.toCharArray()
            return synchronized(CipherState.lock) {
                // The state and carry arrays are working copies that are overwritten in place as
                // the stream advances.
                val states = stateChars!!.clone()
                val carries = carryChars!!.clone()
                // The seed is XORed into the first state and carryOffset is added to the third
                // carry, so both arguments change the whole stream that follows.
                states[0] = (seed.code xor states[0].code).toChar()
                carries[2] += carryOffset
                val length = dataChars!!.size
                val result = CharArray(length)
                CipherState.index = 0
                while (CipherState.index < length) {
                    val index = CipherState.index
                    val carryIndex = (index + 2) % 4
                    val nextIndex = (index + 3) % 4
                    // Each stream value is (state * 32718 + carry) mod 65535. For a state of 3 and
                    // a carry of 1, that is 98155 % 65535 = 32620.
                    val product = states[index % 4].code * 32718
                    val carry = carries[carryIndex]
                    val value = ((product + carry.code) % 65535).toChar()
                    CipherState.value = value
                    // The next slot's carry becomes the integer quotient of its own state times
                    // 32718 plus the current carry, divided by 65535. That slot's state is then
                    // replaced by the new value.
                    carries[nextIndex] = ((states[nextIndex].code * 32718 + carry.code) / 65535).toChar()
                    states[nextIndex] = value
                    val position = CipherState.index
                    // After the stream XOR, the masks are XORed in. Only their low 16 bits survive
                    // the final toChar.
                    result[position] = ((value.code xor dataChars[position].code).toLong() xor longMask xor intMask.toLong() xor charMask.code.toLong()).toInt().toChar()
                    CipherState.index = position + 1
                }
                String(result)
            }
        }
    }
}
