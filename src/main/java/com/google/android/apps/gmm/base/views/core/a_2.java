/*
 * A click listener that toggles its ExpandableTextView by passing the negation of t0 to
 * setExpanded$ar$ds.
 */
package com.google.android.apps.gmm.base.views.core;

import android.view.View;

final class a_2 implements View.OnClickListener {
    final ExpandableTextView b;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExpandableTextView expandableTextView = this.b;
        expandableTextView.setExpanded$ar$ds(!expandableTextView.t0);
    }

    public a_2(ExpandableTextView expandableTextView) {
        this.b = expandableTextView;
    }
}
