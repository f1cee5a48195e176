/*
 * Implements the d_2 callbacks with bodies that update two companion counters modulo 128, each
 * from the other plus an odd constant, and then check the parity of that sum.
 */
package com.telrofen.welcome_sdk.ui.camera

import com.hbisoft.hbrecorder.d_2

class CameraFragmentRecorderListener : d_2 {

    override fun a() {
        val next = stateIndexAlt + 97
        stateIndex = next % 128
        // stateIndexAlt stays odd and stateIndex stays even across all three methods, so none of
        // the parity checks throws; for example, the first call to a() gives 1 + 97 = 98.
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun b(nCam: Int, path: String) {
        stateIndex = (stateIndexAlt + 53) % 128
        val next = stateIndexAlt + 55
        stateIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun c() {
        val next = stateIndex + 105
        stateIndexAlt = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var stateIndex = 0
        private var stateIndexAlt = 1
    }
}
