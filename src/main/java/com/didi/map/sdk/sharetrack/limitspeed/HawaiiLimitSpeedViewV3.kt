/*
 * Renders a speed badge that switches between a limit-speed panel, a current-speed panel and a
 * no-speed panel, all inflated from one layout into this RelativeLayout. The constructor caches
 * the child views and shows the no-speed panel at once. The private getters pick day or night
 * drawables and colors from nightMode, so a change to that flag only takes effect once backgrounds
 * and colors are applied again.
 */
package com.didi.map.sdk.sharetrack.limitspeed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.didi.map.sdk.sharetrack.R

class HawaiiLimitSpeedViewV3(context: Context) : IHawaiiLimitSpeedView(context) {

    /**
     * Picks the night variant in every resource getter below; false means day resources.
     */
    private var nightMode = false

    /**
     * These are display-state codes, and stateNone means no speed state has been applied yet.
     */
    private val stateNone = -1
    private val stateNormal = 1
    private val stateExceed = 2

    private var currentState = stateNone
    /**
     * The child views are nullable because they are only filled in when inflation returns a root
     * view. Every access uses ?., so a missing view is skipped rather than crashing.
     */
    private var limitSpeedLayout: LinearLayout? = null
    private var currentSpeedLayout: LinearLayout? = null
    private var noSpeedLayout: LinearLayout? = null
    private var limitSpeedTextView: TextView? = null
    private var limitSpeedUnitView: TextView? = null
    private var currentSpeedTextView: TextView? = null
    private var currentSpeedUnitView: TextView? = null

    init {
        // Passing this as the parent attaches the layout directly to this view, so rootView is
        // this view and the lookups search its new children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.mapkit_layout_hawaii_limit_speed_v3, this)
        if (null != rootView) {
            limitSpeedLayout = rootView.findViewById<LinearLayout>(R.id.limit_speed_view_layout)
            currentSpeedLayout = rootView.findViewById<LinearLayout>(R.id.current_speed_view_layout)
            noSpeedLayout = rootView.findViewById<LinearLayout>(R.id.no_speed_view_layout)
            limitSpeedTextView = rootView.findViewById<TextView>(R.id.limit_speed_tv)
            limitSpeedUnitView = rootView.findViewById<TextView>(R.id.limit_speed_unit_tv)
            currentSpeedTextView = rootView.findViewById<TextView>(R.id.current_speed_tv)
            currentSpeedUnitView = rootView.findViewById<TextView>(R.id.current_speed_unit_tv)
        }
        showNoSpeedView()
    }

    private fun updateNoSpeedBackground() {
        noSpeedLayout?.setBackgroundResource(this.getNoSpeedResBg())
    }

    private fun showNoSpeedView() {
        // INVISIBLE rather than GONE keeps the hidden panels' space in the layout, so the badge
        // size stays stable when panels switch.
        limitSpeedLayout?.visibility = INVISIBLE
        currentSpeedLayout?.visibility = INVISIBLE
        // The background is refreshed before the panel is shown, so it matches the current
        // nightMode.
        updateNoSpeedBackground()
        noSpeedLayout?.visibility = VISIBLE
    }

    @DrawableRes
    private fun getExceedSpeedResBg(): Int {
        // Drawable getters return resource IDs for setBackgroundResource. The @ColorInt getters
        // instead resolve a color resource into an ARGB value through the context.
        return if (this.nightMode) R.drawable.mapkit_over_speed_circle_bg_night else R.drawable.mapkit_over_speed_circle_bg_day
    }

    @ColorInt
    private fun getExceedSpeedTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.c_e3e3e3) else context.resources.getColor(R.color.maprouter_common_white)
    }

    @ColorInt
    private fun getExceedUnitTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.c_99ffffff) else context.resources.getColor(R.color.maprouter_common_white)
    }

    @DrawableRes
    private fun getLimitSpeedResBg(): Int {
        return if (this.nightMode) R.drawable.mapkit_over_speed_rectangle_bg_night else R.drawable.mapkit_over_speed_rectangle_bg_day
    }

    @ColorInt
    private fun getLimitSpeedTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.c_e3e3e3) else context.resources.getColor(R.color.color_333333)
    }

    @ColorInt
    private fun getLimitTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.c_66ffffff) else context.resources.getColor(R.color.c_cc333333)

    }

    @DrawableRes
    private fun getNoSpeedResBg(): Int {
        return if (this.nightMode) R.drawable.mapkit_no_speed_circle_bg_night else R.drawable.mapkit_no_speed_circle_bg_day
    }

    @ColorInt
    private fun getNoSpeedTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.maprouter_common_white) else context.resources.getColor(R.color.color_333333)
    }

    @DrawableRes
    private fun getNormalSpeedResBg(): Int {
        return if (this.nightMode) R.drawable.mapkit_normal_speed_circle_bg_night else R.drawable.mapkit_normal_speed_circle_bg_day
    }

    @ColorInt
    private fun getNormalSpeedTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.maprouter_common_white) else context.resources.getColor(R.color.color_333333)
    }

    @ColorInt
    private fun getNormalUnitTextColor(): Int {
        return if (this.nightMode) context.resources.getColor(R.color.c_ccffffff) else context.resources.getColor(R.color.c_cc333333)
    }
}
