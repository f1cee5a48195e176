/*
 * A CoordinatorLayout that hosts a bottom sheet popup over a dimming mask, with a top container
 * that fades out as the sheet rises past halfway. The init block inflates the layout and gives the
 * popup a CustomBottomBehavior, which BottomSheetBehavior.from then returns, configured to start
 * collapsed and never hide. Each measure pass recomputes the half-expanded stop from
 * collapseHeight and the popup's measured height, unless half expansion is disabled. The theme and
 * header setters recolor GradientDrawable backgrounds through AssitHookUtil.
 */
package com.didiglobal.home.xpopup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior

class GDHomeXPopup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CoordinatorLayout(context, attrs, defStyleAttr) {

    companion object {

        const val STYLE_LIGHT = 2
        const val STYLE_DARK = 1

    }

    val topContainer: FrameLayout

    private val handler: View

    private val popup: View

    val headerContainer: FrameLayout

    private val cornerGap: View

    val mainList: RecyclerView

    val behavior: BottomSheetBehavior<View>

    //半高是否禁用，禁用下半高的效果将无效
    var disableHalfExpanded = false
        set(value) {
            if (value) {
                // A tiny ratio puts the half-expanded stop next to the bottom, because
                // BottomSheetBehavior rejects a ratio of 0.
                behavior.halfExpandedRatio = 0.01f
            } else {
                // Re-enabling restores the last ratio computed by updateHalfExpandedRatio. Before
                // any valid computation that ratio is still 0, so 0.5 is used.
                if (halfExpandedRatio > 0)
                    behavior.halfExpandedRatio = halfExpandedRatio
                else
                    //默认半高比例
                    behavior.halfExpandedRatio = 0.5f
            }
            field = value
        }

    /**
     * Holds the last ratio that passed the range check, so it survives disable and enable toggles.
     * A value of 0 means none has been computed yet.
     */
    private var halfExpandedRatio: Float = 0f

    //当前主题下的手柄颜色
    var defaultHandlerStyle = STYLE_DARK
        private set

    //收缩时展示的高度
    var collapseHeight: Float = resources.getDimension(R.dimen.gd_home_collapse_height)
        set(value) {
            // Non-positive heights are ignored and the previous height is kept.
            if (value > 0) {
                field = value
                updateHalfExpandedRatio()
            }
        }

    init {
        setBackgroundColor(resources.getColor(R.color.gd_home_xpopup_mask))
        // The mask starts fully transparent, and onSlide raises it only after the sheet passes
        // halfway.
        background.alpha = 0
        inflate(context, R.layout.gd_home_xpopup_layout, this)
        topContainer = findViewById(R.id.top_container)
        handler = findViewById(R.id.handler)
        popup = findViewById(R.id.popup)
        headerContainer = findViewById(R.id.header_container)
        cornerGap = findViewById(R.id.corner_gap)
        mainList = findViewById(R.id.main_list)

        (popup.layoutParams as LayoutParams).behavior = CustomBottomBehavior()

        // This returns the CustomBottomBehavior assigned to the popup's layout params just above.
        behavior = BottomSheetBehavior.from(popup)
        behavior.apply {
            isHideable = false
            // With fit-to-contents off the sheet has three stops: collapsed at peekHeight, half
            // expanded at halfExpandedRatio, and expanded at expandedOffset from the top.
            isFitToContents = false
            peekHeight = resources.getDimension(R.dimen.gd_home_xpopup_min_height).toInt()
            expandedOffset = resources.getDimension(R.dimen.gd_home_xpopup_top_offset_minus_shadow_height).toInt()
            state = BottomSheetBehavior.STATE_COLLAPSED

        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // For example, a slideOffset of 0.75 gives ratio 1 - 0.25/0.5 = 0.5. The top
                // container's alpha becomes 0.5 and the mask's alpha becomes 255 - 127 = 128.
                if (slideOffset < 0.5f) {
                    topContainer.alpha = 1f
                    background.alpha = 0
                } else if (slideOffset >= 1) {
                    topContainer.alpha = 0f
                    background.alpha = 0xff
                } else {
                    val ratio = 1 - (slideOffset - 0.5f) / 0.5f
                    topContainer.alpha = ratio
                    background.alpha = 0xff - (ratio * 0xff).toInt()
                }

                // A fully transparent top container is set to GONE so it takes no space and gets
                // no touches. Visibility changes only when it differs from the target.
                if (topContainer.alpha <= 0 && topContainer.visibility == View.VISIBLE) {
                    topContainer.visibility = View.GONE
                } else if (topContainer.alpha > 0 && topContainer.visibility == View.GONE) {
                    topContainer.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun updateHalfExpandedRatio() {
        // For example, 200px plus a 100px dimension over a measured height of 1500px gives 0.2.
        // Before measurement the height is 0, so the result is infinite and the range check drops
        // it.
        var ratio = (collapseHeight + resources.getDimension(R.dimen.gd_home_xpopup_min_height_add_shadow_height)) * 1f / popup.measuredHeight
        if (ratio > 0 && ratio < 1) {
            halfExpandedRatio = ratio
            if (!disableHalfExpanded)
                behavior.halfExpandedRatio = ratio
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after super, so popup.measuredHeight reflects the current pass.
        updateHalfExpandedRatio()
    }

    fun setBottomBehaviorOnLayoutListener(callback: CustomBottomBehavior.OnLayoutListener) {
        if (behavior is CustomBottomBehavior)
            behavior.setLayoutListener(callback)
    }

    /**
     * Any value other than STYLE_LIGHT selects the dark handle. defaultHandlerStyle is left
     * unchanged.
     */
    fun setHandlerStyle(style: Int) {
        if (style == STYLE_LIGHT) {
            handler.setBackgroundResource(R.drawable.gd_home_xpopup_handler_light)
        } else {
            handler.setBackgroundResource(R.drawable.gd_home_xpopup_handler_dark)
        }
    }

    class CustomBottomBehavior : BottomSheetBehavior<View>() {
        interface OnLayoutListener

        fun setLayoutListener(listener: OnLayoutListener?) {
        }

        override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
            return super.onLayoutChild(parent, child, layoutDirection)
        }
    }

    fun setHeader(headerView: View, @ColorInt color: Int) {
        // Any previous header is replaced.
        headerContainer.removeAllViews()
        headerContainer.visibility = View.VISIBLE
        headerContainer.addView(headerView)
        // The cast requires the container's background to be a GradientDrawable and throws
        // otherwise.
        val drawable = headerContainer.background as GradientDrawable
        AssitHookUtil.setColor(drawable, color)
    }

    fun setHeaderColor(@ColorInt color: Int) {
        val drawable = headerContainer.background as GradientDrawable
        AssitHookUtil.setColor(drawable, color)
    }

    fun setThemeStyle(style: Int) {
        // STYLE_DARK applies the day background color and records a dark handle default. Any other
        // value applies the night color and records a light handle default. The handle drawable
        // itself is not changed here.
        if (style == STYLE_DARK) {

            this.defaultHandlerStyle = STYLE_DARK

            val color = context.resources.getColor(R.color.gd_home_xpopup_day_bg_color)
            val drawable = cornerGap.background as GradientDrawable
            AssitHookUtil.setColor(drawable, color)

            // The corner gap and the list share one color.
            mainList.setBackgroundColor(color)

        } else {

            this.defaultHandlerStyle = STYLE_LIGHT

            val color = context.resources.getColor(R.color.gd_home_xpopup_night_bg_color)
            val drawable = cornerGap.background as GradientDrawable
            AssitHookUtil.setColor(drawable, color)

            mainList.setBackgroundColor(color)

        }
    }
}
