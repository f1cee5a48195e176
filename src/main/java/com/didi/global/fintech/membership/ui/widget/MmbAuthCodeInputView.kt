/*
 * Renders an EditText as a row of fixed-size code boxes, drawing each typed character centered in
 * its own box. The normal text rendering is hidden by drawing the text transparent during
 * super.onDraw. The boxes and characters are then painted manually. maxLength controls the box
 * count, the measured minimum width and the input length filter. The border drawable gets a
 * different state per box depending on how many characters have been entered and whether the view
 * has focus.
 */
package com.didi.global.fintech.membership.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.didi.global.fintech.membership.R

class MmbAuthCodeInputView : AppCompatEditText {

    private var textColor: Int = 0
    /**
     * Used as the box count, so it also sets how wide onMeasure makes the view.
     */
    private var maxLength = 4
    private var borderWidth = 100
    private var borderHeight = 100
    private var borderSpacing = 24
    private var borderImage: Drawable? = null
    private val mTmpRect = Rect()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Attributes are read before setMaxLength so that the length filter uses the value from XML.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        initAttrs(context, attrs)
        setMaxLength(maxLength)
        isLongClickable = false
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MmbAuthCodeInputView)
        val maxLength = ta.getInteger(R.styleable.MmbAuthCodeInputView_android_maxLength, 4)
        // The XML value is clamped to at least 1.
        this.maxLength = if (maxLength > 1) maxLength else 1
        this.borderWidth = ta.getDimension(R.styleable.MmbAuthCodeInputView_borderWidth, 100F).toInt()
        this.borderHeight = ta.getDimension(R.styleable.MmbAuthCodeInputView_borderHeight, 100F).toInt()
        this.borderSpacing = ta.getDimension(R.styleable.MmbAuthCodeInputView_borderSpacing, 24F).toInt()
        val drawable = ta.getDrawable(R.styleable.MmbAuthCodeInputView_borderImage)
        if (drawable != null) {
            this.borderImage = drawable
        }
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        textColor = currentTextColor
        // The real color is restored after super.onDraw so that drawText can paint characters with
        // it.
        setTextColor(Color.TRANSPARENT)
        super.onDraw(canvas)
        setTextColor(textColor)

        drawBorderBackground(canvas)
        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // For example, 4 boxes of 100 px with 24 px spacing need 400 + 72 = 472 px. A smaller
        // measured size is raised to this, and a larger one is kept.
        val width: Int = borderWidth * maxLength + borderSpacing * (maxLength - 1)
        val measureWidth = if (measuredWidth < width) width else measuredWidth
        val measureHeight = if (measuredHeight < borderHeight) borderHeight else measuredHeight

        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(measureWidth, widthMode),
            MeasureSpec.makeMeasureSpec(measureHeight, heightMode)
        )
    }

    private fun drawBorderBackground(canvas: Canvas) {
        val height = height


        mTmpRect.left = 0
        // Centers the box vertically within the view's height.
        mTmpRect.top = (height - borderHeight) / 2
        mTmpRect.right = borderWidth
        mTmpRect.bottom = mTmpRect.top + borderHeight

        val count = canvas.saveCount
        canvas.save()
        val mFocusedPosition = editableText.length
        // Each pass saves and translates the canvas one box to the right; restoreToCount then
        // undoes all of these at once. For the text "12" with focus, boxes 0 and 1 get the active
        // state, box 2 gets the focused state, and box 3 gets the enabled state. If borderImage is
        // null, no boxes are drawn.
        for (i in 0 until maxLength) {
            borderImage?.bounds = mTmpRect
            if (i == mFocusedPosition && isFocused) {
                borderImage?.setState(intArrayOf(android.R.attr.state_focused))
            } else if (i < mFocusedPosition) {
                borderImage?.setState(intArrayOf(android.R.attr.state_active))
            } else {
                borderImage?.setState(intArrayOf(android.R.attr.state_enabled))
            }
            borderImage?.draw(canvas)

            val translateX = (borderWidth + borderSpacing).toFloat()
            canvas.save()
            canvas.translate(translateX, 0F)
        }
        canvas.restoreToCount(count)
        canvas.translate(0f, 0f)
    }

    private fun drawText(canvas: Canvas) {
        val count = canvas.saveCount
        canvas.translate(0F, 0F)
        val text = editableText
        val len: Int = text.length

        for (i in 0 until len) {
            val textSub = text[i].toString()

            val paintText = paint
            paintText.color = textColor
            paintText.getTextBounds(textSub, 0, 1, mTmpRect)
            // The x position centers the glyph in box i. For example, with 100 px boxes and 24 px
            // spacing, box 1's center is at 50 + 124 = 174 px, minus the glyph bounds' centerX.
            // The y position is half the canvas height plus half the glyph height.
            canvas.drawText(
                textSub,
                (borderWidth / 2 + (borderWidth + borderSpacing) * i - mTmpRect.centerX()).toFloat(),
                (canvas.height / 2 + mTmpRect.height() / 2).toFloat(),
                paintText
            )
        }

        canvas.restoreToCount(count)
    }

    fun setMaxLength(maxLength: Int) {
        // Negative values are ignored. Zero is accepted here, while initAttrs clamps the XML value
        // to at least 1.
        if (maxLength < 0) {
            return
        }

        this.maxLength = maxLength
        setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
    }
}
