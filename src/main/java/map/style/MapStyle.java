package map.style;

import android.graphics.Color;

import com.didi.map.outer.map.DidiMap;

public class MapStyle {

    public static int colorOf(String num) {
        return Color.parseColor(num);
    }

    public static void applyDefaultStyle(DidiMap map) {
        map.setColors(
                colorOf(""),
                colorOf(""),
                colorOf(""),
                colorOf("")
        );
    }

    public static void applyStyle(DidiMap map, boolean showCongestion) {
        int color1, color2, color3, color4;

        if (showCongestion) {
            color1 = colorOf("");
            color2 = colorOf("");
            color3 = colorOf("");
            color4 = colorOf("");
        } else {
            color1 = colorOf("");
            color2 = colorOf("");
            color3 = colorOf("");
            color4 = colorOf("");
        }

        map.setColors(color1, color2, color3, color4);
    }
}
