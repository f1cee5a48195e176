/*
 * A bottom info panel that inflates its own layout into itself, caches its child views once, and
 * restyles them for day or night. Callers switch the look through setIsNightMode, which stores the
 * flag and reapplies the theme at once. Until the first call, the views keep whatever styling the
 * layout defines.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.didi.map.sdk.sharetrack.R

import logging.TrackLogger

/**
 *  底部信息面板view
 */
class BottomInfoPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Tag passed to TrackLogger for this view's log lines.
     */
    private val logTag = "BottomInfoPanelViewTAG"

    /**
     * Each child view is nullable because it comes from findViewById, and every use goes through
     * ?. so a layout missing an id leaves that view untouched instead of crashing.
     */
    private var etaEdaPanel: LinearLayout? = null
    private var exitButton:ImageView? = null
    private var etaView:TextView? = null
    private var edaView:TextView? = null
    private var estimatedArriveHintView:TextView? = null
    private var estimatedArriveContentView:TextView? = null
    private var topDotView:View? = null
    private var bottomLeftDotView:View? = null
    private var rootLayout:RelativeLayout? = null

    /**
     * False (day) until setIsNightMode is called; only updateTheme reads it, and init does not
     * apply it.
     */
    private var nightMode = false

    init {
        // With attachToRoot true, the layout's views are added to this panel and inflate returns
        // this panel, so the lookups below search its own children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.maprouter_bottom_info_panel, this, true)
        rootView?.apply {
            rootLayout = findViewById(R.id.rl_mapkit_bottom_info_main)
            etaEdaPanel = findViewById(R.id.ll_eta_eda_panel)
            exitButton = findViewById(R.id.iv_mapkit_bottom_info_exit)
            etaView = findViewById(R.id.tv_bottom_info_panel_eta)
            edaView = findViewById(R.id.tv_bottom_info_panel_eda)
            estimatedArriveHintView = findViewById(R.id.tv_bottom_info_panel_estimated_arrive_time_hint)
            estimatedArriveContentView = findViewById(R.id.tv_bottom_info_panel_estimated_arrive_time_content)
            // Tapping exit only writes a log entry; no other action is attached here.
            exitButton?.setOnClickListener {
                TrackLogger.log(logTag, "on ivExit clicked")
            }
            topDotView = findViewById(R.id.v_bottom_info_panel_top_dot)
            bottomLeftDotView = findViewById(R.id.v_bottom_info_panel_bottom_left_dot)
        }

    }

    fun setInteractionListener(listener:LaneTipCallback){

    }

    /**
     * 更新UI主题
     */
    private fun updateTheme(){
        // Both branches restyle the same views: root background, exit icon, eta and eda text, the
        // two dots and the hint text. etaEdaPanel and estimatedArriveContentView keep their layout
        // styling in either mode.
        if (nightMode) {
            rootLayout?.setBackgroundResource(R.drawable.maprouter_shape_white_half_radius_night)
            exitButton?.setImageResource(R.drawable.mapkit_bottom_info_close_night)
            edaView?.apply {
                this.setTextColor(resources.getColor(R.color.map_setting_whilte_bg))
            }
            etaView?.apply {
                this.setTextColor(resources.getColor(R.color.map_setting_whilte_bg))
            }

            topDotView?.apply {
                setBackgroundResource(R.drawable.maprouter_bottom_info_panel_dot_night)
            }
            bottomLeftDotView?.apply {
                setBackgroundResource(R.drawable.maprouter_bottom_info_panel_esitmated_dot_night)
            }
            estimatedArriveHintView?.apply {
                setTextColor(resources.getColor(R.color.maprouter_estimated_cccccc))
            }

        } else {
            exitButton?.setImageResource(R.drawable.mapkit_bottom_info_close_day)
            rootLayout?.setBackgroundResource(R.drawable.maprouter_shape_white_half_radius_day)
            edaView?.apply {
                this.setTextColor(resources.getColor(R.color.color_333333))
            }
            etaView?.apply {
                this.setTextColor(resources.getColor(R.color.color_333333))
            }

            topDotView?.apply {
                setBackgroundResource(R.drawable.maprouter_bottom_info_panel_dot_day)
            }
            bottomLeftDotView?.apply {
                setBackgroundResource(R.drawable.maprouter_bottom_info_panel_esitmated_dot_day)
            }
            estimatedArriveHintView?.apply {
                setTextColor(resources.getColor(R.color.maprouter_estimated_666666))
            }
        }
    }

    /**
     * The theme is reapplied on every call, even when the mode is unchanged.
     */
    fun setIsNightMode(isNight:Boolean){
        this.nightMode = isNight
        updateTheme()
    }

}
