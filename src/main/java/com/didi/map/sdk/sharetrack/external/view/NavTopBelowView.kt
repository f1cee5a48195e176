/*
 * A frame shown below the navigation bar that holds a lane image, a next-next-turn row and a
 * weak-GPS text. It receives lane callbacks as a LaneEventListener2. onLaneEvent handles three
 * cases in order: type 2 hides the lane image, a visible weak-GPS text blocks any lane update, and
 * otherwise a non-null bitmap hides the other two children and shows the lane image.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.didi.map.sdk.sharetrack.R

import logging.TrackLogger

/**
 * 导航栏下方的车道/弱GPS提示View
 */
class NavTopBelowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defaultStyleAttrs: Int = -1
) : FrameLayout(context, attrs, defaultStyleAttrs), LaneEventListener2 {
    private val logTag = "NavTopBelowView"
    private val iconPrefix = "mapkit_turn_arrow_"

    private var containerLayout: FrameLayout? = null

    private var nextNextTurnLayout: View? = null
    private var nextNextTurnImageView: ImageView? = null
    private var nextNextTurnNameTextView: TextView? = null

    private var laneImageView: ImageView? = null
    private var weakGpsTextView: AppCompatTextView? = null

    init {
        val rootView = inflate(context, R.layout.map_nav_top_below_layout, this)
        rootView?.apply {
            containerLayout = findViewById(R.id.sharetrack_fl_top_below_container)

            nextNextTurnLayout = findViewById(R.id.next_next_turn_layout)
            nextNextTurnImageView = findViewById(R.id.next_next_turn_indicate_image)
            nextNextTurnNameTextView = findViewById(R.id.next_next_turn_name_tv)

            laneImageView = findViewById(R.id.lane_img)
            weakGpsTextView = findViewById(R.id.weakGpsView)
        }
    }

    /**
     * Only the bitmap and type are read; the bitmap array, the three texts and laneInfoType are
     * ignored.
     */
    override fun onLaneEvent(bitmap: Bitmap?, tyep: Int, bitmaps: Array<Bitmap?>?, text1: String?, text2: String?, text3: String?, laneInfoType: Int) {
        TrackLogger.log(logTag, "onLaneEvent  type = $tyep  bitmap $bitmap")
        // The hide case is checked first, so the lane image can be hidden even while the weak-GPS
        // text is showing.
        if (tyep == 2) {//隐藏
            laneImageView?.visibility = View.GONE
            return
        }
        // Weak-GPS text takes priority over the lane image. Nothing in this class changes its
        // visibility, so it stays as the layout or other code sets it.
        if (weakGpsTextView?.visibility == View.VISIBLE) {
            return//弱gps的时候，不显示车道
        }
        // A null bitmap leaves every child as it was.
        bitmap?.let {
            nextNextTurnLayout?.visibility = View.GONE
            weakGpsTextView?.visibility = View.GONE
            laneImageView?.visibility = View.VISIBLE
            laneImageView?.setImageBitmap(it)
        }

    }

    override fun onRiskHintEvent(flag: Boolean, value: Long) {

    }

    /**
     * Returns this view itself, for callers that need it as a View.
     */
    fun getView(): View = this

}
