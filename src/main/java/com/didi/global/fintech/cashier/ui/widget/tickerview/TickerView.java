/*
 * A text view whose characters scroll to their new values (amounts counting up or down). Each
 * character place is a TickerColumn of one TickerLine; characters in the lists given to
 * setCharacterLists (CharacterSets) scroll through the list, others swap straight over. setText
 * animates for the animation duration unless told not to; the view's width follows the text.
 * Reads android:text, android:textSize and android:textColor from its layout.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Each setText hands the new characters to the single TickerLine and starts the animator; every
 * animator frame pushes its 0 to 1 value into the line, and onTextChanging then redraws and asks
 * for a new layout only when the rounded line width has changed.
 */
public class TickerView extends View {

    /** Which way a column scrolls through its character list: the shorter way, forward or back. */
    public enum ScrollingDirection {
        ANY,
        UP,
        DOWN
    }

    /**
     * In milliseconds; setText animates only while the duration is above 0, so
     * setAnimationDuration(0) makes every change jump straight to the new text.
     */
    private static final long DEFAULT_ANIMATION_DURATION = 350L;
    // obtainStyledAttributes needs the attributes in ascending id order.
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text
    };

    /**
     * The metrics object reads this paint, so a size change has to go through setTextSize, which
     * refreshes the metrics after changing the paint.
     */
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TickerPaintMetrics metrics;
    private final TickerLine line;
    /**
     * Its 0 to 1 output is the progress handed to line.setProgress; the interpolator set in the
     * constructor shapes it into a slow start and end.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    private String text = "";
    private long animationDuration = DEFAULT_ANIMATION_DURATION;
    /**
     * Width of the line alone, without padding, as recorded by the last onMeasure; starting at -1
     * makes the first text change before any measure request a layout.
     */
    private int lastMeasuredWidth = -1;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 sp in pixels, kept whenever the layout gives no textSize.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        int textColor = Color.BLACK;
        CharSequence initialText = null;
        if (attrs != null) {
            // Indexes 0, 1 and 2 below follow the order of ATTRS.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            initialText = a.getText(2);
            a.recycle();
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Built after the paint has its final size, so the first metrics match the paint.
        metrics = new TickerPaintMetrics(textPaint);
        line = new TickerLine(metrics);
        line.setCharacterLists(CharacterSets.getDigits());

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Runs on every frame, so the line's width and characters move together with the redraw.
        animator.addUpdateListener(animation -> {
            line.setProgress((float) animation.getAnimatedValue());
            onTextChanging();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after cancel, so a running scroll that
                // is cut short still lands its columns on their targets.
                line.finishAnimations();
                onTextChanging();
            }
        });
        if (initialText != null) {
            setText(initialText.toString(), false);
        }
    }

    /** The character lists columns scroll through, such as CharacterSets.getDigits(). */
    public void setCharacterLists(String... characterLists) {
        line.setCharacterLists(characterLists);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        // Null is treated as empty text, so clearing the view takes the same path as any other
        // change.
        String newText = text == null ? "" : text;
        // The same text returns early, so a running animation is not restarted.
        if (newText.equals(this.text)) {
            return;
        }
        this.text = newText;
        if (animator.isRunning()) {
            // Cancelling first ends the old scroll through onAnimationEnd, so the next
            // line.setText starts from the characters that scroll was heading to.
            animator.cancel();
        }
        line.setText(newText.toCharArray());
        if (animate && animationDuration > 0) {
            animator.setDuration(animationDuration);
            animator.start();
        } else {
            // Progress 1 moves the columns to their targets, and finishAnimations then settles the
            // line on the new text before the single redraw.
            line.setProgress(1f);
            line.finishAnimations();
            onTextChanging();
        }
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** The text size in pixels. */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        // The metrics are read again from the resized paint, and requestLayout lets the height
        // follow the new text height.
        metrics.updateMetrics();
        requestLayout();
        invalidate();
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setPreferredScrollingDirection(ScrollingDirection direction) {
        metrics.setScrollingDirection(direction);
    }

    private void onTextChanging() {
        // Comparing with the width of the last measure keeps the animation from asking for a
        // layout on frames where the rounded width is unchanged; the redraw happens on every
        // frame.
        int width = (int) Math.ceil(line.getWidth());
        if (width != lastMeasuredWidth) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The line's current, possibly mid-animation, width plus padding; resolveSize then fits it
        // to the parent's measure spec.
        int width = (int) Math.ceil(line.getWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.getTextHeight()) + getPaddingTop() + getPaddingBottom();
        lastMeasuredWidth = (int) Math.ceil(line.getWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Clipping to one row of the line's current width hides the characters that slide in from
        // above or below until they reach the row.
        canvas.clipRect(0f, 0f, line.getWidth(), metrics.getTextHeight());
        line.draw(canvas, textPaint);
        canvas.restore();
    }
}
