/*
 * Shared UI helpers of the wallet UI kit: resource lookups against the application, dp and
 * percent sizes, screen and bar sizes, the top activity (from WalletPushLifecycle), and the view
 * extensions the wallet screens use (visibility, rounded corners, card backgrounds, compound
 * drawables, tints, status-bar height).
 */
package com.didi.payment.wallet_ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.didi.payment.wallet_ui.push.WalletPushLifecycle
import router.UrlRouter

object UiUtils {

    /** Width of the design the percent sizes are drawn against (in dp). */
    private const val DESIGN_WIDTH = 375f

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The application: the wallet's resources are looked up against it. */
    private val context: Context
        get() = UrlRouter.getDefaultContext()

    private val resources: Resources
        get() = context.resources

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getString(@StringRes id: Int): String = resources.getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = resources.getString(id, *args)

    @JvmStatic
    fun getDimen(@DimenRes id: Int): Float = resources.getDimension(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** dp to px, rounded. */
    @JvmStatic
    fun intSize(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /** dp to px. */
    @JvmStatic
    fun floatSize(dp: Int): Float = dp * resources.displayMetrics.density

    /** A size given on the 750px-wide design, scaled to this screen's width. */
    @JvmStatic
    fun percentIntSize(designPx: Int): Int = (percentFloatSize(designPx) + 0.5f).toInt()

    @JvmStatic
    fun percentFloatSize(designPx: Int): Float = designPx / 2f / DESIGN_WIDTH * getScreenWidth()

    @JvmStatic
    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    @get:JvmName("screenWidthValue")
    val screenWidth: Int
        get() = getScreenWidth()

    @get:JvmName("screenHeightValue")
    val screenHeight: Int
        get() = getScreenHeight()

    /** The real size of the display, bars included. */
    @JvmStatic
    fun getScreenWidthActual(): Int {
        val activity = getTopActivity()
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.windowManager.maximumWindowMetrics.bounds.width()
        }
        return getScreenWidth()
    }

    @JvmStatic
    fun getScreenHeightActual(): Int {
        val activity = getTopActivity()
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.windowManager.maximumWindowMetrics.bounds.height()
        }
        return getScreenHeight()
    }

    @get:JvmName("screenWidthActualValue")
    val screenWidthActual: Int
        get() = getScreenWidthActual()

    @get:JvmName("screenHeightActualValue")
    val screenHeightActual: Int
        get() = getScreenHeightActual()

    /**
     * Status bar height from the system dimension; with [dpFallback] a missing value gives 24dp.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarDirect(dpFallback: Boolean): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        return if (height <= 0 && dpFallback) intSize(24) else height
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarDirect(): Int {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getTopActivity(): Activity? = WalletPushLifecycle.getTopActivityReference()?.get()

    /** The top activity while it is neither finishing nor destroyed. */
    @JvmStatic
    fun getValidTopActivity(): Activity? =
        getTopActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }

    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** The theme colour of buttons and links. */
    @JvmStatic
    @ColorInt
    fun getThemeBgColor(): Int = getColor(com.didi.payment.wallet_ui.base.R.color.wallet_theme_color)

    @get:JvmName("themeBgColorValue")
    val themeBgColor: Int
        get() = getThemeBgColor()

    /** The page background of fintech screens. */
    @JvmStatic
    @ColorInt
    fun getFintechBgColor(): Int = getColor(com.didi.payment.wallet_ui.base.R.color.go_color_fintech_background_brand)

    @JvmStatic
    @JvmOverloads
    fun getTintDrawable(context: Context? = null, @DrawableRes resId: Int, @ColorInt color: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context ?: this.context, resId) ?: return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /** A tinted drawable with its bounds set to a [size] square, for compound drawables. */
    @JvmStatic
    @JvmOverloads
    fun getTintDrawableWithBound(context: Context? = null, @DrawableRes resId: Int, @ColorInt color: Int, size: Int): Drawable? =
        getTintDrawable(context, resId, color)?.apply { setBounds(0, 0, size, size) }

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Keeps the views under [view] in light mode: forces-dark is turned off for them. */
    @JvmStatic
    fun tryCloseDarkMode(view: View?) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.isForceDarkAllowed = false
        }
    }
}

