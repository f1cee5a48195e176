/*
 * Stand-in for DRouter's request under its obfuscated name (com.didi.drouter.router.i): the
 * request that UrlRouter builds; see Request.
 */
package com.didi.drouter.router;

import android.net.Uri;

public class i extends Request {
    public i(Uri uri) {
        super(uri);
    }

    /** The uri of a request as a string. */
    public static String e(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
