/*
 * Shows the in-call float view for one audio call. bind stores the call and sets a click listener
 * on the view. On click, the listener reports the call's page name, role label and model to the
 * configured call listener, then opens the business activity for the call id.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import clicklistener.ViewClickListener
import com.didichuxing.comp.telecom.biz.R
import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipBusinessActivity
import com.didichuxing.comp.telecom.biz.ui.voipcall.toPageName
import com.didichuxing.comp.telecom.biz.ui.voipcall.toPageState
import com.didichuxing.comp.telecom.core.VoipLogger
import com.didichuxing.comp.telecom.core.VoipManager
import com.didichuxing.comp.telecom.core.toRoleLabel
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

class CallingViewHolder(context: Context) : FloatViewHolder(context) {

    protected val tag: String = "CallingViewHolder"
    /**
     * Inflated with no parent, so the layout root's own layout params are not applied here.
     */
    override val view = LayoutInflater.from(context).inflate(R.layout.voip_floatview_calling, null)
    private var voipCall: VoipAudioCall? = null

    /**
     * Only the stored call is cleared. The click listener stays on the view, but a later click
     * does nothing until bind is called again.
     */
    override fun unbind() {
        voipCall = null
    }

    fun bind(voipCall: VoipAudioCall) {
        this.voipCall = voipCall
        view.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                if (this@CallingViewHolder.voipCall == null) return
                VoipLogger.logDebug(tag, "[User click] - openPage")

                // 添加onCallStarted回调
                VoipManager.getInstance().config?.let { config ->
                    config.callListener?.onCallStarted(
                        this@CallingViewHolder.voipCall?.state?.toPageState()?.toPageName(),
                        this@CallingViewHolder.voipCall?.role?.toRoleLabel(),
                        this@CallingViewHolder.voipCall?.model
                    )
                }

                // Uses the call captured from bind, which is the stored call while bound.
                VoipBusinessActivity.open(v.context, voipCall.callId(), 1)
            }
        })
    }
}
