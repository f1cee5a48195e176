/*
 * Stand-in for IMGlide4ImageLoader, the Glide 4 image loader of the maker's IM library (absent).
 * ServiceRegistry binds it to IMImageLoader; nothing calls a member of it.
 */
package com.didi.beatles.im.glide4;

import com.didi.beatles.im.utils.imageloader.IMImageLoader;

public class IMGlide4ImageLoader implements IMImageLoader {
}
