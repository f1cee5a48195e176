/*
 * Stand-in for the desugared JDK library's j$.net.URLDecoder (Android's core-library desugaring
 * renames java.net.URLDecoder to this name); forwards to java.net.URLDecoder.
 */
package j$.net;

import java.io.UnsupportedEncodingException;

public final class URLDecoder {
    private URLDecoder() {
    }

    public static String decode(String s, String enc) throws UnsupportedEncodingException {
        return java.net.URLDecoder.decode(s, enc);
    }
}
