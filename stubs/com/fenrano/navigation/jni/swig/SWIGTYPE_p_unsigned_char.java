/*
 * Stand-in for the navigation engine's SWIG pointer type com.fenrano.navigation.jni.swig.
 * SWIGTYPE_p_unsigned_char (an unsigned char* of the maker's native guidance library, not served by
 * any registry). With no native memory here, it holds the bytes it points at.
 */
package com.fenrano.navigation.jni.swig;

public class SWIGTYPE_p_unsigned_char {
    private final byte[] bytes;

    public SWIGTYPE_p_unsigned_char(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
