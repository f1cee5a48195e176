package com.didi.global.fintech.cashier.ui.widget.indexview;

import com.didi.global.fintech.cashier.ui.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

/**
 * Draws a vertical strip of section labels and reports which label a finger is over while it drags
 * along the strip. setSections copies the labels and requests layout. onMeasure then splits the
 * inner height into equal rows held in itemHeight, which both drawing and touch mapping rely on.
 * Touch events update selectedIndex and the pressed background, notify the listener and redraw,
 * with the selected row drawn in the larger bold paint.
 */
public class GlobalCashierIndexBar extends View {
    private int textColorNormal;
    private int textColorPressed;
    private int bgColorNormal;
    private int bgColorPressed;
    /**
     * A value of -1 means no row is highlighted; touch down or move sets it, and up or cancel
     * resets it.
     */
    private int selectedIndex = -1;
    /**
     * Row height in pixels, set by onMeasure; it stays 0 until a measure pass runs with sections
     * present.
     */
    private int itemHeight;
    /**
     * Owned list that changes only through setSections, so later edits to the caller's list don't
     * show here.
     */
    private List<CharSequence> sections;
    private Paint normalPaint;
    private Paint pressedPaint;
    private OnIndexLetterChangedListener listener;
    private boolean pressed;
    private int viewWidth;
    private int textSizeNormal;
    private int textSizePressed;
    private int viewHeight;

    public GlobalCashierIndexBar(Context context) {
        super(context);
        init(context, null);
    }

    public GlobalCashierIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the attributes with fallbacks of black text, transparent backgrounds and the dp_10 and
     * dp_15 sizes, then builds both paints from them. For that reason the attributes must be read
     * first.
     */
    private void init(Context context, AttributeSet attrs) {
        context.getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GlobalCashierIndexBar);
        if (ta != null) {
            textColorNormal = ta.getColor(R.styleable.GlobalCashierIndexBar_text_color_normal, Color.BLACK);
            textColorPressed = ta.getColor(R.styleable.GlobalCashierIndexBar_text_color_pressed, Color.BLUE);
            bgColorNormal = ta.getColor(R.styleable.GlobalCashierIndexBar_bg_color_normal, Color.TRANSPARENT);
            bgColorPressed = ta.getColor(R.styleable.GlobalCashierIndexBar_bg_color_pressed, Color.TRANSPARENT);
            textSizeNormal = ta.getDimensionPixelSize(R.styleable.GlobalCashierIndexBar_text_size_normal,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
            textSizePressed = ta.getDimensionPixelSize(R.styleable.GlobalCashierIndexBar_text_size_pressed,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_15));
            ta.recycle();
        }
        sections = new ArrayList<>();
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(textColorNormal);
        normalPaint.setTextSize(textSizeNormal);

