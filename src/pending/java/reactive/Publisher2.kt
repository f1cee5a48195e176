/*
 * Publisher2 keeps listeners in a list and hands each published value to them in turn. Its
 * companion holds a shared character table, a shift and a decode routine. That routine rebuilds a
 * string by reading its input back to front and mapping each value through the table. The routine
 * runs under the ArrayDecoderState lock. addListener, publish and notifyListeners also update two
 * shared counters that decide the throw branches.
 */
package reactive

import SharedState.ArrayDecoderState

class Publisher2<T> {
    companion object {
        @JvmStatic
        private var charShift = 186
        @JvmStatic
        private var decodeFromChars = true
        @JvmStatic
        private var decodeFromBytes = true
        // Counters that decide the never-taken throw branches below
        @JvmStatic
        private var branchState = 0
        @JvmStatic
        private var branchSeed = 1
        @JvmStatic
        private var charTable: CharArray = charArrayOf()

        // Reads the selected input back to front and maps each value through charTable, minus charShift
        private fun decode(
            codePoints: IntArray?,
            input: String?,
            startIndex: Int,
            cipherKey: String?
        ): String {
            // A null cipherKey gives null here, and the bytes branch then fails at its !!. Kotlin
            // bytes are signed, so any character above 0x7F becomes a negative value before
            // startIndex is added.
            val keyBytes = cipherKey?.toByteArray(charset("ISO-8859-1"))
            val inputChars = input?.toCharArray()

            // ArrayDecoderState.length and index are shared fields that every branch writes.
            // Holding this lock keeps two decodes from interleaving their loops, and the block's
            // value is the decoded string.
            return synchronized(ArrayDecoderState.lock) {
                val charPool = charTable
                val decKey = charShift

                // Flags are tested in order: bytes first, then chars, else codePoints. With both
                // flags true as initialized, the bytes branch is taken.
                when {
                    decodeFromBytes -> {
                        ArrayDecoderState.length = keyBytes!!.size
                        val result = CharArray(ArrayDecoderState.length)
                        ArrayDecoderState.index = 0

                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            val position = ArrayDecoderState.index
                            // For a length of 3, position 0 reads keyBytes[2], so the output comes
                            // out reversed. This branch adds startIndex, while the other two
                            // subtract it.
                            result[position] = (charPool[
                                    keyBytes[ArrayDecoderState.length - 1 - position] +
                                            startIndex].code - decKey).toChar()
                            ArrayDecoderState.index = position + 1
                        }

                        String(result)
                    }

                    decodeFromChars -> {
                        ArrayDecoderState.length = inputChars!!.size
                        val result = CharArray(ArrayDecoderState.length)
                        ArrayDecoderState.index = 0

                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            val position = ArrayDecoderState.index
                            // This is the same reversed walk over input characters, with
                            // startIndex subtracted from each char code.
                            result[position] = (
                                    charPool[inputChars[ArrayDecoderState.length - 1 - position].code - startIndex].code - decKey).toChar()
                            ArrayDecoderState.index = position + 1
                        }

                        String(result)
                    }

                    else -> {
                        // The final branch requires codePoints to be non-null.
                        ArrayDecoderState.length = codePoints!!.size
                        val result = CharArray(ArrayDecoderState.length)
                        ArrayDecoderState.index = 0

                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            val position = ArrayDecoderState.index
                            result[position] = (
                                    charPool[codePoints[ArrayDecoderState.length - 1 - position] - startIndex].code - decKey).toChar()
                            ArrayDecoderState.index = position + 1
                        }

                        String(result)
                    }
                }
            }
        }
    }
    /**
     * Listeners are kept in insertion order, and adding the same listener twice notifies it twice.
     */
    private val listeners = mutableListOf<Listener<T>>()

    fun addListener(listener: Listener<T>) {
        branchSeed = (branchState + 17) % 128
        listeners.add(listener)

        // branchState stays even from its start of 0, because every update adds an even amount or
        // odd plus odd, taken mod 128. That makes branchSeed odd here and next even. For example,
        // starting from 0: branchSeed becomes 17 and next becomes 44.
        val next = branchSeed + 27
        branchState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun publish(data: T) {
        // An even branchState gives an odd branchSeed, for example 44 becomes 45. tempF is
        // captured before notifyListeners changes the counters.
        branchSeed = (branchState + 1) % 128
        var tempF = branchSeed
        notifyListeners(data)

        if (tempF % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun notifyListeners(data: T) {
        // An odd branchSeed plus 85 is even, for example 45 gives 130, leaving branchState at 2.
        val tempE = branchSeed + 85
        branchState = tempE % 128

        if (tempE % 2 != 0) {
            listeners.iterator()
            throw NullPointerException()
        }

        val iterator = listeners.iterator()
        // A listener that throws stops the rest from being notified. Adding a listener from inside
        // onSuccess makes this ArrayList iterator throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            iterator.next().onSuccess(data)
        }

        // Continuing the trace, 45 + 61 = 106, so branchState becomes 106 and stays even.
        val tempE2 = branchSeed + 61
        branchState = tempE2 % 128

        if (tempE2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Receives each value passed to publish, synchronously on the caller's thread.
     */
    interface Listener<T> {
        fun onSuccess(data: T)
    }
}
