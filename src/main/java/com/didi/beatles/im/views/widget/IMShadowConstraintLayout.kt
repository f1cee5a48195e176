/*
 * Draws a rounded, shadowed card behind a ConstraintLayout and clips its children to the same
 * rounded rectangle. The constructor reads the styled attributes into the fields, builds the fill
 * paint, pads the content inward on each shadowed side and switches to a software layer.
 * onSizeChanged then derives clipRect from the view size and shadow settings. Each dispatchDraw
 * paints the card with its shadow first, then clips and draws the children inside it.
 */
package com.didi.beatles.im.views.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.beatles.im.library.R

class IMShadowConstraintLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 获取自定义属性
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.IMShadowConstraintLayout
        )

        // 圆角半径，默认 20
        cornerRadius = typedArray.getDimension(
            R.styleable.IMShadowConstraintLayout_im_sc_clipCornerRadius,
            20f
        )

        // 阴影模糊程度，默认 8
        mShadowBlur = typedArray.getDimension(
            R.styleable.IMShadowConstraintLayout_im_sc_blur,
            8f
        )

        // 阴影颜色，默认透明
        shadowColor = typedArray.getColor(
            R.styleable.IMShadowConstraintLayout_im_sc_shadowColor,
            0
        )

        // 哪些边阴影需要显示，默认全部
        shadowSide = typedArray.getInt(
            R.styleable.IMShadowConstraintLayout_im_sc_shadowShowSide,
            LEFT or RIGHT or BOTTOM or TOP
        )

        // 阴影在水平和垂直方向上的偏移量，默认 0
        shadowDx = typedArray.getDimension(
            R.styleable.IMShadowConstraintLayout_im_sc_dx,
            0f
        )
        shadowDy = typedArray.getDimension(
            R.styleable.IMShadowConstraintLayout_im_sc_dy,
            0f
        )

        // 内容背景颜色，默认白色
        contentBgColor = typedArray.getColor(
            R.styleable.IMShadowConstraintLayout_im_sc_contentBgColor,
            Color.WHITE
        )

        // 准备画笔，用于绘制内容矩形背景
        shadowPaint = Paint().apply {
            isAntiAlias = true
            // The fill uses the content background colour, so drawShadow casts the shadow of an
            // opaque card rather than of the children.
            color = contentBgColor
            style = Paint.Style.FILL
        }

        // 回收 TypedArray 资源
        typedArray.recycle()
        // 应用 padding，使子 View 与阴影不冲突
        applyPadding()
        // 设置图层为软件层，以支持阴影绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Zero means no shadow: drawShadow then clears the paint's shadow layer instead of setting
     * one. Of the appearance fields, only this one triggers a redraw when assigned.
     */
    var shadowColor = 0
        set(value) {
            field = value
            invalidate()
        }

    lateinit var shadowPaint: Paint
    private var clipRect: RectF = RectF()
    var path: Path = Path()
    var rectF: RectF = RectF()


    /**
     * Bit set of TOP = 1, RIGHT = 2, BOTTOM = 4 and LEFT = 8. The default of all four is 15.
     */
    var shadowSide = LEFT or RIGHT or BOTTOM or TOP
    var contentBgColor = Color.WHITE

    var cornerRadius = 0f
    var mShadowBlur = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f




    /**
     * True only when every bit of side is already in where. For example, where 13
     * (TOP|BOTTOM|LEFT) with side RIGHT gives 15, not 13, so the result is false.
     */
    private fun hasSide(where: Int, side: Int): Boolean {
        return where or side == where
    }



    /**
     * Each shadowed side is padded by the blur plus the absolute offset on that axis, which keeps
     * children inside the card. For example, blur 8 and dx -3 give a left padding of 11 plus the
     * base value. Runs only from the constructor, so later field changes don't move the padding.
     */
    private fun applyPadding() {
        setPadding(
            if (hasSide(shadowSide, LEFT)) (mShadowBlur + Math.abs(shadowDx) + basePaddingLeft).toInt() else basePaddingLeft,
            if (hasSide(shadowSide, TOP)) (mShadowBlur + Math.abs(shadowDy) + basePaddingTop).toInt() else basePaddingTop,
            if (hasSide(shadowSide, RIGHT)) (mShadowBlur + Math.abs(shadowDx) + basePaddingRight).toInt() else basePaddingRight,
            if (hasSide(shadowSide, BOTTOM)) (mShadowBlur + Math.abs(shadowDy) + basePaddingBottom).toInt() else basePaddingBottom
        )
    }

    private fun drawShadow(canvas: Canvas) {
        if (shadowColor != 0) {
            // The shadow is drawn by the paint itself around the rounded rectangle, relying on the
            // software layer set in the constructor.
            shadowPaint.setShadowLayer(mShadowBlur, shadowDx, shadowDy, shadowColor)
        } else {
            shadowPaint.clearShadowLayer()
        }
        // 绘制圆角矩形背景
        canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, shadowPaint)
    }


    /**
     * The card and its shadow are drawn before the clip because the shadow lies outside clipRect.
     * save/restore keeps the clip limited to the children, so drawing that follows is not cut off.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 先绘制阴影
        drawShadow(canvas)
        // 保存当前画布状态
        canvas.save()
        // 重置裁剪路径
        path.reset()
        // 创建圆角矩形裁剪路径
        path.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        // 应用裁剪路径到画布，限制子 View 只在圆角区域内绘制
        canvas.clipPath(path)
        // 绘制子 View
        super.dispatchDraw(canvas)
        // 恢复画布状态
        canvas.restore()
    }

    /**
     * Insets clipRect by blur + |offset| on each shadowed side, matching applyPadding. For
     * example, a measuredWidth of 200 with blur 8 and dx 3 on LEFT and RIGHT gives left 11 and
     * right 189. An unshadowed left or right side sits at the edge, while an unshadowed top or
     * bottom uses the base padding.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 记录视图边界
        rectF.left = left.toFloat()
        rectF.right = w.toFloat()
        rectF.top = top.toFloat()
        rectF.bottom = h.toFloat()
        // 计算实际绘制矩形，考虑阴影出现的边进行缩进
        clipRect = RectF(
            if (hasSide(shadowSide, LEFT)) mShadowBlur + Math.abs(shadowDx) else 0f,
            if (hasSide(shadowSide, TOP)) mShadowBlur + Math.abs(shadowDy) else basePaddingTop.toFloat(),
            if (hasSide(shadowSide, RIGHT)) measuredWidth - mShadowBlur - Math.abs(shadowDx) else measuredWidth.toFloat(),
            if (hasSide(shadowSide, BOTTOM)) measuredHeight - (mShadowBlur) - Math.abs(shadowDy) else measuredHeight - basePaddingBottom.toFloat()
        )
    }

    /**
     * The base paddings live in the companion object, so every instance shares the same values,
     * which are zero as declared.
     */
    companion object {
        // 阴影方向标志位
        private const val RIGHT = 2
        private const val BOTTOM = 4
        private const val LEFT = 8
        private const val TOP = 1

        // 原始 padding 值
        private var basePaddingTop = 0
        private var basePaddingBottom = 0
        private var basePaddingLeft = 0
        private var basePaddingRight = 0
    }
}
