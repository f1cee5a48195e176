/*
 * A deprecated ListView subclass that only tracks whether the view sits between a measure pass and
 * the next layout pass. It sets a flag before delegating each pass to ListView.
 */
package com.didi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

@Deprecated
public class DidiListView extends ListView {
    // Set while a measure pass is running, cleared on layout
    private boolean measuring = false;

    public DidiListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared before calling super, so the flag is already false while ListView lays out its
        // children.
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public DidiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DidiListView(Context context) {
        super(context);
    }

}
