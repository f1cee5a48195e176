/*
 * Builds a compound view from a text label and an optional right-hand icon with a spacer, inflated
 * from a layout. It is set up first from XML attributes and then through setters. Whenever an
 * image is supplied, the icon and the spacer are shown together. A left-to-right gradient
 * background can be built from two color strings.
 */
package com.didi.payment.wallet_ui.floatmarketing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.didi.payment.base.core.R
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.visible

/**
 * @desc：浮动营销入口视图
 */
class FloatMarketingView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, style: Int = 0, type:Int= 0) : RelativeLayout(context, set, style, type) {
    private val tvContent : TextView
    private val ivRight : ImageView
    private val spaceRight : Space

    init {
        // Inflating must come first; the findViewById calls below rely on the inflated children.
        View.inflate(context, R.layout.wallet_ui_float_marketing, this)
        tvContent = findViewById(R.id.tv_market_info_text)
        ivRight = findViewById(R.id.iv_market_info_icon)
        spaceRight = findViewById(R.id.space_right)

        val a = context.obtainStyledAttributes(set, R.styleable.FloatMarketingView)
        val content = a.getString(R.styleable.FloatMarketingView_marketingContent)
        // The default 0xffffff has a zero alpha byte, so it is a fully transparent white.
        val contentColor = a.getColor(R.styleable.FloatMarketingView_marketingContentColor, 0xffffff)
        val contentBg = a.getDrawable(R.styleable.FloatMarketingView_marketingBackgroundColor)
        val rightImg = a.getDrawable(R.styleable.FloatMarketingView_marketingRightImg)

        tvContent.text = content
        tvContent.setTextColor(contentColor)
        // The layout's own background is kept unless the attribute is given.
        if (contentBg != null) {
            tvContent.background = contentBg
        }
        // Without the image attribute, the icon and spacer keep the visibility set in the layout.
        if (rightImg != null) {
            ivRight.setImageDrawable(rightImg)
            visible(ivRight)
            visible(spaceRight)
        }
        // Recycling happens only after all attributes have been read, because the typed array
        // cannot be used afterwards.
        a.recycle()
    }

    fun setContent(@StringRes resId:Int){
        tvContent.text = resources.getText(resId)
    }

    fun setContentBg(@DrawableRes resId: Int){
        tvContent.background = ResourcesCompat.getDrawable(resources, resId, null)
    }

    /**
     * 设置从左到右的渐变背景色
     */
    fun setContentBgColors(colorStart: String?, colorEnd: String?) {
        // If either color is null, the background is left unchanged.
        if (colorStart == null) {
            return
        }
        if (colorEnd == null) {
            return
        }
        try {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            // Color.parseColor throws IllegalArgumentException on an unparsable string; the catch
            // below then leaves the background unchanged.
            gradientDrawable.colors = intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd))
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only top-left and bottom-right are rounded, by 16 px.
            gradientDrawable.cornerRadii = floatArrayOf(16f, 16f, 0f, 0f, 16f, 16f, 0f, 0f)
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            //setPadding仅在AndroidQ及以上可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Adds 16 px of horizontal padding inside the drawable on API 29 and above only.
                gradientDrawable.setPadding(16, 0, 16, 0)
            }
            setContentBg(gradientDrawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setContent(content:String?){
        tvContent.text= content
    }

    fun setContentBg(drawable: Drawable){
        tvContent.background = drawable
    }

    fun setContentColor(color:Int){
        tvContent.setTextColor(color)
    }

    fun setContentSize(size:Float){
        // The size is taken in sp, so it scales with the user's font setting.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,size)
    }

    fun setImageRes(resId: Int) {
        ivRight.setImageResource(resId)
        visible(ivRight)
        visible(spaceRight)
    }

    fun setRightImgUrl(url:String?){
        // A null or empty URL leaves the icon's visibility unchanged, but the load below is still
        // called with it.
        if(url!=null&&url.isNotEmpty()) {
            visible(ivRight)
            visible(spaceRight)
        }
        GlideUtils.with2load2into(context, url, ivRight)
    }
}
