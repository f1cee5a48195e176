/*
 * Resolves a page URL to the address its resources are kept under: the URL without its query and
 * fragment (an empty string for an empty URL).
 */
package resource;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlResolver {

    private UrlResolver() {
    }

    public static String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }
}
