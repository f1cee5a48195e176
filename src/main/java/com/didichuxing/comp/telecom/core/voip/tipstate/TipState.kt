package com.didichuxing.comp.telecom.core.voip.tipstate

import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

/**
 *  通话顶部文案展示的各种状态
 */
abstract class TipState(protected val call: VoipAudioCall?) {

    /**
     * 输出当前状态下需提示给用户的文案
     */
    abstract fun buildText(component: TipStateComponent): String?
}
