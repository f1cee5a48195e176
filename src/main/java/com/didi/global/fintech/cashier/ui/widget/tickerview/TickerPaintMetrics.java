/*
 * Measures ticker text with one Paint: it caches per-character widths and derives line height and
 * ascent from the font metrics. Call updateMetrics after changing the Paint, because only that
 * call clears the width cache.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class TickerPaintMetrics {

    private final Paint paint;
    private final Map<Character, Float> widthCache = new HashMap<>(256);
    private float textHeight;
    private float ascent;

    private TickerView.ScrollingDirection scrollingDirection = TickerView.ScrollingDirection.ANY;

    TickerPaintMetrics(Paint paint) {
        this.paint = paint;

        updateMetrics();
    }

    float getAscent() {
        return ascent;
    }

    float getTextHeight() {
        return textHeight;
    }

    /**
     * 根据画笔获取字符宽度，自动缓存已经测量的宽度
     */
    float getCharWidth(char c) {
        // This is how columns blanked with (char) 0 take no width.
        if (c == 0) {
            return 0f;
        }

        Float width = widthCache.get(c);
        if (width != null) {
            return width;
        }

        float charWidth = paint.measureText(Character.toString(c));
        widthCache.put(c, charWidth);
        return charWidth;
    }

    TickerView.ScrollingDirection getScrollingDirection() {
        return scrollingDirection;
    }

    /**
     * 根据画笔获取实时的文字高度，并清空宽度缓存
     */
    void updateMetrics() {
        widthCache.clear();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // top is negative above the baseline, so with top -30 and bottom 8 the height is 38 and
        // the ascent is 30.
        ascent = -fontMetrics.top;
    }

    void setScrollingDirection(TickerView.ScrollingDirection direction) {
        this.scrollingDirection = direction;
    }
}
