/*
 * Supplies the four corner overlay rectangles for a risk-hint marker, drawn either as a corner
 * bubble image or as a standalone icon depending on its marker type. createOverlayRect picks the
 * image path, asks the loader for its pixel size and applies fixed anchor fractions per corner. It
 * then attaches resource options from buildIconResource that list the files the loader should
 * compose. Bubble and collision types split between TRAFFIC_ICON markers and everything else.
 */
package com.fenrano.navigation.core.overlay

import com.didi.hawaii.basic.HWContextProvider
import com.didi.map.alpha.maps.internal.BubbleConfigConstant
import com.didi.map.base.bubble.BaseBubbleBitmapLoader
import com.didi.map.base.bubble.Bubble
import com.didi.map.base.bubble.BubbleManager
import com.didi.map.outer.map.DidiMap
import com.fenrano.navigation.mvp.IEventData
import com.fenrano.navigation.mvp.RiskHintMarker
import com.fenrano.navigation.utils.DisplayUtil
import app.bubble.RiskHintBitmapLoader
import app.bubble.RiskHintBitmapOpt
import util.PairUtils

open class RiskHintOverlay(
    didiMap: DidiMap, nightMode: Boolean
) : AbstractBubbleOverlay(didiMap, nightMode) {

    /**
     * Shared with the base class through createBitmapLoader and named by its tag in getLoaderName.
     */
    private val bitmapLoader: RiskHintBitmapLoader = RiskHintBitmapLoader(HWContextProvider.getContext())

    /**
     * Corner backgrounds placed before the content image for non-icon markers: plain left and
     * right for top corners, bottom variants for bottom corners.
     */
    private val leftPath = "navi/mission_bubble_bg_left_new.webp"
    private val rightPath = "navi/mission_bubble_bg_right_new.webp"

    private val bottomLeftPath = "navi/mission_bubble_bg_bottom_left_new.webp"
    private val bottomRightPath = "navi/mission_bubble_bg_bottom_right_new.webp"

    private val iconPath = "navi/risk_hint_icon.png"
    private val selectedIconPath = "navi/risk_hint_icon.png"

    override fun createBitmapLoader(): BaseBubbleBitmapLoader = bitmapLoader

    override fun getLoaderName(): String = bitmapLoader.getTag()

    /**
     * TRAFFIC_ICON gives 2, and every other type, null included, gives 4.
     */
    override fun getBubbleType(markerType: IEventData.MarkerType?): Int {
        val collisionType = when (markerType) {
            IEventData.MarkerType.TRAFFIC_ICON -> 2
            else -> 4
        }
        return collisionType
    }

    /**
     * Uses the same split as getBubbleType, mapped through BubbleManager.getCollisionType.
     */
    override fun getCollisionType(markerType: IEventData.MarkerType?): Int {
        val type: Int = when (markerType) {
            IEventData.MarkerType.TRAFFIC_ICON -> 2
            else -> 4
        }
        return BubbleManager.getCollisionType(type)
    }

    override fun getBaseZIndex(): Int = BubbleConfigConstant.RISKHINT_BUBBLE_ZINDEX

    /**
     * Returns null when the event is not a RiskHintMarker, the bubble is missing, no path exists
     * for this corner, or the image size comes back zero.
     */
    override fun createOverlayRect(
        bubble: Bubble?,
        number: Int,
        event: IEventData?,
        color: String
    ): Bubble.OverlayRect? {
        if (event !is RiskHintMarker || bubble == null) return null
        val bitmapPath = getBubblePath(event, number)
        // A TRAFFIC_BUBBLE marker with a corner number outside 0 to 3 gets an empty path and so no
        // rect.
        if (bitmapPath.isEmpty()) return null
        // 获取图片宽高
        val wh = createBitmapLoader().getBitmapWH(bitmapPath, true)
        // The loader reports the chosen image's width and height in pixels.
        val width = wh[0]
        val height = wh[1]
        if (width == 0 || height == 0) {
            return null
        }

        // Divided by DisplayUtil.scale and truncated, e.g. 90 px at scale 3 gives 30.
        val bitmap_width = (width / DisplayUtil.scale).toInt()
        val bitmap_height = (height / DisplayUtil.scale).toInt()

        // 确定锚点
        val pair: Pair<Float, Float>
        // Fixed anchor fractions per corner. Left-side corners anchor near the right edge (0.97,
        // 0.98) and right-side corners near the left edge. Top corners sit at 0.69 of the height
        // and bottom ones at 0.3, and other numbers center the anchor.
        when (number) {
            0 -> {
                // 左上角
                pair = PairUtils.of(0.97f, 0.69f)
            }

            1 -> {
                // 左下角
                pair = PairUtils.of(0.98f, 0.3f)
            }

            2 -> {
                // 右上角
                pair = PairUtils.of(0.02f, 0.69f)
            }

            3 -> {
                // 右下角
                pair = PairUtils.of(0.0f, 0.3f)
            }

            else -> {
                pair = PairUtils.of(0.5f, 0.5f)
            }
        }
        val anchorX = pair.first
        val anchorY = pair.second

        val overlayRect = Bubble.OverlayRect(bubble.id)
        overlayRect.anchorX = anchorX
        overlayRect.anchorY = anchorY
        overlayRect.width = bitmap_width
        overlayRect.height = bitmap_height

        overlayRect.resourcePaths = buildIconResource(bubble.id, event.markerType, number, bitmapPath, color)

        return overlayRect
    }

    /**
     * TRAFFIC_ICON markers list only the content image with count 1. Other markers list the corner
     * background first, then the content image, with count 2 matching those two files for corners
     * 0 to 3.
     */
    private fun buildIconResource(
        bubbleId: Long,
        markerType: IEventData.MarkerType,
        num: Int,
        path: String,
        color: String
    ): RiskHintBitmapOpt {
        val variableResPaths: MutableList<String> = ArrayList()
        val opt: RiskHintBitmapOpt
        if (markerType == IEventData.MarkerType.TRAFFIC_ICON) {
            // icon
            variableResPaths.add(path)
            opt = RiskHintBitmapOpt(bubbleId, getLoaderName(), 1, color)
        } else {
            when (num) {
                0 ->                 // 左上角
                    variableResPaths.add(leftPath)
                1 ->                 // 左下角
                    variableResPaths.add(bottomLeftPath)
                2 ->                 // 右上角
                    variableResPaths.add(rightPath)
                3 -> variableResPaths.add(bottomRightPath)
            }
            variableResPaths.add(path)
            opt = RiskHintBitmapOpt(bubbleId, getLoaderName(), 2, color)
        }
        opt.setFileNams(variableResPaths)
        return opt
    }

    override fun getBubblePriority(): Int {
        return BubbleConfigConstant.RISKHINT_BUUBLE_PRIORITY
    }

    /**
     * TRAFFIC_BUBBLE markers use a corner image and every other marker type uses the icon image;
     * identity comparison works because enum constants are singletons.
     */
    private fun getBubblePath(event: IEventData, num: Int): String {
        return if (event.getMarkerType() === IEventData.MarkerType.TRAFFIC_BUBBLE) {
            getRiskHintBubblePath(num)
        } else getRiskHintIconPath()
    }

    private fun getRiskHintBubblePath(num: Int): String {
        // Left-side corners share one image and right-side corners another.
        return when (num) {
            0, 1 -> "navi/risk_hint_bubble_0.webp"
            2, 3 -> "navi/risk_hint_bubble_2.webp"
            else -> ""
        }
    }

    private fun getRiskHintIconPath(): String {
        return if (nightMode) iconPath else selectedIconPath
    }
}
