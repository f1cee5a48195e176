/*
 * Stand-in for the desugared JDK library's j$.net.URLEncoder (Android's core-library desugaring
 * renames java.net.URLEncoder to this name); forwards to java.net.URLEncoder.
 */
package j$.net;

import java.io.UnsupportedEncodingException;

public final class URLEncoder {
    private URLEncoder() {
    }

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, enc);
    }
}
