/*
 * Keeps a text view at least as wide as it is tall: after the normal measure pass, a result
 * narrower than its height triggers a second measure whose width spec is derived from that height,
 * so short labels come out square rather than as a thin strip.
 */
package com.didiglobal.comp.msgcenter.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

class RectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Re-measure the width so the view is not narrower than it is tall
        if (measuredWidth < measuredHeight) {
            val measureMode = MeasureSpec.getMode(widthMeasureSpec)
            val measureSize = MeasureSpec.getSize(widthMeasureSpec)
            val measuredHeight = measuredHeight

            // Under AT_MOST 200 with a first result of 30x48, the new width is min(200, 48) = 48, so
            // the view is set to 48 wide; EXACTLY specs match no branch and keep the narrower
            // width.
            when (measureMode) {
                MeasureSpec.AT_MOST -> super.onMeasure(
                    MeasureSpec.makeMeasureSpec(
                        min(measureSize, measuredHeight), MeasureSpec.EXACTLY
                    ), heightMeasureSpec
                )

                // With no parent limit the width is forced to equal the height exactly.
                MeasureSpec.UNSPECIFIED ->
                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                            measuredHeight,
                            MeasureSpec.EXACTLY
                        ), heightMeasureSpec
                    )
            }
        }
    }
}
