// Stand-in for Glide's com.bumptech.glide.request.transition.Transition (Glide is not served
// here): the animation from placeholder to resource. The stand-in runs none.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
