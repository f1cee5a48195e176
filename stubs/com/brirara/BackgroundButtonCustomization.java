/*
 * Stand-in for the renamed 3-D Secure SDK's own button customization (not in the repository): an
 * EMVCo ButtonCustomization that may also name a drawable resource for the background; 0 means none,
 * and the SDK then draws the background from the colour, border and corner values.
 */
package com.brirara;

import org.emvco.threeds.core.ui.ButtonCustomization;

public class BackgroundButtonCustomization extends ButtonCustomization {
    private int backgroundResId;

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
