/*
 * Holds one GeolocationView and returns it through getView. Alongside it sits a private decoder
 * that reads a byte, char or int source from last to first, maps each value through a lookup table
 * and subtracts a fixed offset.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import decoder.ArrayDecoderState

class GeolocationViewHolder(private val view: GeolocationView) {

    fun getView(): GeolocationView {
        guardIndex = (guardCounter + 47) % 128
        val i = guardIndex
        val view = this.view
        val next = i + 105
        guardCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return view
    }

    private companion object {
        /**
         * decodeOffset is subtracted from every table entry that decodeString reads.
         */
        private var decodeOffset: Int = 262
        /**
         * useBytesSource is checked first, so the char source is read only when it is false, and
         * the int array only when both flags are false; both flags start true.
         */
        private var useCharsSource: Boolean = true
        private var useBytesSource: Boolean = true

        private var guardCounter: Int = 0
        private var guardIndex: Int = 1
        private var decodeTable: CharArray = charArrayOf()

        /**
         * Decodes a string by reading one of the given sources backwards through the lookup table.
         *
         * @param d      The integer source.
         * @param rhsInt The character source.
         * @param lhsStr The offset applied to each source value.
         * @param rhsStr The byte source, read as ISO-8859-1.
         * @return       The decoded string.
         */
        private fun decodeString(d: IntArray?, rhsInt: String?, lhsStr: Int, rhsStr: String): String {
            // ISO-8859-1 maps each char of rhsStr to a single byte. Kotlin bytes are signed, so
            // chars from 0x80 upward give negative values before lhsStr is added.
            val lhsCharArray = rhsStr.toByteArray(charset("ISO-8859-1"))
            val rhsCharArray = rhsInt?.toCharArray()
            // The shared ArrayDecoderState fields hold the loop cursor and length, so the decode
            // runs under the lock on ArrayDecoderState.c.
            return synchronized(ArrayDecoderState.c) {
                val decodeReadTableCopy = decodeTable // read-only
                val decodeReadVolatileMirror = decodeOffset

                val decodedChars: CharArray

                if (useBytesSource) {
                    ArrayDecoderState.b = lhsCharArray.size
                    decodedChars = CharArray(ArrayDecoderState.b)
                    ArrayDecoderState.a = 0
                    while (ArrayDecoderState.a < ArrayDecoderState.b) {
                        // The output reverses the source. For bytes [3, 7] and lhsStr 2, position
                        // 0 reads table[9] and position 1 reads table[5], each minus decodeOffset.
                        decodedChars[ArrayDecoderState.a] = (decodeReadTableCopy[lhsCharArray[ArrayDecoderState.b - 1 - ArrayDecoderState.a] + lhsStr] - decodeReadVolatileMirror).toChar()
                        ArrayDecoderState.a = ArrayDecoderState.a + 1
                    }
                } else if (useCharsSource) {
                    ArrayDecoderState.b = rhsCharArray!!.size
                    decodedChars = CharArray(ArrayDecoderState.b)
                    ArrayDecoderState.a = 0
                    while (ArrayDecoderState.a < ArrayDecoderState.b) {
                        // The char source subtracts lhsStr instead of adding it, and rhsInt must
                        // be non-null whenever this branch runs.
                        decodedChars[ArrayDecoderState.a] = (decodeReadTableCopy[rhsCharArray!![ArrayDecoderState.b - 1 - ArrayDecoderState.a].code - lhsStr] - decodeReadVolatileMirror).toChar()
                        ArrayDecoderState.a = ArrayDecoderState.a + 1
                    }
                } else {
                    // The int-array fallback also reverses the source and subtracts lhsStr; d must
                    // be non-null here.
                    ArrayDecoderState.b = d!!.size
                    decodedChars = CharArray(ArrayDecoderState.b)
                    ArrayDecoderState.a = 0
                    while (ArrayDecoderState.a < ArrayDecoderState.b) {
                        decodedChars[ArrayDecoderState.a] = (decodeReadTableCopy[d!![ArrayDecoderState.b - 1 - ArrayDecoderState.a] - lhsStr] - decodeReadVolatileMirror).toChar()
                        ArrayDecoderState.a = ArrayDecoderState.a + 1
                    }
                }
                String(decodedChars)
            }
        }
    }
}
