/*
 * View-side helpers: applying a server style message to a TextView, converting dp through the
 * view's Context, and loading images with Glide while also setting visibility. Text and background
 * colors are applied only when present, and the font size only when it is positive.
 */
package utils

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.didi.global.fintech.cashier.lib.ui.kts.setMessageText
import com.didi.global.fintech.cashier.model.net.response.StyleMessageVo
import uiutils.VisibilityUtils

// 提供扩展方法，方便对 TextView 应用 StyleMessageVo
fun TextView.applyStyle(info: StyleMessageVo) {
    setMessageText(info.message)
    if (!info.textColor.isNullOrEmpty() && !info.textColor.isNullOrBlank()) {
        runCatching { setTextColor(Color.parseColor(info.textColor)) }
    }
    if (!info.bgColor.isNullOrEmpty() && !info.bgColor.isNullOrBlank()) {
        runCatching { setBackgroundColor(Color.parseColor(info.bgColor)) }
    }
    try {
        val fontSize = info.fontSize
        // A null or non-positive size keeps the current text size. The size is applied in dip
        // units, so 14 means 14dp.
        if ((fontSize ?: 0.0f) > 0.0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize!!)
        }
    } catch (e: Exception) {
        // 忽略异常
    }
}

// View扩展方法
inline fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

inline fun View.dpToPxInt(dp: Int): Int = context.dpToPxInt(dp)

inline fun ImageView.loadImage(url: String?, useInvisible: Boolean = false) {
    // A non-null URL is loaded and the view shown. A null URL hides the view: useInvisible is
    // passed to VisibilityUtils together with INVISIBLE and GONE to pick the hidden state.
    if (url != null) {
        Glide.with(this).load(url).into(this)
        this.setVisibility(View.VISIBLE)
    } else {
        this.setVisibility(VisibilityUtils.visibilityFor(this, useInvisible, View.INVISIBLE, View.GONE))
    }
}

/** The image at imageUrl with no placeholder: nothing shows while it loads or when it fails. */
fun ImageView.loadImageWithPlaceholder(imageUrl: String?) {
    this.setVisibility(View.VISIBLE)
    Glide.with(this)
        .load(imageUrl)
        .into(this)
}

// 带占位图和错误图
inline fun ImageView.loadImageWithPlaceholder(imageUrl: String?, placeholder: Int) {

    // The view is always made visible first, because even a null URL displays the placeholder. For
    // a real URL, the placeholder also stands in while loading and after a failed load.
    this.setVisibility(View.VISIBLE);
    // 如果imageUrl为null，直接加载占位图
    if (imageUrl == null) {
        Glide.with(this)
            .load(placeholder)
            .into(this);
    } else {
        // 正常加载图片

        Glide.with(this)
            .load(imageUrl)
            .error(placeholder)
            .placeholder(placeholder)
            .into(this);
    }
}
