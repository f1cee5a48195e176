/*
 * Stand-in for the IM picture library's URL check (absent): whether a picture path is already on
 * the web (http or https) rather than on the device.
 */
package com.didi.beatles.im.picture.config;

public final class UrlChecker {

    private UrlChecker() {
    }

    /** The picker's default choose mode: pictures only (1). */
    public static int getDefaultMode() {
        return 1;
    }

    public static boolean isHttpUrl(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(java.util.Locale.ROOT);
        return p.startsWith("http://") || p.startsWith("https://");
    }
}
