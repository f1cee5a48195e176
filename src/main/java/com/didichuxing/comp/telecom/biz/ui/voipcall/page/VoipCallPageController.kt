/*
 * The call page's controller: it shows the buttons each page state needs (hang up while calling
 * out, answer and hang up while a call comes in, the microphone and speaker options while
 * talking), hangs up and answers through the call.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.page

import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipCallPageState

class VoipCallPageController : ACallPageController() {

    override fun onPageStateChanged(newState: VoipCallPageState) {
        super.onPageStateChanged(newState)
        resetControls()
        when (newState) {
            VoipCallPageState.OUTGOING_CALLING, VoipCallPageState.OUTGOING_CALLING_WAITING ->
                setHangUpVisible(true)
            VoipCallPageState.INCOME_CALLING, VoipCallPageState.INCOME_RINGING -> {
                setHangUpVisible(true)
                setAnswerVisible(true)
            }
            VoipCallPageState.IN_CALL -> {
                setHangUpVisible(true)
                setDeviceOptionsEnabled(true)
            }
            else -> {
            }
        }
    }

    override fun hangUp() {
        getVoipCall()?.hangUp()
    }

    override fun onAnswerClick() {
        getVoipCall()?.answer()
    }

    override fun getTag(): String = "VoipCallPageController"
}
