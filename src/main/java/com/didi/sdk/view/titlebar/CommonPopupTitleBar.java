/*
 * Title bar of the bottom popups (pickers, wheels, single choice): a left and a right action at
 * the ends and, between them, the title over an optional message. Each action shows only once a
 * click listener is set for it; its text, when given, replaces the default label ("×" on the left,
 * "✓" on the right). An empty title or message hides that line.
 */
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonPopupTitleBar extends LinearLayout {
    /**
     * The two actions start INVISIBLE rather than GONE, so each keeps its place and its 44dp
     * minimum width at the row's ends and the title block between them does not shift when an
     * action is shown or hidden.
     */
    private final TextView leftView;
    private final TextView rightView;
    private final TextView titleView;
    private final TextView messageView;

    public CommonPopupTitleBar(Context context) {
        this(context, null);
    }

    public CommonPopupTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPopupTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp at the sides and 12dp above and below, turned into pixels by dp() for the current
        // screen.
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));

        leftView = actionView(context, "\u00d7");
        rightView = actionView(context, "\u2713");

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(GONE);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        center.addView(titleView);
        center.addView(messageView);

        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title block take all the width the two actions leave
        // over, so long titles wrap inside it instead of pushing an action off the row.
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        setLine(titleView, title);
    }

    public void setMessage(String message) {
        setLine(messageView, message);
    }

    /**
     * Visibility follows the listener: a null listener makes the action INVISIBLE again, so it
     * keeps its space but cannot be seen.
     */
    public void setLeft(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        leftView.setVisibility(listener == null ? INVISIBLE : VISIBLE);
    }

    public void setRight(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        rightView.setVisibility(listener == null ? INVISIBLE : VISIBLE);
    }

    /**
     * A null or empty text is ignored, so the current label stays, whether that is the default or
     * an earlier text; this cannot clear a label.
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftView.setText(text);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightView.setText(text);
        }
    }

    /**
     * GONE rather than INVISIBLE, so an empty title or message takes no height in the center
     * column.
     */
    private static void setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private TextView actionView(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(dp(44));
        view.setVisibility(INVISIBLE);
        return view;
    }

    /**
     * Scales by the display density and rounds to whole pixels: with density 2.75, dp(16) gives 44
     * and dp(12) gives 33.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
