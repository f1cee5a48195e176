/*
 * A vertical letter index bar that draws a list of section labels in equal-height rows and turns
 * touch drags into row selections. The host supplies labels through setSections, which triggers a
 * new layout so onMeasure can work out the row height that getTextOrigin and updateSelection both
 * depend on. Touch events flow from dispatchTouchEvent into updateSelection, which tells the
 * listener about the chosen row and redraws, and onDraw paints the selected row with the larger
 * bold paint. Pressed state only changes the background colour and notifies the listener.
 */
package com.didi.global.fintech.membership.ui.indexview;

import android.content.Context;
import android.content.res.Resources;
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

import com.didi.global.fintech.membership.R;

import java.util.ArrayList;
import java.util.List;

public class MembershipIndexBar extends View {
    /**
     * Colours and sizes are read once in init and copied into the two paints, so changing these
     * fields later has no effect on drawing.
     */
    private int textColorNormal;
    private int textColorPressed;
    private int backgroundColorNormal;
    private int backgroundColorPressed;
    private int textSizeNormal;
    private int textSizePressed;

    private Paint normalPaint;
    private Paint pressedPaint;

    private List<CharSequence> sections;
    /**
     * A value of -1 means no row is selected, so onDraw uses the normal paint for every row.
     */
    private int selectedIndex = -1;
    private boolean pressed;
    private OnIndexLetterChangedListener indexLetterListener;
    /**
     * Set only in onMeasure, so it stays 0 until the first measure pass with at least one section.
     */
    private int itemHeight;
    /**
     * Cached by onMeasure and used by getTextOrigin to centre each label horizontally.
     */
    private int width;
    private int height;

    public interface OnIndexLetterChangedListener {
        /**
         * The y passed in is the raw touch position in view coordinates, not the row's centre.
         */
        void onLetterChanged(CharSequence section, int index, float y);

        void onPressedChanged(boolean pressed);
    }

    public MembershipIndexBar(Context context) {
        super(context);
        init(context, null);
    }

    public MembershipIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private Pair<Float, Float> getTextOrigin(CharSequence text, Paint paint, int selection) {
        // Centres the label horizontally across the full view width, ignoring left and right
        // padding.
        float x = (width - paint.measureText(String.valueOf(text))) / 2;
        Rect localRect = new Rect();
        paint.getTextBounds(String.valueOf(text), 0, text.length(), localRect);

        // Vertically centers the text within its row
        float y = itemHeight * selection + (itemHeight + localRect.height()) / 2 + getPaddingTop();
        return new Pair<>(x, y);
    }

    private void setPressedState(boolean isPressed) {
        // Skips the background change when the state is unchanged, so repeated presses do not
        // repaint it.
        if (pressed != isPressed) {
            pressed = isPressed;
            if (isPressed) {
                setBackgroundColor(backgroundColorPressed);
            } else {
                setBackgroundColor(backgroundColorNormal);
            }
        }
    }

    private void updateSelection(float y) {
        // Casting truncates toward zero. With top padding 8 and itemHeight 40, y = 95 gives 87 /
        // 40 = 2.175, so row 2. A touch slightly above the content, at y = 5, gives -0.075, which
        // also maps to row 0.
        int selection = (int) ((y - getPaddingTop()) / itemHeight);
        if (selection != selectedIndex) {
            // Rows outside the list keep the previous selection and do not notify the listener.
            if (selection >= 0 && sections != null && selection < sections.size()) {
                if (indexLetterListener != null) {
                    indexLetterListener.onLetterChanged(sections.get(selection), selection, y);
                }
                selectedIndex = selection;
            }
        }
        // Redraws even when the row did not change.
        this.invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        Resources res = context.getResources();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MembershipIndexBar);
        if (a != null) {
            textColorNormal = a.getColor(R.styleable.MembershipIndexBar_text_color_normal, Color.BLACK);
            textColorPressed = a.getColor(R.styleable.MembershipIndexBar_text_color_pressed, Color.BLUE);

            backgroundColorNormal = a.getColor(R.styleable.MembershipIndexBar_bg_color_normal, Color.TRANSPARENT);
            backgroundColorPressed = a.getColor(R.styleable.MembershipIndexBar_bg_color_pressed, Color.TRANSPARENT);

            textSizeNormal = a.getDimensionPixelSize(R.styleable.MembershipIndexBar_text_size_normal, res.getDimensionPixelOffset(R.dimen.dp_10));
            textSizePressed = a.getDimensionPixelSize(R.styleable.MembershipIndexBar_text_size_pressed, res.getDimensionPixelOffset(R.dimen.dp_15));

            a.recycle();
        }

