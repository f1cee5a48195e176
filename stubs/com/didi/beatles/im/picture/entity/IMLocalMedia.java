/*
 * Stand-in for IMLocalMedia of the maker's IM library (absent): one picture the user picked, by its
 * path (a file path or content URI).
 */
package com.didi.beatles.im.picture.entity;

public class IMLocalMedia {

    private final String path;

    public IMLocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
