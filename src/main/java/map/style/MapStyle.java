/*
 * Sets the four route colours of a DidiMap from fixed hex strings, using either one default set or
 * one of two sets chosen by whether congestion is shown.
 */
package map.style;

import android.graphics.Color;

import com.didi.map.outer.map.DidiMap;

// The route colours are plain placeholders, one for each traffic level and style.
public class MapStyle {

    /**
     * Color.parseColor throws IllegalArgumentException for a string it can't parse, so every
     * literal passed here must be a valid colour string.
     */
    public static int colorOf(String num) {
        return Color.parseColor(num);
    }

    public static void applyDefaultStyle(DidiMap map) {
        map.setColors(
                colorOf("#3CB371"),
                colorOf("#FFD700"),
                colorOf("#FF4500"),
                colorOf("#A52A2A")
        );
    }

    /**
     * true picks the green-to-purple set and false the blue set; either way, setColors gets the
     * four values in the same argument order.
     */
    public static void applyStyle(DidiMap map, boolean showCongestion) {
        int color1, color2, color3, color4;

        if (showCongestion) {
            color1 = colorOf("#00C853");
            color2 = colorOf("#FFAB00");
            color3 = colorOf("#D50000");
            color4 = colorOf("#6A1B9A");
        } else {
            color1 = colorOf("#2962FF");
            color2 = colorOf("#448AFF");
            color3 = colorOf("#82B1FF");
            color4 = colorOf("#0D47A1");
        }

        map.setColors(color1, color2, color3, color4);
    }
}
