/*
 * Builds the default message for the exception thrown when audio does not match in the
 * video-selfie flow, by decoding a stored string when the constructor runs. The decoder undoes a
 * pair-based substitution on a square character grid: each pair of source characters is mapped
 * back through grid coordinates, identical pairs and an odd trailing character only have the shift
 * subtracted, and every output character is then XORed with a fixed mask. All loop positions live
 * in the shared CharDecodeState object, so the whole decode runs under that object's lock.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.Keep
import decoding.CharDecodeState

@Keep
class AudioNotMatchedException @JvmOverloads constructor(
    message: String? = decode(
        (111 - TextUtils.indexOf("", '0', 0)).toByte(),
        "",
        50 - Color.argb(0, 0, 0, 0))
        .intern()) : VideoSelfieException(message) {

    companion object {

        // Decodes the default message pair by pair on a square character grid
        private fun decode(shift: Byte, source: String, length: Int): String {
            // The source is turned into a char array so both members of a pair can be read by
            // index.
            val sourceCharArray = source.toCharArray()

            // CharDecodeState holds the index and the grid coordinates as shared fields, so
            // without the lock two concurrent decodes would overwrite each other's positions.
            synchronized(CharDecodeState.lock) {
                val grid = tbl
                // The grid is size by size, and the side length comes from the char code of
                // gridSize; a character code c maps to row c / size and column c % size, so with
                // size 5, code 13 gives row 2, column 3.
                val size = gridSize.code
                val out = CharArray(length)
                // pairedLength is the number of leading characters handled as pairs, while the
                // output always has exactly length characters.
                var pairedLength = length
                
                // Handle odd length (overflow char)
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    // The unpaired last character skips the grid and only has the shift
                    // subtracted; length 7, for example, leaves index 6 for this step and pairs
                    // 0-1, 2-3 and 4-5.
                    out[pairedLength] = (sourceCharArray[pairedLength].code - shift.toInt()).toChar()
                }
                
                if (pairedLength > 1) {
                    CharDecodeState.index = 0
                    while (CharDecodeState.index < pairedLength) {
                        val currentIdx = CharDecodeState.index
                        CharDecodeState.first = sourceCharArray[currentIdx]
                        CharDecodeState.second = sourceCharArray[currentIdx + 1]
                        
                        // An identical pair would land on the same cell, so both characters are
                        // shifted like the odd tail instead of being looked up.
                        if (CharDecodeState.first == CharDecodeState.second) {
                            out[currentIdx] = (CharDecodeState.first.code - shift.toInt()).toChar()
                            out[currentIdx + 1] = (CharDecodeState.second.code - shift.toInt()).toChar()
                        } else {
                            val firstCode = CharDecodeState.first.code
                            val secondCode = CharDecodeState.second.code
                            // The codes must stay below size * size, or the grid index computed
                            // later falls outside the table.
                            val ia = firstCode / size
                            CharDecodeState.rowIdx = ia
                            val ja = firstCode % size
                            CharDecodeState.colIdx = ja
                            val ib = secondCode / size
                            CharDecodeState.row2 = ib
                            val jb = secondCode % size
                            CharDecodeState.col2 = jb
                            
                            // Two different codes never share both row and column, so at most one
                            // of the first two branches applies; the row moves up one with
                            // wraparound, and adding size - 1 instead of subtracting 1 keeps the
                            // modulus from seeing a negative value, so row 0 with size 5 becomes
                            // row 4.
                            if (CharDecodeState.colIdx == CharDecodeState.col2) {
                                // Same column - shift vertically
                                CharDecodeState.rowIdx = (CharDecodeState.rowIdx + size - 1) % size
                                CharDecodeState.row2 = (CharDecodeState.row2 + size - 1) % size
                                // The grid is stored row-major, so cell (row, col) sits at row *
                                // size + col.
                                val index1 = CharDecodeState.rowIdx * size + CharDecodeState.colIdx
                                val index2 = CharDecodeState.row2 * size + CharDecodeState.col2
                                out[currentIdx] = grid[index1]
                                out[currentIdx + 1] = grid[index2]
                            } else if (CharDecodeState.rowIdx == CharDecodeState.row2) {
                                // Same row - shift horizontally
                                CharDecodeState.colIdx = (CharDecodeState.colIdx + size - 1) % size
                                // Columns move one step left with the same wraparound, so column 0
                                // becomes size - 1.
                                CharDecodeState.col2 = (CharDecodeState.col2 + size - 1) % size
                                val index1 = CharDecodeState.rowIdx * size + CharDecodeState.colIdx
                                val index2 = CharDecodeState.row2 * size + CharDecodeState.col2
                                out[currentIdx] = grid[index1]
                                out[currentIdx + 1] = grid[index2]
                            } else {
                                // Cross pattern
                                val index1 = CharDecodeState.rowIdx * size + CharDecodeState.col2
                                val index2 = CharDecodeState.row2 * size + CharDecodeState.colIdx
                                out[currentIdx] = grid[index1]
                                out[currentIdx + 1] = grid[index2]
                            }
                        }
                        // Steps by two so each pair is read once.
                        CharDecodeState.index += 2
                    }
                }
                
                // The mask is applied to all length characters, including the odd tail and
                // identical pairs, so every path ends with the same XOR.
                var i = 0
                while (i < length) {
                    out[i] = (out[i].code xor 0x359a).toChar()
                    i++
                }
                return String(out)
            }
        }

        /**
         * Row-major grid read by the pair lookups; it must hold at least gridSize.code squared
         * characters.
         */
        private val tbl = charArrayOf()

        /**
         * Grid side length, stored as a char and used through its code.
         */
        private val gridSize = '\u0005'
    }
}
