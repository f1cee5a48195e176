/*
 * Resources of the IM views, read through the IM module's context: strings, colours and the id of
 * a drawable (the module's own; no business replaces it here). The chat page names the business
 * (or chat type) whose resources it shows; it is kept, and the module's own resources are used.
 */
package resource;

import androidx.core.content.ContextCompat;

import com.didi.beatles.im.IMContextInfoHelper;

public final class ResourceUtil {

    private static volatile String business;

    private ResourceUtil() {
    }

    public static void set(String businessName) {
        business = businessName;
    }

    public static void set(int chatType) {
        business = String.valueOf(chatType);
    }

    public static String getString(int resId) {
        return IMContextInfoHelper.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(IMContextInfoHelper.getContext(), resId);
    }

    public static int getDrawableId(int resId) {
        return resId;
    }
}
