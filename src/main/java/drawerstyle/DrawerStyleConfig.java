/*
 * The app-wide look of LEGO drawers, set once in app.drawer.DrawerHolder.handler: text sizes (sp),
 * the card's margins and corner radius, the gap between side-by-side buttons and the buttons' top
 * margin and row margins (dp). A value of 0 or less, or a null Rect side of 0, keeps the layout's.
 */
package drawerstyle;

import android.graphics.Rect;

public interface DrawerStyleConfig {
    float getTitleTextSize();

    float getSubTitleTextSize();

    Rect getBorderMargins();

    float getBorderRadius();

    float getIntervalWidth();

    float getButtonTopMargin();

    Rect getHorizontalButtonMargins();

    Rect getVerticalButtonMargins();
}
