/*
 * Implements LocationSource2 on the fused location provider from Google Play services.
 * getLastLocation hands back a OneShotPublisher that is filled when the last-location task
 * succeeds. requestUpdates wraps each a_2 listener in a GmsLocationCallback, records it in
 * callbacks, and starts high-accuracy updates every 2000 ms on the given looper. removeUpdates and
 * notifyUnavailable stop updates through those recorded callbacks, so a listener can only be
 * removed after requestUpdates has registered it.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.ViewConfiguration
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2
import reactive.a_2
import reactive.OneShotPublisher
import SharedState.DecodeState3
import timber.log.Timber
import java.util.HashMap

class GmsLocationSource(
    context: Context
) : LocationSource2 {

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Needed because removal must pass the same callback object that was registered. Registering
     * one listener twice overwrites its entry, and the earlier callback is then no longer
     * reachable here.
     */
    private val callbacks = HashMap<a_2, LocationCallback>()

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): OneShotPublisher<Location> {
        val result = OneShotPublisher<Location>()
        locationClient
            .lastLocation
            .addOnSuccessListener { location ->
                deliverLocation(result, location)
            }
        return result
    }

    private fun deliverLocation(
        result: OneShotPublisher<Location>,
        location: Location?
    ) {
        // The location may be null when the provider knows no last location, and it is published
        // as is.
        result.publish(location)
    }

    @SuppressLint("MissingPermission")
    override fun requestUpdates(listener: a_2, looper: Looper) {

        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 2000
        }

        val locationCallback = GmsLocationCallback(listener)
        // Stored before the request starts, so removeUpdates can find the callback from the moment
        // updates begin.
        callbacks[listener] = locationCallback
        locationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
    }

    override fun removeUpdates(listener: a_2) {
        // An unknown listener is ignored without logging.
        val callback = callbacks[listener]
        if (callback != null) {
            Timber.j(decode("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 62497).intern())
            locationClient.removeLocationUpdates(callback)
            // The entry is dropped only after the provider has been told to stop.
            callbacks.remove(listener)
        }
    }

    override fun notifyUnavailable() {
        Timber.j(decode("", android.os.Process.getGidForName("") + 18062).intern())
        // Stops every registered callback but keeps the map entries, so a later removeUpdates
        // still finds the listener and stops it again.
        for ((_, value) in callbacks) {
            locationClient.removeLocationUpdates(value)
        }
    }

    private companion object {
        private var xorKey = 7101581020537075979L

        // Decodes an obfuscated string constant.
        private fun decode(encoded: String, seed: Int): String {
            val chars = encoded.toCharArray()
            synchronized(DecodeState3.lock) {
                DecodeState3.seed = seed
                val decoded = CharArray(chars.size)
                DecodeState3.index = 0
                while (DecodeState3.index < chars.size) {
                    val index = DecodeState3.index
                    // Each character is XORed with seed times its position, then with xorKey.
                    // toInt keeps the low 32 bits and toChar the low 16, so only the key's low 16
                    // bits matter; position 0 is changed by the key alone.
                    decoded[index] = ((chars[index].code xor (DecodeState3.seed * index)).toLong() xor xorKey).toInt().toChar()
                    DecodeState3.index++
                }
                return String(decoded)
            }
        }
    }

}
