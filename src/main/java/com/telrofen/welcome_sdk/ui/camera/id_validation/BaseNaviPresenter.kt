/*
 * Holds a ProcessIdTypeListener as router; every read of router also advances the companion's
 * counters, which all instances share.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

class BaseNaviPresenter(router: ProcessIdTypeListener) {

    val router: ProcessIdTypeListener = router
        get() {
            val i = cycleOffset + 117
            var next = i % 128
            cycleCounter = next
            // cycleOffset stays odd (1, then 189 % 128 = 61), so i is always even (1 + 117 = 118)
            // and this throw is never reached.
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            val value = field
            next += 71
            cycleOffset = next % 128
            return value
        }

    companion object {
        // Rolling counters that drive the branch in the getter.
        private var cycleCounter = 0
        private var cycleOffset = 1
    }
}
