/*
 * Color constants for map lines, each parsed once when the interface is first initialized.
 */
package com.didi.map.global.component.line.component;

import android.graphics.Color;

public interface LineColors {
    int DEFAULT_COLOR = Color.parseColor("");

    int PULSE_COLOR = Color.parseColor("");

    int ARROW_COLOR = Color.parseColor("");

    int BORDER_COLOR = Color.parseColor("");


}
