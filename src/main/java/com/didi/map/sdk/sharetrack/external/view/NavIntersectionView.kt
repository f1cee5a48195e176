/*
 * A vertical turn-guidance panel that shows a turn arrow icon, the distance left to the turn with
 * its unit, and the next road name. Each setter keeps the last value it applied and only touches
 * its views when a new value is valid and different, so callers can push the same data repeatedly
 * at little cost. The icon is a drawable resource looked up by a name built from the turn code.
 * The caller string and arrowStyle decide whether some codes get a suffix on that name, so
 * setCaller should be called before setIntersection.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.didi.map.sdk.sharetrack.R
import com.didi.map.sdk.sharetrack.util.ShareTrackUtils
import com.didiglobal.font.base.GlobalTextHelper
import com.global.didi.elvish.DistanceStyle

import logging.TrackLogger

import elvish.AppConfig

class NavIntersectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ShareTrackMarker {
    private val logTag = "NavIntersectionView"
    /**
     * Icon names are this prefix plus a two-digit code, for example code 5 gives
     * "mapkit_turn_arrow_05" and code 42 gives "mapkit_turn_arrow_42".
     */
    private val iconPrefix = "mapkit_turn_arrow_"

    /**
     * The -1 sentinel lies outside the accepted 1..93 range, so the first valid code always
     * differs from it and refreshes the icon.
     */
    private var intersectionCode: Int = -1
    private var secondaryIntersectionCode: Int = -1
    /**
     * The -1 sentinel lets a first distance of 0 be shown, because setLeftDistance accepts any
     * value >= 0 that differs from this one.
     */
    private var leftDistance: Int = -1
    /**
     * ShareTrackUtils.isWaimaiSource reads this value to decide whether special turn codes get the
     * style suffix; it is empty until setCaller is called.
     */
    private var caller = ""

    /**
     * A value of 1 selects the "_1" icon suffix, and any other value selects "_4".
     */
    private var arrowStyle = 0

    /**
     * Holds the last name passed to setNextRoadName, including empty ones, so an unchanged name is
     * not written again.
     */
    private var lastRoadName: String? = null

    private var distanceTextView: TextView? = null
    private var distanceUnitTextView: TextView? = null
    private var indicatorImageView: ImageView? = null
    private var roadNameTextView: TextView? = null
    private var guideInfoLayout: View? = null
    private var guideLeftImageView: ImageView? = null
    private var guideRightImageView: ImageView? = null
    private var guideNameTextView: TextView? = null

    init {
        orientation = VERTICAL
        // inflate attaches the layout to this view and returns it, so the child lookups below
        // search this view's own hierarchy.
        val rootView = inflate(context, R.layout.map_nav_common_intersection_layout_2025, this)
        rootView?.apply {
            distanceTextView = findViewById(R.id.share_track_road_indicate_txt)
            distanceUnitTextView = findViewById(R.id.share_track_road_indicate_txt_unit)
            indicatorImageView = findViewById(R.id.share_track_road_indicate_img)
            roadNameTextView = findViewById(R.id.share_track_road_name_txt)
            guideInfoLayout = findViewById(R.id.guide_info_layout)
            guideLeftImageView = findViewById<ImageView?>(R.id.guide_dir_left_img)
            guideRightImageView = findViewById<ImageView?>(R.id.guide_dir_right_img)
            guideNameTextView = findViewById<TextView?>(R.id.guide_name_txt)

            distanceTextView?.apply {
                // runCatching swallows any failure to apply the typeface, so construction still
                // finishes and the text keeps its default font.
                kotlin.runCatching { GlobalTextHelper.applyTypeface(this, 256, false) }
            }
            distanceUnitTextView?.apply {
                kotlin.runCatching { GlobalTextHelper.applyTypeface(this, 32, false) }
            }
            roadNameTextView?.apply {
                kotlin.runCatching { GlobalTextHelper.applyTypeface(this, 8, false) }
            }
            guideNameTextView?.apply {
                kotlin.runCatching { GlobalTextHelper.applyTypeface(this, 32, false) }
            }
        }
    }

    private fun isSpecialTurnCode(code: Int): Boolean {
        // These codes get a style suffix on their icon name, but setIntersection leaves out 63.
        return code == 60 || code == 61 || code == 62 || code == 63 || code == 67 || code == 68
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    fun setCaller(caller: String) {
        this.caller = caller
    }

    /**
     * 设置路口图标
     *
     * @param intersectionCode 路口图标编码
     * @param secondaryIntersectionCode 辅助路口图标编码
     */
    fun setIntersection(intersectionCode: Int, secondaryIntersectionCode: Int) {
        // 路口图标编码更新并且有效才刷新图标
        try {
            // Out-of-range or repeated codes leave the current icon and the cached code as they
            // are.
            if (this.intersectionCode != intersectionCode
                    && intersectionCode in 1..93) {
                // Single-digit codes are zero-padded so every name has two digits, for example 7
                // gives "mapkit_turn_arrow_07".
                val drawableKey = (if (intersectionCode < 10) {
                    "${iconPrefix}0$intersectionCode"
                } else {
                    iconPrefix + intersectionCode
                }).let { originDrawableKey ->
                    // 特殊转向编码（63除外）按箭头样式追加后缀
                    if (isSpecialTurnCode(intersectionCode) && intersectionCode != 63 && !ShareTrackUtils.isWaimaiSource(caller)) {
                        // For example, code 60 from a non-Waimai caller with arrowStyle 0 gives
                        // "mapkit_turn_arrow_60_4".
                        if (arrowStyle == 1) {
                            "${originDrawableKey}_1"
                        } else {
                            "${originDrawableKey}_4"
                        }
                    } else {
                        originDrawableKey
                    }
                }
                TrackLogger.log(logTag, "$this  setIntersection  drawable = $drawableKey")
                // The resource name is turned into an id at runtime. A failed lookup throws into
                // the catch below.
                val drawableId: Int = ShareTrackUtils.getDrawableId(context, drawableKey)
                // 更新路口图标
                ContextCompat.getDrawable(context, drawableId).apply {
                    this@NavIntersectionView.indicatorImageView?.setImageDrawable(this)
                }
                this@NavIntersectionView.indicatorImageView?.visibility = VISIBLE
                // The code is cached only after the drawable is set, so if an earlier step throws,
                // the same code is tried again on the next call.
                this@NavIntersectionView.intersectionCode = intersectionCode
            }

            // 辅助路口图标编码是否更新
            if (this.secondaryIntersectionCode != secondaryIntersectionCode
                    && secondaryIntersectionCode in 1..93) {
                // The secondary code is only recorded under the same range and change check; no
                // view uses it here.
                this.secondaryIntersectionCode = secondaryIntersectionCode
            }
        } catch (e: Exception) {
            // Resource errors are logged and swallowed, so the previous icon stays on screen.
            TrackLogger.log(logTag, "intersection cannot find resources Exception = $e")
        }
    }

    /**
     * 设置路口距离
     *
     * @param distance 路口距离
     */
    fun setLeftDistance(distance: Int) {
        // 路口距离有效并且更新才刷新距离
        if (distance >= 0
            && leftDistance != distance) {
            leftDistance = distance
            // Thresholds choose the format. For example, 12345 m uses KM with 0 decimals, 1500 m
            // uses KM with 1 decimal, and 800 m uses M with 0 decimals.
            val distanceList = when {
                distance >= 10000 -> {
                    AppConfig.DistanceFormatterHolder.get().formatDistance(distance,
                        DistanceStyle.KM,
                        0)
                }
                distance >= 1000 -> {
                    AppConfig.DistanceFormatterHolder.get().formatDistance(distance,
                        DistanceStyle.KM,
                        1)
                }
                else -> {
                    AppConfig.DistanceFormatterHolder.get().formatDistance(distance,
                        DistanceStyle.M,
                        0)
                }
            }
            // The formatter result is read as [number, unit]. If it has fewer than two entries,
            // the exception is swallowed and both texts stay as they were.
            try {
                val distanceNumber = distanceList[0]
                val distanceUnit = distanceList[1]
                // 更新路口距离
                this.distanceTextView?.text = distanceNumber
                // 更新距离单位
                this.distanceUnitTextView?.text = distanceUnit
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 设置下一条道路名称
     *
     * @param roadName 下一条道路名称
     */
    fun setNextRoadName(roadName: String) {
        // An empty name always shows the default anonymous-road text, whatever lastRoadName holds.
        if (TextUtils.isEmpty(roadName)) {
            // 默认文案，无名氏道路
            this.roadNameTextView?.text = context.getText(R.string.GDriver_SelfBuiltNavigation_Anonymous_Road_RrFY)
        } else {
            // 不是同一条道路才刷新
            if (!TextUtils.equals(lastRoadName, roadName)) {
                // 更新道路名称
                this.roadNameTextView?.text = roadName
            }
        }
        // Empty names are stored too. So for "A", then "", then "A", the third call shows "A"
        // again because the last value is "".
        lastRoadName = roadName
    }


    /**
     * Stores the name as a tag on this view through ShareTrackMarkerHelper instead of writing it
     * to a text view.
     */
    fun setRoadName(roadName: String?) {
        ShareTrackMarkerHelper.setTag(this, roadName)
    }
}
