/*
 * A single shared Runnable that calls FusionEngine.preload. MainActivity posts it with a 2000 ms
 * delay.
 */
package com.didiglobal.fleet

import com.didi.onehybrid.FusionEngine

internal object EnginePreloader : Runnable {
    override fun run() {
        FusionEngine.preload()
    }
}
