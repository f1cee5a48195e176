/*
 * Stand-in for the media type names of the networking library (foundation.net.MediaTypes).
 */
package com.didichuxing.foundation.net;

public final class MediaTypes {
    public static final String BINARY = "application/octet-stream";
    public static final String JSON = "application/json";
    public static final String FORM = "application/x-www-form-urlencoded";
    public static final String TEXT = "text/plain";

    private MediaTypes() {
    }
}
