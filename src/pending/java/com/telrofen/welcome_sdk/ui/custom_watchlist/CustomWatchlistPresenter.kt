/*
 * Runs the custom watchlist request from ScanSession and turns its outcome into a
 * CustomWatchlistResult for the view. submit chains processCustomWatchlist through X with
 * Schedulers.d() and L with AndroidSchedulers.mainThread(), ending in U with handleSuccess and
 * handleError. handleSuccess reports SUCCESS carrying the response's own success flag, while
 * handleError logs the throwable and reports ERROR. Both handlers end in
 * view.onCustomWatchlistProcessed, which the activity uses to show the outcome and close.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import android.os.SystemClock
import cipher.StringCipher
import com.telrofen.welcome_sdk.data.ScanSession
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.sign
import timber.log.Timber

class CustomWatchlistPresenter(
    private val repository: ScanSession,
    private val view: CustomWatchlistView
) {

    /**
     * Holds the disposable returned for each submit chain.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call builds a new chain and adds it; earlier chains stay in the set.
     */
    fun submit() {
        disposables.add(
            repository.processCustomWatchlist()
                .X(Schedulers.d())
                .L(AndroidSchedulers.mainThread())
                .U(::handleSuccess, ::handleError)
        )
    }

    /**
     * SUCCESS only says the call completed; response.isSuccess() is what the activity reads, so a
     * false flag still shows the failure screen.
     */
    private fun handleSuccess(response: ResponseSuccess) {
        view.onCustomWatchlistProcessed(CustomWatchlistResult(ResultCode.SUCCESS, response.isSuccess()))
    }

    /**
     * The log message comes from decode with a length of 34 minus the sign of uptimeMillis; the
     * view then gets an ERROR result.
     */
    private fun handleError(e: Throwable) {
        Timber.b(e, decode(intArrayOf(), 34 - SystemClock.uptimeMillis().sign).intern())
        view.onCustomWatchlistProcessed(CustomWatchlistResult(ResultCode.ERROR))
    }

    companion object {
        /**
         * Cloned per decode so the shared key array stays unchanged.
         */
        private val cipherKeys: IntArray = intArrayOf()

        // Decodes an obfuscated string from its packed int blocks.
        private fun decode(data: IntArray, length: Int): String {
            // Locks StringCipher because its block state fields are static and shared.
            synchronized(StringCipher.lock) {
                val block = CharArray(4)
                val out = CharArray(data.size shl 1)
                val keys = cipherKeys.clone()
                StringCipher.position = 0
                // Two ints per step form one block, and data.size must be even.
                while (StringCipher.position < data.size) {
                    val pos = StringCipher.position
                    block[0] = (data[pos] shr 16).toChar()
                    block[1] = data[pos].toChar()
                    block[2] = (data[pos + 1] shr 16).toChar()
                    block[3] = data[pos + 1].toChar()
                    StringCipher.left = (block[0].code shl 16) + block[1].code
                    StringCipher.right = (block[2].code shl 16) + block[3].code
                    StringCipher.mixKeys(keys)
                    // Sixteen Feistel rounds, each keyed by keys[round], then a final swap and
                    // keys[16] and keys[17].
                    for (round in 0 until 16) {
                        StringCipher.left = StringCipher.left xor keys[round]
                        StringCipher.right = StringCipher.round(StringCipher.left) xor StringCipher.right
                        val swap = StringCipher.left
                        StringCipher.left = StringCipher.right
                        StringCipher.right = swap
                    }
                    val swap = StringCipher.left
                    StringCipher.left = StringCipher.right
                    StringCipher.right = swap
                    StringCipher.right = swap xor keys[16]
                    StringCipher.left = StringCipher.left xor keys[17]
                    val left = StringCipher.left
                    block[0] = (left ushr 16).toChar()
                    block[1] = left.toChar()
                    val right = StringCipher.right
                    block[2] = (right ushr 16).toChar()
                    block[3] = right.toChar()
                    StringCipher.mixKeys(keys)
                    val outPos = StringCipher.position
                    // Writes four chars at twice the block position; position 2 fills chars 4
                    // through 7.
                    out[outPos shl 1] = block[0]
                    out[(outPos shl 1) + 1] = block[1]
                    out[(outPos shl 1) + 2] = block[2]
                    out[(outPos shl 1) + 3] = block[3]
                    StringCipher.position = outPos + 2
                }
                // Cuts the padded output to length, which must not exceed 2 × data.size.
                return String(out, 0, length)
            }
        }
    }
}
