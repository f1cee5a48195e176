/*
 * Shows a small icon-and-text badge for a location-signal status code and forwards each code, with
 * the last known fix, to LocationSignalTracker. The layout is inflated into the view itself in
 * init. setTipsStatus is the only entry point, and it sets both visibility and tint from the code.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.map.sdk.sharetrack.R
import com.didichuxing.bigdata.dp.locsdk.LocationProvider
import com.didiglobal.font.base.GlobalTextHelper
import alvavel.FlpConfig
import app.maptrack.LocPoint
import app.maptrack.LocationSignalTracker
import logging.TrackLogger

class GpsStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var gpsImageView: ImageView? = null
    private var gpsTipsText: TextView? = null

    init {
        orientation = HORIZONTAL
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search the inflated children.
        val view = inflate(context, R.layout.map_nav_gps_status_view, this)
        if (view != null) {
            gpsImageView = view.findViewById(R.id.gpsImg)
            gpsTipsText = view.findViewById(R.id.gpsTipsTv)
            gpsTipsText?.let {
                // runCatching keeps a typeface failure from breaking construction; the text then
                // keeps its default font.
                runCatching {
                    GlobalTextHelper.applyTypeface(it, 8, false)
                }
            }
        }
    }

    /** 设置GPS状态提示信息，不同状态码展示不同UI */
    fun setTipsStatus(status: Int) {
        // Logged before the flpEnabled check, so every call is recorded even when it is ignored.
        TrackLogger.log("GpsStatusView", "$this  changeGpsTipsStatus  status = $status")
        // When flpEnabled is false the call is ignored entirely: no tracking and no UI change.
        if (!FlpConfig.getInstance().flpEnabled) return
        // Tracking happens only when a last known location exists; the UI update below runs either
        // way.
        LocationProvider.getInstance(context).lastKnownLocation?.let { location ->
            LocationSignalTracker.updateSignal(
                status,
                LocPoint(
                    location.latitude,
                    location.longitude,
                    location.altitude,
                    location.source,
                    location.accuracy,
                    location.bearing,
                    location.time,
                    true
                )
            )
        }
        // Codes 1, 3 and 4 show the view and tint both the icon and the text; 3 and 4 share one
        // color resource and differ only in text. Code 2 hides the view, and any other code leaves
        // it as it was.
        when (status) {
            1 -> {
                visibility = VISIBLE
                val colorStateList =
                    ContextCompat.getColorStateList(context, R.color.map_ffF53D5C)
                gpsImageView?.imageTintList = colorStateList
                gpsTipsText?.setTextColor(colorStateList)
                gpsTipsText?.setText(R.string.GDriver_SelfBuiltNavigation_Signal_BWKT)
            }
            2 -> {
                visibility = GONE
            }
            3 -> {
                visibility = VISIBLE
                val colorStateList =
                    ContextCompat.getColorStateList(context, R.color.map_ff13BF86)
                gpsImageView?.imageTintList = colorStateList
                gpsTipsText?.setTextColor(colorStateList)
                gpsTipsText?.setText(R.string.GDriver_prompt_eiOG_VEsE)
            }
            4 -> {
                visibility = VISIBLE
                val colorStateList =
                    ContextCompat.getColorStateList(context, R.color.map_ff13BF86)
                gpsImageView?.imageTintList = colorStateList
                gpsTipsText?.setTextColor(colorStateList)
                gpsTipsText?.setText(R.string.GDriver_prompt_JJxE_oGdW)
            }
        }
    }
}
