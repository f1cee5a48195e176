// Stand-in for Glide's com.bumptech.glide.request.FutureTarget (Glide is not served here): a
// target whose resource is waited for with get().
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
