// Stand-in for Glide's com.bumptech.glide.load.Transformation (Glide is not served here): turns a
// decoded resource into another one of the requested size.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> extends Key {
    T transform(Context context, T resource, int outWidth, int outHeight);
}
