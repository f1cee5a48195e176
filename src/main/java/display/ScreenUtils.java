/*
 * Screen size helper: the width of the screen in pixels, as the context's resources report it.
 */
package display;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