        // The view owns this list, and setSections refills it in place rather than keeping the
        // caller's list.
        sections = new ArrayList<>();

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(textColorNormal);
        normalPaint.setTextSize(textSizeNormal);

        pressedPaint = new Paint();
        pressedPaint.setAntiAlias(true);
        pressedPaint.setTextSize(textSizePressed);
        pressedPaint.setColor(textColorPressed);
        // Pressed labels are also larger, using textSizePressed, so onMeasure sizes each row for
        // the bigger of the two paints.
        pressedPaint.setFakeBoldText(true);
        pressedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        setBackgroundColor(backgroundColorNormal);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag while a finger is on the bar.
                // The release in the UP and CANCEL branch restores normal interception.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressedState(true);
                if (indexLetterListener != null) {
                    indexLetterListener.onPressedChanged(true);
                }
                updateSelection(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                updateSelection(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                setPressedState(false);
                if (indexLetterListener != null) {
                    indexLetterListener.onPressedChanged(false);
                }
                // Clearing the selection means the next press reports its row to the listener
                // again, even if it is the same row as before.
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Always consumes the event, so this view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Pair<Float, Float> params;
        if (sections != null && sections.size() > 0) {
            int count = sections.size();
            for (int i = 0; i < count; i++) {
                CharSequence letter = sections.get(i);
                if (i == selectedIndex) {
                    params = getTextOrigin(letter, pressedPaint, i);
                    canvas.drawText(letter, 0, letter.length(), params.first, params.second, pressedPaint);
                } else {
                    params = getTextOrigin(letter, normalPaint, i);
                    canvas.drawText(letter, 0, letter.length(), params.first, params.second, normalPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        float maxWidth = 0;
        float sumHeight = 0;
        if (sections != null && sections.size() > 0) {
            for (CharSequence seg : sections) {
                Paint.FontMetrics normalFontMetrics = normalPaint.getFontMetrics();
                Paint.FontMetrics pressFontMetrics = pressedPaint.getFontMetrics();

                float normalWidth = normalPaint.measureText(seg.toString());
                float normalHeight = normalFontMetrics.bottom - normalFontMetrics.top;

                float pressWidth = pressedPaint.measureText(seg.toString());
                float pressHeight = pressFontMetrics.bottom - pressFontMetrics.top;

                // Each row is sized for whichever paint needs more room, so a highlighted label
                // fits its row.
                float width = Math.max(normalWidth, pressWidth);
                float height = Math.max(normalHeight, pressHeight);

                maxWidth = Math.max(maxWidth, width);
                sumHeight += height;
            }
        }

        // Only a non-exact width spec is replaced by the widest label plus padding, and AT_MOST
        // limits are not applied.
        if (MeasureSpec.EXACTLY != widthMode) {
            width = (int) (maxWidth + paddingLeft + paddingRight);

        }

        if (MeasureSpec.EXACTLY != heightMode) {
            height = (int) (sumHeight + paddingTop + paddingBottom);
        }

        if (sections != null && sections.size() > 0) {
            // Splits the content height evenly, rounding down. For example, a height of 500 with
            // 10 px padding top and bottom and 12 sections gives 480 / 12 = 40.
            itemHeight = (height - paddingTop - paddingBottom) / sections.size();
        }

        setMeasuredDimension(width, height);
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.indexLetterListener = listener;
    }

    /**
     * requestLayout is needed so onMeasure recomputes itemHeight and the size for the new labels.
     */
    public void setSections(List<CharSequence> segments) {
        sections.clear();
        sections.addAll(segments);
        requestLayout();
    }
}
