/*
 * Stand-in for the media type of the networking library (foundation.net.MediaTypes): a parsed
 * "type/subtype; charset=..." value, with the common types as constants.
 */
package com.didichuxing.foundation.net;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MediaTypes {
    public static final MediaTypes BINARY = parse("application/octet-stream");
    public static final MediaTypes JSON = parse("application/json");
    public static final MediaTypes FORM = parse("application/x-www-form-urlencoded");
    public static final MediaTypes TEXT = parse("text/plain");

    private final String mediaType;
    private final String type;
    private final String subtype;
    private final String charset;

    private MediaTypes(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** Null for null or a value without "type/subtype". */
    public static MediaTypes parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(";");
        String[] names = parts[0].trim().split("/");
        if (names.length != 2 || names[0].isEmpty() || names[1].isEmpty()) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            if (parameter.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = parameter.substring("charset=".length()).replace("\"", "");
            }
        }
        return new MediaTypes(value, names[0].toLowerCase(Locale.US), names[1].toLowerCase(Locale.US), charset);
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    /** The charset parameter, or null when absent or unknown. */
    public Charset getCharset() {
        try {
            return charset == null ? null : Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
