/*
 * Draws a vertical traffic bar made of a white rounded background with a shadow, colored road
 * segments stacked along the bar, a passed-color overlay below the progress point, and a car icon
 * at that point. onLayout sizes everything and rebuilds two offscreen ARGB bitmaps:
 * backgroundBitmap through drawBackground, and barBitmap through layoutSegments and drawSegments.
 * It also computes the car position. onDraw only blits those bitmaps and then the car. Segment
 * ratios map along the bar with 0 at the inner bottom and 1 at fillTop, all sharing fillTop,
 * borderWidth and padding. Nothing is laid out or drawn while MapFeatureToggles is disabled.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.didi.map.common.apollo.MapFeatureToggles
import com.didi.map.sdk.sharetrack.R
import com.didi.map.sdk.sharetrack.entity.TrafficSegment
import com.didi.map.sdk.sharetrack.util.HawaiiRevisionHelper
import com.didichuxing.apollo.sdk.ApolloClient
import com.example.compapollovisitor.business.HawaiiRouteStyleApollo
import app.ui.util.DensityUtils
import logging.TrackLogger
import kotlin.ranges.coerceIn

class TrafficStatusBarView : View, RoadTipCallback {
    private val logTag = "TrafficStatusBarView"
    private var backgroundBitmap: Bitmap? = null
    private var barBitmap: Bitmap? = null
    private var backgroundPaint: Paint = Paint()
    private var barPaint: Paint = Paint()
    private var markerPaint: Paint = Paint()
    private var backgroundCanvas: Canvas? = null
    private var barCanvas: Canvas? = null
    private var backgroundRect: RectF = RectF()
    private var barLength = 0f
    private var fillRatio = 0f
    private var innerRect: RectF = RectF()
    private var fillRect: RectF = RectF()
    /**
     * -1 marks fillTop as not yet computed; outside revision mode it is set once to barLength and
     * then kept.
     */
    private var fillTop = -1f
    private var borderWidth = 0f
    private var padding = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var shadowRadius = 0f
    private var defaultHeight = 0
    private var cornerRadius = 0f
    private var carX = 0f
    private var carY = 0f
    private var carSizeDp = 30f
    private var carNoSignalBitmap: Bitmap? = null
    private var carDayBitmap: Bitmap? = null
    private var carNightBitmap: Bitmap? = null
    private var nightMode = false
    /**
     * Fraction of the bar travelled; the car and the passed overlay sit at fillTop * (1 -
     * progressRatio) below the inner top of the bar.
     */
    private var progressRatio = 0f
    private var hasSignal = true
    private var segments: MutableList<TrafficSegment> = ArrayList()
    /**
     * Maps a segment status to a color, using keys 0 to 4 for road states and -1 for the passed
     * part.
     */
    private var statusColors: MutableMap<Int, Int> = HashMap()
    /**
     * When true, segment rects are rebuilt on every layout instead of only once.
     */
    private var optimizedUi = false

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Sizes are converted from dp once here; at density 3 the 9dp border is 27px and the 2dp
        // padding is 6px, which are the values used in the examples below.
        cornerRadius = DensityUtils.dpToPxCtx(context, 10f).toFloat()
        padding = DensityUtils.dpToPxCtx(context, 2f)
        shadowRadius = DensityUtils.dpToPxCtx(context, 10f).toFloat()
        defaultHeight = DensityUtils.dpToPxCtx(context, 30f)
        borderWidth = DensityUtils.dpToPxCtx(context, 9f).toFloat()
        initStatusColors()
        carDayBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.map_traffic_bar_car_day
        )
        carNoSignalBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.map_traffic_bar_car_nosignal
        )
        carNightBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.map_traffic_bar_car_night
        )
        // The toggle is read only at construction, so optimizedUi does not follow later toggle
        // changes.
        if (ApolloClient.getToggle("global_map_driver_trafficbar_ui_opt").allow()) {
            optimizedUi = true
        }
        TrackLogger.log(logTag, "shouldOptUI: $optimizedUi")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!MapFeatureToggles.isEnabled()) {
            return
        }
        // The drawn width comes from defaultHeight (30dp), not from the layout bounds.
        viewWidth = defaultHeight
        val layoutHeight = bottom - top
        if (viewWidth <= 0 || layoutHeight <= 0) {
            return
        }
        // In revision mode the height follows every layout; otherwise the first positive height is
        // kept for all later layouts.
        if (HawaiiRevisionHelper.getInstance().isRevision()) {
            viewHeight = layoutHeight
        } else if (viewHeight <= 0) {
            viewHeight = layoutHeight
        }

        // The rect is inset by borderWidth on every side so the shadow drawn around backgroundRect
        // stays inside the bitmap.
        backgroundRect.set(borderWidth, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth)
        // The previous bitmap is recycled before a new one is allocated; if an allocation throws,
        // layout stops there and the later steps are skipped.
        if (backgroundBitmap != null && !backgroundBitmap!!.isRecycled) {
            backgroundBitmap!!.recycle()
        }
        try {
            backgroundBitmap =
                Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        backgroundCanvas = Canvas(backgroundBitmap!!)
        drawBackground()
        if (barBitmap != null && !barBitmap!!.isRecycled) {
            barBitmap!!.recycle()
        }
        // Inner bar length: a 300px height with border 27 and padding 6 gives 300 - 66 = 234.
        barLength = viewHeight.toFloat() - (borderWidth + padding) * 2
        // Revision mode scales the length by fillRatio, so 234 with fillRatio 0.25 gives a fillTop
        // of 175.5; otherwise fillTop is fixed to the full length on the first layout.
        if (HawaiiRevisionHelper.getInstance().isRevision()) {
            fillTop = barLength * (1 - fillRatio)
        } else if (fillTop < 0) {
            fillTop = barLength
        }
        try {
            barBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        barCanvas = Canvas(barBitmap!!)
        innerRect.set(
            borderWidth + padding,
            borderWidth + padding,
            viewWidth - padding - borderWidth,
            viewHeight - padding - borderWidth
        )
        // The passed overlay runs from the progress point down to the inner bottom; fillTop 234,
        // progress 0.5 and offset 33 give a top edge of 150. The clamp below runs after this, so
        // this rect uses the unclamped progressRatio.
        fillRect.set(
            borderWidth + padding,
            fillTop * (1 - progressRatio) + borderWidth + padding,
            viewWidth - borderWidth - padding,
            viewHeight - borderWidth - padding
        )
        if (optimizedUi) {
            layoutSegments()
        } else {
            // Without the optimized UI, existing segment rects are reused, and they are computed
            // only when the first segment has none.
            if (segments.size > 0 && segments[0].rect == null) {
                layoutSegments()
            }
        }
        drawSegments()
        // Centres the car horizontally by taking half the view width minus half the 30dp icon.
        carX = -DensityUtils.dpToPxCtx(context, carSizeDp / 2).toFloat() + viewWidth / 2
        // Keeping progress between 0.01 and 0.99 keeps the car from sitting exactly at either end
        // of the bar.
        progressRatio = progressRatio.coerceIn(0.01f, 0.99f)
        // The top of the car is the progress point minus half the icon, so the icon centre lands
        // on that point; fillTop 234, progress 0.5 and density 3 give 117 - 45 + 33 = 105.
        carY =
            fillTop * (1 - progressRatio) - DensityUtils.dpToPxCtx(context, carSizeDp / 2) + padding + borderWidth
    }

    /**
     * 填充背景棒条
     */
    private fun drawBackground() {
        val canvas = backgroundCanvas ?: return

        // 绘制底部白色圆角
        backgroundPaint.isAntiAlias = true
        // CLEAR wipes earlier drawing from the bitmap, and the xfermode is then removed so the
        // fill draws normally.
        backgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPaint(backgroundPaint)
        backgroundPaint.xfermode = null
        backgroundPaint.setColor(resources.getColor(R.color.maprouter_common_white))
        backgroundPaint.setShadowLayer(
            shadowRadius,
            0f,
            0f,
            resources.getColor(R.color.maprouter_road_status_shadow)
        )
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        // The shadow is cleared so the shared paint adds none when onDraw reuses it to blit the
        // bitmap.
        backgroundPaint.clearShadowLayer()
    }

    /**
     * 填充路况棒条
     */
    private fun drawSegments() {
        // With no segments, barBitmap keeps what it holds, which right after onLayout is a blank
        // bitmap.
        if (segments.size <= 0) {
            return
        }
        // 清空bars绘制内容
        barPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        barCanvas?.drawColor(Color.TRANSPARENT)
        barCanvas?.drawPaint(barPaint)
        barPaint.xfermode = null
        barPaint.isAntiAlias = true

        // 渲染底色棒条
        barPaint.color = getStatusColor(0)
        // This status-0 rounded rect is the shape that every later fill is clipped to.
        barCanvas?.drawRoundRect(innerRect, cornerRadius, cornerRadius, barPaint)

        // SRC_ATOP paints only where the bar already has pixels, so segment rects and the passed
        // overlay take the rounded corners of innerRect and never spill past it.
        barPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        // 渲染路段的颜色
        for (segment in segments) {
            val rect = segment.rect
            // Segments that have not been laid out yet have no rect and are skipped.
            if (rect == null) {
                continue
            }
            barPaint.color = getStatusColor(segment.status)
            barCanvas?.drawRect(rect, barPaint)
        }

        // 设置完成部分的路况
        markerPaint.color = getStatusColor(-1)
        markerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        barCanvas?.drawRect(fillRect, markerPaint)
        barPaint.xfermode = null
        markerPaint.xfermode = null
    }

    /**
     * 布局路况棒条的各路段
     */
    private fun layoutSegments() {
        if (segments.size < 1) {
            return
        }
        val segmentsSize = segments.size
        // Each segment spans its startRatio to its endRatio, measured up from the inner bottom.
        // With fillTop 234, offset 33 and ratios 0.2 to 0.5, this gives 220.2 and 150, and the end
        // point becomes the rect's upper edge.
        for (i in 0 until segmentsSize) {
            val top =
                fillTop * (1 - segments[i].startRatio) + borderWidth + padding // 起始点
            val bottom = fillTop * (1 - segments[i].endRatio) + borderWidth + padding // 结束点
            val rect = RectF(
                borderWidth + padding, bottom.toFloat(),
                viewWidth - borderWidth - padding, top.toFloat()
            )
            segments[i].rect = rect
        }
    }

    /**
     * Statuses without an entry fall back to the old-style none color, whichever palette was
     * chosen.
     */
    private fun getStatusColor(type: Int): Int {
        return if (statusColors.containsKey(type)) {
            statusColors[type]!!
        } else resources.getColor(R.color.maprouter_road_status_none)
    }

    private fun initStatusColors() {
        val res = resources ?: return
        // Both branches fill the same keys 0 to 4, and only the palette differs with the
        // route-style switch.
        if (HawaiiRouteStyleApollo.getInstance().useNewStyle()) {
            statusColors[0] = res.getColor(R.color.maprouter_road_status_none_new)
            statusColors[1] = res.getColor(R.color.maprouter_road_status_smooth_new)
            statusColors[2] = res.getColor(R.color.maprouter_road_status_slow_new)
            statusColors[3] =
                res.getColor(R.color.maprouter_road_status_crowded_new)
            statusColors[4] =
                res.getColor(R.color.maprouter_road_status_very_crowded_new)
        } else {
            statusColors[0] = res.getColor(R.color.maprouter_road_status_none)
            statusColors[1] = res.getColor(R.color.maprouter_road_status_smooth)
            statusColors[2] = res.getColor(R.color.maprouter_road_status_slow)
            statusColors[3] = res.getColor(R.color.maprouter_road_status_crowded)
            statusColors[4] =
                res.getColor(R.color.maprouter_road_status_very_crowded)
        }
        statusColors[-1] = res.getColor(R.color.maprouter_road_status_passed)
    }

    /**
     * Only the car bitmap depends on night mode, so a redraw is enough and no new layout is
     * needed.
     */
    override fun setNightMode(night: Boolean) {
        nightMode = night
        invalidate()
    }

    /**
     * Blits the bitmaps prepared in onLayout; nothing is drawn until a layout has produced a
     * positive width and height.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!MapFeatureToggles.isEnabled()) {
            return
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        if (backgroundBitmap != null && canvas != null) {
            canvas.drawBitmap(backgroundBitmap!!, 0f, 0f, backgroundPaint)
        }
        if (barBitmap != null && canvas != null) {
            canvas.drawBitmap(barBitmap!!, 0f, 0f, barPaint)
        }
        drawCar(canvas)
    }

    private fun drawCar(canvas: Canvas?) {
        // Any error while drawing the car is swallowed so it cannot break the rest of onDraw.
        try {
            // Lost signal takes precedence over night mode when picking the car icon.
            if (hasSignal) {
                if (nightMode) {
                    if (carNightBitmap != null && canvas != null) {
                        canvas.drawBitmap(carNightBitmap!!, carX, carY, null)
                    }
                } else {
                    if (carDayBitmap != null && canvas != null) {
                        canvas.drawBitmap(carDayBitmap!!, carX, carY, null)
                    }
                }
            } else {
                if (carNoSignalBitmap != null && canvas != null) {
                    canvas.drawBitmap(carNoSignalBitmap!!, carX, carY, null)
                }
            }
        } catch (t: Throwable) {
            // 忽略绘制小车时的异常
        }
    }

    override fun show() {
        if (!MapFeatureToggles.isEnabled()) {
            return
        }
        // Visibility is refused while there are no segments, so this method never shows an empty
        // bar.
        if (segments.size <= 0) {
            TrackLogger.log(logTag, "try show but data empty")
            return
        }
        visibility = VISIBLE
    }

    override fun hide() {
        if (!MapFeatureToggles.isEnabled()) {
            return
        }
        visibility = GONE
    }
}
