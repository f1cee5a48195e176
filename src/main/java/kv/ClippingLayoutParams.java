/*
 * Layout parameters of a ClippingLinearLayout child (written from it): a child whose pinned flag is
 * set is laid over the last child that fits instead of being fitted itself.
 */
package kv;

import android.widget.LinearLayout;

public class ClippingLayoutParams extends LinearLayout.LayoutParams {
    public boolean pinned;

    public ClippingLayoutParams(int width, int height) {
        super(width, height);
    }
}
