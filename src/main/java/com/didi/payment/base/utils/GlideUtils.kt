/*
 * The wallet's image loading through Glide: plain loads, loads with all or some corners rounded
 * (GlideRoundedCornersTransform, optionally on a fill colour), circles, placeholders and error
 * images, and a load that reports success or failure. Nothing is loaded for a context whose
 * activity is finishing or destroyed, or without an image view; an empty url clears the view.
 */
package com.didi.payment.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.payment.base.utils.GlideRoundedCornersTransform.CornerType

/**
 * Loads images into image views through Glide. Each public method first passes canLoad, then
 * builds its request with request(). Most methods also check isEmptyModel, and for an empty model
 * they clear the view, show a default resource or report failure instead of loading. Rounded loads
 * create a GlideRoundedCornersTransform for one CornerType, and some give it a fill colour. A null
 * context or view, or an activity that is finishing or destroyed, makes the call return without
 * touching the view.
 */
object GlideUtils {

    /**
     * Any context that is not an Activity, such as the application context, passes. Only an
     * Activity's finishing or destroyed state blocks the load, because Glide refuses to start a
     * load for a destroyed activity.
     */
    private fun canLoad(context: Context?, imageView: ImageView?): Boolean {
        if (context == null || imageView == null) return false
        val activity = context as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Only null and zero-length text count as empty. A blank string such as " " is still passed to
     * Glide, and so is any Int, including 0.
     */
    private fun isEmptyModel(model: Any?): Boolean = model == null || (model is CharSequence && model.isEmpty())

    /**
     * The cast to Int? selects Glide's load(Integer) overload, so an Int model is loaded as a
     * drawable resource id rather than as a generic object.
     */
    private fun request(context: Context, model: Any?): RequestBuilder<Drawable> =
        if (model is Int) Glide.with(context).load(model as Int?) else Glide.with(context).load(model)

    @JvmStatic
    fun with2load2into(context: Context?, model: Any?, imageView: ImageView?) {
        // The !! assertions below depend on this check having rejected a null context and a null
        // view.
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(model)) {
            imageView!!.setImageDrawable(null)
            return
        }
        request(context!!, model).into(imageView!!)
    }

