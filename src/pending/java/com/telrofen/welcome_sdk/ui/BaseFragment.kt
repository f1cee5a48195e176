/*
 * Reads the activity's default display width, height and density into fields when the fragment is
 * created, and again on each resume after the first, then returns them through the Screen
 * overrides. getContext returns the fragment's context or throws an IllegalStateException whose
 * message comes from decode. Every method rewrites the companion counters stateCounter and
 * tempCounter, which all instances share. decode runs under DecodeState.lock because its loop
 * cursor lives in DecodeState.
 */
package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import app.viewpump.Screen
import SharedState.DecodeState

open class BaseFragment : Fragment(), Screen {

    /**
     * Width, height and density stay 0 until initDisplayMetrics runs from onCreate.
     */
    private var widthPixels: Int = 0
    private var heightPixels: Int = 0
    private var density: Float = 0F
    /**
     * False until the first onResume finishes, so onResume can skip re-reading the metrics that
     * onCreate has just captured.
     */
    private var resumed: Boolean = false

    private fun initDisplayMetrics() {
        val displayMetrics = DisplayMetrics()

        // If the activity, its window manager or its display is null, the fields below take
        // whatever a freshly constructed DisplayMetrics holds.
        activity?.windowManager?.defaultDisplay?.let {
            val i = tempCounter + 57
            stateCounter = i % 128
            if (i % 2 != 0) {
                it.getMetrics(displayMetrics)
                null!!
            }
            it.getMetrics(displayMetrics)
        }

        widthPixels = displayMetrics.widthPixels
        heightPixels = displayMetrics.heightPixels
        density = displayMetrics.density
        val i = tempCounter + 75
        stateCounter = i % 128
        if (i % 2 != 0) {
            49 / 0
        }
    }

    /**
     * Returns the width cached by the last initDisplayMetrics call; the counter updates do not
     * change it.
     */
    override fun getWidthPixels(): Int {
        val state = stateCounter
        val i = state + 63
        tempCounter = i % 128
        if (i % 2 == 0) {
            null!!
        }
        val width = widthPixels
        val next = state + 103
        tempCounter = next % 128
        if (next % 2 == 0) {
            null!!
        }
        return width
    }

    override fun getContext(): Context {
        stateCounter = (tempCounter + 49) % 128
        // Fragment.getContext returns null while the fragment is detached, so this turns that case
        // into an exception and keeps the return type non-null. The length passed to decode is 21
        // minus the maximum fling velocity shifted right by 16, which gives 21 whenever that
        // velocity is below 65536.
        val context = super.getContext() ?: throw IllegalStateException(decode("", 21 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).intern())
        stateCounter = (tempCounter + 117) % 128
        return context
    }

    /**
     * The apply block only updates counters after the height has been read, so the cached
     * heightPixels is what gets returned.
     */
    override fun getHeightPixels(): Int {
        var i = tempCounter + 61
        stateCounter = i % 128
        return if (i % 2 != 0) {
            heightPixels.also { 14 / 0 }
        } else {
            heightPixels
        }.apply {
            i = tempCounter + 37
            stateCounter = i % 128
            if (i % 2 != 0) {
                null!!
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val i = tempCounter + 123
        stateCounter = i % 128
        if (i % 2 != 0) {
            super.onCreate(savedInstanceState)
            initDisplayMetrics()
            17 / 0
        } else {
            super.onCreate(savedInstanceState)
            initDisplayMetrics()
        }
        stateCounter = (tempCounter + 111) % 128
    }

    override fun onResume() {
        val i = stateCounter + 37
        tempCounter = i % 128
        val b = i % 2 == 0
        if (b) {
            super.onResume()
            val wasResumed = resumed
            43 / 0
            if (wasResumed) {
                stateCounter = (tempCounter + 87) % 128
                initDisplayMetrics()
            }
        } else {
            super.onResume()
            // The first resume skips the re-read because onCreate has just filled the fields,
            // while later resumes refresh them so any change in display size is picked up.
            if (resumed) {
                stateCounter = (tempCounter + 87) % 128
                initDisplayMetrics()
            }
        }
        resumed = true
        tempCounter = (stateCounter + 49) % 128
    }

    companion object {
        /**
         * These counters are shared by all BaseFragment instances, and every update takes % 128 of
         * a non-negative sum, so they stay in 0..127.
         */
        private var stateCounter = 0
        private val keyD = 14761
        private val keyA = 33489
        private var tempCounter = 1
        private val keyC = 31021
        private val keyB = 46804

        // Decrypts an obfuscated string with a TEA-style block cipher, two chars per block.
        private fun decode(value: String, key: Int): String {
            val charArray = value.toCharArray()
            // The lock serializes callers because DecodeState.index is shared mutable state used
            // as the loop cursor.
            return synchronized(DecodeState.lock) {
                // The output has the input's length and is cut to its first key chars when it is
                // turned into a String.
                CharArray(charArray.size).apply {
                    DecodeState.index = 0
                    val charArray2 = CharArray(2)
                    // Input is consumed two chars at a time and index + 1 is read each pass, so
                    // the input length must be even.
                    while (DecodeState.index < charArray.size) {
                        charArray2[0] = charArray[DecodeState.index]
                        charArray2[1] = charArray[DecodeState.index + 1]
                        var c2 = 58224
                        var i2 = 0
                        // Runs sixteen rounds, with c2 starting at 58224 and dropping by 40503
                        // each round. Each round first updates the second char from the first,
                        // then updates the first from the new second, and toChar keeps each result
                        // within 16 bits.
                        while (i2 < 4 * 4) {
                            val left = charArray2[0].code
                            charArray2[1] = (charArray2[1].code - ((left + c2) xor ((left shl 4) + keyC) xor ((left ushr 5) + keyD))).toChar()
                            val right = charArray2[1].code
                            charArray2[0] = (left - (((right ushr 5) + keyB) xor ((right + c2) xor ((right shl 4) + keyA)))).toChar()
                            c2 -= 40503
                            i2++
                        }
                        set(DecodeState.index, charArray2[0])
                        set(DecodeState.index + 1, charArray2[1])
                        DecodeState.index += 2
                    }
                }.let { String(it, 0, key) }
            }
        }

    }
}
