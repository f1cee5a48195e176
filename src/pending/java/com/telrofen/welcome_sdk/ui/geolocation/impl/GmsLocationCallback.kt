/*
 * Adapts fused-location callbacks from Google Play services into calls on an a_2 emitter. Each
 * non-null location in a result batch goes to emitter.a in list order, while availability changes
 * are only logged and then passed to the base class. Log text is built at call time by the
 * companion's decode, which maps input codes in reverse order through a lookup table under a
 * shared lock. The callback keeps no state beyond the emitter it was built with.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import reactive.a_2
import SharedState.ArrayDecoderState
import timber.log.Timber

class GmsLocationCallback internal constructor(
    private val emitter: a_2
) : LocationCallback() {

    override fun onLocationAvailability(availability: LocationAvailability) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The shift given to decode is 126 plus the sign of elapsedRealtime (-1, 0 or 1), so it is
        // 127 for any positive uptime; availability is passed as a format argument.
        Timber.j(
            decode(null, null, (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 126, "").intern(),
            availability
        )
        super.onLocationAvailability(availability)
    }

    override fun onLocationResult(result: LocationResult) {
        Timber.j(decode(null, null, 126 - MotionEvent.axisFromString(""), "").intern())
        // Null entries in the batch are skipped; each remaining location is a separate emitter.a
        // call.
        for (location in result.locations) {
            location?.let {
                emitter.a(it)
            }
        }
    }

    private companion object {
        /**
         * Subtracted from every table character that decode looks up.
         */
        private var offset = 190
        private var useChars = true
        /**
         * Checked before useChars, so the byte path wins when both flags are true, and the codes
         * path runs only when both are false.
         */
        private var useBytes = true
        private var table = charArrayOf()

        // Decodes an obfuscated string constant by reverse lookup in the table.
        private fun decode(codes: IntArray?, chars: String?, shift: Int, bytes: String?): String {
            val byteData = (bytes as java.lang.String?)?.getBytes("")
            val charData = chars?.toCharArray()
            // ArrayDecoderState.length and index are shared fields, so the lock keeps concurrent
            // decodes from overwriting each other's loop counters.
            synchronized(ArrayDecoderState.lock) {
                val lookup = table
                val base = offset
                // The chosen path's input must be non-null, because each path dereferences its
                // input with !! and a null throws NullPointerException.
                if (useBytes) {
                    ArrayDecoderState.length = byteData!!.size
                    val decoded = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val index = ArrayDecoderState.index
                        // The output is reversed: for length 3, slot 0 reads byteData[2] and slot
                        // 2 reads byteData[0]. The signed byte plus shift indexes the table, and
                        // base is then subtracted from that character.
                        decoded[index] = lookup[byteData[ArrayDecoderState.length - 1 - index] + shift] - base
                        ArrayDecoderState.index = index + 1
                    }
                    return String(decoded)
                }
                if (useChars) {
                    ArrayDecoderState.length = charData!!.size
                    val decoded = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val index = ArrayDecoderState.index
                        // Unlike the byte path, this path subtracts shift from the character code
                        // instead of adding it.
                        decoded[index] = lookup[charData[ArrayDecoderState.length - 1 - index].code - shift] - base
                        ArrayDecoderState.index = index + 1
                    }
                    return String(decoded)
                }
                ArrayDecoderState.length = codes!!.size
                val decoded = CharArray(ArrayDecoderState.length)
                ArrayDecoderState.index = 0
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    val index = ArrayDecoderState.index
                    // Integer codes are read in the same reverse order, minus shift, before the
                    // table lookup.
                    decoded[index] = lookup[codes[ArrayDecoderState.length - 1 - index] - shift] - base
                    ArrayDecoderState.index = index + 1
                }
                return String(decoded)
            }
        }
    }

}
