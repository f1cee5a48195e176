/*
 * The head image of a GO dialog: the same as the LEGO dialog's HeadImageModel, a URL (wins when
 * set) or a drawable resource, and the drawable shown while it loads (0 = the theme's default
 * dialog header).
 */
package model;

import com.didi.global.globaluikit.callback.HeadImageModel;

public class HeadImage extends HeadImageModel {

    public HeadImage(String imageUrl, int imageResId, int placeholderResId) {
        super(imageUrl, imageResId, placeholderResId);
    }
}
