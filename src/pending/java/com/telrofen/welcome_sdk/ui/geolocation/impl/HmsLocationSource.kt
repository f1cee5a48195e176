/*
 * Implements the same LocationSource2 contract as the Google version, using the Huawei Mobile
 * Services fused provider. The last location goes into a OneShotPublisher through
 * GeolocationSuccessListener. Updates run at high accuracy every 2000 ms through an
 * HmsLocationCallback recorded per listener, which removeUpdates and notifyUnavailable use to stop
 * them. Log text comes from decode, which processes pairs of ints as 32-bit halves through sixteen
 * key-mixing rounds under a shared lock.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.widget.ExpandableListView
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2
import reactive.a_2
import reactive.OneShotPublisher
import SharedState.BlockCipher
import timber.log.Timber
import java.util.HashMap

class HmsLocationSource(
    context: Context
) : LocationSource2 {

    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Keyed by listener so removal can hand the provider the exact callback it registered; a
     * second registration for the same listener replaces the first.
     */
    private val callbacks = HashMap<a_2, LocationCallback>()

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): OneShotPublisher<Location> {
        val result = OneShotPublisher<Location>()
        // No failure listener is attached here.
        locationClient.lastLocation.addOnSuccessListener(GeolocationSuccessListener(result))
        return result
    }

    @SuppressLint("MissingPermission")
    override fun requestUpdates(listener: a_2, looper: Looper) {

        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 2000
        }

        val locationCallback: LocationCallback = HmsLocationCallback(listener)
        callbacks[listener] = locationCallback
        locationClient.requestLocationUpdates(locationRequest, locationCallback, looper)

    }

    override fun removeUpdates(listener: a_2) {
        val callback = callbacks[listener]
        if (callback != null) {
            Timber.j(decode(intArrayOf(), 43 - ExpandableListView.getPackedPositionType(0L)).intern())
            locationClient.removeLocationUpdates(callback)
            // Removed after the provider call, mirroring the Google implementation.
            callbacks.remove(listener)
        }
    }

    override fun notifyUnavailable() {
        Timber.j(decode(intArrayOf(), android.os.Process.getGidForName("") + 45).intern())
        // Map entries stay in place after all updates are stopped.
        for ((_, value) in callbacks) {
            locationClient.removeLocationUpdates(value)
        }
    }

    private companion object {
        private var schedule = intArrayOf()

        // Decodes an obfuscated string constant with a 16-round Feistel cipher.
        private fun decode(data: IntArray, length: Int): String {
            // BlockCipher's left, right and index are shared fields, so the lock keeps concurrent
            // decodes from mixing their state.
            synchronized(BlockCipher.lock) {
                val block = CharArray(4)
                // Each input int yields two 16-bit chars, so n ints give 2n output slots.
                val output = CharArray(data.size shl 1)
                // reverseKeys works on this clone and never on schedule itself.
                val keys = schedule.clone()
                BlockCipher.index = 0
                // Each pass reads data[index] and data[index + 1], so data needs an even size; an
                // odd size reads past the end and throws.
                while (BlockCipher.index < data.size) {
                    val index = BlockCipher.index
                    val first = data[index]
                    block[0] = (first shr 16).toChar()
                    block[1] = first.toChar()
                    block[2] = (data[index + 1] shr 16).toChar()
                    block[3] = data[index + 1].toChar()
                    // Joining the high and low chars restores the int's bits: 0x00010002 splits
                    // into 0x0001 and 0x0002 and rejoins to 0x00010002.
                    BlockCipher.left = (block[0].code shl 16) + block[1].code
                    BlockCipher.right = (block[2].code shl 16) + block[3].code
                    BlockCipher.reverseKeys(keys)
                    // Rounds use keys[0] through keys[15] and the final step uses keys[16] and
                    // keys[17], so the schedule needs at least 18 entries.
                    for (round in 0 until 16) {
                        BlockCipher.left = BlockCipher.left xor keys[round]
                        BlockCipher.right = BlockCipher.feistel(BlockCipher.left) xor BlockCipher.right
                        val swap = BlockCipher.left
                        BlockCipher.left = BlockCipher.right
                        BlockCipher.right = swap
                    }
                    // Undoes the last round's swap and applies the two remaining keys to the
                    // halves.
                    val swap = BlockCipher.left
                    BlockCipher.left = BlockCipher.right
                    BlockCipher.right = swap xor keys[16]
                    BlockCipher.left = BlockCipher.left xor keys[17]
                    val left = BlockCipher.left
                    // ushr rather than shr keeps the sign bit from spreading into the high char.
                    block[0] = (left ushr 16).toChar()
                    block[1] = left.toChar()
                    val right = BlockCipher.right
                    block[2] = (right ushr 16).toChar()
                    block[3] = right.toChar()
                    BlockCipher.reverseKeys(keys)
                    val position = BlockCipher.index
                    output[position shl 1] = block[0]
                    output[(position shl 1) + 1] = block[1]
                    output[(position shl 1) + 2] = block[2]
                    output[(position shl 1) + 3] = block[3]
                    // Advancing by two ints means output offset 2 * index gets four chars per
                    // block, for example index 2 writes slots 4 to 7.
                    BlockCipher.index = position + 2
                }
                // length trims the output and must not exceed twice data.size, or the String
                // constructor throws.
                return String(output, 0, length)
            }
        }
    }

}
