/*
 * Shows a bottom dialog where the user picks one of two route preferences, 0 for the recommend
 * button and 1 for the avoid-highways button. onCreateDialog builds the window and, when the
 * ShareTrackApolloConfig treatment is on, loads the stored choice into selectedOption; initView
 * then wires the buttons. Tapping an option changes only pendingOption and restyles the buttons.
 * Confirm copies pendingOption into selectedOption, saves it through the session store under the
 * same treatment check, and closes the dialog. Cancelling by back or by an outside touch drops the
 * pending choice.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.map.sdk.sharetrack.R
import app.net.transport.ShareTrackApolloConfig
import navsetting.NavSessionProvider

/**
 * 路线偏好选择弹窗
 */
class RouteOptionsFragment : DialogFragment() {

    private var recommendButton: TextView? = null
    private var avoidHighwaysButton: TextView? = null
    private var confirmButton: TextView? = null
    /**
     * Choice currently highlighted but not yet confirmed; it is discarded if the dialog is
     * cancelled.
     */
    private var pendingOption = 0
    /**
     * Committed choice; it starts at 0 and is overwritten from the session store only when the
     * treatment is on.
     */
    private var selectedOption = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BottomFragmentDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val view: View = inflater.inflate(R.layout.maprouter_route_option_layout, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Gravity BOTTOM with MATCH_PARENT width docks the dialog along the bottom edge of the
        // screen, and the transparent background lets the inflated layout supply its own shape.
        val window: Window? = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = params
        }
        // This must run before initView, which seeds pendingOption from selectedOption; a missing
        // session or an inactive treatment leaves option 0.
        if (ShareTrackApolloConfig.routeOptionTreatment) {
            val store = NavSessionProvider.getSession(context)
            selectedOption = store?.readRouteOption() ?: 0
        }
        initView(view)
        return dialog
    }

    private fun initView(root: View) {
        recommendButton = root.findViewById(R.id.maprouter_nav_route_option_recommend)
        recommendButton?.setOnClickListener {
            pendingOption = 0
            updateOptionStyles()
        }
        avoidHighwaysButton = root.findViewById(R.id.maprouter_nav_route_option_avoid_highways)
        avoidHighwaysButton?.setOnClickListener {
            pendingOption = 1
            updateOptionStyles()
        }
        confirmButton = root.findViewById(R.id.maprouter_nav_route_option_confirm)
        // Confirm is the only path that persists a choice, and the value is written only if the
        // treatment is on at tap time.
        confirmButton?.setOnClickListener {
            selectedOption = pendingOption
            if (ShareTrackApolloConfig.routeOptionTreatment) {
                val store = NavSessionProvider.getSession(it.context)
                store?.saveRouteOption(selectedOption)
            }
            // Allowing state loss lets the dismiss go through even after the host activity has
            // saved its state.
            dismissAllowingStateLoss()
        }
        // The highlight starts from the committed option, so reopening the dialog shows the last
        // confirmed choice.
        pendingOption = selectedOption
        updateOptionStyles()
    }

    /**
     * Exactly one button is styled active, with bold text and the active background and color, and
     * the other is styled disabled; a pendingOption other than 0 or 1 leaves the styles unchanged.
     */
    private fun updateOptionStyles() {
        when (pendingOption) {
            0 -> {
                recommendButton?.setBackgroundResource(R.drawable.maprouter_nav_full_setting_color_active)
                avoidHighwaysButton?.setBackgroundResource(R.drawable.maprouter_nav_full_setting_color_disable)
                recommendButton?.setTextColor(resources.getColor(R.color.map_router_nav_full_setting_scheme_active_100))
                avoidHighwaysButton?.setTextColor(resources.getColor(R.color.map_router_nav_full_setting_scheme_disable_text))
                recommendButton?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                avoidHighwaysButton?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            1 -> {
                avoidHighwaysButton?.setBackgroundResource(R.drawable.maprouter_nav_full_setting_color_active)
                recommendButton?.setBackgroundResource(R.drawable.maprouter_nav_full_setting_color_disable)
                avoidHighwaysButton?.setTextColor(resources.getColor(R.color.map_router_nav_full_setting_scheme_active_100))
                recommendButton?.setTextColor(resources.getColor(R.color.map_router_nav_full_setting_scheme_disable_text))
                avoidHighwaysButton?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                recommendButton?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
