/*
 * Drives tip refreshes for one call. It listens for state changes, refreshes when the network flag
 * is set, and polls every second on the main looper so the duration keeps ticking. Each refresh
 * stores the resolved text and pushes it to the call. dispose stops the polling and detaches the
 * listener.
 */
package com.didichuxing.comp.telecom.core.voip.tipstate

import android.os.Handler
import android.os.Looper
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall
import com.didichuxing.comp.telecom.core.voip.VoipAudioCallListener

/**
 *  提示文案组件，会监听通话状态变化并刷新文案
 */
class TipStateComponent(private var call: VoipAudioCall?) : VoipAudioCallListener {

    var currentTip: String? = null
        private set

    var isNetworkLost: Boolean = false
        set(value) {
            field = value
            refreshText()
        }

    private val tag = "TipStateComponent"

    private var handler: Handler? = Handler(Looper.getMainLooper())

    private var resolver: TipStateResolver = TipStateResolver(call)

    init {
        call?.addListener(this)
        // 定时刷新时间文案
        handler?.postDelayed(object : Runnable {
            override fun run() {
                refreshText()
                handler?.postDelayed(this, 1000)
            }
        }, 200)
    }

    override fun onCallStateChanged(call: VoipAudioCall, state: CallState) {
        // 监听通话状态变化
        refreshText()
    }

    /**
     *  刷新文案输出
     */
    private fun refreshText() {
        // After dispose the call is null, so a late tick or callback does nothing.
        if (call == null) {
            return
        }
        currentTip = resolver.resolve(this)
        call?.updateTipText(currentTip)
    }

    fun dispose() {
        // Removing all callbacks stops the pending tick. Setting the handler to null keeps a tick
        // that is already running from posting again.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        call?.removeListener(this)
        call = null
    }
}
