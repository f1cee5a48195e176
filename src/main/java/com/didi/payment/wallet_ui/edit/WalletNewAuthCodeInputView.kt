/*
 * Draws a fixed-length code entry as a row of equal boxes, one per allowed character, while the
 * EditText's own text is painted transparent. onDraw lets the base class draw first, then paints
 * the box drawable in each slot with a state taken from the text length and focus. Finally it
 * draws each character centred in its box, either as the glyph or as a filled circle. XML
 * attributes set box size, spacing, drawable and maximum length, and onMeasure widens the view to
 * fit every box.
 */
package com.didi.payment.wallet_ui.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet

class WalletNewAuthCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = android.R.attr.editTextStyle):
        WalletEdit(context, attrs, defStyleAttr){
    companion object {
        const val NORMAL = "NORMAL"
        const val ROUND_SECRET = "ROUND_SECRET"
    }

    /**
     * Style for typed characters: NORMAL draws the glyph, and any other type draws a circle of the
     * given radius in pixels; color is parsed in init and setInputStyle for the circle paint.
     */
    class InputType(var type: String = NORMAL,
                    var radius: Float = 12f,
                    var color: String = "#000000")

    private var mBorderImage: Drawable? = null
    private var mTextColor = 0

    private var mMaxLength = 4
    private var mBorderWidth = 100
    private var mBorderHeight = 100
    private var mBorderSpacing = 24
    /**
     * Shared rectangle: it holds box bounds while borders are drawn and then glyph bounds while
     * text is measured, so its value only matters within one step.
     */
    private val mRect = Rect()


    private var inputType = InputType()
    private val secretPaint = Paint()

    /**
     * Runs after the property initialisers above, so mMaxLength already holds 4 when initAttrs
     * uses it as the XML fallback.
     */
    init {
        init(context, attrs)
    }

    private fun drawBorderBackground(canvas: Canvas) {
        val height = height
        mRect.left = 0
        // Boxes are centred vertically: with a view height of 160 and a box height of 100, the top
        // is 30 and the bottom is 130.
        mRect.top = (height - mBorderHeight) / 2
        mRect.right = mBorderWidth
        mRect.bottom = mRect.top + mBorderHeight
        val saveCount = canvas.saveCount
        canvas.save()
        val length = editableText.length
        for (i in 0 until mMaxLength) {
            mBorderImage?.bounds = mRect
            // Slot state: with 2 characters typed and focus held, slots 0 and 1 are active, slot 2
            // (the next to fill) is focused and slot 3 is enabled.
            if (i == length && isFocused) {
                mBorderImage?.state = intArrayOf(android.R.attr.state_focused)
            } else if (i < length) {
                mBorderImage?.state = intArrayOf(android.R.attr.state_active)
            } else {
                mBorderImage?.state = intArrayOf(android.R.attr.state_enabled)
            }
            mBorderImage?.draw(canvas)
            // Shifts the canvas right by one box plus one gap, 124 pixels with the defaults, so
            // the same mRect lands on the next slot; restoreToCount undoes all the nested saves.
            val p = mRect.right + mBorderSpacing.toFloat()
            canvas.save()
            canvas.translate(p, 0f)
        }
        canvas.restoreToCount(saveCount)
        canvas.translate(0f, 0f)
    }

    private fun drawNormalText(canvas: Canvas, i: Int) {
        val text = editableText[i].toString()
        val p = paint
        p.color = mTextColor
        p.getTextBounds(text, 0, 1, mRect)
        // Centres the glyph in slot i: the slot centre is half a box plus i steps of width plus
        // spacing, e.g. 50 + 124 × 2 = 298 for i = 2, minus the centre of the glyph's bounds.
        val x =
                (mBorderWidth / 2 + (mBorderWidth + mBorderSpacing) * i - mRect.centerX()).toFloat()
        // Puts the baseline half the glyph height below the canvas middle, which roughly centres
        // the glyph vertically.
        val y = (canvas.height / 2 + mRect.height() / 2).toFloat()
        canvas.drawText(text, x, y, p)
    }

    private fun drawSecretText(canvas: Canvas, i: Int) {
        // Uses the same slot centre as drawNormalText and the vertical middle of the canvas, so
        // each circle sits in the middle of its box.
        val centerX = (mBorderWidth / 2 + (mBorderWidth + mBorderSpacing) * i).toFloat()
        val centerY = (canvas.height / 2).toFloat()
        canvas.drawCircle(centerX, centerY, inputType.radius, secretPaint)
    }

    private fun drawText(canvas: Canvas) {
        // 绘制文本，每个文本占据一个边框
        // 记下当前画布的状态
        val saveCount = canvas.saveCount
        // 定位到左边框的位置
        canvas.translate(0f, 0f)
        // 获取输入文本的长度
        val length = editableText.length
        // 遍历绘制每个文本
        for (i in 0 until length) {
            // Every type other than NORMAL, not only ROUND_SECRET, is drawn as a circle.
            if (inputType.type == NORMAL) {
                drawNormalText(canvas, i)
            } else {
                drawSecretText(canvas, i)
            }
        }
        // 恢复画布状态
        canvas.restoreToCount(saveCount)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Attributes are read first so that setMaxLength installs a length filter matching the box
        // count from XML.
        initAttrs(context, attrs)
        /* 初始化 */
        // 设置输入文本的最大长度
        setMaxLength(mMaxLength)
        // 禁用长按
        isLongClickable = false
        // 设置背景是透明色
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
        secretPaint.apply {
            this.style = Paint.Style.FILL
            // An unparseable colour string falls back to black.
            this.color = try{Color.parseColor(inputType.color)}catch (e:Exception){Color.parseColor("#000000")}
        }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.WalletNewAuthCodeInputView)
            val maxLength =
                    typedArray.getInteger(R.styleable.WalletNewAuthCodeInputView_android_maxLength,
                            mMaxLength)
            // Values of 1 or less become 1, so at least one box is drawn and measured.
            mMaxLength = if (maxLength <= 1) 1 else maxLength
            mBorderWidth =
                    typedArray.getDimension(R.styleable.WalletNewAuthCodeInputView_borderWidth, 100f)
                            .toInt()
            mBorderHeight =
                    typedArray.getDimension(R.styleable.WalletNewAuthCodeInputView_borderHeight, 100f)
                            .toInt()
            mBorderSpacing =
                    typedArray.getDimension(R.styleable.WalletNewAuthCodeInputView_borderSpacing, 24f)
                            .toInt()
            val drawable =
                    typedArray.getDrawable(R.styleable.WalletNewAuthCodeInputView_borderImage)
            if (drawable != null) mBorderImage = drawable
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 获取正确的文本颜色
        mTextColor = currentTextColor
        // super.onDraw 会绘制文本，所以先将文本的颜色设置为透明色
        setTextColor(Color.TRANSPARENT)
        super.onDraw(canvas)
        // 恢复文本颜色
        setTextColor(mTextColor)
        // 绘制边框背景
        drawBorderBackground(canvas)
        // 绘制文本
        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var measuredWidth = this.measuredWidth
        var measuredHeight = this.measuredHeight
        // The minimum width fits every box and the gaps between them: 4 × 100 + 3 × 24 = 472 with
        // the defaults.
        val minWidth = mBorderWidth * mMaxLength + mBorderSpacing * (mMaxLength - 1)
        if (measuredWidth < minWidth) {
            measuredWidth = minWidth
        }
        if (measuredHeight < mBorderHeight) {
            measuredHeight = mBorderHeight
        }
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(measuredWidth, widthMode),
                MeasureSpec.makeMeasureSpec(measuredHeight, heightMode)
        )
    }

    fun setInputStyle(type: InputType) {
        this.inputType = type
        secretPaint.color = try{Color.parseColor(type.color)}catch (e:Exception){Color.parseColor("#000000")}
    }

    fun setMaxLength(maxLength: Int) {
        // Negative lengths are ignored; the new filter replaces all existing input filters, and
        // mMaxLength also sets how many boxes onDraw and onMeasure use.
        if (maxLength >= 0) {
            mMaxLength = maxLength
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }
}
