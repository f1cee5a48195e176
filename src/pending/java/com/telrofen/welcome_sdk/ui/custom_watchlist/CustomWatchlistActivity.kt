/*
 * Shows a progress screen while the presenter submits the custom watchlist, then shows success or
 * failure and hands the result back to the SDK. onCreate inflates the layout, injects the
 * presenter through a Dagger component, starts the icon spinning and calls presenter.submit(). The
 * presenter later calls onCustomWatchlistProcessed, which stops the spinner, swaps icon and text,
 * and registers a call to finishWithResult in a disposable set that onDestroy disposes. Both
 * finishWithResult and a confirmed back press publish a CustomWatchlistResult on IncodeWelcome's
 * customWatchlistSubject before finishing, so the caller hears from either exit.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import cipher.StringCipher
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.l
import java.util.concurrent.TimeUnit

/**
 * Custom watchlist screen is very simple.
 * It takes job from [CustomWatchlistPresenter] and renders corresponding states to user
 */
class CustomWatchlistActivity : BaseActivity(), CustomWatchlistView {

    /**
     * Filled by inject(this) in onCreate, so it must not be read before that call.
     */
    lateinit var presenter: CustomWatchlistPresenter

    /**
     * Assigned in onCreate; the spinner methods and onCustomWatchlistProcessed all read it
     * afterwards.
     */
    private lateinit var binding: signature_form_binding
    private val disposables = CompositeDisposable()

    /**
     * Recomputed on every read: decode gets a length of 15 minus the window touch slop shifted
     * right by 8, and intern() returns the pooled copy.
     */
    override val screenName: String
        get() = decode(intArrayOf(), 15 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()

    override val shouldTrackScreen: Boolean
        get() = false

    /**
     * A back press never finishes directly; only a confirmed dialog leads to onCancelConfirmed,
     * which reports USER_CANCELLED.
     */
    override fun onBackPressed() {
        showCancelConfirmationDialog { dialog, _ -> onCancelConfirmed(dialog) }
    }

    /**
     * Order matters: the binding must exist before setContentView and the spinner, and injection
     * must precede presenter.submit().
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = signature_form_binding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // The SDK-wide component supplies shared dependencies, and WatchlistConfig(this) ties the
        // module to this activity before inject sets presenter.
        DaggerCustomWatchlistComponent.builder()
            .dependency(IncodeWelcome.getInstance().sdkComponent)
            .module(WatchlistConfig(this))
            .build()
            .inject(this)

        binding.icon.setImageResource(R.drawable.onboard_sdk_ic_progress)
        binding.title.text = getString(R.string.onboard_sdk_custom_watchlist_uploading_information)

        // Started before submit so the icon is already turning if the result comes back quickly.
        startSpinner()
        presenter.submit()
    }

    /**
     * result.success alone picks both the icon and the message; true gives the success pair,
     * anything else the failure pair.
     */
    override fun onCustomWatchlistProcessed(result: CustomWatchlistResult) {
        stopSpinner()

        binding.icon.setImageResource(
            if (result.success) R.drawable.onboard_sdk_ic_success
            else R.drawable.onboard_sdk_ic_failure
        )

        val message = if (result.success) R.string.onboard_sdk_custom_watchlist_result_success
        else R.string.onboard_sdk_custom_watchlist_result_fail
        binding.title.text = getString(message)
        // The disposable is kept so onDestroy can dispose it with the rest; its block calls
        // finishWithResult with this same result.
        disposables.add(
            l.d0(2, TimeUnit.SECONDS)
                    .T { finishWithResult(result) }
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Publishes to the subject before finish() so listeners get the result even though the
     * activity is closing.
     */
    private fun finishWithResult(result: CustomWatchlistResult) {
        IncodeWelcome.getInstance()
            .customWatchlistSubject
            .onNext(result)
        finish()
    }

    private fun startSpinner() {
        val rotation = AnimationUtils.loadAnimation(context, R.anim.onboard_sdk_rotate)
        // fillAfter keeps the last rotation frame, and the linear interpolator gives a constant
        // turning speed.
        rotation.fillAfter = true
        rotation.interpolator = LinearInterpolator()
        binding.icon.startAnimation(rotation)
    }

    private fun stopSpinner() {
        binding.icon.clearAnimation()
    }

    /**
     * Publishes a cancelled result with no other data, then finishes like the normal path.
     */
    private fun onCancelConfirmed(dialog: DialogInterface) {
        IncodeWelcome.getInstance()
            .customWatchlistSubject
            .onNext(CustomWatchlistResult(ResultCode.USER_CANCELLED))
        finish()
    }

    companion object {
        /**
         * decode clones this array on each call, so mixKeys works on the copy and never changes
         * these keys.
         */
        private var cipherKeys: IntArray = intArrayOf()

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomWatchlistActivity::class.java))
        }

        // Decodes an obfuscated string from its packed int blocks.
        private fun decode(data: IntArray, length: Int): String {
            // StringCipher's position, left and right are shared static fields, so the lock keeps
            // concurrent decodes from overwriting each other's state.
            synchronized(StringCipher.lock) {
                val block = CharArray(4)
                // Each int carries two 16-bit chars, so n ints produce 2n chars.
                val out = CharArray(data.size shl 1)
                val keys = cipherKeys.clone()
                StringCipher.position = 0
                // Consumes two ints per pass as one 64-bit block, so data.size must be even or
                // data[pos + 1] goes out of range.
                while (StringCipher.position < data.size) {
                    val pos = StringCipher.position
                    block[0] = (data[pos] shr 16).toChar()
                    block[1] = data[pos].toChar()
                    block[2] = (data[pos + 1] shr 16).toChar()
                    block[3] = data[pos + 1].toChar()
                    // Rebuilds the two 32-bit halves from the four chars.
                    StringCipher.left = (block[0].code shl 16) + block[1].code
                    StringCipher.right = (block[2].code shl 16) + block[3].code
                    StringCipher.mixKeys(keys)
                    // Sixteen Feistel rounds: key the left half, fold round(left) into the right,
                    // then swap halves.
                    for (round in 0 until 16) {
                        StringCipher.left = StringCipher.left xor keys[round]
                        StringCipher.right = StringCipher.round(StringCipher.left) xor StringCipher.right
                        val swap = StringCipher.left
                        StringCipher.left = StringCipher.right
                        StringCipher.right = swap
                    }
                    // Undoes the last swap and applies keys[16] and keys[17], so the key array
                    // needs at least 18 entries.
                    val swap = StringCipher.left
                    StringCipher.left = StringCipher.right
                    StringCipher.right = swap
                    StringCipher.right = swap xor keys[16]
                    StringCipher.left = StringCipher.left xor keys[17]
                    val left = StringCipher.left
                    // ushr keeps the high half unsigned when splitting back into chars.
                    block[0] = (left ushr 16).toChar()
                    block[1] = left.toChar()
                    val right = StringCipher.right
                    block[2] = (right ushr 16).toChar()
                    block[3] = right.toChar()
                    StringCipher.mixKeys(keys)
                    val outPos = StringCipher.position
                    // Block index doubles to a char index; for example position 2 writes chars 4
                    // through 7.
                    out[outPos shl 1] = block[0]
                    out[(outPos shl 1) + 1] = block[1]
                    out[(outPos shl 1) + 2] = block[2]
                    out[(outPos shl 1) + 3] = block[3]
                    StringCipher.position = outPos + 2
                }
                // length trims the padded output and must not exceed 2 × data.size.
                return String(out, 0, length)
            }
        }
    }
}
