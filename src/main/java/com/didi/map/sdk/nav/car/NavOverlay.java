/*
 * Shows a car icon as a plain ImageView placed inside the map's FrameLayout. The icon's
 * BitmapDescriptor is kept alongside the displayed bitmap. The anchor, 0.5 and 0.66 by default, is
 * a fraction of the host view's height that setMargin uses to place the icon vertically.
 * detachFromMap removes the view again, but only when the map view is a FrameLayout.
 */
package com.didi.map.sdk.nav.car;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.BitmapDescriptor;

public class NavOverlay extends ImageView {

    private BitmapDescriptor icon;

    private float anchorX = 0.5f;

    private float anchorY = 0.66f;

    private static int sIconSize;

    public NavOverlay(Context context) {
        super(context);
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /**
     * A null icon is ignored, so the previous descriptor and bitmap stay.
     */
    public void setIcon(BitmapDescriptor icon) {
        if (icon != null) {
            this.icon = icon;
            this.setImageBitmap(icon.getBitmap());
        }
    }

    /**
     * Hidden uses GONE, so the view also gives up its layout space.
     */
    public void setVisible(boolean visibility) {
        if (visibility)
            this.setVisibility(View.VISIBLE);
        else
            this.setVisibility(View.GONE);
    }

    public static void detachFromMap(NavOverlay navOverlay, MapLayerOptions mapLayerOptions) {
        if (mapLayerOptions == null || navOverlay == null) {
            return;
        }
        View parentView = mapLayerOptions.getView();
        if (parentView == null) {
            return;
        }
        if (parentView instanceof FrameLayout) {
            ((FrameLayout) parentView).removeView(navOverlay);
        }
    }

    public void setMargin(int l, int t, int r, int b, int viewHeight) {
        // If there are no layout params yet, nothing changes.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        if (layoutParams != null) {
            // Centres the bitmap at anchorY of the view height, shifted down by t. For example,
            // viewHeight 1000, anchorY 0.66, bitmap height 80 and t 0 give 660 - 40 = 620. An icon
            // must be set first.
            int target = (int) (viewHeight * getAnchorY() - getIcon().getBitmap().getHeight() / 2 + t);
            layoutParams.topMargin = target;
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Pivots at the view centre so the icon spins in place. Width and height read zero before
        // the first layout.
        this.setPivotX(getWidth() / 2);
        this.setPivotY(getHeight() / 2);
        super.setRotation(rotation);
    }

    public NavOverlay(Context context, int iconSize) {
        this(context);
        sIconSize = iconSize;
    }
}
