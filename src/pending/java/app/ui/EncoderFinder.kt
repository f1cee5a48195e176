/*
 * Picks a media codec name by walking every codec the device lists and comparing each name with a
 * key string decoded from packed ints. decodeText turns int pairs into text through the shared
 * BlockCipher state, so it holds BlockCipher.lock for the whole decode. On the first codec that
 * matches the key, the method returns a second decoded name, and if none match it returns a
 * decoded default.
 */
package app.ui

import android.media.MediaCodecList
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.RequiresApi
import cipher.BlockCipher
import com.hbisoft.hbrecorder.HBRecorder
import kotlin.math.sign
import kotlin.text.StringsKt

object EncoderFinder {
    private var stateA = 0
    private var stateB = 1
    private var cipherKey = intArrayOf()

    // Decodes two ints per 64-bit block with a 16-round Feistel cipher
    private fun decodeText(intArray: IntArray, length: Int): String {
        // BlockCipher.index, left and right are shared fields, so the lock keeps concurrent
        // decodes from overwriting each other's progress.
        return synchronized(BlockCipher.lock) {
            val block = CharArray(4)
            // Each int yields two 16-bit chars, so the output has twice as many slots as there are
            // input ints.
            val decoded = CharArray(intArray.size shl 1)
            // Works on a clone, so reversing the key order never changes cipherKey itself.
            val keys = cipherKey.clone()
            BlockCipher.index = 0
            while (BlockCipher.index < intArray.size) {
                val index = BlockCipher.index
                block[0] = (intArray[index] shr 16).toChar()
                block[1] = intArray[index].toChar()
                block[2] = (intArray[index + 1] shr 16).toChar()
                block[3] = intArray[index + 1].toChar()
                BlockCipher.left = (block[0].code shl 16) + block[1].code
                BlockCipher.right = (block[2].code shl 16) + block[3].code
                // The keys are reversed before the rounds and reversed back afterwards, so each
                // block starts from the same key order.
                BlockCipher.reverseKeys(keys)
                for (round in 0 until 16) {
                    BlockCipher.left = BlockCipher.left xor keys[round]
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left) xor BlockCipher.right
                    val swap = BlockCipher.left
                    BlockCipher.left = BlockCipher.right
                    BlockCipher.right = swap
                }
                val swap = BlockCipher.left
                BlockCipher.left = BlockCipher.right
                BlockCipher.right = swap xor keys[16]
                BlockCipher.left = BlockCipher.left xor keys[17]
                val left = BlockCipher.left
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                val right = BlockCipher.right
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipher.reverseKeys(keys)
                val position = BlockCipher.index
                // A block at int index i fills chars 2i to 2i+3, so the block at index 2 lands in
                // slots 4 to 7.
                decoded[position shl 1] = block[0]
                decoded[(position shl 1) + 1] = block[1]
                decoded[(position shl 1) + 2] = block[2]
                decoded[(position shl 1) + 3] = block[3]
                BlockCipher.index = position + 2
            }
            // Keeps only the first length chars and drops any decoded chars past that point.
            String(decoded, 0, length)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @JvmStatic
    fun getEncoderName(hbRecorder: HBRecorder): String {
        val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecInfos = codecList.codecInfos

        val length = codecInfos.size

        var n = 0

        while (n < length) {
            val mediaCodecInfo = codecInfos[n]
            val name = mediaCodecInfo.name

            // Определите ключ для поиска кодека
            val key = decodeText(intArrayOf(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 13).intern()

            if (StringsKt.W(name, key, true)) {
                stateB = (stateA + 7) % 128

                val decodedEncoder = intArrayOf()
                val keyForEncoder = ViewConfiguration.getGlobalActionKeyTimeout()
                return decodeText(
                    decodedEncoder,
                    3 + keyForEncoder.sign
                ).intern()
            }
            n++
            stateB = (stateA + 25) % 128
        }

        // Если кодек не найден, возвращаем значение по умолчанию
        val keyForDefault = View.combineMeasuredStates(0, 0)
        return decodeText(intArrayOf(), 7 - keyForDefault).intern()
    }

}
