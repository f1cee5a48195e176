/*
 * Loads remote images into an image view through Glide, either as a static bitmap or as an
 * animated GIF. Both loaders first check the context and url with isContextInvalid. When that
 * check fails, they clear the image instead of starting a request, so a blank url or a finishing
 * activity leaves the view empty. Otherwise each loader builds a Glide request, applies the
 * optional transformation, uses one placeholder resource for both loading and error, and targets
 * this view.
 */
package com.didiglobal.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class GlobalWebImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // True when there is no usable context (missing or finishing/destroyed activity) or no url to load
    private fun isContextInvalid(context: Context?, url: String?): Boolean {
        return when {
            context == null -> true
            context is Activity -> {
                when {
                    context.isFinishing -> true
                    context.isDestroyed -> true
                    url.isNullOrBlank() -> true
                    else -> false
                }
            }
            else -> if (url.isNullOrBlank()) true else false
        }
    }

    @JvmOverloads
    fun setBitmapImageUrl(
        url: String?,
        transformation: Transformation<Bitmap>? = null,
        @DrawableRes placeholder: Int = 0,
        callback: ((Bitmap) -> Unit)? = null
    ) {
        if (isContextInvalid(context, url)) {
            setImageBitmap(null)
        } else {
            // Requests a half-size thumbnail alongside the full image and caches both original and
            // transformed data on disk.
            val options = Glide.with(context)
                .asBitmap()
                .load(url)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            transformation?.let {
                options.transform(it)
            }

            // The placeholder also serves as the error image, so a failed load shows the same
            // drawable as loading.
            options.placeholder(placeholder)
                .error(placeholder)
                .into(object : BitmapImageViewTarget(this@GlobalWebImageView) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        // Runs only when a bitmap is ready; onLoadFailed is not overridden, so a
                        // failed load never calls the callback.
                        callback?.invoke(resource)
                    }
                })
        }
    }

    @JvmOverloads
    fun setGifImageUrl(
        url: String?,
        transformation: Transformation<GifDrawable>? = null,
        @DrawableRes placeholder: Int = 0
    ) {
        // Unlike the bitmap loader, this one sets no thumbnail, disk cache strategy or ready
        // callback.
        if (isContextInvalid(context, url)) {
            setImageBitmap(null)
        } else {
            val options = Glide.with(context)
                .asGif()
                .load(url)

            transformation?.let {
                // Binds the transformation to the GifDrawable resource class, so it applies to the
                // decoded GIF rather than to a bitmap.
                options.transform(GifDrawable::class.java, it)
            }

            options.placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
    }
}
