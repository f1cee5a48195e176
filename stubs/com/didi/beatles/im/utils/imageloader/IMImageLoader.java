/*
 * Stand-in for IMImageLoader, the image-loader type of the maker's IM library (absent).
 * ServiceRegistry binds it to IMGlide4ImageLoader; no file of the repository calls a member of
 * it, so only the type is needed.
 */
package com.didi.beatles.im.utils.imageloader;

public interface IMImageLoader {
}
