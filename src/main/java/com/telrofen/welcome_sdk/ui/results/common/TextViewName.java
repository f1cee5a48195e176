/*
 * A text view that holds two strings, supplied together through setName. Callers such as the
 * header behaviour can switch its displayed text between them with showPrimaryText and
 * showSecondaryText without passing the strings again.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewName extends AppCompatTextView {
    // Static branch counters
    private static int stateCounter;
    private static int stateSeed = 1;
    /**
     * Both are null until setName runs; a TextView shows empty text when given null.
     */
    private String primaryText;
    private String secondaryText;

    public TextViewName(Context context) {
        super(context);
    }

    public TextViewName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewName(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showSecondaryText() {
        int next = stateCounter + 37;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            setText(secondaryText);
            throw null;
        }
        setText(secondaryText);
        stateSeed = (stateCounter + 33) % 128;
    }

    /**
     * Only stores the strings; the displayed text changes on the next show call.
     */
    public void setName(String primaryText, String secondaryText) {
        int seed = stateSeed;
        int next = seed + 105;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
            throw null;
        }
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        seed += 111;
        stateCounter = seed % 128;
    }

    public void showPrimaryText() {
        int next = stateSeed + 71;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            setText(primaryText);
            int trap = 18 / 0;
        } else {
            setText(primaryText);
        }
    }
}