    @JvmStatic
    fun loadCircleImage(context: Context?, model: Any?, imageView: ImageView?) {
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(model)) {
            imageView!!.setImageDrawable(null)
            return
        }
        request(context!!, model).transform(CircleCrop()).into(imageView!!)
    }

    /** All corners rounded by [radius] px. */
    @JvmStatic
    fun loadRoundImage(context: Context?, model: Any?, radius: Int, imageView: ImageView?) {
        loadCorners(context, model, radius.toFloat(), CornerType.ALL, imageView)
    }

    /** Rounded corners on the image's own size (no crop to the view). */
    @JvmStatic
    fun loadRoundImageOriginalSize(context: Context?, model: Any?, radius: Int, imageView: ImageView?) {
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(model)) {
            imageView!!.setImageDrawable(null)
            return
        }
        // SIZE_ORIGINAL makes Glide decode the image at its own pixel size, so the radius applies
        // to the image's pixels rather than to the view's size.
        val builder = request(context!!, model).override(Target.SIZE_ORIGINAL)
        // RoundedCorners is applied only for a radius above 0. Otherwise the image loads
        // unrounded, still at its original size.
        if (radius > 0) builder.transform(RoundedCorners(radius)).into(imageView!!) else builder.into(imageView!!)
    }

    @JvmStatic
    fun loadLeftRoundImage(context: Context?, model: Any?, radius: Number, imageView: ImageView?) {
        // The radius is taken as a Number so callers can pass an int or a float. For example, 8
        // becomes 8.0f.
        loadCorners(context, model, radius.toFloat(), CornerType.LEFT, imageView)
    }

    @JvmStatic
    fun loadRightRoundImage(context: Context?, model: Any?, radius: Number, imageView: ImageView?) {
        loadCorners(context, model, radius.toFloat(), CornerType.RIGHT, imageView)
    }

    @JvmStatic
    fun loadRightBottomRoundImage(context: Context?, model: Any?, radius: Number, imageView: ImageView?) {
        loadCorners(context, model, radius.toFloat(), CornerType.BOTTOM_RIGHT, imageView)
    }

    private fun loadCorners(context: Context?, model: Any?, radius: Float, type: CornerType, imageView: ImageView?,
                            @ColorInt fillColor: Int? = null) {
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(model)) {
            imageView!!.setImageDrawable(null)
            return
        }
        val transform = GlideRoundedCornersTransform(radius, type)
        // When fillColor is null, the transform keeps whatever fill it has by default.
        fillColor?.let { transform.setFillColor(it) }
        request(context!!, model).transform(transform).into(imageView!!)
    }

    /**
     * The top corners rounded over [bgColor]; while loading, and on failure ([errorColor] when it
     * is not -1), the view shows a plain colour.
     */
    @JvmStatic
    @JvmOverloads
    fun loadTopRoundImageMix(context: Context?, @ColorInt bgColor: Int = Color.TRANSPARENT, url: String?, radius: Float,
                             imageView: ImageView?, isCenterCrop: Boolean = false, @ColorInt errorColor: Int = -1) {
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(url)) {
            imageView!!.setImageDrawable(null)
            return
        }
        val transform = GlideRoundedCornersTransform(radius, CornerType.TOP)
        transform.setFillColor(bgColor)
        // The placeholder uses the same bgColor, so the area shows the background colour until the
        // image arrives.
        var builder = request(context!!, url).transform(transform).placeholder(ColorDrawable(bgColor))
        // -1 means no error colour: no error drawable is set, and a failed load falls back to the
        // placeholder.
        if (errorColor != -1) builder = builder.error(ColorDrawable(errorColor))
        // The scale type is changed only when isCenterCrop is true. Otherwise the view keeps the
        // scale type it already has.
        if (isCenterCrop) imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        builder.into(imageView!!)
    }

    /** A rounded image from [url], showing [imageRes] while it loads and when it can't be had. */
    @JvmStatic
    fun loadRoundImageMix(context: Context?, @DrawableRes imageRes: Int, url: String?, radius: Float, imageView: ImageView?) {
        if (!canLoad(context, imageView)) return
        // An empty url loads imageRes itself through the same rounded transform, so the fallback
        // image is rounded too and the view is never cleared.
        val model: Any? = if (isEmptyModel(url)) imageRes else url
        request(context!!, model).transform(GlideRoundedCornersTransform(radius, CornerType.ALL))
            .placeholder(imageRes).error(imageRes).into(imageView!!)
    }

    @JvmStatic
    @JvmOverloads
    fun loadX(context: Context?, url: String?, imageView: ImageView?, @DrawableRes errorResId: Int = 0,
              @DrawableRes placeHolder: Int = 0) {
        if (!canLoad(context, imageView)) return
        // Unlike the other loads, a null or empty url goes straight to Glide instead of clearing
        // the view.
        var builder = request(context!!, url)
        // 0 stands for no placeholder or error drawable, so each one is set only when its id is
        // non-zero.
        if (placeHolder != 0) builder = builder.placeholder(placeHolder)
        if (errorResId != 0) builder = builder.error(errorResId)
        builder.into(imageView!!)
    }

    /** [url], or [defaultRes] when there is none or it can't be had. */
    @JvmStatic
    fun loadImageWithDefaultImg(context: Context?, url: String?, imageView: ImageView?, @DrawableRes defaultRes: Int) {
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(url)) {
            // An empty url shows defaultRes directly, without starting a Glide request.
            imageView!!.setImageResource(defaultRes)
            return
        }
        request(context!!, url).placeholder(defaultRes).error(defaultRes).into(imageView!!)
    }

    @JvmStatic
    fun loadImageWithTarget(context: Context?, url: String?, imageView: ImageView?, callback: IImageLoadCallback?) {
        if (!canLoad(context, imageView)) return
        if (isEmptyModel(url)) {
            // An empty url reports failure without loading anything, and the view is left as it
            // was.
            callback?.onLoadFailed()
            return
        }
        request(context!!, url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                callback?.onLoadFailed()
                // Returning false lets Glide continue its normal handling after the callback. That
                // means showing any error drawable here, or setting the image in onResourceReady.
                // Returning true would stop the view from being updated.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                callback?.onLoadSuccess()
                return false
            }
        }).into(imageView!!)
    }
}