        pressedPaint = new Paint();
        pressedPaint.setAntiAlias(true);
        pressedPaint.setTextSize(textSizePressed);
        pressedPaint.setColor(textColorPressed);
        pressedPaint.setFakeBoldText(true);
        pressedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        setBackgroundColor(bgColorNormal);
    }


    /**
     * Returns true for every event, so this view keeps the whole gesture. On down it stops the
     * parent from intercepting, so a scrolling container can't take over the drag; up and cancel
     * release that.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            updatePressedState(true);
            if (null != listener) {
                listener.onPressStateChanged(true);
            }
            updateSelectedIndex(event.getY());
        } else if (action == MotionEvent.ACTION_MOVE) {
            updateSelectedIndex(event.getY());
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
            updatePressedState(false);
            if (null != listener) {
                listener.onPressStateChanged(false);
            }
            // Clearing the index removes the highlight, and lets the next press report the same
            // row again, since only changes are reported.
            selectedIndex = -1;
            invalidate();
        }
        return true;
    }

    /**
     * Acts only when the state flips, so repeated calls leave the background alone.
     */
    private void updatePressedState(boolean isPressed) {
        if (pressed != isPressed) {
            this.pressed = isPressed;
            if (isPressed) {
                setBackgroundColor(bgColorPressed);
            } else {
                setBackgroundColor(bgColorNormal);
            }
        }
    }

    /**
     * Subtracts the top padding and divides by itemHeight. With paddingTop 10 and itemHeight 20, a
     * y of 75 gives 3.25, which becomes row 3. Casting truncates toward zero, so a y of 5 gives
     * -0.25 and still selects row 0. The listener hears only about a new row that is in range, but
     * the view redraws on every call.
     */
    private void updateSelectedIndex(float touchY) {
        int selectedIndex = (int) ((touchY - getPaddingTop()) / itemHeight);//按下时当前选中字母的下标
        if (selectedIndex != this.selectedIndex && selectedIndex >= 0 && (null != sections) && (selectedIndex < sections.size())) {
            if (null != listener) {
                listener.onLetterChanged(sections.get(selectedIndex), selectedIndex, touchY);
            }
            this.selectedIndex = selectedIndex;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != sections && sections.size() > 0) {
            for (int i = 0, size = sections.size(); i < size; i++) {
                CharSequence section = sections.get(i);
                if (i == selectedIndex) {
                    Pair<Float, Float> position = getTextPosition(section, pressedPaint, i);
                    canvas.drawText(section, 0, section.length(), position.first, position.second, pressedPaint);
                } else {
                    Pair<Float, Float> position = getTextPosition(section, normalPaint, i);
                    canvas.drawText(section, 0, section.length(), position.first, position.second, normalPaint);
                }
            }
        }
    }

    /**
     * The x value centres the text across the full viewWidth, padding included. The y value is a
     * baseline that centres the glyph bounds in the row: row 3, itemHeight 20, bounds 10 high and
     * paddingTop 10 give 60 + 30/2 + 10 = 85. The halving is integer division.
     */
    private Pair<Float, Float> getTextPosition(CharSequence text, Paint paint, int selectedIndex) {
        float x = 0;
        x = (viewWidth - paint.measureText(String.valueOf(text))) / 2;
        float y = 0;
        Rect rect = new Rect();
        paint.getTextBounds(String.valueOf(text), 0, text.length(), rect);
        y = selectedIndex * itemHeight + (itemHeight + rect.height()) / 2 + getPaddingTop();
        return new Pair<>(x, y);
    }

    /**
     * For each dimension whose mode isn't MeasureSpec.EXACTLY, it wraps the content.
     * The width is the widest label under either paint, and the height is one line per label at
     * the taller paint's metrics. Padding is added to both.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        //最大宽度和总高度
        float maxWidth = 0;
        float maxHeight = 0;
        if (null != sections && sections.size() > 0) {
            for (CharSequence section : sections) {
                float width;
                float height;
                Paint.FontMetrics normalMetrics = normalPaint.getFontMetrics();
                Paint.FontMetrics pressedMetrics = pressedPaint.getFontMetrics();
                width = normalPaint.measureText(section.toString());
                height = normalMetrics.bottom - normalMetrics.top;
                width = Math.max(width, pressedPaint.measureText(section.toString()));
                float height1 = pressedMetrics.bottom - pressedMetrics.top;
                height = Math.max(height, height1);
                maxWidth = Math.max(maxWidth, width);
                maxHeight += height;
            }
        }
        if (MeasureSpec.EXACTLY != widthMode) {
            viewWidth = (int) (maxWidth + paddingLeft + paddingRight);
        }
        if (MeasureSpec.EXACTLY != heightMode) {
            viewHeight = (int) (maxHeight + paddingTop + paddingBottom);
        }

        // With 560 px of height, 10 px padding top and bottom and 27 labels, each row gets 540 /
        // 27 = 20. If the list is empty, the old itemHeight is kept.
        if (null != sections && sections.size() > 0) {
            this.itemHeight = (viewHeight - paddingTop - paddingBottom) / sections.size();
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }


    public void setOnIndexLetterChangedListener(GlobalCashierIndexBar.OnIndexLetterChangedListener listener) {
        this.listener = listener;
    }


    /**
     * The old labels are cleared before addAll, so a null argument throws and leaves the bar
     * empty. Relayout is needed because the size and itemHeight depend on the labels.
     */
    public void setSections(List<CharSequence> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        requestLayout();
    }


    /**
     * onLetterChanged receives the label, its row and the raw touch y. onPressStateChanged fires
     * on down, and again on up or cancel.
     */
    public interface OnIndexLetterChangedListener {
        void onLetterChanged(CharSequence letter, int selectedIndex, float pressedY);

        void onPressStateChanged(boolean pressed);
    }
}
