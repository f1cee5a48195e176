/*
 * Defines a kept exception whose default message is built by decode. decode maps each pair of
 * input characters back through a square grid held in table, and an odd trailing character is only
 * shifted. It then XORs every character with a fixed mask. All of the intermediate values (cursor,
 * the two characters and their rows and columns) live in the shared CharDecodeState, so the whole
 * pass is held under its lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.text.TextUtils
import android.widget.ExpandableListView
import androidx.annotation.Keep
import decoding.CharDecodeState

@Keep
class ExistingSessionException @JvmOverloads constructor(
    message: String? = decode(
        (ExpandableListView.getPackedPositionType(0L) + 18).toByte(),
        "",
        TextUtils.getOffsetBefore("", 0) + 39
    ).intern()
) : Exception(message) {

    companion object {
        private val table = charArrayOf()
        /**
         * The grid is read as gridSize by gridSize, which is 5 by 5. A character code divided by 5
         * gives its row and the remainder gives its column, so code 12 maps to row 2, column 2.
         * Lookups stay inside the grid only while the codes are below 25.
         */
        private val gridSize = '\u0005'

        // Decodes the obfuscated text pair by pair using a square character grid
        private fun decode(shift: Byte, s: String?, length: Int): String {
            val chars = s?.toCharArray()
            return synchronized(CharDecodeState.lock) {
                val grid = table
                val size = gridSize
                val result = CharArray(length)
                val pairsEnd: Int
                // With an odd length, the last character has no partner, so it is only reduced by
                // shift. Pair processing then stops one position early.
                if (length % 2 != 0) {
                    pairsEnd = length - 1
                    result[pairsEnd] = (chars!![pairsEnd].code - shift).toChar()
                } else {
                    pairsEnd = length
                }
                // With fewer than two characters left for pairs, the grid step is skipped
                // entirely.
                if (pairsEnd > 1) {
                    CharDecodeState.index = 0
                    while (CharDecodeState.index < pairsEnd) {
                        CharDecodeState.firstChar = chars!![CharDecodeState.index]
                        CharDecodeState.secondChar = chars[CharDecodeState.index + 1]
                        // A pair of identical characters cannot be placed in the grid, so both are
                        // only reduced by shift.
                        if (CharDecodeState.firstChar == CharDecodeState.secondChar) {
                            result[CharDecodeState.index] = (CharDecodeState.firstChar.code - shift).toChar()
                            result[CharDecodeState.index + 1] = (CharDecodeState.secondChar.code - shift).toChar()
                        } else {
                            CharDecodeState.firstRow = CharDecodeState.firstChar.code / size.code
                            CharDecodeState.firstColumn = CharDecodeState.firstChar.code % size.code
                            CharDecodeState.secondRow = CharDecodeState.secondChar.code / size.code
                            CharDecodeState.secondColumn = CharDecodeState.secondChar.code % size.code
                            // When both characters share a column, each moves up one row with
                            // wraparound. Row 0 becomes (0 + 5 - 1) % 5 = 4, and the column is
                            // kept.
                            if (CharDecodeState.firstColumn == CharDecodeState.secondColumn) {
                                CharDecodeState.firstRow = (CharDecodeState.firstRow + size.code - 1) % size.code
                                CharDecodeState.secondRow = (CharDecodeState.secondRow + size.code - 1) % size.code
                                val firstIndex = CharDecodeState.firstRow * size.code + CharDecodeState.firstColumn
                                val secondIndex = CharDecodeState.secondRow * size.code + CharDecodeState.secondColumn
                                val index = CharDecodeState.index
                                result[index] = grid[firstIndex]
                                result[index + 1] = grid[secondIndex]
                            } else if (CharDecodeState.firstRow == CharDecodeState.secondRow) {
                                CharDecodeState.firstColumn = (CharDecodeState.firstColumn + size.code - 1) % size.code
                                CharDecodeState.secondColumn = (CharDecodeState.secondColumn + size.code - 1) % size.code
                                val firstIndex = CharDecodeState.firstRow * size.code + CharDecodeState.firstColumn
                                val secondIndex = CharDecodeState.secondRow * size.code + CharDecodeState.secondColumn
                                val index = CharDecodeState.index
                                result[index] = grid[firstIndex]
                                result[index + 1] = grid[secondIndex]
                            } else {
                                val firstIndex = CharDecodeState.firstRow * size.code + CharDecodeState.secondColumn
                                val secondIndex = CharDecodeState.secondRow * size.code + CharDecodeState.firstColumn
                                val index = CharDecodeState.index
                                result[index] = grid[firstIndex]
                                result[index + 1] = grid[secondIndex]
                            }
                        }
                        CharDecodeState.index += 2
                    }
                }
                // The XOR with 0x359a runs last and covers every position, including characters
                // that were only shifted. It therefore also undoes any mask that lay under the
                // pair encoding.
                for (position in 0 until length) {
                    result[position] = (result[position].code xor 0x359a).toChar()
                }
                String(result)
            }
        }
    }
}
