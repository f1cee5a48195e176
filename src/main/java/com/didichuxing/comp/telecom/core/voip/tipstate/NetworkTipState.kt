/*
 * Shows a network-lost warning whenever the component flags the network as lost, in every state
 * except END_CALL. It ranks above call status in the resolver, so the warning hides the status and
 * duration text.
 */
package com.didichuxing.comp.telecom.core.voip.tipstate

import com.didichuxing.comp.telecom.core.CallManager
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.R
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

/**
 *  网络状态的展示状态
 */
class NetworkTipState(call: VoipAudioCall?) : TipState(call) {

    private var networkText: String? = null

    override fun buildText(component: TipStateComponent): String? {
        if (call == null) {
            return null
        }
        if (call!!.state == CallState.END_CALL) {
            return null
        }
        if (component.isNetworkLost) {
            // The string is loaded once and reused for every later period of lost network.
            if (networkText == null) {
                networkText = CallManager.getInstance().getContext().getString(R.string.GDriver_IBT_Your_network_EfMe)
            }
            return networkText
        }
        return null
    }
}
