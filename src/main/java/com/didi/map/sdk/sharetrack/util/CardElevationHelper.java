/*
 * Adds or removes a shadow on a view. A CardView gets card elevation and any other view gets plain
 * elevation.
 */
package com.didi.map.sdk.sharetrack.util;

import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;

public class CardElevationHelper {

    public static void setElevation(View view, float elevation, int color) {
        // Clipping to the outline makes the content follow the outline's shape, such as rounded
        // corners.
        view.setClipToOutline(true);
        if (view instanceof CardView) {
            ((CardView) view).setCardElevation(elevation);
        } else {
            view.setElevation(elevation);
        }
        // The shadow color setter exists only from Android P (API 28), so older devices keep the
        // default shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineSpotShadowColor(color);
        }
    }

    public static void resetElevation(View view) {
        view.setClipToOutline(false);
        if (view instanceof CardView) {
            ((CardView) view).setCardElevation(0f);
        } else {
            view.setElevation(0f);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Color 0 is fully transparent, which hides any tinted spot shadow.
            view.setOutlineSpotShadowColor(0);
        }
    }
}
