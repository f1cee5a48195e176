/*
 * The call page's fragment: it shows the current call when its id is the one the page was opened
 * for (the page closes at once otherwise), through VoipCallPageController, with the call's status
 * line (its tip text, which the call's tip component renews every second) read again each second.
 * Leaving the page while the call goes on puts the call's float window up (when the app may draw
 * over other apps).
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didichuxing.comp.telecom.biz.R
import com.didichuxing.comp.telecom.biz.ui.base.ATelecomFragment
import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipBusinessActivity
import com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.FloatWindowHelper
import com.didichuxing.comp.telecom.core.CallManager
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall

class VoipCallFragment : ATelecomFragment() {

    private val controller = VoipCallPageController()
    private var call: VoipAudioCall? = null
    private var tipView: TextView? = null

    private val tipRefresh = object : Runnable {
        override fun run() {
            val view = tipView ?: return
            view.text = call?.tipText
            view.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.voip_biz_page_call, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callId = arguments?.getString(VoipBusinessActivity.EXTRA_CALL_ID)
        val current = (CallManager.getInstance().currentCall as? VoipAudioCall)
            ?.takeIf { it.callId() == callId && it.state != CallState.END_CALL }
        if (current == null) {
            activity?.finish()
            return
        }
        call = current
        FloatWindowHelper.dismissCallingWindow()
        controller.attach(this, view, current)
        // The page shows the state the call is in now; later changes come through the listener.
        controller.onCallStateChanged(current, current.state)
        tipView = view.findViewById(R.id.voip_call_tip)
        tipRefresh.run()
    }

    override fun onDestroyView() {
        tipView?.removeCallbacks(tipRefresh)
        tipView = null
        super.onDestroyView()
    }

    fun onOverlayPermissionResult(requestCode: Int, resultCode: Int, data: Intent?) {
        controller.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        val going = call
        call = null
        controller.detachFragment()
        if (going != null && activity?.isFinishing == true) {
            FloatWindowHelper.showCallingWindow(requireContext(), going)
        }
        super.onDestroy()
    }
}
