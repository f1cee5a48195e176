/*
 * An image view with a fixed background, a foreground image whose id a subclass supplies, and an
 * optional tint from the gdui_iconColor attribute. It starts disabled and becomes enabled once a
 * click listener is set.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didiglobal.ui.R
import com.didiglobal.ui.ViewExtensions

/**
 * 以@drawable/global_driver_base_icon_bg为底图的基础图标样式, 图标资源由子类提供
 */
abstract class BaseGlobalIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    @get:DrawableRes
    abstract val imageResource: Int

    init {
        super.setBackgroundResource(R.drawable.global_driver_base_icon_bg)
        super.setImageResource(imageResource)

        super.setEnabled(false) // 未设置点击事件前保持禁用状态

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseGlobalIcon)

        // Transparent doubles as the unset marker, so an explicitly transparent color means no
        // tint.
        var color = typedArray.getColor(R.styleable.BaseGlobalIcon_gdui_iconColor,Color.TRANSPARENT)
        if (color == Color.TRANSPARENT) {
            try {
                // Fallback for a value not read as a color: the string form is parsed, and any
                // parse failure is swallowed, leaving no tint.
                val stringColor = typedArray.getString(R.styleable.BaseGlobalIcon_gdui_iconColor)
                if (!stringColor.isNullOrBlank()) {
                    color = Color.parseColor(stringColor)
                }
            }catch (ignored: Throwable){
            }
        }

        if (color != Color.TRANSPARENT)ViewExtensions.applyTint(this, color)

        typedArray.recycle()

    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        setEnabled(true) // 设置点击事件后启用
    }
}
