/*
 * A text view that collapses to a line limit read from its attributes. Clicking it, through the
 * a_2 listener set in the constructor, switches it to unlimited lines and back.
 */
package com.google.android.apps.gmm.base.views.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.libraries.navigation.internal.f.j;

public final class ExpandableTextView extends AppCompatTextView {
    public int b1;
    public boolean t0;
    /**
     * While h0 is true, setExpanded$ar$ds ignores every request, which freezes the current state.
     */
    public boolean h0;

    public ExpandableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, j.i);
        // Defaults to 0 when the attribute is absent, which caps the collapsed view at zero lines.
        this.b1 = obtainStyledAttributes.getInt(j.j, 0);
        obtainStyledAttributes.recycle();
        setOnClickListener(new a_2(this));
    }

    @Override // androidx.appcompat.widget.AppCompatTextView, android.widget.TextView
    public final void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
        // Every text change re-applies the line limit for the current expanded or collapsed state.
        setMaxLines(this.t0 ? Integer.MAX_VALUE : this.b1);
    }

    public final void setExpanded$ar$ds(boolean expanded) {
        if (this.h0 || expanded == this.t0) {
            return;
        }
        this.t0 = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : this.b1);
    }
}
