/*
 * Picks the one tip to display by asking each state in priority order and taking the first text
 * that is not blank. The same state instances live as long as the resolver, so their caches and
 * the announced flag persist.
 */
package com.didichuxing.comp.telecom.core.voip.tipstate

import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

/**
 *  通话提示文案展示的状态
 */
class TipStateResolver(private val call: VoipAudioCall?) {

    // 按順位列出提示文案的各种状态，越靠前的会优先展示
    private val tipStates = arrayListOf(
        NoticeTipState(call),
        NetworkTipState(call),
        CallStatusTipState(call),
        CallDurationTipState(call)
    )

    /**
     * 从各种展示状态中输出当前可用的文案
     */
    fun resolve(tipStateComponent: TipStateComponent): String? {
        for (state in tipStates) {
            val text = state.buildText(tipStateComponent)
            // Blank text counts as absent, so an empty string falls through to the next state.
            if (!text.isNullOrBlank()) {
                return text
            }
        }
        return null
    }
}
