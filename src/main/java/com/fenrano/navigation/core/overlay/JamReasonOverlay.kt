/*
 * Supplies the four corner variants of a congestion-reason bubble for a map marker. For each
 * corner, createOverlayRect picks a nine-patch background and has the congestion bitmap loader
 * render the marker's text on it to learn the pixel size. It then returns an overlay rectangle
 * whose anchor puts a fixed pixel offset of the bitmap on the marker point. The same loader
 * instance serves as the bitmap loader and gives its tag as the loader name, so the resource
 * options built here name the loader that renders them. addOverlayRects registers all four corners
 * on one bubble.
 */
package com.fenrano.navigation.core.overlay

import android.graphics.Color
import com.didi.hawaii.basic.HWContextProvider
import com.didi.map.alpha.maps.internal.BubbleConfigConstant
import com.didi.map.base.bubble.BaseBubbleBitmapLoader
import com.didi.map.base.bubble.BaseBubbleBitmapOpt
import com.didi.map.base.bubble.Bubble
import com.didi.map.base.bubble.BubbleManager
import com.didi.map.outer.map.DidiMap
import com.fenrano.navigation.mvp.CongestionMarker
import com.fenrano.navigation.mvp.IEventData
import com.fenrano.navigation.utils.DisplayUtil
import app.bubble.CongestionBitmapLoader
import app.bubble.CongestionBitmapOpt

class JamReasonOverlay(
    didiMap: DidiMap, nightMode: Boolean
) : AbstractBubbleOverlay(didiMap, nightMode) {

    private val topLeftPath = "navi/jam_reason_bubble_top_left.9.png"
    private val bottomLeftPath = "navi/jam_reason_bubble_bottom_left.9.png"
    private val topRightPath = "navi/jam_reason_bubble_top_right.9.png"
    private val bottomRightPath = "navi/jam_reason_bubble_bottom_right.9.png"
    private val selectedTopLeftPath = "navi/jam_reason_bubble_top_left.9.png"
    private val selectedBottomLeftPath = "navi/jam_reason_bubble_bottom_left.9.png"
    private val selectedTopRightPath = "navi/jam_reason_bubble_top_right.9.png"
    private val selectedBottomRightPath = "navi/jam_reason_bubble_bottom_right.9.png"

    private val bitmapLoader: CongestionBitmapLoader =
        CongestionBitmapLoader(HWContextProvider.getContext())

    override fun createBitmapLoader(): BaseBubbleBitmapLoader = bitmapLoader

    override fun getLoaderName(): String = bitmapLoader.getTag()

    /**
     * Every marker type maps to the same bubble type, and the collision type is derived from that
     * same value.
     */
    override fun getBubbleType(markerType: IEventData.MarkerType): Int = 32768

    override fun getCollisionType(markerType: IEventData.MarkerType): Int =
        BubbleManager.getCollisionType(32768)

    override fun getBaseZIndex(): Int = BubbleConfigConstant.CONGESTION_BUBBLE_ZINDEX

    /**
     * Returns null when the event is not a CongestionMarker, the bubble is missing, or the
     * rendered bitmap has zero width or height. Indices 0 to 3 pick top-left, bottom-left,
     * top-right and bottom-right; any other index falls back to the top-right image with a
     * centered anchor.
     */
    override fun createOverlayRect(
        bubble: Bubble?,
        index: Int,
        event: IEventData?,
        color: String
    ): Bubble.OverlayRect? {
        // 安全转换
        val safeEvent = event as? CongestionMarker
        // 空判断：包含bubble为空、event类型不匹配的情况
        if (safeEvent == null || bubble == null) {
            return null
        }

        // 选择路径
        val bitmapPath = when (index) {
            0 -> if (nightMode) selectedTopLeftPath else topLeftPath
            1 -> if (nightMode) selectedBottomLeftPath else bottomLeftPath
            2 -> if (nightMode) selectedTopRightPath else topRightPath
            3 -> if (nightMode) selectedBottomRightPath else bottomRightPath
            else -> if (nightMode) selectedTopRightPath else topRightPath
        }

        // 渲染位图
        val wh = bitmapLoader.measureSize(bitmapPath, safeEvent.text)
        // renderBitmap returns the pixel width and height of the background rendered with the
        // marker's text.
        val width = wh[0]
        val height = wh[1]

        // 尺寸校验
        if (width == 0 || height == 0) {
            return null
        }

        // 像素转换
        val bitmap_width = (width / DisplayUtil.scale).toInt()
        val bitmap_height = (height / DisplayUtil.scale).toInt()

        // 锚点计算
        val (anchorX, anchorY) = when (index) {
            // Anchors are fractions of the bitmap. Left-side corners measure 24 px in from the
            // right edge, right-side ones 24 px from the left; top corners sit 40 px up from the
            // bottom, bottom corners 40 px down from the top. Example for index 0 with a 120 × 80
            // bitmap: anchorX = (120 − 24) / 120 = 0.8, anchorY = (80 − 40) / 80 = 0.5.
            0 -> {  // 左上角
                val offsetX = 24.0f
                val offsetY = 40.0f
                val anchorX = (width - offsetX) / width
                val anchorY = (height - offsetY) / height
                anchorX to anchorY
            }

            1 -> {  // 左下角
                val offsetX = 24.0f
                val offsetY = 40.0f
                val anchorX = (width - offsetX) / width
                val anchorY = offsetY / height
                anchorX to anchorY
            }

            2 -> {  // 右上角
                val offsetX = 24.0f
                val offsetY = 40.0f
                val anchorX = offsetX / width
                val anchorY = (height - offsetY) / height
                anchorX to anchorY
            }

            3 -> {  // 右下角
                val offsetX = 24.0f
                val offsetY = 40.0f
                val anchorX = offsetX / width
                val anchorY = offsetY / height
                anchorX to anchorY
            }

            else -> 0.5f to 0.5f
        }

        // 初始化OverlayRect
        val overlayRect = Bubble.OverlayRect(bubble.id)
        // The rect is keyed by the bubble's id, and its resource options reference the same
        // background path and marker text used for measuring.
        overlayRect.apply {
            this.anchorX = anchorX
            this.anchorY = anchorY
            this.width = bitmap_width
            this.height = bitmap_height
            resourcePaths =
                buildResourcePaths(bubble.id, bitmapPath, safeEvent, color)
        }

        return overlayRect
    }

    /**
     * Packs the bubble id, loader name, background path, marker text, a fixed color parsed from
     * hex and the caller's color into the options handed to the congestion loader.
     */
    private fun buildResourcePaths(
        bubbleId: Long, path: String, event: CongestionMarker, color: String
    ): BaseBubbleBitmapOpt {
        val opt = CongestionBitmapOpt(
            bubbleId, getLoaderName(), path, event.text, Color.parseColor("#333333"), color
        )
        return opt
    }

    /**
     * Adds the corners in the order top-right, bottom-right, top-left, bottom-left; nothing is
     * added when bubble is null.
     */
    override fun addOverlayRects(
        bubble: Bubble?,
        number: Int,
        event: IEventData?,
        color: String
    ) {
        bubble?.addOverlayRect(createOverlayRect(bubble, 2, event, color)) // 右上角
        bubble?.addOverlayRect(createOverlayRect(bubble, 3, event, color)) // 右下角
        bubble?.addOverlayRect(createOverlayRect(bubble, 0, event, color)) // 左上角
        bubble?.addOverlayRect(createOverlayRect(bubble, 1, event, color)) // 左下角
    }

    override fun getBubblePriority(): Int = BubbleConfigConstant.AVOIDJAM_BUBBLE_PRIORITY
}
