/*
 * Runs one on-device geolocation lookup and reports each stage through the SDK-wide geolocation
 * result subject. requestLocation asks the location source for its last location. A cached fix
 * goes straight to reverse geocoding. A missing fix publishes FETCHING, starts a 15-second timed
 * subscription and registers a one-shot live-update listener. A geocoded address disposes the
 * timed subscription and is published as SUCCESS with its fields and a joined summary string. The
 * timed callback publishes FAILED and tells the source that location is unavailable. Companion
 * helpers take the presenter as an argument and read its private members directly.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.media.AudioTrack
import android.os.Looper
import android.text.TextUtils
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import decoder.CharDecodeState
import decoder.DecodeState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import reactive.LocationListener
import timber.log.Timber

/**
 * The view parameter is the LocationSource2 that every lookup goes through; when it is null,
 * requestLocation reports FAILED at once. context supplies the Geocoder and the main looper handed
 * to requestUpdates.
 */
class GeolocationPresenter(
    private val context: Context,
    private val view: LocationSource2?
) {

    /**
     * Holds the reverse-geocoding subscriptions made by resolveAddress. It is kept apart from
     * timeoutDisposables, so cancelPending leaves an in-flight lookup running.
     */
    private val resolveDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the subscription made in startTimeout and is disposed by cancelPending. A disposed
     * CompositeDisposable disposes anything added to it later, so once an address has been
     * published, a second startTimeout on the same presenter adds nothing that stays active.
     */
    private val timeoutDisposables = io.reactivex.disposables.CompositeDisposable()

    private fun startTimeout() {
        // FETCHING is published before the timed subscription is added, so subscribers see the
        // wait begin before anything onTimeout publishes.
        IncodeWelcome.getInstance().getGeolocationResultSubject()
            .onNext(
                OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FETCHING)
            )
        // The subscription is built from a duration of 15 seconds and the main-thread scheduler.
        // Its callback runs onTimeout for this presenter, which publishes FAILED.
        timeoutDisposables.add(
            io.reactivex.a_2.p(
                15,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            )
                .k { onTimeout(this) }
        )
        guardIndex = (guardCounter + 47) % 128
    }

    private fun cancelPending() {
        guardCounter = (guardIndex + 95) % 128
        // Disposes every subscription held in timeoutDisposables. publishAddress calls this before
        // emitting SUCCESS, so the onTimeout callback set up in startTimeout is released first.
        timeoutDisposables.dispose()
        guardIndex = (guardCounter + 71) % 128
    }

    private fun resolveAddress(location: Location) {
        guardCounter = (guardIndex + 61) % 128
        // The coordinates are copied out of the Location before the chain is built. The lambdas
        // therefore capture two doubles, and publishAddress reports the same values that were
        // geocoded.
        val lat = location.latitude
        val lon = location.longitude
        // reverseGeocode runs inside the chain, which is also given a scheduler and
        // AndroidSchedulers.mainThread(). The first lambda passed to U publishes the address; the
        // second hands any Throwable to logError, so a failing lookup publishes no result from
        // here.
        resolveDisposables.add(
            io.reactivex.l.E { reverseGeocode(this, lat, lon) }
                .X(io.reactivex.schedulers.a_2.c())
                .L(AndroidSchedulers.mainThread())
                .U(
                    { address -> publishAddress(this, lat, lon, address) },
                    { e -> logError(e) }
                )
        )
        guardCounter = (guardIndex + 11) % 128
    }

    /**
     * Entry point for one lookup. With no location source it publishes FAILED and returns.
     * Otherwise it requests the last known location and leaves both the fix and the null case to
     * handleLastLocation.
     */
    fun requestLocation() {
        val i = guardIndex + 55
        guardCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        val source = view
        if (source == null) {
            IncodeWelcome.getInstance().getGeolocationResultSubject()
                .onNext(
                    OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FAILED)
                )
            guardIndex = (guardCounter + 57) % 128
            return
        }
        source.getLastLocation()
            .addListener { location -> handleLastLocation(this, location) }
    }

    companion object {
        private var guardCounter: Int = 0
        private var guardIndex: Int = 1
        private var decodeTable: CharArray = charArrayOf()
        /**
         * The code of decodeKey is the divisor decodeString uses to split each character code into
         * a row (quotient) and a column (remainder); with 6, code 20 is row 3, column 2.
         */
        private var decodeKey: Char = 6.toChar()

        private fun logError(e: Throwable) {
            // Error sink of the resolveAddress chain: the throwable is only logged through Timber
            // at debug level, and this method publishes no result.
            guardIndex = (guardCounter + 69) % 128
            Timber.d(e)
            guardIndex = (guardCounter + 49) % 128
        }

        /**
         * Returns the location source of the given presenter.
         *
         * @param presenter the GeolocationPresenter instance.
         * @return the location source of the presenter.
         */
        fun getView(presenter: GeolocationPresenter): LocationSource2? {
            // Lets the anonymous listener built in handleLastLocation reach the presenter's
            // private source, so the listener can unregister itself with removeUpdates.
            val i = guardIndex + 21
            guardCounter = i % 128
            val parity = i % 2
            val source = presenter.view
            if (parity != 0) {
                val unused = 74 / 0
            }
            return source
        }

        /**
         * Resolves the address of a location received for the given presenter.
         *
         * @param presenter The GeolocationPresenter instance that received the location.
         * @param location The received location.
         */
        fun onLocationReceived(presenter: GeolocationPresenter, location: Location) {
            guardCounter = (guardIndex + 77) % 128
            // Passes a live update from that listener into resolveAddress, so live and cached
            // fixes take the same geocoding path.
            presenter.resolveAddress(location)
            guardCounter = (guardIndex + 27) % 128
        }


        /**
         * Decodes a string using the specified parameters.
         *
         * @param b      The byte subtracted from equal character pairs and a trailing odd character.
         * @param lhsStr The input string to be decoded.
         * @param length The length of the decoded string.
         * @return The decoded string.
         */
        private fun decodeString(b: Byte, lhsStr: String, length: Int): String {
            // The input is copied before locking. The CharDecodeState fields serve as shared
            // scratch during the decode, so the whole pass runs under the lock on
            // CharDecodeState.h. lhsStr must hold at least length characters, because indices up
            // to length - 1 are read.
            val lhsCharArray = lhsStr.toCharArray()
            return synchronized(CharDecodeState.h) {
                val table = decodeTable // read-only
                val key = decodeKey // read-only
                val decodedChars = CharArray(length)
                var index = 0
                var pairLimit = length
                // An odd length leaves the last character unpaired; it is only shifted down by b
                // and kept out of the pair loop. For length 5, index 4 is shifted and the pairs
                // (0,1) and (2,3) are decoded.
                if (length % 2 != 0) {
                    val last = length - 1
                    decodedChars[last] = (lhsCharArray[last].code - b).toChar()
                    pairLimit = last
                }
                if (pairLimit > 1) {
                    CharDecodeState.a = 0
                    while (CharDecodeState.a < pairLimit) {
                        CharDecodeState.b = lhsCharArray[CharDecodeState.a]
                        CharDecodeState.c = lhsCharArray[CharDecodeState.a + 1]
                        // A pair of identical characters skips the table: both are shifted down by
                        // b, like an unpaired tail character.
                        if (CharDecodeState.b == CharDecodeState.c) {
                            decodedChars[CharDecodeState.a] = (CharDecodeState.b.code - b).toChar()
                            decodedChars[CharDecodeState.a + 1] = (CharDecodeState.c.code - b).toChar()
                        } else {
                            // Each character code is split by the key into a row, d or e (the
                            // quotient), and a column, f or g (the remainder).
                            CharDecodeState.d = CharDecodeState.b.code / key.code
                            CharDecodeState.f = CharDecodeState.b.code % key.code
                            CharDecodeState.e = CharDecodeState.c.code / key.code
                            CharDecodeState.g = CharDecodeState.c.code % key.code
                            // Same column: both rows step back one, wrapping within the key. With
                            // key 6, codes 14 and 20 give rows 2 and 3 in column 2; the rows
                            // become 1 and 2, so table indices 8 and 14 are read.
                            if (CharDecodeState.f == CharDecodeState.g) {
                                CharDecodeState.d = (CharDecodeState.d + key.code - 1) % key.code
                                CharDecodeState.e = (CharDecodeState.e + key.code - 1) % key.code
                                val first = CharDecodeState.d * key.code + CharDecodeState.f
                                val second = CharDecodeState.e * key.code + CharDecodeState.g
                                decodedChars[CharDecodeState.a] = table[first]
                                decodedChars[CharDecodeState.a + 1] = table[second]
                            } else if (CharDecodeState.d == CharDecodeState.e) {
                                CharDecodeState.f = (CharDecodeState.f + key.code - 1) % key.code
                                CharDecodeState.g = (CharDecodeState.g + key.code - 1) % key.code
                                val first = CharDecodeState.d * key.code + CharDecodeState.f
                                val second = CharDecodeState.e * key.code + CharDecodeState.g
                                decodedChars[CharDecodeState.a] = table[first]
                                decodedChars[CharDecodeState.a + 1] = table[second]
                            } else {
                                val first = CharDecodeState.d * key.code + CharDecodeState.g
                                val second = CharDecodeState.e * key.code + CharDecodeState.f
                                decodedChars[CharDecodeState.a] = table[first]
                                decodedChars[CharDecodeState.a + 1] = table[second]
                            }
                        }
                        CharDecodeState.a += 2
                    }
                }
                // Runs over every position after the pair pass, so tail characters and identical
                // pairs are XORed with 0x359a just like the table results.
                while (index < length) {
                    decodedChars[index] = (decodedChars[index].code xor 0x359a).toChar()
                    index++
                }
                String(decodedChars)
            }
        }

        private fun publishAddress(presenter: GeolocationPresenter, latitude: Double, longitude: Double, address: Address) {
            // The timed subscription is disposed first, before the SUCCESS result is built and
            // published.
            presenter.cancelPending()
            val thoroughfare = address.thoroughfare
            val subThoroughfare = address.subThoroughfare
            val locality = address.locality
            val subLocality = address.subLocality
            val adminArea = address.adminArea
            val subAdminArea = address.subAdminArea
            val postalCode = address.postalCode
            val countryCode = address.countryCode
            val countryName = address.countryName
            // district prefers subLocality and falls back to subAdminArea only when subLocality is
            // null; it stays null when both are missing.
            var district: String? = null
            if (subLocality == null) {
                val i = guardIndex + 13
                guardCounter = i % 128
                if (i % 2 != 0) {
                    val unused = 43 / 0
                }
                district = subAdminArea
            } else {
                district = subLocality
            }
            // Three members of the assembled AddressFields (city, state and countryName) are
            // passed to StringUtils.joinNonBlankStringArray, together with a second argument
            // produced by decodeString, to form formattedAddress.
            val parts = arrayOfNulls<String>(3)
            val fields =
                IncodeWelcome.AddressFields(
                    thoroughfare,
                    district,
                    postalCode,
                    locality,
                    adminArea,
                    countryName,
                )
            parts[0] = fields.city
            parts[1] = fields.state
            parts[2] = fields.countryName
            val formattedAddress = StringUtils.joinNonBlankStringArray(
                parts, decodeString(
                    (36 - TextUtils.lastIndexOf("", '0', 0)).toByte(), "",
                    2 - (ViewConfiguration.getScrollBarSize() shr 8)
                ).intern()
            )
            val state = OnDeviceGeolocationResult.FetchingState.SUCCESS
            // The SUCCESS result carries the geocoded coordinates, the assembled fields, every raw
            // Address component and the joined string. A blank Address from reverseGeocode still
            // reaches this point and is published as SUCCESS with null components.
            val result = OnDeviceGeolocationResult(
                state,
                fields,
                latitude,
                longitude,
                thoroughfare,
                subThoroughfare,
                locality,
                subLocality,
                adminArea,
                subAdminArea,
                postalCode,
                countryCode,
                countryName,
                formattedAddress,
            )
            IncodeWelcome.getInstance().getGeolocationResultSubject().onNext(result)
            val i = guardCounter + 109
            guardIndex = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun handleLastLocation(presenter: GeolocationPresenter, location: Location?) {
            // A cached fix is geocoded at once; this path publishes no FETCHING state and sets up
            // no timed subscription or listener.
            if (location != null) {
                val i = guardIndex + 63
                guardCounter = i % 128
                if (i % 2 != 0) {
                    presenter.resolveAddress(location)
                    val unused = 91 / 0
                } else {
                    presenter.resolveAddress(location)
                }
                return
            }
            // No cached fix: after a log call, startTimeout publishes FETCHING and adds the timed
            // subscription, and then a listener is registered for live updates.
            val maxVolume = AudioTrack.getMaxVolume()
            Timber.j(
                decodeString(
                    (77 - maxVolume.compareTo(0.0f)).toByte(),
                    "",
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 23
                ).intern()
            )
            presenter.startTimeout()
            // One-shot listener: it geocodes the first update it receives and then removes itself
            // from the source.
            val listener = object : LocationListener {
                // These four characters are the keys mixed into each round of decode.
                private var maskB: Char = '\u6307'
                private var maskC: Char = '\ua7f7'
                private var maskD: Char = '\u9ad8'
                private var maskE: Char = '\ue12c'

                private var guardCounter: Int = 0
                private var guardIndex: Int = 1

                /**
                 * Decodes a given ciphertext in blocks of two characters.
                 *
                 * @param str  The ciphertext to decode.
                 * @param decoderNum The length of the returned plaintext.
                 * @return The decoded plaintext.
                 */
                private fun decode(str: String, decoderNum: Int): String {
                    // Two characters are read per step, so str must have an even length. The lock
                    // on DecodeState.b guards the shared DecodeState.a cursor. Only the first
                    // decoderNum characters are returned, so decoderNum may not exceed the length
                    // of str.
                    val chars = str.toCharArray()

                    return synchronized(DecodeState.b) {
                        val plainTextCharArray = CharArray(chars.size)
                        DecodeState.a = 0

                        val currentBlock = CharArray(2)

                        while (DecodeState.a < chars.size) {
                            currentBlock[0] = chars[DecodeState.a]
                            currentBlock[1] = chars[DecodeState.a + 1]

                            // x starts at 58224 and drops by 0x9e37 (40503) after each round, so
                            // it is 17721 after the first round; the Char conversions keep every
                            // character within 16 bits.
                            var x = 58224

                            // Perform 16 rounds
                            for (i in 0 until 16) {
                                // Each round updates the second character from the first using
                                // maskD and maskE, then updates the first from the new second
                                // using maskB and maskC. The order matters, because each step
                                // reads the value just written.
                                currentBlock[1] = (currentBlock[1].code - ((currentBlock[0].code + x) xor (maskD.code + (currentBlock[0].code shl 4)) xor (maskE.code + (currentBlock[0].code ushr 5)))).toChar()
                                currentBlock[0] = (currentBlock[0].code - ((currentBlock[1].code + x) xor (maskB.code + (currentBlock[1].code shl 4)) xor (maskC.code + (currentBlock[1].code ushr 5)))).toChar()

                                // Decrease round constant
                                x -= 0x9e37
                            }

                            // Update the decoded plaintext character array
                            plainTextCharArray[DecodeState.a] = currentBlock[0]
                            plainTextCharArray[DecodeState.a + 1] = currentBlock[1]

                            DecodeState.a += 2
                        }
                        String(plainTextCharArray, 0, decoderNum)
                    }
                }

                override fun onLocationUpdate(location: Location) {
                    guardIndex = (guardCounter + 77) % 128
                    Timber.j(decode(
                        "",
                        (ViewConfiguration.getTapTimeout() shr 16) + 19
                    )
                        .intern(), location)
                    // The update is logged, geocoded through onLocationReceived and only then
                    // unregistered. The !! after getView relies on the source having been non-null
                    // when this listener was registered.
                    onLocationReceived(presenter, location)
                    getView(presenter)!!.removeUpdates(this)
                    val i = guardCounter + 27
                    guardIndex = i % 128
                    if (i % 2 == 0) {
                        throw NullPointerException()
                    }
                }
            }
            // source!! holds when this is reached through requestLocation, which returns before
            // getLastLocation if the source is null.
            val source = presenter.view
            val mainLooper: Looper = presenter.context.mainLooper
            source!!.requestUpdates(listener, mainLooper)
            val i = guardCounter + 119
            guardIndex = i % 128
            if (i % 2 == 0) {
                val unused = 89 / 0
            }
        }

        private fun reverseGeocode(presenter: GeolocationPresenter, latitude: Double, longitude: Double): Address {
            // The Geocoder uses the default locale and is asked for at most one match; the first
            // entry is returned.
            val geocoder = Geocoder(presenter.context, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                // A null or empty result list yields a blank Address in the default locale instead
                // of an error, so the chain still publishes SUCCESS.
                if (addresses == null) {
                    return Address(Locale.getDefault())
                }
                guardCounter = (guardIndex + 43) % 128
                if (addresses.isEmpty()) return Address(Locale.getDefault())
                guardCounter = (guardIndex + 45) % 128
                val address = addresses[0]
                Timber.a(
                    decodeString(((ViewConfiguration.getScrollDefaultDelay() shr 16) + 40).toByte(), "", TextUtils.indexOf("", "", 0, 0) + 11)
                        .intern(), address
                )
                return address
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return Address(Locale.getDefault())
        }

        private fun onTimeout(presenter: GeolocationPresenter) {
            // Publishes FAILED, then tells the source that location is unavailable if a source
            // exists; with no source, only FAILED is published.
            IncodeWelcome.getInstance().getGeolocationResultSubject().onNext(
                OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FAILED)
            )
            val source = presenter.view
            if (source != null) {
                guardIndex = (guardCounter + 109) % 128
                source.notifyUnavailable()
                return
            }
            guardIndex = (guardCounter + 59) % 128
        }
    }
}
