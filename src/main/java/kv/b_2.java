/*
 * Layout parameters of a ClippingLinearLayout child (written from it): a child whose a is set is
 * pinned, laid over the last child that fits instead of being fitted itself.
 */
package kv;

import android.widget.LinearLayout;

public class b_2 extends LinearLayout.LayoutParams {
    public boolean a;

    public b_2(int width, int height) {
        super(width, height);
    }
}
