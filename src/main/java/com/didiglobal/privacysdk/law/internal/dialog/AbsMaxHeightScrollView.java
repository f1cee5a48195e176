/*
 * Abstract scroll view for the legal dialog's content area. Subclasses supply how the title and
 * the link text views are tied to the scrolling.
 */
package com.didiglobal.privacysdk.law.internal.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The constructors only pass their arguments to ScrollView, so subclasses get standard inflation
 * from XML and from code.
 */
public abstract class AbsMaxHeightScrollView extends ScrollView {
    public AbsMaxHeightScrollView(Context context) {
        super(context);
    }

    public AbsMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both hooks are package-private, so any subclass must live in this package. LawDialog calls
     * them only when a listener is set.
     */
    abstract void bindLinkText(View linkTextView);

    abstract void bindTitle(View titleView);
}
