/*
 * One character place of a ticker. setText starts a scroll from the character shown now to the
 * new one: through a character list that holds both (the shorter way or the preferred direction
 * of the metrics), or straight from one to the other when no list holds both. setProgress (0 to
 * 1) moves along that path and eases the width from the old character's to the new one's;
 * finishAnimations jumps to the end. (char) 0 is blank and has no width.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import android.graphics.Canvas;
import android.graphics.Paint;

class TickerColumn {

    private CharacterList[] characterLists;
    private final TickerPaintMetrics metrics;

    private char currentChar = CharacterList.EMPTY_CHAR;
    private char targetChar = CharacterList.EMPTY_CHAR;

    /** The characters the scroll passes, first to last; one entry when nothing moves. */
    private char[] path = new char[]{CharacterList.EMPTY_CHAR};
    /** +1 while the path runs forward through its list (drawn moving up), -1 backward. */
    private int direction = 1;

    private float sourceWidth;
    private float targetWidth;
    private float currentWidth;

    /** Where along the path the column is: whole part = index, fraction = how far to the next. */
    private float position;

    TickerColumn(CharacterList[] characterLists, TickerPaintMetrics metrics) {
        this.characterLists = characterLists;
        this.metrics = metrics;
    }

    void setCharacterLists(CharacterList[] characterLists) {
        this.characterLists = characterLists;
    }

    char getCurrentChar() {
        return currentChar;
    }

    char getTargetChar() {
        return targetChar;
    }

    float getWidth() {
        return currentWidth;
    }

    float getHeight() {
        return metrics.getTextHeight();
    }

    void setText(char text) {
        targetChar = text;
        sourceWidth = currentWidth;
        targetWidth = metrics.getCharWidth(text);
        path = buildPath(currentChar, text);
        position = 0f;
        if (path.length == 1) {
            finishAnimations();
        }
    }

    private char[] buildPath(char from, char to) {
        if (from == to) {
            return new char[]{to};
        }
        if (characterLists != null) {
            for (CharacterList list : characterLists) {
                int[] indices = list.getScrollIndices(from, to, metrics.getScrollingDirection());
                if (indices == null) {
                    continue;
                }
                char[] chars = list.getCharacterList();
                int start = indices[0];
                int end = indices[1];
                direction = end >= start ? 1 : -1;
                char[] result = new char[Math.abs(end - start) + 1];
                for (int k = 0; k < result.length; k++) {
                    result[k] = chars[start + k * direction];
                }
                return result;
            }
        }
        direction = 1;
        return new char[]{from, to};
    }

    void setProgress(float progress) {
        float clamped = Math.max(0f, Math.min(1f, progress));
        position = clamped * (path.length - 1);
        currentChar = path[(int) position];
        currentWidth = sourceWidth + (targetWidth - sourceWidth) * clamped;
        if (clamped >= 1f) {
            finishAnimations();
        }
    }

    void finishAnimations() {
        path = new char[]{targetChar};
        position = 0f;
        currentChar = targetChar;
        sourceWidth = targetWidth = currentWidth = metrics.getCharWidth(targetChar);
    }

    /** Draws the character at the current place and the next one sliding in, baseline at ascent. */
    void draw(Canvas canvas, Paint paint) {
        int index = (int) position;
        float fraction = position - index;
        float height = metrics.getTextHeight();
        float baseline = metrics.getAscent();
        float offset = fraction * height * direction;
        drawChar(canvas, paint, path[index], baseline - offset);
        if (fraction > 0f && index + 1 < path.length) {
            drawChar(canvas, paint, path[index + 1], baseline - offset + height * direction);
        }
    }

    private static void drawChar(Canvas canvas, Paint paint, char c, float y) {
        if (c != CharacterList.EMPTY_CHAR) {
            canvas.drawText(Character.toString(c), 0f, y, paint);
        }
    }
}
