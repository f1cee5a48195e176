/*
 * A text span that draws and measures text with a fixed Typeface. If the paint's current typeface
 * has bold or italic that the new one lacks, the span fakes those styles. It then swaps in the
 * span's typeface. Both Android span hooks route through one helper, so measured width and drawn
 * glyphs always agree.
 */
package com.didiglobal.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public FontSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * A null current typeface counts as style 0, so nothing is faked. Example: the paint holds a
     * bold-italic face (3) and the span face is plain (0), so i is 3. Fake bold is switched on and
     * the text is skewed by -0.25.
     */
    private void applyTypeface(Paint paint) {
        int style;
        Typeface typeface = paint.getTypeface();
        if (typeface == null) {
            style = 0;
        } else {
            style = typeface.getStyle();
        }
        // Styles the old typeface had but the new one lacks are emulated
        int i = (~this.typeface.getStyle()) & style;
        if ((i & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((i & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(this.typeface);
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }
}