fun dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, UrlRouter.getDefaultContext().resources.displayMetrics)

fun dp2pxInt(dp: Float): Int = (dp2px(dp) + 0.5f).toInt()

@JvmName("dp2pxExt")
fun Float.dp2px(): Float = dp2px(this)

@JvmName("dp2pxIntExt")
fun Float.dp2pxInt(): Int = dp2pxInt(this)

fun View.visible() {
    visibility = View.VISIBLE
}

/** visible with the view as argument, as callers write visible(view). */
@JvmName("visibleOf")
fun visible(view: View) {
    view.visible()
}

fun View.gone() {
    visibility = View.GONE
}

/** gone with the view as argument, as callers write gone(view). */
@JvmName("goneOf")
fun gone(view: View) {
    view.gone()
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibilityOrGone(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * visibilityOrGone with the view as first argument, as callers write visibilityOrGone(view, shown);
 * a null view is left alone.
 */
@JvmName("visibilityOrGoneOf")
fun visibilityOrGone(view: View?, visible: Boolean = true) {
    view?.visibilityOrGone(visible)
}

fun getString(@StringRes id: Int): String = UiUtils.getString(id)

@JvmName("getStringExt")
fun Int.getString(): String = UiUtils.getString(this)

@ColorInt
fun getColor(@ColorRes id: Int): Int = UiUtils.getColor(id)

@JvmName("getColorExt")
fun Int.getColor(): Int = UiUtils.getColor(this)

fun getDrawable(@DrawableRes id: Int): Drawable? = UiUtils.getDrawable(id)

@JvmName("getDrawableExt")
fun Int.getDrawable(): Drawable? = UiUtils.getDrawable(this)

/** The activity a context stands for, unwrapping ContextWrappers; else the top activity. */
fun getCurActivity(context: Context?): Activity? = getActivityOnly(context) ?: UiUtils.getTopActivity()

@JvmName("getCurActivityExt")
fun Context?.getCurActivity(): Activity? = getCurActivity(this)

/** The activity a context stands for, unwrapping ContextWrappers; null when there is none. */
fun getActivityOnly(context: Context?): Activity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

@JvmName("getActivityOnlyExt")
fun Context.getActivityOnly(): Activity? = getActivityOnly(this)

@get:JvmName("activityOnlyOf")
val Context.activityOnly: Activity?
    get() = getActivityOnly(this)

/** The activity behind a context, or the context itself when it stands for none. */
fun getActivityContextOnly(context: Context?): Context? = getActivityOnly(context) ?: context

/** The activity behind a context, else the top activity, else the context itself. */
fun Context?.getActivityContext(): Context? = getCurActivity(this) ?: this

fun hideSystemInputMethod(view: View?) {
    view ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSystemInputMethodExt")
fun View.hideSystemInputMethod() = hideSystemInputMethod(this)

fun tryCloseDarkMode(view: View?) = UiUtils.tryCloseDarkMode(view)

/** A dialog that can no longer be shown: its activity is gone or finishing. */
fun Dialog?.isInvalid(): Boolean {
    if (this == null) return true
    val activity = getActivityOnly(context) ?: return false
    return activity.isFinishing || activity.isDestroyed
}

/**
 * Clips a view to rounded corners. [type] 0 rounds all four corners, 1 only the bottom two and 2
 * only the top two.
 */
fun clipRoundCorner(view: View?, radius: Float, type: Int = 0) {
    view ?: return
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            val r = radius.toInt()
            when (type) {
                1 -> outline.setRoundRect(0, -r, v.width, v.height, radius)
                2 -> outline.setRoundRect(0, 0, v.width, v.height + r, radius)
                else -> outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
    }
    view.clipToOutline = true
}

@JvmName("clipRoundCornerExt")
fun View.clipRoundCorner(radius: Float, type: Int = 0) = clipRoundCorner(this, radius, type)

/**
 * A rounded card background in [bgColor] with a [strokeWidth]-px border in [strokeColor].
 * [radius] is used for the corners, [elevation] lifts the card. Without a border width no
 * border is drawn (the yes/no survey buttons pass no width).
 */
fun View.withCardBg(radius: Float, @ColorInt bgColor: Int, elevation: Float = 0f, @ColorInt strokeColor: Int = 0, strokeWidth: Int = 0) {
    background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(bgColor)
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }
    this.elevation = elevation
}

fun TextView.drawableRight(drawable: Drawable?, width: Int = -1, padding: Int = 0) {
    drawable?.let { setBoundsOf(it, width) }
    compoundDrawablePadding = padding
    val d = compoundDrawables
    setCompoundDrawables(d[0], d[1], drawable, d[3])
}

fun TextView.drawableRight(@DrawableRes resId: Int, padding: Int = 0) =
    drawableRight(ContextCompat.getDrawable(context, resId), -1, padding)

fun TextView.drawableLeft(drawable: Drawable?, padding: Int = 0) {
    drawable?.let { setBoundsOf(it, -1) }
    compoundDrawablePadding = padding
    val d = compoundDrawables
    setCompoundDrawables(drawable, d[1], d[2], d[3])
}

private fun setBoundsOf(drawable: Drawable, width: Int) {
    if (width > 0) {
        val h = if (drawable.intrinsicWidth > 0) width * drawable.intrinsicHeight / drawable.intrinsicWidth else width
        drawable.setBounds(0, 0, width, h)
    } else {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
}

fun configTintColor(imageView: ImageView?, @DrawableRes resId: Int, @ColorInt color: Int) {
    imageView ?: return
    imageView.setImageDrawable(UiUtils.getTintDrawable(imageView.context, resId, color))
}

@JvmName("configTintColorExt")
fun ImageView?.configTintColor(@DrawableRes resId: Int, @ColorInt color: Int) = configTintColor(this, resId, color)

/** The size a view takes for a measure spec, given the size it wants. */
fun getViewSize(measureSpec: Int, defaultSize: Int): Int {
    val mode = View.MeasureSpec.getMode(measureSpec)
    val size = View.MeasureSpec.getSize(measureSpec)
    return when (mode) {
        View.MeasureSpec.EXACTLY -> size
        View.MeasureSpec.AT_MOST -> minOf(defaultSize, size)
        else -> defaultSize
    }
}

/** A list that is attached and has an adapter and a layout manager. */
fun isSafe(recyclerView: RecyclerView?): Boolean =
    recyclerView != null && recyclerView.isAttachedToWindow && recyclerView.adapter != null && recyclerView.layoutManager != null

fun findFirstVisibleItemPosition(recyclerView: RecyclerView?): Int =
    when (val lm = recyclerView?.layoutManager) {
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> lm.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

fun findLastVisibleItemPosition(recyclerView: RecyclerView?): Int =
    when (val lm = recyclerView?.layoutManager) {
        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

/**
 * Hands the status-bar height to [apply]: an [IApplyStatusBarHeightApi35] gets the top and bottom
 * system-bar insets once the view is laid out edge to edge, any other one the status-bar height.
 */
fun View.configStatusBarHeight(apply: IApplyStatusBarHeight?) {
    if (apply is IApplyStatusBarHeightApi35) {
        setOnApplyWindowInsetsListener { v, insets ->
            apply.applyEdgeToEdge(insets.systemWindowInsetTop, insets.systemWindowInsetBottom)
            v.onApplyWindowInsets(insets)
        }
        requestApplyInsets()
    } else {
        apply?.applyHeight(UiUtils.getStatusBarDirect(true))
    }
}

fun Activity.configStatusBarHeight(view: View?, apply: IApplyStatusBarHeight?) {
    (view ?: window.decorView).configStatusBarHeight(apply)
}

/** Lets a dialog draw behind the system bars, padding the view [contentId] by their insets. */
fun Dialog.setupEdgeToEdge(@IdRes contentId: Int) {
    val content = findViewById<View>(contentId) ?: return
    content.configStatusBarHeight(object : IApplyStatusBarHeightApi35 {
        override fun applyEdgeToEdge(everything: Int, nonSystemBarPoints: Int) {
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, nonSystemBarPoints)
        }
    })
}
