/*
 * Stand-in for IMLocalMedia of the maker's IM library (absent): one picture the user picked, by its
 * path (a file path or content URI); it travels in a result Intent as a Serializable.
 */
package com.didi.beatles.im.picture.entity;

public class IMLocalMedia implements java.io.Serializable {

    private final String path;

    public IMLocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
